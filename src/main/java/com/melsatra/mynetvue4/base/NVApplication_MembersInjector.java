/*
 * Dagger members injector that fills NVApplication's four @Inject fields from providers.
 * injectMembers takes one value from each provider and hands it to a static setter. The setters
 * write the package-private fields directly, which is why this class sits in the same package as
 * NVApplication. Callers either use create with all four providers and then injectMembers, or call
 * a single static setter.
 */
package com.melsatra.mynetvue4.base;

import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.component.AppComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NVApplication_MembersInjector implements MembersInjector<NVApplication> {
    private final Provider<AppComponent> appComponentProvider;
    private final Provider<NVKeyManager> keyManagerProvider;
    private final Provider<UserComponentManager> userComponentManagerProvider;
    private final Provider<DeviceNodeManager> nodeManagerProvider;

    public NVApplication_MembersInjector(
            Provider<AppComponent> appComponentProvider,
            Provider<NVKeyManager> keyManagerProvider,
            Provider<UserComponentManager> userComponentManagerProvider,
            Provider<DeviceNodeManager> nodeManagerProvider) {
        this.appComponentProvider = appComponentProvider;
        this.keyManagerProvider = keyManagerProvider;
        this.userComponentManagerProvider = userComponentManagerProvider;
        this.nodeManagerProvider = nodeManagerProvider;
    }

    /**
     * Factory method; it stores the four providers in the same order as the constructor.
     */
    public static MembersInjector<NVApplication> create(
            Provider<AppComponent> appComponentProvider,
            Provider<NVKeyManager> keyManagerProvider,
            Provider<UserComponentManager> userComponentManagerProvider,
            Provider<DeviceNodeManager> nodeManagerProvider) {
        return new NVApplication_MembersInjector(
                appComponentProvider,
                keyManagerProvider, userComponentManagerProvider, nodeManagerProvider);
    }

    @Override
    public void injectMembers(NVApplication instance) {
        injectAppComponent(instance, appComponentProvider.get());
        injectKeyManager(instance, keyManagerProvider.get());
        injectUserComponentManager(instance, userComponentManagerProvider.get());
        injectNodeManager(instance, nodeManagerProvider.get());;
    }

    public static void injectAppComponent(NVApplication instance, AppComponent appComponent) {
        instance.appComponent = appComponent;
    }

    public static void injectKeyManager(NVApplication instance, NVKeyManager keyManager) {
        instance.keyManager = keyManager;
    }

    public static void injectUserComponentManager(NVApplication instance, UserComponentManager manager) {
        instance.userComponentManager = manager;
    }

    public static void injectNodeManager(NVApplication instance, DeviceNodeManager nodeManager) {
        instance.nodeManager = nodeManager;
    }
}
