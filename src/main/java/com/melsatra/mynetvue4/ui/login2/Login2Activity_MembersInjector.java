/*
 * Dagger members injector for Login2Activity. It holds a Provider of AccountManager and, on
 * injectMembers, takes one instance from it and writes it straight into the activity's
 * package-visible accountManager field.
 */
package com.melsatra.mynetvue4.ui.login2;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Login2Activity_MembersInjector implements MembersInjector<Login2Activity> {
  private final Provider<AccountManager> accountManagerProvider;

  public Login2Activity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<Login2Activity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new Login2Activity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(Login2Activity instance) {
    // Provider.get is called on every injection, so the binding's scope decides whether separate
    // activity instances share one AccountManager.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(
      Login2Activity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
