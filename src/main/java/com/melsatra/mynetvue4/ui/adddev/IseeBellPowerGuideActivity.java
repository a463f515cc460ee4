/*
 * Shows the power-up step of adding a device, on top of PowerGuideActivity, with the tip chosen by
 * device type and the text above the guide cleared. The bottom button moves on to
 * IseeBellResetGuideActivity with ADD_DEV and the connect type this screen was started with.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

public class IseeBellPowerGuideActivity extends PowerGuideActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the text above the guide after the base class has set up the binding.
        mBinding.setGuideTipsAbove("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public static void start(Context context, DeviceType type, ConnectType connectType) {
        new IntentBuilder(context, IseeBellPowerGuideActivity.class)
            .deviceType(type)
            .connectType(connectType)
            .start(context);
    }

    /**
     * Overload for callers with no connect type; WIRELESS is assumed.
     */
    public static void start(Context context, DeviceType type) {
        new IntentBuilder(context, IseeBellPowerGuideActivity.class)
                .deviceType(type)
                .connectType(ConnectType.WIRELESS)
                .start(context);
    }

    /**
     * 点击底部按钮触发操作
     */
    @Override
    public void onBottomBtnClick(View v) {
        IseeBellResetGuideActivity.start(v.getContext(), getDeviceType(), ActionType.ADD_DEV, getConnectType());
    }

    /**
     * 底部提示信息
     *
     * @param type 设备分类
     * @return 提示信息
     */
    @Override
    protected String getTipsBelowText(DeviceType type) {
        // RENVIZA_E and RENVIZA_III show no text below the guide.
        if(DeviceType.RENVIZA_E == type
            || DeviceType.RENVIZA_III == type) {
            return "";
        }

        return getString(R.string.add_dev_power_tips_below);
    }

    @Override
    protected String getTipsText(DeviceType type) {
        return getString(getPowerGuideTips(type));
    }

    @StringRes
    public static int getPowerGuideTips(DeviceType type) {
        // A null type becomes UNKNOWN, so the switch doesn't throw and falls through to the
        // default tip.
        if (type == null) {
            type = DeviceType.UNKNOWN;
        }

        // Example: RENVIZA_E gets the USB tip, VUEBELL and BATTERY_VUEBELL share the generic tip,
        // and RENVIZA_III falls to add_dev_power_tips_ii.
        switch (type) {
            case RENVIZA_E:
                return R.string.add_dev_power_tips_usb;
            case BATTERY_VUEBELL:
            case VUEBELL:
                return R.string.add_dev_power_tips;
            default:
                return R.string.add_dev_power_tips_ii;
        }
    }
}
