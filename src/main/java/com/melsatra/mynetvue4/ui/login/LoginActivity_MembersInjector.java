/*
 * Sets LoginActivity's account manager and sign-in manager fields from their providers:
 * injectMembers gets one instance from each, account manager first, and writes it into the
 * package-visible field; each static inject method sets one field on its own.
 */
package com.melsatra.mynetvue4.ui.login;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields LoginActivity declares itself; the base class fields are filled by its own injector. */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * get() is called at each injection; whether the instance is shared depends on the provider's
   * scope.
   */
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;

  public LoginActivity_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<OAuthManager> oAuthManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  /**
   * Factory taking the providers in constructor order.
   */
  public static MembersInjector<LoginActivity> create(Provider<AccountManager> accountManagerProvider, Provider<OAuthManager> oAuthManagerProvider) {
    return new LoginActivity_MembersInjector(accountManagerProvider, oAuthManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectAccountManager(LoginActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectOAuthManager(LoginActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
