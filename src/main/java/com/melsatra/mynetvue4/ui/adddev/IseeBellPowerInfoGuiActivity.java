/*
 * Shows a power information screen with a device-specific image and a bottom button that leads to
 * IseeBellPowerGuideActivity. Device type, action and connect type are read from saved state or
 * the intent in onCreate, written back in onSaveInstanceState, and used by initBinding to fill the
 * layout. initBinding runs again on restart but inflates the layout only once, so a restart
 * refreshes the image and tips on the existing binding. Cancel goes back to the home screen when a
 * device is being added and to device settings otherwise.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityDevPowerInfoBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevImageGuideBaseActivity;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IseeBellPowerInfoGuiActivity extends NvDeviceBindingActivityTplV1 {

    private static final Logger LOG = LoggerFactory.getLogger(AddDevImageGuideBaseActivity.class.getSimpleName());
    private ActivityDevPowerInfoBinding mBinding;
    private DeviceType mType;
    private ActionType mAction;
    private ConnectType connectType;

    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDeviceType(savedInstanceState);
        initBinding();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initBinding();
    }

    private void initBinding() {
        // Inflates only on the first call; on restart the existing binding is reused.
        if(mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dev_power_info);
        }

        // Without a type, the image and tips are not set and the bottom button gets no listener.
        if(mType == null || mBinding == null) {
            return;
        }

        mBinding.setGuideImage(getGuideImage(mType));
        // getTipsText returns an empty string here, so the tips are blank.
        mBinding.setGuideTips(getTipsText(mType));
        mBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IseeBellPowerInfoGuiActivity.this.onBottomBtnClick(v);
            }
        });
    }

    protected DeviceType getDeviceType() {
        return mType;
    }

    protected ActionType getActionType() {
        return mAction;
    }

    protected ConnectType getConnectType() {
        return connectType;
    }
    protected void setConnectType(ConnectType connectType){
        this.connectType = connectType;
    }

    private void loadDeviceType(Bundle savedInstanceState) {
        // Any exception sets all three values to VUEBELL, ADD_DEV and WIRELESS, so a failed parse
        // still shows a usable screen. If parsing succeeds but an extra is absent, the field may
        // stay null, and initBinding then skips filling the layout.
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, this.getIntent());
            mType = parser.deviceType();
            mAction = parser.actionType();
            connectType = parser.connectType();

            LOG.info("parse extras: type={}, action={}, conn={}", mType, mAction, connectType);
        } catch (Exception e) {
            e.printStackTrace();

            mType = DeviceType.VUEBELL;
            mAction = ActionType.ADD_DEV;
            connectType = ConnectType.WIRELESS;
            LOG.info("parse extras failed: {}", Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver outState) {
        super.onSaveInstanceState(outState);
        // Saves the same three values that loadDeviceType reads, so a recreated activity restores
        // them.
        outState.deviceType(mType)
            .actionType(mAction)
            .connectType(connectType);
    }



    public static void start(Context context, DeviceType type, ActionType mAction, ConnectType connectType) {
        new IntentBuilder(context, IseeBellPowerInfoGuiActivity.class)
                .deviceType(type)
                .actionType(mAction)
                .connectType(connectType)
                .start(context);
    }

    /**
     * initBinding calls this only with a non-null type. BATTERY_VUEBELL, RENVIZA_III and RENVIZA_E
     * each get their own image, and every other type, for example VUEBELL, gets power_1.
     */
    protected Drawable getGuideImage(DeviceType type) {
        if(type.name() == DeviceType.BATTERY_VUEBELL.name()) {
            return ContextCompat.getDrawable(this, R.drawable.battery_power_1);
        } else if(type.name() == DeviceType.RENVIZA_III.name()) {
            return ContextCompat.getDrawable(this, R.drawable.camera3_power);
        } else if(type.name() == DeviceType.RENVIZA_E.name()) {
            return ContextCompat.getDrawable(this, R.drawable.nve_power);
        } else {
            return ContextCompat.getDrawable(this, R.drawable.power_1);
        }
    }

    /**
     * 点击取消按钮触发操作
     */
    @Override
    public void onCancelClick(View v) {
        // Example: a screen started with CONFIG_WIFI returns to device settings.
        if (this.getActionType() == ActionType.ADD_DEV) {
            HomeActivity.startClearTop(v.getContext());
        } else {
            DeviceSettingsMainActivity.startClearTop(v.getContext());
        }
    }

    /**
     * 底部提示信息
     *
     * @param type 设备分类
     * @return 提示信息
     */
    protected String getTipsText(DeviceType type) {
        return "";
    }

    /**
     * 点击底部按钮触发操作
     */
    public void onBottomBtnClick(View v) {
        // Passes WIRELESS whatever connect type this screen was started with, and does not pass
        // the action on.
        IseeBellPowerGuideActivity.start(this, this.getDeviceType(), ConnectType.WIRELESS);
    }
}
