/*
 * Always reports one row, inflated from history_empty_list_item; the layout carries all the
 * content, so binding does nothing.
 */
package com.melsatra.mynetvue4.ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

/** A single row telling that there are no events to list. */
class HistoryEmptyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_empty_list_item, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
