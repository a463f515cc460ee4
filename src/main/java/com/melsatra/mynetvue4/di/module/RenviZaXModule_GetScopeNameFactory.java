/*
 * get() hands off to provideInstance and then proxyGetScopeName, and the static create method
 * builds the factory around one RenviZaXModule that is asked again on every call.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the String scope name reported by RenviZaXModule.getScopeName().
 */
public final class RenviZaXModule_GetScopeNameFactory implements Factory<String> {
  private final RenviZaXModule module;

  public RenviZaXModule_GetScopeNameFactory(RenviZaXModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(RenviZaXModule module) {
    return proxyGetScopeName(module);
  }

  public static RenviZaXModule_GetScopeNameFactory create(RenviZaXModule module) {
    return new RenviZaXModule_GetScopeNameFactory(module);
  }

  public static String proxyGetScopeName(RenviZaXModule instance) {
    // A null scope name throws NullPointerException with this message instead of reaching the
    // consumer.
    return Preconditions.checkNotNull(
        instance.getScopeName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
