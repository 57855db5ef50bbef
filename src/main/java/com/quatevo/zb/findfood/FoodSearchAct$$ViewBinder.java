/*
 * Connects FoodSearchAct's four view fields to its layout, and sends taps on the failure text, the
 * back icon and the search button to its onClick. Each id is looked up in turn and cast to the
 * type of its field. A missing view fails, using the quoted text as its message. The back icon and
 * the search button get only a click listener and are not stored in any field. unbind clears the
 * four fields, and the activity's handler and failure callback read a null swipeRefreshView as the
 * views being gone.
 */
package com.quatevo.zb.findfood;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FoodSearchAct$$ViewBinder<T extends com.quatevo.zb.findfood.FoodSearchAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_goodsname, "field 'et_goodsname'");
    target.et_goodsname = finder.castView(view, R.id.et_goodsname, "field 'et_goodsname'");
    view = finder.findRequiredView(source, R.id.rv_booklist, "field 'rv_booklist'");
    target.rv_booklist = finder.castView(view, R.id.rv_booklist, "field 'rv_booklist'");
    view = finder.findRequiredView(source, R.id.tv_fail, "field 'tv_fail' and method 'onClick'");
    target.tv_fail = finder.castView(view, R.id.tv_fail, "field 'tv_fail'");
    // Each view gets its own debouncing listener, which ignores a second quick tap until the first
    // has been handled, so one search or retry is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_goodsname = null;
    target.rv_booklist = null;
    target.tv_fail = null;
    target.swipeRefreshView = null;
  }
}
