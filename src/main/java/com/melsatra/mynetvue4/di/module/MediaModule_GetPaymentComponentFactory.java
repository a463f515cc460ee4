/*
 * Supplies a PaymentModule by calling MediaModule.getPaymentComponent with the String from
 * scopedNameProvider. get() goes through provideInstance, which reads the provider once per call,
 * then through proxyGetPaymentComponent, which rejects a null result.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_GetPaymentComponentFactory
    implements Factory<PaymentModule> {
  private final MediaModule module;

  private final Provider<String> scopedNameProvider;

  public MediaModule_GetPaymentComponentFactory(
      MediaModule module, Provider<String> scopedNameProvider) {
    this.module = module;
    this.scopedNameProvider = scopedNameProvider;
  }

  @Override
  public PaymentModule get() {
    return provideInstance(module, scopedNameProvider);
  }

  public static PaymentModule provideInstance(
      MediaModule module, Provider<String> scopedNameProvider) {
    // The scope name is fetched before the module method runs, and fetched fresh on each get().
    return proxyGetPaymentComponent(module, scopedNameProvider.get());
  }

  public static MediaModule_GetPaymentComponentFactory create(
      MediaModule module, Provider<String> scopedNameProvider) {
    return new MediaModule_GetPaymentComponentFactory(module, scopedNameProvider);
  }

  public static PaymentModule proxyGetPaymentComponent(
      MediaModule instance, String scopedName) {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        instance.getPaymentComponent(scopedName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
