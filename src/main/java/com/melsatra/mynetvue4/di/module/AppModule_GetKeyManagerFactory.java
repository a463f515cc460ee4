/*
 * Exposes AppModule.getKeyManager as a Dagger Factory: get resolves the NVApplication from its
 * provider and passes it to the module through proxyGetKeyManager. The factory caches nothing; a
 * single NVKeyManager, the one the UserComponentManager factory also receives, comes from the
 * Singleton scope around this binding.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetKeyManagerFactory implements Factory<NVKeyManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetKeyManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NVKeyManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * Usable without a factory instance, given the module and the application provider.
   */
  public static NVKeyManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetKeyManager(module, applicationProvider.get());
  }

  public static AppModule_GetKeyManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetKeyManagerFactory(module, applicationProvider);
  }

  /**
   * The module result is checked here; a null ends in NullPointerException with the message.
   */
  public static NVKeyManager proxyGetKeyManager(AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getKeyManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
