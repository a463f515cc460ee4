/*
 * Shows the reset step of device setup on top of ResetGuideActivity. It picks the tip text from
 * device type, connect type and action, and routes the bottom button by the same values. Adding a
 * wireless device needs the phone to be on Wi-Fi before it continues to SsidPwdActivity with the
 * current SSID. Adding through any other connect type goes to manual device ID entry, and any
 * other action opens the Wi-Fi list for serialNumber.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.melsatra.client.utils.NetworkUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class IseeBellResetGuideActivity extends ResetGuideActivity {
    public static void start(Context context, DeviceType type, ActionType action, ConnectType connectType) {
        new IntentBuilder(context, IseeBellResetGuideActivity.class)
                .deviceType(type)
                .actionType(action)
                .connectType(connectType)
                .start(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the Wi-Fi state permission on create; the result is only logged.
        this.checkPermissionGranted(ENvAppPermission.WIFI_STATE, new NvAppPermissionCallback() {
            @Override
            public void onAppPermissionGrantedResult(ENvAppPermission permission, boolean isGranted) {
                LOG.info("WIFI_STATE permission is {}", isGranted);
            }
        });
    }

    /**
     * 点击底部按钮触发操作
     */
    @Override
    public void onBottomBtnClick(View v) {
        if(getActionType() == ActionType.ADD_DEV) {
            // Only WIRELESS leads to Wi-Fi setup here; any other connect type, SMARTLINK included,
            // goes to EnterDeviceIdActivity.
            if(getConnectType() == ConnectType.WIRELESS) {
                wifiConfig();
            } else {
                EnterDeviceIdActivity.start(this, getDeviceType());
            }
        } else {
            // Any action other than ADD_DEV, a null one included, reaches this branch.
            WifiListActivity.start(v.getContext(), getDeviceType(), false, serialNumber);
        }
    }

    @Override
    protected String getTipsText(DeviceType type) {
        // Stores WIRELESS for a missing connect type, so the bottom button later routes as
        // wireless too; a missing action counts as ADD_DEV only for the tip.
        if(getConnectType() == null) {
            setConnectType(ConnectType.WIRELESS);
        }
        return getString(getResetGuideTips(type, getConnectType(), getActionType()==null?ActionType.ADD_DEV:getActionType()));
    }

    @StringRes
    public static int getResetGuideTips(DeviceType type, ConnectType connectType, ActionType actionType) {
        // Null arguments get defaults; a null action becomes UNKNOWN, which returns tips2 rather
        // than the add tip.
        if (type == null) {
            type = DeviceType.UNKNOWN;
        }
        if (connectType == null) {
            connectType = ConnectType.WIRELESS;
        }
        if (actionType == null) {
            actionType = ActionType.UNKNOWN;
        }

        int tips = R.string.add_dev_reset_tips;
        int tips2 = R.string.devsettings_wifi_offline_reset;
        // Worked example: RENVIZA_E over SMARTLINK with ADD_DEV gives add_dev_reset_tips_e, and
        // the same device with any other action gives devsettings_wifi_offline_reset; a wired
        // connection gives add_dev_wried for every action.
        if (connectType == ConnectType.WIRELESS || connectType == ConnectType.SMARTLINK) {
            switch (type) {
                case RENVIZA_E:
                    tips = R.string.add_dev_reset_tips_e;
                    break;
                case BATTERY_VUEBELL:
                case VUEBELL:
                    tips = R.string.add_dev_reset_tips;
                    break;
                default:
                    tips = R.string.add_dev_reset_tips_ipc;
                    break;
            }
        }
        else {
            tips = R.string.add_dev_wried;
            tips2 = R.string.add_dev_wried;
        }

        if (actionType == ActionType.ADD_DEV) {
            return tips;
        }
        else {
            return tips2;
        }
    }

    private void wifiConfig(){
        //判断当前手机是否在线。
        if(NetworkUtils.isAndroidOSNetworkConnectedWithWiFi(this)) {
            // Passes the phone's current SSID and ADD_DEV along.
            SsidPwdActivity.start(this, this.getDeviceType(), NetworkUtils.getWifiSsid(this),  ActionType.ADD_DEV, this.getConnectType());
        } else {
            // When the phone is not on Wi-Fi, a dialog asks the user to connect and the screen
            // stays open.
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, R.string.add_dev_wifi_not_connect_tips)
                    .setPositiveBtn(R.string.dialog_got_it));
        }
    }
}
