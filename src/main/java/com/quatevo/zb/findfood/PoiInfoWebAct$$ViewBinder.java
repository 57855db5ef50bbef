/*
 * Binds PoiInfoWebAct's web view, progress bar, web layout, title, return icon and refresh layout
 * to the content view. Clicks on both the return icon and iv_llq go to the activity's onClick
 * through debouncing listeners that drop rapid repeat taps. unbind nulls the six fields; iv_llq
 * gets no field, only its listener.
 */
package com.quatevo.zb.findfood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PoiInfoWebAct$$ViewBinder<T extends PoiInfoWebAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    target.pb = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'pb'"), R.id.progressbar, "field 'pb'");
    target.weblayout = finder.castView(finder.findRequiredView(source, R.id.weblayout, "field 'weblayout'"), R.id.weblayout, "field 'weblayout'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    // The view local is reused: first for iv_return, which is both a field and a click target,
    // later for iv_llq.
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.swipeRefreshView = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'"), R.id.swipeRefreshView, "field 'swipeRefreshView'");
    // iv_llq is looked up only to attach the listener, so its description mentions just the
    // method.
    view = finder.findRequiredView(source, R.id.iv_llq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.pb = null;
    target.weblayout = null;
    target.tv_name = null;
    target.iv_return = null;
    target.swipeRefreshView = null;
  }
}
