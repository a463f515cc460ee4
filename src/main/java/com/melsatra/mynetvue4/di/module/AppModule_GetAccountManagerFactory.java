/*
 * Adapts AppModule.getAccountManager to Dagger's Factory interface: get resolves the NVApplication
 * from its provider on each call and passes it to the module through proxyGetAccountManager. The
 * factory stores no result, so any sharing of the AccountManager comes from the scoping applied
 * around it.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAccountManagerFactory implements Factory<AccountManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetAccountManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * Static so a caller holding only the module and the provider can produce a manager without
   * creating a factory object.
   */
  public static AccountManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetAccountManager(module, applicationProvider.get());
  }

  public static AppModule_GetAccountManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetAccountManagerFactory(module, applicationProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with this message, because the provider
   * method is not marked Nullable.
   */
  public static AccountManager proxyGetAccountManager(AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getAccountManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
