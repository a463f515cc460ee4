/*
 * Dagger members injector for LoginOAuthActivity. It holds a Provider of OAuthManager and, on
 * injectMembers, takes one instance from it and writes it straight into the activity's
 * package-visible oAuthManager field.
 */
package com.melsatra.mynetvue4.ui.login2;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOAuthActivity_MembersInjector implements MembersInjector<LoginOAuthActivity> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public LoginOAuthActivity_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<LoginOAuthActivity> create(
      Provider<OAuthManager> oAuthManagerProvider) {
    return new LoginOAuthActivity_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(LoginOAuthActivity instance) {
    // Provider.get is called on every injection, so the binding's scope decides whether separate
    // activity instances share one OAuthManager.
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectOAuthManager(
      LoginOAuthActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
