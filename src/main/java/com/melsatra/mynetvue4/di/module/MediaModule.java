/*
 * Holds the application, key manager and device manager passed in at construction and exposes them
 * through plain getters. Its provider methods create the child modules for history, device setting
 * and payment.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.qualifier.UserQualifier;
import com.melsatra.mynetvue4.di.scope.MediaScope;

import dagger.Module;
import dagger.Provides;

/**
 * Device-level bindings under one user. Each call builds a new child module; the MediaScope keeps
 * one per media component.
 */
@Module
public class MediaModule {
    private final NVApplication application;
    private final NVKeyManager keyManager;
    private final DeviceManager deviceManager;

    /**
     * The references are stored exactly as passed, with no null check.
     */
    public MediaModule(NVApplication application, NVKeyManager keyManager, DeviceManager deviceManager) {
        this.application = application;
        this.keyManager = keyManager;
        this.deviceManager = deviceManager;
    }

    public NVApplication getApplication() {
        return application;
    }

    public NVKeyManager getKeyManager() {
        return keyManager;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    @Provides @MediaScope
    HistoryModule getHistoryModule() {
        return new HistoryModule();
    }

    @Provides @MediaScope
    DeviceSettingModule getDeviceSettingModule() {
        return new DeviceSettingModule();
    }

    @Provides @MediaScope
    PaymentModule getPaymentComponent(@UserQualifier String scopedName) {
        return new PaymentModule(scopedName);
    }
}
