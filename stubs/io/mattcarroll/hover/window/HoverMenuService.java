// Stand-in for Hover (io.mattcarroll.hover:hover, not served): only the members this app calls.
package io.mattcarroll.hover.window;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import io.mattcarroll.hover.HoverView;
import io.mattcarroll.hover.overlay.OverlayPermission;

/** Shows a HoverView in an overlay window over other apps while the service runs. */
public abstract class HoverMenuService extends Service {
    private HoverView mHoverView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * This stub never calls startForeground and shows no notification, unlike Hover's
     * HoverMenuService, which runs as a foreground service with a notification while its menu is
     * shown.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!OverlayPermission.hasRuntimePermissionToDrawOverlay(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (mHoverView == null) {
            mHoverView = new HoverView(getContextForHoverMenu());
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(mHoverView, params);
            onHoverMenuLaunched(intent, mHoverView);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mHoverView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(mHoverView);
            mHoverView = null;
        }
        super.onDestroy();
    }

    protected Context getContextForHoverMenu() {
        return this;
    }

    protected abstract void onHoverMenuLaunched(Intent intent, HoverView hoverView);
}
