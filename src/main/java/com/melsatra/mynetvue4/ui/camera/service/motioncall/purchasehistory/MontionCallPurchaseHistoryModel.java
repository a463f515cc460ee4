/*
 * Holds the device node the activity passes in after its null check and exposes it read-only to
 * whatever holds the model; nothing else is stored.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.base.BaseModel;

/** The device whose motion-call purchases are listed. */
public class MontionCallPurchaseHistoryModel extends BaseModel {
    private final NVLocalDeviceNode mDeviceNode;

    public MontionCallPurchaseHistoryModel(NVLocalDeviceNode deviceNode) {
        mDeviceNode = deviceNode;
    }

    public NVLocalDeviceNode getDeviceNode() {
        return mDeviceNode;
    }
}
