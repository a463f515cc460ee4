/*
 * Seek bar of whole positions whose maximum is 24 unless the layout sets android:max. Positions
 * set from code are clamped to 0..max, and the listener hears each user drag step plus the final
 * position at the end of a touch.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar of whole positions 0..length (hours of a day by default). */
public class TimeSetSeekBar extends AppCompatSeekBar {
    public interface PositionChangeListener {
        void onPositionChanged(int position);
    }

    private static final int DEFAULT_LENGTH = 24;

    public TimeSetSeekBar(Context context) {
        this(context, null);
    }

    public TimeSetSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default applies only when the layout gives no android:max, so a max from XML wins.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "max") == null) {
            setMax(DEFAULT_LENGTH);
        }
    }

    public int getLength() {
        return getMax();
    }

    public void setPosition(int position) {
        // E.g. with max 24, 30 becomes 24 and -2 becomes 0.
        setProgress(Math.max(0, Math.min(getMax(), position)));
    }

    public int getPosition() {
        return getProgress();
    }

    public void setPositionChangeListener(final PositionChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made from code are not reported.
                if (fromUser) listener.onPositionChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the resting position at the end of a drag, even if the last move already
                // reported it.
                listener.onPositionChanged(seekBar.getProgress());
            }
        });
    }
}
