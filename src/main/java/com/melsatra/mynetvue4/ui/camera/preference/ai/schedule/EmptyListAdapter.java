/*
 * Shows one centred text row in place of a list: the given description, or the generic
 * empty-schedule text when it is null. getItemCount is fixed at 1, so a RecyclerView given this
 * adapter shows only that message.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;

/** A single row saying there is nothing to show. */
public class EmptyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Null: the generic "nothing here" text. */
    private final String mDescription;

    public EmptyListAdapter() {
        this(null);
    }

    public EmptyListAdapter(String description) {
        mDescription = description;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the row gets 96 px above and below whatever the screen
        // density.
        view.setPadding(0, 96, 0, 96);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mDescription != null) view.setText(mDescription);
        else view.setText(R.string.schedule_list_empty);
        // ViewHolder is abstract, so an empty anonymous subclass is needed.
        return new RecyclerView.ViewHolder(view) { };
    }

    /**
     * Nothing to bind, because the text is set once in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
