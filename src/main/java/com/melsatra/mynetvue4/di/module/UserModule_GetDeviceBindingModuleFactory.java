/*
 * Supplies UserModule's DeviceBindingModule; get() runs provideInstance and then
 * proxyGetDeviceBindingModule. UserModule creates the DeviceBindingModule on first request and
 * keeps it, so each get() through this factory returns the same instance.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetDeviceBindingModuleFactory
    implements Factory<DeviceBindingModule> {
  private final UserModule module;

  public UserModule_GetDeviceBindingModuleFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public DeviceBindingModule get() {
    return provideInstance(module);
  }

  public static DeviceBindingModule provideInstance(UserModule module) {
    return proxyGetDeviceBindingModule(module);
  }

  public static UserModule_GetDeviceBindingModuleFactory create(UserModule module) {
    return new UserModule_GetDeviceBindingModuleFactory(module);
  }

  public static DeviceBindingModule proxyGetDeviceBindingModule(UserModule instance) {
    // A null result throws NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(
        instance.getDeviceBindingModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
