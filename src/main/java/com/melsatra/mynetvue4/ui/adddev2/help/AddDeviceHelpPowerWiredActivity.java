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
 * Step "connect power and network cable" of the wired path; continues to the wired start-up.
 */
@Route(path = "/addDevice/power.wired")
public class AddDeviceHelpPowerWiredActivity extends BaseAddDeviceMediaGuideActivity {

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
        return getString(R.string.add_dev_v2_title_power, info.getConnectPowerGuideSetp());
    }

    @Override
    public String getHelpTitleLeft() {
        return info.getLastTitle();
    }

    @Override
    public String getHelpTips() {
        return getString(R.string.add_dev_v2_power_wired_tips);
    }

    @Override
    public int getHelpVideoResources() {
        return info.getConnectPowerGuideMedia();
    }

    @Override
    public int getHelpImageResources() {
        return info.getConnectPowerGuideImage();
    }

    @Override
    public String topButtonText() {
        return info.getConnectPowerGuideWiredTopBtnText() != 0 ? getString(info.getConnectPowerGuideWiredTopBtnText()) : getString(R.string.add_dev_v2_power_light_on);
    }

    @Override
    public void topButtonClick(View view) {
        info.setLastTitleAndCount(getHelpTitle());
        Router.with("/addDevice/startup.wired").navigation();
    }

    @Override
    public String bottomButtonText() {
        return getString(R.string.add_dev_v2_power_light_off);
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
