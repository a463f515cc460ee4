/*
 * Generated Dagger members injector that fills the userManager and accountManager fields of a
 * BaseUserActivity. A component calls injectMembers, which asks each provider for a value at the
 * moment of the call. The static inject methods set a single field from a value that is already
 * resolved, so other generated injectors can reuse them.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.di.UserComponentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUserActivity_MembersInjector implements MembersInjector<BaseUserActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public BaseUserActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<BaseUserActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new BaseUserActivity_MembersInjector(userManagerProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(BaseUserActivity instance) {
    // The two fields are set independently, so their order has no effect. Both fields must be
    // non-private for this direct assignment from the same package to compile.
    instance.userManager = userManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectUserManager(BaseUserActivity instance,
      UserComponentManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAccountManager(BaseUserActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
