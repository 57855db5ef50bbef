/*
 * Connects FoodCateoryAct's bound fields to views in its layout. bind finds each ID with
 * findRequiredView, which fails with the given description if the view is absent, then casts and
 * stores it. It also sends return-button clicks through a debouncing listener to target.onClick.
 * unbind nulls the same five fields, so the activity must not use them once unbound.
 */
package com.quatevo.zb.findfood;

import android.view.View;

import butterknife.ButterKnife;

public class FoodCateoryAct$$ViewBinder<T extends FoodCateoryAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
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
    view = finder.findRequiredView(source, R.id.view_topline, "field 'view_topline'");
    // view_topline is declared as a plain View, so it is stored without a cast.
    target.view_topline = view;
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.pager = null;
    target.tv_name = null;
    target.iv_return = null;
    target.view_topline = null;
  }
}
