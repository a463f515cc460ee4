/*
 * Wired variant of the power step. It keeps the parent's title and media but goes next to the
 * wired start-up screen and shows a fixed wired tip. The top button text still honours info's
 * wired text id. The bottom button text ignores info.
 */
package com.melsatra.mynetvue4.ui.adddev2.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

/**
 * Step "connect power and network cable" of the wired path (the power step's title and media);
 * continues to the wired start-up.
 */
@Route(path = "/addDevice/power.wired")
public class AddDeviceHelpPowerWiredActivity extends AddDeviceHelpPowerActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected String nextStep() {
        // The route of AddDeviceHelpPowerWiredStartUpActivity, which then goes straight to
        // registration.
        return "/addDevice/startup.wired";
    }

    @Override
    public String getHelpTips() {
        return getString(R.string.add_dev_v2_power_wired_tips);
    }

    @Override
    public String topButtonText() {
        return stringOr(info.getConnectPowerGuideWiredTopBtnText(), R.string.add_dev_v2_power_light_on);
    }

    @Override
    public String bottomButtonText() {
        // There is no stringOr here, so connectPowerGuideBottomButtonText is never consulted on
        // the wired path.
        return getString(R.string.add_dev_v2_power_light_off);
    }
}
