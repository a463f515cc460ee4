/*
 * Supplies a MotionCallModule to Dagger by calling DeviceSettingModule.getMotionCallModule with a
 * String fetched from scopedNameProvider. get() routes through provideInstance, which resolves the
 * provider on every call, then through proxyGetMotionCallModule, which rejects a null result.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceSettingModule_GetMotionCallModuleFactory
    implements Factory<MotionCallModule> {
  private final DeviceSettingModule module;

  private final Provider<String> scopedNameProvider;

  public DeviceSettingModule_GetMotionCallModuleFactory(
      DeviceSettingModule module, Provider<String> scopedNameProvider) {
    this.module = module;
    this.scopedNameProvider = scopedNameProvider;
  }

  @Override
  public MotionCallModule get() {
    return provideInstance(module, scopedNameProvider);
  }

  public static MotionCallModule provideInstance(
      DeviceSettingModule module, Provider<String> scopedNameProvider) {
    // The provider is read anew on each get(), so whatever name it yields then reaches the module;
    // nothing is cached in this factory.
    return proxyGetMotionCallModule(module, scopedNameProvider.get());
  }

  public static DeviceSettingModule_GetMotionCallModuleFactory create(
      DeviceSettingModule module, Provider<String> scopedNameProvider) {
    return new DeviceSettingModule_GetMotionCallModuleFactory(module, scopedNameProvider);
  }

  public static MotionCallModule proxyGetMotionCallModule(
      DeviceSettingModule instance, String scopedName) {
    // A null from the module method throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.getMotionCallModule(scopedName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
