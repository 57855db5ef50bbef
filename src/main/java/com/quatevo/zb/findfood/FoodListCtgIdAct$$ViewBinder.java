/*
 * Connects FoodListCtgIdAct's view fields to the views of its inflated layout, and sends taps on
 * the back icon and on the failure text to its onClick. bind looks up each id in turn, casts the
 * view to the field's type and stores it. A lookup that finds no view fails, using the quoted
 * field text as its message. unbind clears the same five fields, and the activity's handler treats
 * a null swipeRefreshView as the sign that its views are gone.
 */
package com.quatevo.zb.findfood;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FoodListCtgIdAct$$ViewBinder<T extends com.quatevo.zb.findfood.FoodListCtgIdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap reaches onClick once and does not finish or reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_booklist, "field 'rv_booklist'");
    target.rv_booklist = finder.castView(view, R.id.rv_booklist, "field 'rv_booklist'");
    view = finder.findRequiredView(source, R.id.tv_fail, "field 'tv_fail' and method 'onClick'");
    target.tv_fail = finder.castView(view, R.id.tv_fail, "field 'tv_fail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.iv_return = null;
    target.rv_booklist = null;
    target.tv_fail = null;
    target.swipeRefreshView = null;
  }
}
