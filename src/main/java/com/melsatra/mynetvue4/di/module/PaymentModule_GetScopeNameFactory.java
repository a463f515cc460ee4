/*
 * Supplies the scope name String from PaymentModule.getScopeName(); get() calls provideInstance,
 * which calls proxyGetScopeName, keeping only the PaymentModule reference.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentModule_GetScopeNameFactory implements Factory<String> {
  private final PaymentModule module;

  public PaymentModule_GetScopeNameFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(PaymentModule module) {
    return proxyGetScopeName(module);
  }

  public static PaymentModule_GetScopeNameFactory create(PaymentModule module) {
    return new PaymentModule_GetScopeNameFactory(module);
  }

  public static String proxyGetScopeName(PaymentModule instance) {
    // Each get() asks the module again, and a null answer throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.getScopeName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
