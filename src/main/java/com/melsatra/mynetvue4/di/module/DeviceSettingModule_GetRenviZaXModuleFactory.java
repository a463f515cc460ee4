/*
 * get() runs provideInstance, which reads scopedNameProvider once per call and hands that value to
 * proxyGetRenviZaXModule. The static create method and the static helpers let callers build or run
 * the same path without holding a factory instance. Nothing is cached, so each get() asks the
 * module again.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a RenviZaXModule from DeviceSettingModule and passes it the String that
 * scopedNameProvider yields.
 */
public final class DeviceSettingModule_GetRenviZaXModuleFactory
    implements Factory<RenviZaXModule> {
  private final DeviceSettingModule module;

  private final Provider<String> scopedNameProvider;

  public DeviceSettingModule_GetRenviZaXModuleFactory(
      DeviceSettingModule module, Provider<String> scopedNameProvider) {
    this.module = module;
    this.scopedNameProvider = scopedNameProvider;
  }

  @Override
  public RenviZaXModule get() {
    return provideInstance(module, scopedNameProvider);
  }

  public static RenviZaXModule provideInstance(
      DeviceSettingModule module, Provider<String> scopedNameProvider) {
    // If scopedNameProvider itself throws, the module method is never reached.
    return proxyGetRenviZaXModule(module, scopedNameProvider.get());
  }

  /**
   * create only wraps the constructor; both references are stored as given and read on each get().
   */
  public static DeviceSettingModule_GetRenviZaXModuleFactory create(
      DeviceSettingModule module, Provider<String> scopedNameProvider) {
    return new DeviceSettingModule_GetRenviZaXModuleFactory(module, scopedNameProvider);
  }

  public static RenviZaXModule proxyGetRenviZaXModule(
      DeviceSettingModule instance, String scopedName) {
    // If getRenviZaXModule returns null, this throws NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNull(
        instance.getRenviZaXModule(scopedName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
