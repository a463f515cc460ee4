/*
 * A one-row adapter whose single row, on each bind, shows one of two tip texts chosen by the
 * offline flag.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;

/** The one row the device list shows when there is no device, or when the network is down. */
public class RenviZaEmptyHomeEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Read only when the row is bound, so a change shows only at the next bind, e.g. after the
     * adapter is notified.
     */
    private boolean offline;

    public RenviZaEmptyHomeEventAdapter(Context context) {
        this.context = context;
    }

    public void setOfflineView(boolean offline) {
        this.offline = offline;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_empty_list_item, parent, false);
        // The holder keeps no fields of its own; the text view is looked up through itemView when
        // the row is bound.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(R.id.home_empty_text);
        text.setText(offline ? R.string.home_offline_tips : R.string.home_no_device_tips);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
