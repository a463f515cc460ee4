/*
 * Base fragment for the player screens. It reaches the device node and player parameters through
 * the hosting NvUiCameraPlayerActivityTpl. It also turns configuration changes into a landscape
 * flag and two orientations for an overridable hook, mirroring the activity template.
 */
package com.melsatra.mynetvue4.ui.camera.player;

import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.base.BaseFragment;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;

public abstract class NvUiCameraPlayerFragmentTpl extends BaseFragment {

    /**
     * Fails fast with IllegalStateException when the fragment is detached or hosted by any other
     * activity type, so callers never receive a null just because the host is wrong.
     */
    public NVLocalDeviceNode getDevice(){
        final FragmentActivity atv = getActivity();
        if(atv != null && atv instanceof NvUiCameraPlayerActivityTpl){
            return ((NvUiCameraPlayerActivityTpl) atv).getDevice();
        }else {
            throw new IllegalStateException("Only support activity extends NvUiCameraPlayerActivityTpl!");
        }
    }

    public MediaPlayerParam getParams(){
        final FragmentActivity atv = getActivity();
        if(atv != null && atv instanceof NvUiCameraPlayerActivityTpl){
            return ((NvUiCameraPlayerActivityTpl) atv).getPlayerParams();
        }else {
            throw new IllegalStateException("Only support activity extends NvUiCameraPlayerActivityTpl!");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The requested orientation comes from the host activity, not from newConfig; a null
        // newConfig is treated as portrait.
        final int requestedOrientation = getActivity().getRequestedOrientation();
        final int orientation = newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT;
        final boolean isLandScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        onConfigurationChanged(isLandScape, newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT, requestedOrientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Default hook only logs the values; subclasses override it to react, and it runs before the
     * superclass handling.
     */
    protected void onConfigurationChanged(boolean isLandscape, int cfgOrientation, int screenOrientation) {
        LOG.info("landscape:{}, cfgOrientation:{}, screenOrientation:{}", isLandscape, cfgOrientation, screenOrientation);
    }
}
