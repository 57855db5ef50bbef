/*
 * Binds the fragment's views by resource id after its layout is inflated, and clears them on
 * unbind. bind looks up each required view, casts it into the matching field, and sends clicks on
 * the retry text and the search box to the fragment's single onClick. unbind nulls the three
 * fields, which MyHandler in the fragment checks before touching views.
 */
package com.quatevo.zb.findfood.frgment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevo.zb.findfood.R;

public class FrgFoodCategory$$ViewBinder<T extends com.quatevo.zb.findfood.frgment.FrgFoodCategory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cateory, "field 'lv_cateory'");
    target.lv_cateory = finder.castView(view, R.id.lv_cateory, "field 'lv_cateory'");
    view = finder.findRequiredView(source, R.id.tv_fail, "field 'tv_fail' and method 'onClick'");
    target.tv_fail = finder.castView(view, R.id.tv_fail, "field 'tv_fail'");
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    // The search box is bound only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.et_goodsname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_cateory = null;
    target.tv_fail = null;
    target.swipeRefreshView = null;
  }
}
