/*
 * Popup wrapper that inflates window_pick_camera_playback_time and configures its PlayerTimePicker
 * with a day limit, a plain background and a time-changed listener. Callers build it with create,
 * show it under an anchor view with showAt, and close it through the static dismiss. Because
 * dismiss accepts null and reports whether it closed anything, callers can use it directly for
 * back handling.
 */
package com.melsatra.mynetvue4.ui.camera.player.playback;

import android.content.Context;
import android.view.View;

import com.melsatra.android.view.PlayerTimePicker;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVPopupWindow;

public class NvUiCameraPlaybackTimePickerWindow {
    private final NVPopupWindow<WindowCameraPlaybackTimePickerBinding> window;
    /**
     * Set true once the constructor has wired the binding; showAt refuses to show without it.
     */
    private boolean mHasViewed;

    private NvUiCameraPlaybackTimePickerWindow(Context context, int occurredDays, PlayerTimePicker.OnTimeChangedListener listener) {
        this.window = new NVPopupWindow<>(context, R.layout.window_pick_camera_playback_time);
        this.window.bindWith((view, binding) -> {
            // The picker is configured only when both the view and its binding are present;
            // otherwise the popup shows an unconfigured picker.
            if (view != null && binding != null) {
                binding.playerTimePicker.setDaysLimited(occurredDays);
                binding.playerTimePicker.setPickerBackgroundEnable(false);
                binding.playerTimePicker.setOnTimeChangedListener(listener);
            }
        });
        this.mHasViewed = true;
    }

    public NvUiCameraPlaybackTimePickerWindow showAt(View at){
        if(!mHasViewed || window == null){
            // Fails with IllegalStateException, reporting the flag and whether the window exists
            // as "Y" or "N".
            throw new IllegalStateException(String.format("Invalid params: hasViewed:%s, window:%s", mHasViewed, window == null ? "N" :"Y"));
        }
        if(at == null){
            throw new IllegalArgumentException("Cannot show HangUpFeedback window on a null View!");
        }
        // The popup is placed below the anchor. Returning this lets create(...).showAt(view) be
        // chained and stored in one expression.
        this.window.showAtBottomOf(at);
        return this;
    }

    public static NvUiCameraPlaybackTimePickerWindow create(Context context, int occurredDays, PlayerTimePicker.OnTimeChangedListener listener){
        return new NvUiCameraPlaybackTimePickerWindow(context, occurredDays, listener);
    }

    public static boolean dismiss(NvUiCameraPlaybackTimePickerWindow wnd){
        // Returns true only when a window that was showing got closed; null wrappers and hidden
        // windows give false, so callers fall back to their default handling.
        if(wnd != null && wnd.window != null && wnd.window.isShowing()){
            wnd.window.dismiss();
            return true;
        }else {
            return false;
        }
    }
}
