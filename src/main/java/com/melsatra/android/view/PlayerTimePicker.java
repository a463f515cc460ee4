/*
 * Wraps a DatePicker built in code, starts it on today's date and reports each change to an
 * optional listener with a 1-based month; setDaysLimited bounds the selectable range to a window
 * that ends today.
 */
package com.melsatra.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * Picks a day within the last daysLimited days (today included). The listener gets the year, the
 * month (1-12) and the day of month.
 */
public class PlayerTimePicker extends FrameLayout {
    public interface OnTimeChangedListener {
        void onTimeChanged(PlayerTimePicker picker, int year, int month, int days);
    }

    private static final int DEFAULT_BACKGROUND_COLOR = 0xe5f7f7f7;

    private final DatePicker datePicker;
    private OnTimeChangedListener listener;

    public PlayerTimePicker(Context context) {
        this(context, null);
    }

    public PlayerTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        datePicker = new DatePicker(context);
        addView(datePicker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        // DatePicker months run 0-11 like Calendar, hence the +1 before the listener; the listener
        // field is read on each change, so it may be set after construction.
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    if (listener != null) listener.onTimeChanged(this, year, monthOfYear + 1, dayOfMonth);
                });
        setPickerBackgroundEnable(true);
    }

    public void setDaysLimited(int days) {
        Calendar today = Calendar.getInstance();
        // The maximum is the current moment, so no future day can be picked.
        datePicker.setMaxDate(today.getTimeInMillis());
        Calendar first = Calendar.getInstance();
        // Goes back days - 1 days and then to midnight: with days 7 on the 10th the minimum is
        // 00:00 on the 4th, so seven days can be picked; days of 0 or less leave only today.
        first.add(Calendar.DAY_OF_MONTH, -Math.max(0, days - 1));
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        datePicker.setMinDate(first.getTimeInMillis());
    }

    public void setPickerBackgroundEnable(boolean enable) {
        setBackgroundColor(enable ? DEFAULT_BACKGROUND_COLOR : Color.TRANSPARENT);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }
}
