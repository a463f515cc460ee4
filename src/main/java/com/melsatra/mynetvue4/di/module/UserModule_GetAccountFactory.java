/*
 * Supplies the Android Account held by UserModule; get() runs provideInstance and proxyGetAccount,
 * and since UserModule returns the field set in its constructor, every call yields the same
 * Account.
 */
package com.melsatra.mynetvue4.di.module;

import android.accounts.Account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetAccountFactory implements Factory<Account> {
  private final UserModule module;

  public UserModule_GetAccountFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public Account get() {
    return provideInstance(module);
  }

  public static Account provideInstance(UserModule module) {
    return proxyGetAccount(module);
  }

  public static UserModule_GetAccountFactory create(UserModule module) {
    return new UserModule_GetAccountFactory(module);
  }

  public static Account proxyGetAccount(UserModule instance) {
    // If getAccount returns null, NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        instance.getAccount(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
