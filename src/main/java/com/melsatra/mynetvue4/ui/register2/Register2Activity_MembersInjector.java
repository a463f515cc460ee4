/*
 * Dagger member injector for Register2Activity: create wraps a provider, and injectMembers assigns
 * one value from it to the activity's accountManager field each time it runs.
 */
package com.melsatra.mynetvue4.ui.register2;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields Register2Activity declares itself; the base class fields are filled by its own injector. */
public final class Register2Activity_MembersInjector implements MembersInjector<Register2Activity> {
  private final Provider<AccountManager> accountManagerProvider;

  public Register2Activity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<Register2Activity> create(Provider<AccountManager> accountManagerProvider) {
    return new Register2Activity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(Register2Activity instance) {
    // Calls get on every injection, so the provider decides whether activities share one manager.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(Register2Activity instance, AccountManager accountManager) {
    // Plain field assignment, which is possible because the field is package-private and this
    // class is in the same package.
    instance.accountManager = accountManager;
  }
}
