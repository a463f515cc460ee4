/*
 * Wraps AppModule.getDeviceManager in Dagger's Factory interface: each get call reads the
 * NVApplication from its provider and hands it to the module through proxyGetDeviceManager. The
 * factory keeps no instance, so reuse of one DeviceManager comes from the Singleton scope around
 * this binding, not from here.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDeviceManagerFactory implements Factory<DeviceManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetDeviceManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * The same path as get, reachable without a factory object when only the module and provider are
   * at hand.
   */
  public static DeviceManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetDeviceManager(module, applicationProvider.get());
  }

  public static AppModule_GetDeviceManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetDeviceManagerFactory(module, applicationProvider);
  }

  /**
   * Throws NullPointerException with the message if the module method yields null.
   */
  public static DeviceManager proxyGetDeviceManager(AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getDeviceManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
