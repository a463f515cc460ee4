/*
 * Supplies the DeviceSettingModule that MediaModule.getDeviceSettingModule() returns, passing
 * get() through provideInstance to proxyGetDeviceSettingModule. The factory holds only the
 * MediaModule and calls it again on every get(), so whether the same DeviceSettingModule comes
 * back depends on MediaModule.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_GetDeviceSettingModuleFactory
    implements Factory<DeviceSettingModule> {
  private final MediaModule module;

  public MediaModule_GetDeviceSettingModuleFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public DeviceSettingModule get() {
    return provideInstance(module);
  }

  public static DeviceSettingModule provideInstance(MediaModule module) {
    return proxyGetDeviceSettingModule(module);
  }

  public static MediaModule_GetDeviceSettingModuleFactory create(MediaModule module) {
    return new MediaModule_GetDeviceSettingModuleFactory(module);
  }

  public static DeviceSettingModule proxyGetDeviceSettingModule(MediaModule instance) {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        instance.getDeviceSettingModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
