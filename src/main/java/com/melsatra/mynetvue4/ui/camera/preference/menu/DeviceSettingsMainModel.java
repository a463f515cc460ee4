/*
 * Data-binding model for the main settings menu, whose observable flags decide which settings
 * entries are enabled. The constructor sets the flags once from the MediaPlayerParam. Local
 * devices enable every entry, other devices take each flag from the node's capability checks, and
 * a null param leaves all flags false. update forwards to the player params but does not recompute
 * the flags. The cloud service entry is hidden for locally reachable nodes.
 */
package com.melsatra.mynetvue4.ui.camera.preference.menu;

import android.databinding.ObservableBoolean;

import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;

public class DeviceSettingsMainModel extends BaseModel {

    public ObservableBoolean canFlip = new ObservableBoolean(false);
    public ObservableBoolean canVolumeSet = new ObservableBoolean(false);
    public ObservableBoolean canIPCVolumeSet = new ObservableBoolean(false);
    public ObservableBoolean canChimeSet = new ObservableBoolean(false);
    public ObservableBoolean canLightSet = new ObservableBoolean(false);
    public ObservableBoolean canSmartGuardSet = new ObservableBoolean(false);

    public NVLocalDeviceNode deviceNode;
    private final MediaPlayerParam playerParam;
    private final NVLocalDeviceNode node;

    public DeviceSettingsMainModel(MediaPlayerParam playerParam) {
        super();
        this.playerParam = playerParam;
        // The node is captured once here; later updates to playerParam do not replace this
        // reference.
        this.node = playerParam != null ? playerParam.getNode() : null;
        if (playerParam != null) {
            if (playerParam.isLocalDevice) {
                canFlip.set(true);
                canVolumeSet.set(true);
                canIPCVolumeSet.set(true);
                canLightSet.set(true);
                canSmartGuardSet.set(true);
                canChimeSet.set(true);
            } else {
                // This branch requires playerParam.getNode() to be non-null, because the
                // capability methods are called on it directly.
                canFlip.set(node.supportFlip());
                canVolumeSet.set(node.supportNonIPCVolumeControl());
                canIPCVolumeSet.set(node.supportIPCVolumeControl());
                // Lighting is offered if the node supports either direct light control or the PIR
                // light timer.
                canLightSet.set(node.supportLightControl() || node.supportLightPIRTimer());
                canSmartGuardSet.set(node.supportSmartGuard());
                canChimeSet.set(node.supportChime());
            }
        }
    }

    public NVLocalDeviceNode getNode() { return this.node; }

    /**
     * Requires a non-null playerParam, unlike needGoneView, which checks for null.
     */
    public String getSerialNumber() {
        return playerParam.getSerialNumber();
    }

    public void update(NVLocalDeviceNode node) {
        playerParam.update(node);
    }


    public boolean isRenviZaII() {
        return playerParam.isCameraII;
    }

    /**
     * Reads the node live from playerParam, so it reflects updates, whereas
     * isCloudServiceVisible's capability check uses the node captured at construction.
     */
    public boolean needGoneView() {
        return playerParam != null && playerParam.getNode() != null
                && playerParam.getNode().reachable == ENvNodeReachable.LOCAL;
    }

    public boolean isCloudServiceVisible() {
        if (needGoneView()) {
            return false;
        }
        // With a non-local node that supports ring recording but not full recording, this returns
        // true; a null node returns false.
        return node != null && (node.supportRingRecord() || node.supportFullRecord());
    }
}
