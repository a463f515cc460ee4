/*
 * Holds a device node and its motion-call service status in observable fields for data binding;
 * the presenter fills the two text fields and updates the auto-charge flag, while getServiceType
 * turns the stored pack type into an enum value.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;

/** The device's current motion-call package: which pack, until when, renewed automatically or not. */
public class MyMotionCallPackageModel {
    public final NVLocalDeviceNode mNode;
    public final ObservableField<NVLocalWebGetMotionCallServiceResponse> mServiceStatus = new ObservableField<>((NVLocalWebGetMotionCallServiceResponse) null);
    public final ObservableField<String> mPackageInfo = new ObservableField<>("");
    public final ObservableField<String> mExpireInfo = new ObservableField<>("");
    public final ObservableBoolean mAutoCharge = new ObservableBoolean(false);

    public MyMotionCallPackageModel(NVLocalDeviceNode node, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        mNode = node;
        mServiceStatus.set(serviceStatus);
        // A null status leaves mAutoCharge at its false default.
        if (serviceStatus != null) mAutoCharge.set(serviceStatus.autoCharge);
    }

    public SERVICE_TYPE getServiceType() {
        NVLocalWebGetMotionCallServiceResponse status = mServiceStatus.get();
        SERVICE_TYPE type = status == null ? null : SERVICE_TYPE.valueOf(status.packType);
        // When there is no status, or valueOf yields null, the month pack A value is returned, so
        // callers always get a non-null type.
        return type == null ? SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A : type;
    }
}
