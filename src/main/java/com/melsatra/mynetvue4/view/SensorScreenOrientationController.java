/*
 * Applies fixed screen orientations and full-screen window flags to an activity, then hands
 * orientation back to the sensor after five seconds. setScreenOrientation() is the request side:
 * it can toggle the full-screen flags and, when forced, locks portrait or landscape and schedules
 * one revert that a later forced call can cancel. updateOrientation() is the report side: from the
 * current configuration orientation and the requested orientation, it tells the listener whether
 * the screen is landscape and whether that state was forced, and for non-sensor requests it
 * schedules its own revert. Both reverts run on the main looper.
 */
package com.melsatra.mynetvue4.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SensorScreenOrientationController {

    private static final Logger LOG = LoggerFactory.getLogger(SensorScreenOrientationController.class.getSimpleName());
    private static final long RESET_TO_SENSOR_DELAYE_MS = 5000; // 5 Second
    /**
     * Last requested orientation passed to updateOrientation(); it only feeds the fromSensor flag
     * in the debug logs.
     */
    private int lastRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    /**
     * Last landscape state, used only in log output.
     */
    private boolean lastLandscape = false;
    private final Handler revertHandler = new Handler(Looper.getMainLooper());
    /**
     * Revert posted by the latest forced setScreenOrientation() call, kept so that a newer forced
     * call can remove it.
     */
    private Runnable pendingRevert;

    private OnScreenOrientationChangedListener onScreenOrientationChangedListener;

    public void setOnScreenOrientationChanged(final OnScreenOrientationChangedListener onChangeListener) {
        this.onScreenOrientationChangedListener = onChangeListener;
    }

    public boolean setScreenOrientation(final Activity activity, boolean forced, boolean isLandscape, boolean isFullScreen) {
        if (activity == null) {
            // Returns false only for a null activity; otherwise it returns true whether or not
            // anything changed.
            return false;
        }
        // Window flags change only when full-screen is requested: landscape adds FLAG_FULLSCREEN
        // and FLAG_LAYOUT_NO_LIMITS, and portrait clears both.
        if (isFullScreen) {
            Window w = activity.getWindow();
            final WindowManager.LayoutParams winParam = w == null ? null : w.getAttributes();
            // If the window or its attributes are missing, the flag change is skipped, but the
            // orientation handling below still runs.
            if(w != null && winParam != null){
                if (isLandscape) {
                    // FLAG_FULLSCREEN is changed on the attributes object, which has to be written
                    // back with setAttributes to take effect.
                    winParam.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    w.setAttributes(winParam);
                    w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } else {
                    winParam.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    w.setAttributes(winParam);
                    w.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            }
        }
        // force the orientation, then hand control back to the sensor after a delay
        if (forced) {
            activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // A revert still pending from an earlier forced call is cancelled, so the sensor
            // returns only 5 s after the latest forced call.
            if (pendingRevert != null) {
                revertHandler.removeCallbacks(pendingRevert);
            }
            pendingRevert = new Runnable() {
                @Override
                public void run() {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            };
            revertHandler.postDelayed(pendingRevert, RESET_TO_SENSOR_DELAYE_MS);
        }

        return true;
    }

    public void updateOrientation(final Activity activity, int orient, int reqOrientation) {
        // isLandscape comes from the current Configuration, not from the requested orientation.
        boolean isLandscape = orient == Configuration.ORIENTATION_LANDSCAPE;
        boolean fromSensor  = this.lastRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR;

        // A sensor request reports the actual orientation with force set to false; the two log
        // lines differ only in whether the previous request was also the sensor.
        if(ActivityInfo.SCREEN_ORIENTATION_SENSOR == reqOrientation ) {
            if (fromSensor) {
                LOG.debug(String.format("xxxxxxxx: sensor update, isLandscape=%s->%s", lastLandscape, isLandscape));
            }
            else {
                LOG.debug(String.format("xxxxxxxx: change to sensor, isLandscape=%s->%s", lastLandscape, isLandscape));
            }
            if (onScreenOrientationChangedListener != null) {
                onScreenOrientationChangedListener.onScreenOrientationChanged(isLandscape, false);
            }
        }
        else {
            // Any fixed landscape variant reports (true, true) and any portrait variant reports
            // (false, true); other values report nothing but still get the revert below.
            switch (reqOrientation){
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                    LOG.debug(String.format("xxxxxxxx: landscape: %d->%d, fromSensor=%s", this.lastRequestedOrientation, reqOrientation, fromSensor));
                    if (onScreenOrientationChangedListener != null) {
                        onScreenOrientationChangedListener.onScreenOrientationChanged(true, true);
                    }
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                    LOG.debug(String.format("xxxxxxxx: portrait: %d->%d, fromSensor=%s", this.lastRequestedOrientation, reqOrientation, fromSensor));
                    if (onScreenOrientationChangedListener != null) {
                        onScreenOrientationChangedListener.onScreenOrientationChanged(false, true);
                    }
                    break;
                default:
                    break;
            }
            if (activity != null) {
                // This revert uses a new Handler and is not stored in pendingRevert, so
                // setScreenOrientation() does not remove it, and each non-sensor report schedules
                // another one.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }, RESET_TO_SENSOR_DELAYE_MS);
            }
        }

        // Stored after the callbacks, so the log lines above compare against the previous call.
        this.lastRequestedOrientation = reqOrientation;
        this.lastLandscape = isLandscape;
    }

    public interface OnScreenOrientationChangedListener {
        void onScreenOrientationChanged(boolean landspace, boolean force);
    }

}
