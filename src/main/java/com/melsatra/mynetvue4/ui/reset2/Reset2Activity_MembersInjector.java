/*
 * Dagger member injector for Reset2Activity: create wraps a provider, and injectMembers sets the
 * activity's accountManager from one get of it per call.
 */
package com.melsatra.mynetvue4.ui.reset2;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields Reset2Activity declares itself; the base class fields are filled by its own injector. */
public final class Reset2Activity_MembersInjector implements MembersInjector<Reset2Activity> {
  private final Provider<AccountManager> accountManagerProvider;

  public Reset2Activity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<Reset2Activity> create(Provider<AccountManager> accountManagerProvider) {
    return new Reset2Activity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(Reset2Activity instance) {
    // Fetches a value on every injection, so the provider alone decides whether activities share
    // one manager.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(Reset2Activity instance, AccountManager accountManager) {
    // Direct assignment, possible because the field is package-private and this class lives in the
    // same package.
    instance.accountManager = accountManager;
  }
}
