/*
 * Supplies the HistoryModule that MediaModule.getHistoryModule() returns; get() delegates to
 * provideInstance and then proxyGetHistoryModule, with no state beyond the MediaModule reference.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_GetHistoryModuleFactory implements Factory<HistoryModule> {
  private final MediaModule module;

  public MediaModule_GetHistoryModuleFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public HistoryModule get() {
    return provideInstance(module);
  }

  public static HistoryModule provideInstance(MediaModule module) {
    return proxyGetHistoryModule(module);
  }

  public static MediaModule_GetHistoryModuleFactory create(MediaModule module) {
    return new MediaModule_GetHistoryModuleFactory(module);
  }

  public static HistoryModule proxyGetHistoryModule(MediaModule instance) {
    // Each call reaches the module anew; a null result throws NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(
        instance.getHistoryModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
