/*
 * Device settings screen that injects through the device-setting component, shows a fixed layout
 * and opens general settings for the same device. The public methods that take a View have the
 * signature Android requires for layout onClick handlers.
 */
package com.melsatra.mynetvue4.ui.camera.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.settings.general.GeneralSettingsActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class SettingsActivity extends BaseDeviceSettingActivity {

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_settings);
    }


    public void onBackClick(View v) {
        finish();
    }

    public void generalClick(View v) {
        // deviceNode comes from the base activity, and passing its serial number makes the next
        // screen address the same device.
        GeneralSettingsActivity.start(this, deviceNode.getSerialNumber());
    }

    /**
     * Unlike GeneralSettingsActivity.start, this also calls newTask and clearTop on the builder
     * before starting.
     */
    public static void startClearTop(Context context, String sn) {
        new IntentBuilder(context, SettingsActivity.class)
                .serialNum(sn)
                .newTask().clearTop()
                .start(context);
    }
}
