/*
 * Supplies the scope name String from DeviceSettingModule.getScopeName(), passing get() through
 * provideInstance to proxyGetScopeName with no caching, so each get() asks the module again.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceSettingModule_GetScopeNameFactory implements Factory<String> {
  private final DeviceSettingModule module;

  public DeviceSettingModule_GetScopeNameFactory(DeviceSettingModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(DeviceSettingModule module) {
    return proxyGetScopeName(module);
  }

  public static DeviceSettingModule_GetScopeNameFactory create(DeviceSettingModule module) {
    return new DeviceSettingModule_GetScopeNameFactory(module);
  }

  public static String proxyGetScopeName(DeviceSettingModule instance) {
    // A null name throws NullPointerException with this message rather than reaching any injected
    // String.
    return Preconditions.checkNotNull(
        instance.getScopeName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
