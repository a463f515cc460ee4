/*
 * After the user component is built, injects this activity to obtain deviceBindingModule and
 * builds the device-binding child component from it with plus. It then passes that component, with
 * the extras parser, to the subclass hook; exceptions from the hook propagate.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.router.ExtrasParser;

import javax.inject.Inject;

/**
 * Adds the device-binding scope on top of the user component.
 */
public abstract class BaseDeviceBindingActivity extends BaseUserActivity {
    @Inject
    DeviceBindingModule deviceBindingModule;

    @Override
    protected void onUserComponentBuilt(UserComponent appComponent, ExtrasParser parser) throws Exception {
        // Must run first: plus below reads deviceBindingModule, which is null until injected.
        appComponent.inject(this);
        onDeviceBindingComponentBuilt(appComponent.plus(deviceBindingModule), parser);
    }

    protected DeviceBindingModule getDeviceBindingModule() {
        return deviceBindingModule;
    }

    protected abstract void onDeviceBindingComponentBuilt(DeviceBindingComponent deviceBindingComponent, ExtrasParser parser) throws Exception;
}
