/*
 * Exposes AppModule.getHistoryManager as a Dagger Factory: get pulls the NVApplication from its
 * provider on every call and routes it to the module through proxyGetHistoryManager. This class
 * holds no result of its own, so one HistoryManager is shared only because the binding is
 * Singleton-scoped around the factory.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetHistoryManagerFactory implements Factory<HistoryManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetHistoryManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HistoryManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * Lets a caller with only the module and provider get a manager without building the factory.
   */
  public static HistoryManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetHistoryManager(module, applicationProvider.get());
  }

  public static AppModule_GetHistoryManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetHistoryManagerFactory(module, applicationProvider);
  }

  /**
   * Raises NullPointerException with this message when the module returns null.
   */
  public static HistoryManager proxyGetHistoryManager(
      AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getHistoryManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
