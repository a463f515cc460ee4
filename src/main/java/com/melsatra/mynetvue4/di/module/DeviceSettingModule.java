package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.di.qualifier.UserQualifier;
import com.melsatra.mynetvue4.di.scope.DeviceSettingScope;

import dagger.Module;
import dagger.Provides;

/**
 * Device-setting bindings. Each call builds a new child module; the DeviceSettingScope keeps one
 * per device-setting component.
 */
@Module
public class DeviceSettingModule {
    private final String scopeName = "deviceSetting";

    @Provides @DeviceSettingScope
    String getScopeName() {
        return scopeName;
    }

    @Provides @DeviceSettingScope
    MotionCallModule getMotionCallModule(@UserQualifier String scopedName) {
        return new MotionCallModule(scopedName);
    }

    @Provides @DeviceSettingScope
    RenviZaXModule getRenviZaXModule(@UserQualifier String scopedName) {
        return new RenviZaXModule(scopedName);
    }
}
