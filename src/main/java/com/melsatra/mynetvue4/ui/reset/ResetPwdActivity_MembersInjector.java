/*
 * Dagger member injector for ResetPwdActivity: create wraps a provider, and each injectMembers
 * call sets the activity's accountManager from one get of that provider.
 */
package com.melsatra.mynetvue4.ui.reset;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields ResetPwdActivity declares itself; the base class fields are filled by its own injector. */
public final class ResetPwdActivity_MembersInjector implements MembersInjector<ResetPwdActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public ResetPwdActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<ResetPwdActivity> create(Provider<AccountManager> accountManagerProvider) {
    return new ResetPwdActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    // Calls the provider once per injected activity, so the provider decides whether activities
    // share the manager.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(ResetPwdActivity instance, AccountManager accountManager) {
    // Assigns the field directly, which relies on it being package-private and on this class
    // sharing its package.
    instance.accountManager = accountManager;
  }
}
