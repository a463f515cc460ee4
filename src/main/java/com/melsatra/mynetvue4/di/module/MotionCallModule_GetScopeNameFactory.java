/*
 * Supplies the scope name String from MotionCallModule.getScopeName(); get() calls
 * provideInstance, which calls proxyGetScopeName, and the only state is the MotionCallModule
 * reference.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MotionCallModule_GetScopeNameFactory implements Factory<String> {
  private final MotionCallModule module;

  public MotionCallModule_GetScopeNameFactory(MotionCallModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(MotionCallModule module) {
    return proxyGetScopeName(module);
  }

  public static MotionCallModule_GetScopeNameFactory create(MotionCallModule module) {
    return new MotionCallModule_GetScopeNameFactory(module);
  }

  public static String proxyGetScopeName(MotionCallModule instance) {
    // No caching: each get() asks the module, and a null answer throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.getScopeName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
