/*
 * Ties an overlay permission check to a hidden tap sequence. A ClickCounter built with
 * MAX_CLICK_COUNT calls checkPermission, and once permission is granted, the inherited callback
 * shows the demo hover floating menu. Taps come from either a view or a handler, and the host
 * still has to forward activity results to checkPermissionResult.
 */
package com.melsatra.mynetvue4.ui.utils;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.melsatra.android.view.ClickCounter;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.hover.DemoHoverMenuService;

public class NvUIDebugServiceHelper extends NvOverlayPermissionHelper{
    private static final int MAX_CLICK_COUNT = 8;
    private final ClickCounter backDoorClickCounter;

    public NvUIDebugServiceHelper(final @NonNull BaseActivity activity) {
        super(() -> DemoHoverMenuService.showFloatingMenu(activity));
        this.backDoorClickCounter = new ClickCounter("check-overlay-permission", MAX_CLICK_COUNT,
                () -> checkPermission(activity));
    }

    public void count(final @NonNull View view) {
        backDoorClickCounter.count(view);
    }

    public void count(final @NonNull Handler handler) {
        backDoorClickCounter.count(handler);
    }
}
