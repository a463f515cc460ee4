/*
 * Timeline control for playback that draws tick marks and hour labels around a centre line
 * standing for currentMills and turns horizontal drags into time changes. A drag moves the time
 * against the finger at a rate fixed by the view width spanning SPAN_MILLS, clamps it to now, and
 * counts day boundaries crossed. After a drag, a delayed commit on the main looper reports the
 * final time; a new touch or reset cancels it, so only the last resting time is reported.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A horizontal time ruler for replay: the centre line marks the played time, dragging moves it.
 * The listener hears the time before a drag, while dragging, and once the drag has rested for the
 * move-wait time; times later than now are clamped to now (live).
 */
public class PlayTimeSeekBar extends View {

    public interface OnSetTimeListener {
        void beforeTimeChanged(long mills);

        void onTimeChanged(long mills);

        void afterTimeChanged(long mills, boolean isCurrent);
    }

    /** Width of the ruler in time: one screen width shows this span. */
    private static final long SPAN_MILLS = 2 * DateUtils.HOUR_IN_MILLIS;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private OnSetTimeListener listener;
    private TimeZone timeZone = TimeZone.getDefault();
    /**
     * Time under the centre line; reset and drags keep it no later than the clock.
     */
    private long currentMills = System.currentTimeMillis();
    /**
     * Delay between lifting a drag and the commit.
     */
    private long moveWaitTime = 1000L;
    /**
     * Net days crossed by drags since the last resetDayOffset: +1 per forward crossing, -1 per
     * backward one.
     */
    private int dayOffset;
    private boolean canSeek = true;
    private boolean landscape;
    private float lastX;
    private boolean dragging;
    /**
     * Set by each move when the dragged time reached or passed the clock.
     */
    private boolean atLive;

    private final Runnable commit = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                long now = System.currentTimeMillis();
                // currentMills was clamped to the clock at the last move and the clock has moved
                // on since, so atLive is what marks a drag to the live edge.
                boolean isCurrent = atLive || currentMills >= now;
                listener.afterTimeChanged(isCurrent ? now : currentMills, isCurrent);
            }
        }
    };

    public PlayTimeSeekBar(Context context) {
        this(context, null);
    }

    public PlayTimeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp: density 2 gives a 2 px line and 20 px labels.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTimeListener(OnSetTimeListener listener) {
        this.listener = listener;
    }

    public void reset(long mills) {
        // Drops a pending commit so an earlier drag is not reported after the time was set from
        // outside.
        handler.removeCallbacks(commit);
        currentMills = Math.min(mills, System.currentTimeMillis());
        invalidate();
    }

    public void resetDayOffset() {
        dayOffset = 0;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public void setMoveWaitTime(long mills) {
        moveWaitTime = mills;
    }

    public void setTimeZone(TimeZone timeZone) {
        if (timeZone != null) {
            this.timeZone = timeZone;
            labelFormat.setTimeZone(timeZone);
            invalidate();
        }
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public long getCurrentMills() {
        return currentMills;
    }

    /** The height the ruler takes, in pixels (its laid-out height, or its default of 48dp). */
    public int getViewHeight() {
        // A fixed layout height wins, then the laid-out height, then 48dp, e.g. 96 px at density
        // 2.
        int h = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getHeight();
        return h > 0 ? h : (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void orientationChange() {
        // Toggles rather than sets, so each call has to match one real orientation change.
        landscape = !landscape;
        requestLayout();
        invalidate();
    }

    private float pxPerMill() {
        // Pixels per millisecond, 0 before layout: 1080 px over two hours gives 1080 / 7,200,000 =
        // 0.00015, about 6.7 s per pixel.
        return getWidth() <= 0 ? 0f : getWidth() / (float) SPAN_MILLS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With seeking off or before layout, touches are consumed and only a lift counts as a
        // click.
        if (!canSeek || pxPerMill() == 0f) {
            if (event.getAction() == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels the pending commit from the previous drag.
                handler.removeCallbacks(commit);
                lastX = event.getX();
                // Cleared so a touch without movement counts as a click on lift.
                dragging = false;
                if (listener != null) listener.beforeTimeChanged(currentMills);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                dragging = true;
                long before = currentMills;
                // Dragging right moves back in time: at 1080 px width, dx = +108 px subtracts
                // 720,000 ms (12 minutes).
                long target = currentMills - (long) (dx / pxPerMill());
                long now = System.currentTimeMillis();
                atLive = target >= now;
                currentMills = Math.min(now, target);
                updateDayOffset(before);
                if (listener != null) listener.onTimeChanged(currentMills);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The listener hears the final time once moveWaitTime has passed after the
                    // lift.
                    handler.postDelayed(commit, moveWaitTime);
                } else {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateDayOffset(long before) {
        Calendar a = Calendar.getInstance(timeZone);
        a.setTimeInMillis(before);
        Calendar b = Calendar.getInstance(timeZone);
        b.setTimeInMillis(currentMills);
        // A single move that crosses days changes the count by one, down if the new time is
        // earlier and up otherwise.
        if (a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR)) {
            dayOffset += b.before(a) ? -1 : 1;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        float ppm = pxPerMill();
        // Left-edge time, since the centre line sits in the middle of the span.
        long left = currentMills - SPAN_MILLS / 2;
        long step = 10 * DateUtils.MINUTE_IN_MILLIS;
        long offset = timeZone.getOffset(left);
        // First 10-minute mark after the left edge in local time: shift into the zone, round up to
        // the next step, shift back; e.g. a left edge at 09:03 local gives 09:10 local.
        long first = ((left + offset) / step + 1) * step - offset;
        for (long t = first; t < left + SPAN_MILLS; t += step) {
            float x = (t - left) * ppm;
            // Marks on a whole local hour get a taller line and an HH:mm label; the offset is
            // taken per mark.
            boolean major = ((t + timeZone.getOffset(t)) % DateUtils.HOUR_IN_MILLIS) == 0;
            canvas.drawLine(x, h, x, major ? h * 0.5f : h * 0.75f, linePaint);
            if (major) canvas.drawText(labelFormat.format(t), x, h * 0.4f, textPaint);
        }
        // The red centre line marks currentMills; the paint goes back to grey for the next frame's
        // ticks.
        linePaint.setColor(Color.RED);
        canvas.drawLine(w / 2f, 0, w / 2f, h, linePaint);
        linePaint.setColor(Color.GRAY);
    }
}
