/*
 * Builds the settings screen once the injected node and player parameters are present. Model,
 * presenter, user ID and owner flag are handed to the layout binding. The presenter gets the data
 * set, managers and device binding module. startClearTop returns to this screen from elsewhere.
 */
package com.melsatra.mynetvue4.ui.camera.preference.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

import javax.inject.Inject;

/**
 * Settings hub of one device (serial number in the intent). Every entry is handled by
 * DeviceSettingsMainPresenter through the layout's bindings.
 */
public class DeviceSettingsMainActivity extends BaseDeviceSettingActivity {
    /**
     * Package-private so DeviceSettingsMainActivity_MembersInjector can assign these fields
     * directly.
     */
    @Inject
    NVUserCredential userCredential;
    @Inject
    AccountManager accountManager;
    @Inject
    DeviceBindingModule deviceBindingModule;
    @Inject
    NvDataSet dataSet;

    private DeviceSettingsBinding mBinding;
    private DeviceSettingsMainModel mModel;
    private DeviceSettingsMainPresenter mPresenter;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        // Dagger fills the @Inject fields here; onCreate reads them.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the node and the player parameters are required; if either is missing, the dialog
        // is shown and nothing is bound.
        if (deviceNode == null || mediaParams == null) {
            LOG.error("DeviceSettingsMain: node_injected= null !!!");
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_device_settings);
        mModel = new DeviceSettingsMainModel(mediaParams);
        mPresenter = new DeviceSettingsMainPresenter(this, mModel, mBinding, dataSet, keyManager,
                deviceManager, accountManager, mediaParams);
        mPresenter.setDeviceBindingModule(deviceBindingModule);
        // With no credential, userId is null and the owner flag is false.
        Long userId = userCredential == null ? null : userCredential.userID;
        mBinding.setUserId(userId);
        mBinding.setIsOwner(userId != null && deviceNode.ownerID == userId);
        mBinding.setModel(mModel);
        mBinding.setPresenter(mPresenter);
    }

    /** Brings an existing settings screen back to the top, closing the screens above it. */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, DeviceSettingsMainActivity.class);
        // CLEAR_TOP finishes the screens above an existing instance, and SINGLE_TOP hands the
        // intent to that instance rather than creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that isn't an Activity needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
