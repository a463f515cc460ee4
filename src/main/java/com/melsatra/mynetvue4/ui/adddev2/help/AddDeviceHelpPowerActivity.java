/*
 * Power-connection step. The title carries the step number from info. The tips and both button
 * texts use info's string ids where they are non-zero, and this screen's defaults otherwise,
 * through stringOr. Because nextStep is not null, the base guide sends the top button on to
 * start-up, shows a bottom button, and makes that button open the power-problem help.
 */
package com.melsatra.mynetvue4.ui.adddev2.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

/**
 * Step "connect the power": video or picture of plugging the device in; continues to start-up.
 */
@Route(path = "/addDevice/power.conn")
public class AddDeviceHelpPowerActivity extends AddDeviceHelpGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected String nextStep() {
        return "/addDevice/startup";
    }

    @Override
    public String getHelpTitle() {
        // The step number is the format argument. With connectPowerGuideSetp left at its default
        // of 1, the title shows step 1.
        return getString(R.string.add_dev_v2_title_power, info.getConnectPowerGuideSetp());
    }

    @Override
    public String getHelpTips() {
        return stringOr(info.getConnectPowerGuideTips(), R.string.add_dev_v2_power_tips);
    }

    @Override
    public int getHelpVideoResources() {
        return info.getConnectPowerGuideMedia();
    }

    @Override
    public int getHelpImageResources() {
        // Returned as is, 0 included. Unlike the install screen, there is no fallback picture.
        return info.getConnectPowerGuideImage();
    }

    @Override
    public String topButtonText() {
        return stringOr(info.getConnectPowerGuideTopButtonText(), R.string.add_dev_v2_power_light_on);
    }

    @Override
    public String bottomButtonText() {
        return stringOr(info.getConnectPowerGuideBottomButtonText(), R.string.add_dev_v2_power_light_off);
    }
}
