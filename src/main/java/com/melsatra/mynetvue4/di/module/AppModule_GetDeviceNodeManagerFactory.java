/*
 * Connects AppModule.getDeviceNodeManager to Dagger's Factory interface: get resolves the
 * application from applicationProvider each time and passes it to the module by way of
 * proxyGetDeviceNodeManager. No manager is cached in this class; a single shared DeviceNodeManager
 * results only from the Singleton scoping Dagger places around the factory.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDeviceNodeManagerFactory implements Factory<DeviceNodeManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetDeviceNodeManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceNodeManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * Static variant of get, usable with just the module and the provider.
   */
  public static DeviceNodeManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetDeviceNodeManager(module, applicationProvider.get());
  }

  public static AppModule_GetDeviceNodeManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetDeviceNodeManagerFactory(module, applicationProvider);
  }

  /**
   * Turns a null result from the module into a NullPointerException with the given message.
   */
  public static DeviceNodeManager proxyGetDeviceNodeManager(
      AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getDeviceNodeManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
