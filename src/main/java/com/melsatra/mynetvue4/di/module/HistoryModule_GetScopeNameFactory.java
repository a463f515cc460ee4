/*
 * Supplies the scope name String from HistoryModule.getScopeName(); get() runs provideInstance,
 * which runs proxyGetScopeName, and nothing is cached between calls.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryModule_GetScopeNameFactory implements Factory<String> {
  private final HistoryModule module;

  public HistoryModule_GetScopeNameFactory(HistoryModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(HistoryModule module) {
    return proxyGetScopeName(module);
  }

  public static HistoryModule_GetScopeNameFactory create(HistoryModule module) {
    return new HistoryModule_GetScopeNameFactory(module);
  }

  public static String proxyGetScopeName(HistoryModule instance) {
    // Null is rejected with NullPointerException carrying this message, so the supplied scope name
    // is never null.
    return Preconditions.checkNotNull(
        instance.getScopeName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
