package com.melsatra.mynetvue4.ui.adddev2.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceMediaGuideActivity;

/**
 * Wired path: wait for the device to start; it then registers straight away.
 */
@Route(path = "/addDevice/startup.wired")
public class AddDeviceHelpPowerWiredStartUpActivity extends BaseAddDeviceMediaGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info != null) setNeedCancelTips(info.isShowCancelTips());
    }

    @Override
    public String getHelpTitle() {
        return getString(R.string.add_dev_v2_title_startup, info.getConnectStartUpGuideStep());
    }

    @Override
    public String getHelpTitleLeft() {
        return info.getLastTitle();
    }

    @Override
    public String getHelpTips() {
        return info.getConnectStartUpGuideTips() != 0 ? getString(info.getConnectStartUpGuideTips()) : getString(R.string.add_dev_v2_startup_tips);
    }

    @Override
    public int getHelpVideoResources() {
        return info.getConnectStartUpGuideMedia();
    }

    @Override
    public int getHelpImageResources() {
        return info.getDeviceInstallGuideImage();
    }

    @Override
    public String topButtonText() {
        return getString(R.string.add_dev_v2_startup_done);
    }

    @Override
    public void topButtonClick(View view) {
        info.setLastTitleAndCount(getHelpTitle());
        Router.with("/addDevice/DeviceRegister").navigation();
    }

    @Override
    public String bottomButtonText() {
        return getString(R.string.add_dev_v2_startup_fail);
    }

    @Override
    public void bottomButtonClick(View view) {
        startHelp(info.getConnectPowerrGuideProblemUrl(), getHelpTitle());
    }

    @Override
    public boolean needBottomButton() {
        return true;
    }
}
