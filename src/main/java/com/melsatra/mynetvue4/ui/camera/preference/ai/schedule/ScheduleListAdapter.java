/*
 * Binds open-door schedules to schedule_item rows: name, date with time range, and description. A
 * tap on a row goes to the presenter. setItemList only changes the backing list. The caller must
 * notify the RecyclerView afterwards for the rows to change.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ScheduleItemBinding;
import com.melsatra.mynetvue4.view.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Rows of open-door schedules; a tap opens the schedule. */
public class ScheduleListAdapter extends RecyclerView.Adapter<BindingViewHolder<ScheduleItemBinding>> {
    private final List<ScheduleListItem> mItems = new ArrayList<>();
    private final ScheduleListModel mModel;
    /**
     * Not final because setPresenter can replace it; the click handler checks it for null.
     */
    private ScheduleListPresenter mPresenter;

    public ScheduleListAdapter(ScheduleListPresenter presenter, ScheduleListModel model) {
        mPresenter = presenter;
        mModel = model;
    }

    public void setPresenter(ScheduleListPresenter presenter) {
        mPresenter = presenter;
    }

    public void setItemList(List<ScheduleListItem> items, boolean append) {
        // Replacing (append false) with null items leaves the list empty.
        if (!append) mItems.clear();
        if (items != null) mItems.addAll(items);
    }

    @Override
    public BindingViewHolder<ScheduleItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ScheduleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_item, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ScheduleItemBinding> holder, int position) {
        ScheduleListItem item = mItems.get(position);
        ScheduleItemBinding binding = holder.getBinding();
        binding.setItem(item);
        binding.setPresenter(mPresenter);
        binding.scheduleName.setText(item.getName());
        // E.g. "05/03/yyyy 15:00 - 16:00", both parts formatted when the item was built.
        binding.scheduleTime.setText(item.getDateString() + " " + item.getTimeRange());
        binding.scheduleDescription.setText(item.getDescription());
        // Set on every bind so a recycled row opens the item it now shows, not the one it showed
        // before.
        binding.getRoot().setOnClickListener(v -> {
            if (mPresenter != null) mPresenter.onItemClick(v.getContext(), item);
        });
        // Applies the bindings now instead of at the next frame, so a recycled row doesn't briefly
        // show the previous item.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
