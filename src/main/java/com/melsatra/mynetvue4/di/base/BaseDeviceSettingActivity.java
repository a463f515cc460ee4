/*
 * Activity base that extends the media component with a device-setting subcomponent.
 * onMediaComponentBuilt first injects this activity from the media component, which fills
 * deviceSettingModule. It then passes mediaComponent.plus of that module to the subclass hook.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.router.ExtrasParser;

import javax.inject.Inject;

public abstract class BaseDeviceSettingActivity extends BaseMediaActivity {
    @Inject
    DeviceSettingModule deviceSettingModule;

    @Override
    protected void onMediaComponentBuilt(MediaComponent mediaComponent, ExtrasParser extrasParser) throws Exception {
        // Has to come first, or plus below would receive a null module.
        mediaComponent.inject(this);
        onDeviceSettingComponentBuilt(mediaComponent.plus(deviceSettingModule), extrasParser);
    }

    protected abstract void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception;
}
