package com.melsatra.mynetvue4.ui.history.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end. A request is made once per item
 * count: setPreviousItemCount tells what the list held when the last page arrived.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 2;

    private final LinearLayoutManager layoutManager;
    private int previousItemCount = 0;
    private boolean loading = false;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean hasMoreDataToLoad();

    public abstract void onLoadMore();

    public void reset() {
        previousItemCount = 0;
        loading = false;
    }

    public void setPreviousItemCount(int count) {
        previousItemCount = count;
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) return;
        int total = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (loading && total > previousItemCount) {
            loading = false;
            previousItemCount = total;
        }
        if (!loading && lastVisible + VISIBLE_THRESHOLD >= total - 1 && hasMoreDataToLoad()) {
            loading = true;
            onLoadMore();
        }
    }
}
