/*
 * Connects FoodJLAct's bound fields to views in its layout. Each ID is found with
 * findRequiredView, which fails with the given description if the view is missing, then cast and
 * stored. iv_return, tv_fail and tv_clear each get a debouncing listener that hands the view to
 * target.onClick, which switches on its ID. unbind nulls the five fields while the listeners stay
 * attached.
 */
package com.quatevo.zb.findfood;

import android.view.View;

import butterknife.ButterKnife;

public class FoodJLAct$$ViewBinder<T extends FoodJLAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_booklist, "field 'rv_booklist'");
    target.rv_booklist = finder.castView(view, R.id.rv_booklist, "field 'rv_booklist'");
    // tv_fail is both a field and a click target, so tapping the empty-list message triggers a
    // reload through onClick.
    view = finder.findRequiredView(source, R.id.tv_fail, "field 'tv_fail' and method 'onClick'");
    target.tv_fail = finder.castView(view, R.id.tv_fail, "field 'tv_fail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    // tv_clear is looked up only for its click listener and has no field.
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.iv_return = null;
    target.rv_booklist = null;
    target.tv_fail = null;
    target.swipeRefreshView = null;
  }
}
