package com.melsatra.mynetvue4.ui.adddev2.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

/**
 * Wired path: the start-up step, after which the device registers straight away (no reset guide).
 */
@Route(path = "/addDevice/startup.wired")
public class AddDeviceHelpPowerWiredStartUpActivity extends AddDeviceHelpStartUpActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected String nextStep() {
        return "/addDevice/DeviceRegister";
    }
}
