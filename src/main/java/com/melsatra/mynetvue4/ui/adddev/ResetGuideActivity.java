/*
 * Shows the reset-step image and tip for the device type, connection type and action that the base
 * class restored. On the bottom button it routes the user onward: manual ID entry for wired
 * adding, the Wi-Fi guide for other adding, or the device's Wi-Fi list when re-configuring. The
 * serial number it passes on is the one the base class restored.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.view.View;

import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevImageGuideBaseActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/**
 * "Reset the device" step. When adding, it continues to the Wi-Fi guide (or to manual ID entry
 * for a wired device); when re-configuring Wi-Fi, to the device's Wi-Fi list.
 */
public class ResetGuideActivity extends AddDevImageGuideBaseActivity {

    /**
     * The four values travel as intent extras, and the base class reads them back in
     * onInstanceStateReadable. The serial number is used only on the re-configure path.
     */
    public static void start(Context context, DeviceType type, ActionType action, ConnectType connectType, String serialNumber) {
        new IntentBuilder(context, ResetGuideActivity.class)
                .deviceType(type)
                .actionType(action)
                .connectType(connectType)
                .serialNum(serialNumber)
                .start(context);
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected int getGuideImage(DeviceType type) {
        return DeviceType.getResetGuideImage(type, getConnectType());
    }

    @Override
    protected String getTipsText(DeviceType type) {
        return getString(DeviceType.getResetGuideTips(type, getConnectType(), getActionType()));
    }

    @Override
    public void onBottomBtnClick(View v) {
        if (getActionType() == ActionType.ADD_DEV) {
            if (getConnectType() == ConnectType.WIRED) {
                EnterDeviceIdActivity.start(this, getDeviceType());
            } else {
                // A null connection type (no extra, or UNKNOWN cleared by the base class) is
                // passed as WIRELESS, so the Wi-Fi guide gets a concrete type.
                ConnWifiGuideActivity.start(this, getDeviceType(), getConnectType() == null ? ConnectType.WIRELESS : getConnectType());
            }
        } else {
            // Every action other than ADD_DEV lands here. The base class has already turned a
            // missing or UNKNOWN action into ADD_DEV, so in practice this branch is CONFIG_WIFI.
            WifiListActivity.start(this, getDeviceType(), false, serialNumber);
        }
    }
}
