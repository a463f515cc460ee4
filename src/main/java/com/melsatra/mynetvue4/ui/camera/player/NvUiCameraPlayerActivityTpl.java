/*
 * Base activity for the camera player screens. It sets up a title-less window that wakes the
 * display and shows over the lock screen, inflates activity_camera_media_player, and gives
 * subclasses loadFragment to fill that layout's containers. Fragments extending
 * NvUiCameraPlayerFragmentTpl read the device node and player parameters through getDevice and
 * getPlayerParams, which expose fields inherited from BaseMediaActivity. Configuration changes are
 * reduced to a landscape flag plus the config and requested orientations, then passed to an
 * overridable hook before the framework handling runs.
 */
package com.melsatra.mynetvue4.ui.camera.player;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class NvUiCameraPlayerActivityTpl extends BaseMediaActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while playing, lets the window appear above the lock screen,
        // switches the display on when the activity opens and dismisses a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // The no-title feature must be requested before setContentView below; requesting a feature
        // after content is set throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_camera_media_player);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        final int requestedOrientation = getRequestedOrientation();
        // A null configuration counts as portrait, so the hook then gets isLandscape false and
        // ORIENTATION_PORTRAIT.
        final int orientation = newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT;
        final boolean isLandScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        onConfigurationChanged(isLandScape, newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT, requestedOrientation);
        super.onConfigurationChanged(newConfig);
    }

    protected void onConfigurationChanged(boolean isLandscape, int cfgOrientation, int screenOrientation) {
        LOG.info("landscape:{}, cfgOrientation:{}, screenOrientation:{}", isLandscape, cfgOrientation, screenOrientation);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return super.onCreateFragmentAnimator();
    }

    protected NVLocalDeviceNode getDevice(){
        return deviceNode;
    }

    protected MediaPlayerParam getPlayerParams(){
        return mediaParams;
    }

    /** Puts a new instance of fragmentClass into the container with the given id. */
    protected void loadFragment(FragmentActivity activity, Class<? extends Fragment> fragmentClass, @IdRes int containerId) {
        // newInstance needs a public no-argument constructor. commitAllowingStateLoss lets the
        // replace go ahead even after state was saved, but such a change is not kept if the
        // activity is recreated.
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragmentClass.newInstance(), fragmentClass.getSimpleName())
                    .commitAllowingStateLoss();
        } catch (InstantiationException | IllegalAccessException e) {
            // A fragment that cannot be built is only logged, and the container keeps whatever it
            // held before.
            LOG.error("cannot create {}: {}", fragmentClass.getSimpleName(), e.toString());
        }
    }
}
