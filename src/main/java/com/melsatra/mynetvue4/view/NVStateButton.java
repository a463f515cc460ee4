/*
 * Button whose background is a state list built from one colour, plus a controller through which
 * other code can switch the button on and off. The controller holds the button only weakly and
 * remembers the last requested state, so a state set before attach is applied when the button
 * attaches.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/** A button whose background colour follows its pressed and enabled state. */
public class NVStateButton extends AppCompatButton {

    public NVStateButton(Context context) {
        super(context);
    }

    public NVStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NVStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalBackgroundColor(int color) {
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first matching entry, so disabled wins over pressed and the
        // empty state set is the fallback.
        states.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.LTGRAY));
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(darker(color)));
        states.addState(new int[]{}, new ColorDrawable(color));
        setBackground(states);
    }

    public void setEnableStateController(EnableStateController controller) {
        if (controller != null) {
            controller.attach(this);
        }
    }

    /**
     * Scales each colour channel by 0.8 and keeps alpha, e.g. (200, 100, 50) becomes (160, 80,
     * 40).
     */
    private static int darker(int color) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f));
    }

    /** Lets a presenter enable or disable a button it does not hold itself. */
    public static class EnableStateController {
        /**
         * Starts empty so setViewEnabled before attach just records the state.
         */
        private WeakReference<View> view = new WeakReference<>(null);
        /**
         * Last requested state, or null if none was requested yet.
         */
        private Boolean pending;

        void attach(View v) {
            // Replaces any earlier button; the weak reference lets the button be collected while
            // the controller lives on.
            view = new WeakReference<>(v);
            if (pending != null) {
                v.setEnabled(pending);
            }
        }

        public void setViewEnabled(boolean enabled) {
            pending = enabled;
            View v = view.get();
            if (v != null) {
                v.setEnabled(enabled);
            }
        }
    }
}
