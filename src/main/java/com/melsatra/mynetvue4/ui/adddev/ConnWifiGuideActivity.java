/*
 * Shows the guide that asks the user to connect the phone to Wi-Fi before a device is set up,
 * building on AddDevImageGuideBaseActivity for the image, tips and bottom button. The tip and the
 * bottom button both check the phone's current Wi-Fi connection. When the phone is connected, the
 * tip names the SSID and the device, and the button passes that SSID on to SsidPwdActivity.
 * Otherwise a tip and then a dialog ask the user to connect first.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.utils.NetworkUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevImageGuideBaseActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class ConnWifiGuideActivity extends AddDevImageGuideBaseActivity {

    public static void start(Context context, DeviceType type, ConnectType connectType) {
        new IntentBuilder(context, ConnWifiGuideActivity.class)
                .deviceType(type)
                .connectType(connectType)
                .start(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the Wi-Fi state permission on create; the result is only logged, and the screen
        // behaves the same either way.
        this.checkPermissionGranted(ENvAppPermission.WIFI_STATE, new NvAppPermissionCallback() {
            @Override
            public void onAppPermissionGrantedResult(ENvAppPermission permission, boolean isGranted) {
                LOG.info("WIFI_STATE permission is {}", isGranted);
            }
        });
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @DrawableRes @Override protected int getGuideImage(DeviceType type) {
        return DeviceType.getConnWiFiGuideImage(type);
    }

    @Override protected String getTipsText(DeviceType type) {
        // Holds two string ids: index 0 is the connected text, which takes the SSID and the device
        // name as format arguments, and index 1 is the not-connected text.
        int[] tips = DeviceType.getConnWiFiGuideTips(type);
        String tipsStr;
        if(NetworkUtils.isAndroidOSNetworkConnectedWithWiFi(this)) {
            tipsStr = getString(tips[0], NetworkUtils.getWifiSsid(this), getString(type.NAME));
        } else {
            tipsStr = getString(tips[1]);
        }
        return tipsStr;
    }

    @Override
    protected String getTipsAboveText(DeviceType type) {
        return getResources().getString(R.string.add_dev_no_5g_hint);
    }

    @Override
    public void onBottomBtnClick(View v) {
        if(NetworkUtils.isAndroidOSNetworkConnectedWithWiFi(this)) {
            // The action is always ADD_DEV here; the connect type is passed on from this screen's
            // extras.
            SsidPwdActivity.start(this, getDeviceType(), NetworkUtils.getWifiSsid(this), ActionType.ADD_DEV, getConnectType());
        } else {
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, R.string.add_dev_wifi_not_connect_tips)
                    .setPositiveBtn(R.string.dialog_got_it));
        }
    }

}
