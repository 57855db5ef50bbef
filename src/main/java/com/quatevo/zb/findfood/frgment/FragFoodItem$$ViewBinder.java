/*
 * Connects a FragFoodItem to its view. bind looks up the list, the failure text and the refresh
 * layout by id and casts each into its field. Taps on the failure text go to onClick through a
 * debouncing listener. unbind nulls the three fields, which FragFoodItem then tests to tell
 * whether its view still exists.
 */
package com.quatevo.zb.findfood.frgment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevo.zb.findfood.R;

public class FragFoodItem$$ViewBinder<T extends com.quatevo.zb.findfood.frgment.FragFoodItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the inflated layout lacks the id, so all three ids must be
    // present in it.
    view = finder.findRequiredView(source, R.id.rv_booklist, "field 'rv_booklist'");
    target.rv_booklist = finder.castView(view, R.id.rv_booklist, "field 'rv_booklist'");
    view = finder.findRequiredView(source, R.id.tv_fail, "field 'tv_fail' and method 'onClick'");
    target.tv_fail = finder.castView(view, R.id.tv_fail, "field 'tv_fail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.rv_booklist = null;
    target.tv_fail = null;
    target.swipeRefreshView = null;
  }
}
