/*
 * Supplies the @UserQualifier date-time String from UserModule.getDateTime(), which is derived
 * from the current system time; the module keeps no field for it, so each get() makes a fresh
 * call.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetDateTimeFactory implements Factory<String> {
  private final UserModule module;

  public UserModule_GetDateTimeFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(UserModule module) {
    return proxyGetDateTime(module);
  }

  public static UserModule_GetDateTimeFactory create(UserModule module) {
    return new UserModule_GetDateTimeFactory(module);
  }

  public static String proxyGetDateTime(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDateTime(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
