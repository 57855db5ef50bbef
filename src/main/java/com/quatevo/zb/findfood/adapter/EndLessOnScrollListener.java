package com.quatevo.zb.findfood.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the list reaches its last item. It fires again only after the
 * last item has left the screen (the list scrolled back, or more items were appended) and is
 * reached anew.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    /** Page last asked for: the first page is 1, so the first load-more asks for 2. */
    private int currentPage = 1;
    /** True while the last item stays on screen after onLoadMore was called for it. */
    private boolean atEndHandled = false;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        boolean atEnd = totalItemCount > 0 && lastVisibleItem >= totalItemCount - 1;
        if (!atEnd) {
            atEndHandled = false;
        } else if (!atEndHandled) {
            atEndHandled = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    /**
     * @param currentPage the page to load, 2 on the first call
     */
    public abstract void onLoadMore(int currentPage);
}
