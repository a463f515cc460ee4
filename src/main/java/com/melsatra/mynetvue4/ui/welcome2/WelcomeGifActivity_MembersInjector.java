/*
 * Supplies WelcomeGifActivity's oAuthManager field from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectOAuthManager, which assigns
 * the field directly.
 */
package com.melsatra.mynetvue4.ui.welcome2;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeGifActivity_MembersInjector implements MembersInjector<WelcomeGifActivity> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public WelcomeGifActivity_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<WelcomeGifActivity> create(Provider<OAuthManager> oAuthManagerProvider) {
    return new WelcomeGifActivity_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeGifActivity instance) {
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectOAuthManager(WelcomeGifActivity instance,
      OAuthManager oAuthManager) {
    // Direct assignment works because the field is package-private and both classes share a
    // package.
    instance.oAuthManager = oAuthManager;
  }
}
