/*
 * Shows a device's details through data binding, bound to a DeviceInfoModel and a
 * DeviceInfoPresenter. The owner flag passed to the model comes from comparing the device's owner
 * ID with the signed-in user's ID. On resume the model's node field is told it changed, so bound
 * views read the node again.
 */
package com.melsatra.mynetvue4.ui.camera.preference.generic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityDeviceInfoBinding;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/** Name and serial number of a device; the owner can open the rename screen from here. */
public class DeviceInfoActivity extends BaseDeviceSettingActivity {
    private DeviceInfoModel mModel;

    /**
     * Only the serial number goes into the intent.
     */
    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, DeviceInfoActivity.class).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        // Gives the component this activity to inject.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a node the missing-data dialog is shown and nothing is bound; mModel stays null,
        // which onResume checks.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        // Needs both keyManager and its credential; if either is null the user is treated as not
        // the owner.
        boolean isOwner = keyManager != null && keyManager.getUserCredential() != null
                && deviceNode.ownerID == keyManager.getUserCredential().userID;
        mModel = new DeviceInfoModel(deviceNode, isOwner);
        ActivityDeviceInfoBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_device_info);
        binding.setModel(mModel);
        binding.setPresenter(new DeviceInfoPresenter(this, mModel));
    }

    @Override
    protected void onResume() {
        // Must run before the refresh below.
        super.onResume();
        // The rename screen changes the shared node; show its new name.
        if (mModel != null) mModel.mNode.notifyChange();
    }
}
