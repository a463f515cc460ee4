/*
 * Reports exactly one row and builds it with its centered message already set, so binding has
 * nothing to do. It is used on the list in place of the history when there is nothing to show.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;

/** Shown instead of the history when nothing was bought yet. */
public class PurchaseHistoryEmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Only the vertical padding is set, and its values are in pixels.
        view.setPadding(0, 96, 0, 96);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(R.string.motion_call_purchase_history_empty);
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
