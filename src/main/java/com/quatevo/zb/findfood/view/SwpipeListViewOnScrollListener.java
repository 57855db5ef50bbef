package com.quatevo.zb.findfood.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

/**
 * Lets a list inside a SwipeRefreshLayout scroll up freely: pull-to-refresh is enabled only while
 * the list stands at its top.
 */
public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {

    private SwipeRefreshLayout mSwipeView;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
        this.mSwipeView = swipeView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        View firstView = view.getChildAt(0);
        // An empty list counts as at its top. Otherwise the first row must be the first item and
        // sit at the top edge (below any top padding).
        boolean atTop = firstView == null
                || (firstVisibleItem == 0 && firstView.getTop() >= view.getPaddingTop());
        // Only a change is passed on: disabling also resets the refresh indicator.
        if (mSwipeView.isEnabled() != atTop) {
            mSwipeView.setEnabled(atTop);
        }
    }
}
