/*
 * Shared state of the phone list screen: the presenter's adapter reads mPhones, and the presenter
 * replaces its contents after each load on the main thread.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;

import java.util.ArrayList;
import java.util.List;

/** Phones that motion calls ring, for one device. */
public class MotionPhoneListModel {
    public final NVLocalDeviceNode mNode;
    public final NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    /**
     * Final and filled in place, so the adapter always reads this same list.
     */
    public final List<PhoneInfo> mPhones = new ArrayList<>();

    public MotionPhoneListModel(NVLocalDeviceNode node, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        mNode = node;
        mServiceStatus = serviceStatus;
    }
}
