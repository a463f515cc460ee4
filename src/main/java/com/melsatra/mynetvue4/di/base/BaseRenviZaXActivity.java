package com.melsatra.mynetvue4.di.base;

import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.di.component.RenviZaXComponent;
import com.melsatra.mynetvue4.di.module.RenviZaXModule;
import com.melsatra.mynetvue4.router.ExtrasParser;

import javax.inject.Inject;

/**
 * Adds the RenviZaX scope on top of the device setting component.
 */
public abstract class BaseRenviZaXActivity extends BaseDeviceSettingActivity {
    @Inject
    RenviZaXModule renviZaXModule;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent appComponent, ExtrasParser parser) throws Exception {
        // Injection must come before plus(), because renviZaXModule is null until it runs.
        appComponent.inject(this);
        onRenviZaXComponentBuilt(appComponent.plus(renviZaXModule), parser);
    }

    protected abstract void onRenviZaXComponentBuilt(RenviZaXComponent appComponent, ExtrasParser parser) throws Exception;
}
