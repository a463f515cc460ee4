/*
 * Start-up step, followed by the reset guide. The wired subclass replaces only nextStep. The title
 * takes info's start-up step number, which is 2 on both the Wi-Fi and the wired set-up. Tips fall
 * back through stringOr. The video is the start-up media, and the picture reuses the install-guide
 * image.
 */
package com.melsatra.mynetvue4.ui.adddev2.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

/**
 * Step "switch the device on / wait for start-up"; continues to the reset guide.
 */
@Route(path = "/addDevice/startup")
public class AddDeviceHelpStartUpActivity extends AddDeviceHelpGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected String nextStep() {
        return "/addDevice/Guide_Reset";
    }

    @Override
    public String getHelpTitle() {
        return getString(R.string.add_dev_v2_title_startup, info.getConnectStartUpGuideStep());
    }

    @Override
    public String getHelpTips() {
        return stringOr(info.getConnectStartUpGuideTips(), R.string.add_dev_v2_startup_tips);
    }

    @Override
    public int getHelpVideoResources() {
        return info.getConnectStartUpGuideMedia();
    }

    @Override
    public int getHelpImageResources() {
        // This is the same id the install screen uses, but without the appearance fallback, so a 0
        // is passed on unchanged.
        return info.getDeviceInstallGuideImage();
    }

    @Override
    public String topButtonText() {
        return getString(R.string.add_dev_v2_startup_done);
    }

    @Override
    public String bottomButtonText() {
        return getString(R.string.add_dev_v2_startup_fail);
    }
}
