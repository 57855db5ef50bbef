/*
 * Wires ListPOIAct's three view fields to the inflated layout and routes clicks on the return icon
 * to the activity's onClick. unbind clears the same three fields so the activity no longer holds
 * the views.
 */
package com.quatevo.zb.findfood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ListPOIAct$$ViewBinder<T extends ListPOIAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports this description when the layout lacks the id; the same view is
    // then cast for the field and given a debouncing click listener that ignores rapid repeat
    // taps.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.rv_poiview = finder.castView(finder.findRequiredView(source, R.id.rv_poiview, "field 'rv_poiview'"), R.id.rv_poiview, "field 'rv_poiview'");
  }

  @Override public void unbind(T target) {
    target.iv_return = null;
    target.tv_name = null;
    target.rv_poiview = null;
  }
}
