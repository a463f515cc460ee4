/*
 * Wraps AppModule.getPaymentManager as a Dagger Factory: on each get it resolves the NVApplication
 * from its provider and hands it to the module through proxyGetPaymentManager. No PaymentManager
 * is kept here; sharing a single one across requests is the job of the Singleton scope applied
 * around this factory.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPaymentManagerFactory implements Factory<PaymentManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetPaymentManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaymentManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * Reachable without constructing the factory, from the module and the provider alone.
   */
  public static PaymentManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetPaymentManager(module, applicationProvider.get());
  }

  public static AppModule_GetPaymentManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetPaymentManagerFactory(module, applicationProvider);
  }

  /**
   * Throws NullPointerException with the message when the module gives back null.
   */
  public static PaymentManager proxyGetPaymentManager(AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getPaymentManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
