package com.melsatra.mynetvue4.ui.camera.preference;

import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;

/**
 * Holds the device a preference screen edits and the last preference read from (or written to) it.
 * Subclasses fix P, which the activity and presenter templates read back through reflection.
 */
public abstract class NvUiCameraPreferenceModelTpl<P extends INvPreference> {
    public NVLocalDeviceNode mDevNode;
    public MediaPlayerParam mParams;
    public boolean isOnline;
    private P mPreference;

    public NvUiCameraPreferenceModelTpl(NVLocalDeviceNode node, MediaPlayerParam params) {
        mDevNode = node;
        mParams = params;
    }

    public P getPreference() {
        return mPreference;
    }

    public void setPreference(P preference) {
        mPreference = preference;
    }

    public String getSerialNumber() {
        return mDevNode == null ? "" : mDevNode.getSerialNumber();
    }
}
