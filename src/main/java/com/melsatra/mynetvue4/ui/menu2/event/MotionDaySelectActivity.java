/*
 * Shows a list of seven days, today and the six before it, and opens HistoryActivity for the
 * chosen day. Dependencies reach the inherited fields through component.inject when the history
 * component is built. onCreate binds the layout first and only then calls init, which fills
 * dayList with end-of-day timestamps and attaches a DayAdapter that reads that same list. A tap on
 * a row turns its timestamp into a 24-hour window ending at that instant. That window goes to
 * HistoryActivity along with the serial number, web endpoint and device ID of the inherited
 * deviceNode.
 */
package com.melsatra.mynetvue4.ui.menu2.event;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.mynetvue4.DaySelectBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.DaySelectItemBinding;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MotionDaySelectActivity extends BaseHistoryActivity {

    /**
     * Set in onCreate before init runs; init reads its recyclerView, so reversing that order would
     * throw a NullPointerException.
     */
    private DaySelectBinding selectBinding;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds seven end-of-day timestamps in milliseconds, newest first. The adapter keeps this same
     * list object, not a copy.
     */
    private ArrayList<Long> dayList = new ArrayList<>();


    @Override
    protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectBinding = (DaySelectBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_history_oem);

        init();

    }

    public void onTitleBackPressed(View view) {
        finish();
    }

    private void init() {
        // End of today, then the six days before it
        Calendar mCalendar = Calendar.getInstance();
        // Setting DAY_OF_YEAR to its own value leaves the date as it is. The four set calls after
        // it move the time to 23:59:59.999 local time.
        mCalendar.set(Calendar.DAY_OF_YEAR, mCalendar.get(Calendar.DAY_OF_YEAR));
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        mCalendar.set(Calendar.MILLISECOND, 999);


        // Offsets of 0 to 6 days. If today ends at T, the list is T, T-86400000, T-172800000, up
        // to T-518400000, so index 0 is today.
        dayList.add(getOffsetTime(mCalendar.getTime().getTime(), 0));
        dayList.add(getOffsetTime(mCalendar.getTime().getTime(), 1));
        dayList.add(getOffsetTime(mCalendar.getTime().getTime(), 2));
        dayList.add(getOffsetTime(mCalendar.getTime().getTime(), 3));
        dayList.add(getOffsetTime(mCalendar.getTime().getTime(), 4));
        dayList.add(getOffsetTime(mCalendar.getTime().getTime(), 5));
        dayList.add(getOffsetTime(mCalendar.getTime().getTime(), 6));

        mLayoutManager = new LinearLayoutManager(this);
        selectBinding.recyclerView.setLayoutManager(mLayoutManager);
        selectBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the same list reference, so its getItemCount always equals
        // dayList's size, which is seven here.
        selectBinding.recyclerView.setAdapter(new DayAdapter(dayList));
        selectBinding.recyclerView.addItemDecoration(new DividerItemDecoration(MotionDaySelectActivity.this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Builds the launch intent with serialNum and eventTime extras plus the newTask and clearTop
     * flags.
     */
    public static void start(Context context, String serialNum, long eventTime) {
        new IntentBuilder(context, MotionDaySelectActivity.class).serialNum(serialNum).eventTime(eventTime).newTask().clearTop().start(context);
    }

    /**
     * Inner, non-static class, so its click handler can reach the enclosing activity and its
     * inherited deviceNode.
     */
    private class DayAdapter extends RecyclerView.Adapter<DayAdapter.BindingHolder> {

        ArrayList<Long> dayList;

        public DayAdapter(ArrayList<Long> dayList) {
            this.dayList = dayList;
        }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            DaySelectItemBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                    ,R.layout.day_select_item, parent, false);

            // The binding is stored on the holder so that onBindViewHolder can reuse it when the
            // view is recycled.
            BindingHolder bindingHolder = new BindingHolder(binding.getRoot());
            bindingHolder.setBinding(binding);

            return bindingHolder;

        }

        @Override
        public void onBindViewHolder(BindingHolder holder, final int position) {

            DaySelectItemBinding daySelectItemBinding = holder.getBinding();

            String themeDay = NvDateTimeUtils.getMotionTime(dayList.get(position));
            daySelectItemBinding.item.setText(themeDay);


            // A new listener replaces the old one on every bind. It captures the position it was
            // bound at and reads dayList at that index when tapped.
            daySelectItemBinding.item.setOnClickListener(view -> {
                long endTimeMills = dayList.get(position);
                // 1000*60*60*24 is 86,400,000 and fits in an int. An end of 23:59:59.999 gives a
                // start of 23:59:59.999 on the previous day.
                long startTimeMills = endTimeMills - 1000*60*60*24;

                HistoryActivity.start(MotionDaySelectActivity.this, deviceNode.serialNumber, deviceNode.webEndpoint,deviceNode.deviceID, 0, startTimeMills, endTimeMills);
            });
        }

        @Override
        public int getItemCount() {
            return dayList.size();
        }

        /**
         * Keeps the row's binding so it can be reused across rebinds.
         */
        public class BindingHolder extends RecyclerView.ViewHolder {
            private DaySelectItemBinding binding;

            public BindingHolder(View itemView) {
                super(itemView);
            }

            public DaySelectItemBinding getBinding() {
                return binding;
            }

            public void setBinding(DaySelectItemBinding binding) {
                this.binding = binding;
            }
        }
    }

    /**
     * Uses the long literal 86400000L so the product is computed in long. For example, count 3
     * subtracts 259,200,000 ms.
     */
    private long getOffsetTime(long endTime,int count){

        long startTimeMills = endTime - count*86400000L;

        return startTimeMills;
    }

}
