/*
 * Dagger member injector for RegisterActivity: create wraps a provider, and each injectMembers
 * call takes one value from it and assigns it to the activity's accountManager field.
 */
package com.melsatra.mynetvue4.ui.register;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields RegisterActivity declares itself; the base class fields are filled by its own injector. */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public RegisterActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<AccountManager> accountManagerProvider) {
    return new RegisterActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Calls the provider's get on every injection, so each activity receives whatever the provider
    // returns at that moment.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(RegisterActivity instance, AccountManager accountManager) {
    // Assigns the field directly, which works because the field is package-private and this class
    // shares its package.
    instance.accountManager = accountManager;
  }
}
