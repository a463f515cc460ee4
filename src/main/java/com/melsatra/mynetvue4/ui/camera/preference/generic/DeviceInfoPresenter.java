/*
 * Handles clicks on the device info screen using the device node held in DeviceInfoModel: it opens
 * the name editor for the node's serial number, finishes the activity on back, and decides which
 * views to hide.
 */
package com.melsatra.mynetvue4.ui.camera.preference.generic;

import android.view.View;

import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfoPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceInfoPresenter.class.getSimpleName());
    private DeviceInfoActivity mActivity;
    private DeviceInfoModel mModel;

    public DeviceInfoPresenter(DeviceInfoActivity deviceInfoActivity, DeviceInfoModel model) {
        mActivity = deviceInfoActivity;
        mModel = model;
        // The model's node must already be set, because the constructor reads it right away for
        // logging.
        LOG.info("netStatus:{}", mModel.mNode.get().getNetStatus());
    }

    public boolean needGoneView(NVLocalDeviceNode node) {
        // Returns true when the node is reached locally or the user is not the owner.
        return node.reachable == ENvNodeReachable.LOCAL || !mModel.mIsOwner;
    }
    public void onEditDeviceNameClick(View view) {
        NVLocalDeviceNode setting = mModel.mNode.get();
        DeviceNameChangeActivity.start(mActivity, setting.getSerialNumber());
    }

    public void onBackBtnClick(View view) {
        mActivity.finish();
    }

    /**
     * Intentionally empty, so clicking the connection type does nothing.
     */
    public void onConnectionTypeClick(View view) {
    }
}
