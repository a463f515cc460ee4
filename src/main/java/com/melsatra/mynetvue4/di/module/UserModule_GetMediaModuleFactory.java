/*
 * Supplies the MediaModule from UserModule.getMediaModule, built from an NVApplication, an
 * NVKeyManager and a DeviceManager, each read from its own provider. get() routes through
 * provideInstance, which reads all three providers on every call, and then through
 * proxyGetMediaModule, which rejects null. UserModule builds the MediaModule once and returns it
 * afterwards, so only the values read on the first call shape it.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetMediaModuleFactory implements Factory<MediaModule> {
  private final UserModule module;

  private final Provider<NVApplication> applicationProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public UserModule_GetMediaModuleFactory(
      UserModule module,
      Provider<NVApplication> applicationProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public MediaModule get() {
    return provideInstance(
        module, applicationProvider, keyManagerProvider, deviceManagerProvider);
  }

  public static MediaModule provideInstance(
      UserModule module,
      Provider<NVApplication> applicationProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    // The three providers are read in argument order, application then key manager then device
    // manager; a failure in any stops the call before the module is asked.
    return proxyGetMediaModule(
        module,
        applicationProvider.get(),
        keyManagerProvider.get(),
        deviceManagerProvider.get());
  }

  /**
   * create stores the four references as given; the providers are not read until get().
   */
  public static UserModule_GetMediaModuleFactory create(
      UserModule module,
      Provider<NVApplication> applicationProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new UserModule_GetMediaModuleFactory(
        module, applicationProvider, keyManagerProvider, deviceManagerProvider);
  }

  public static MediaModule proxyGetMediaModule(
      UserModule instance,
      NVApplication application,
      NVKeyManager keyManager,
      DeviceManager deviceManager) {
    return Preconditions.checkNotNull(
        instance.getMediaModule(application, keyManager, deviceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
