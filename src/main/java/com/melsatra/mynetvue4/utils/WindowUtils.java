/*
 * Sets the screen brightness of one window through its layout attributes.
 */
package com.melsatra.mynetvue4.utils;

import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {}

    /** brightness 0..255; a negative value restores the system brightness. */
    public static void changeAppBrightness(Window window, int brightness) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Non-negative values are clamped to 1..255 and scaled to 0..1, e.g. 128 gives 128/255 ≈
        // 0.502 and 0 gives 1/255, so the screen is never set fully dark.
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(1, Math.min(255, brightness)) / 255f;
        // Writing the edited params back is what applies them to the window.
        window.setAttributes(lp);
    }
}
