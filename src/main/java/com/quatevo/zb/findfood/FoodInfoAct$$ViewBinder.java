/*
 * Connects FoodInfoAct's bound fields to views in its layout and wires its click handlers. bind
 * finds each ID with findRequiredView, which fails with the given description when the view is
 * missing, then casts it to the field's declared type and stores it. iv_return and ll_collect get
 * debouncing listeners that pass the clicked view to target.onClick, which tells them apart by ID.
 * unbind nulls the eight fields but leaves both listeners attached to their views.
 */
package com.quatevo.zb.findfood;

import android.view.View;

import butterknife.ButterKnife;

public class FoodInfoAct$$ViewBinder<T extends FoodInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bigimg, "field 'iv_bigimg'");
    target.iv_bigimg = finder.castView(view, R.id.iv_bigimg, "field 'iv_bigimg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_ingredients, "field 'tv_ingredients'");
    target.tv_ingredients = finder.castView(view, R.id.tv_ingredients, "field 'tv_ingredients'");
    view = finder.findRequiredView(source, R.id.lv_method, "field 'lv_method'");
    target.lv_method = finder.castView(view, R.id.lv_method, "field 'lv_method'");
    view = finder.findRequiredView(source, R.id.tv_sumary, "field 'tv_sumary'");
    target.tv_sumary = finder.castView(view, R.id.tv_sumary, "field 'tv_sumary'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    // ll_collect has no field and is looked up only to attach the collect-toggle listener, so the
    // view must still exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_return = null;
    target.iv_bigimg = null;
    target.tv_name = null;
    target.tv_ingredients = null;
    target.lv_method = null;
    target.tv_sumary = null;
    target.iv_collect = null;
    target.tv_collect = null;
  }
}
