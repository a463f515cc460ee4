/*
 * On each injectMembers call, asks the provider for an OAuthManager and writes it into the
 * activity's oAuthManager field; create simply wraps the provider in a new injector.
 */
package com.melsatra.mynetvue4.facebookapi;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields FacebookEntryActivityImpl declares itself; the base class fields are filled by its own injector. */
public final class FacebookEntryActivityImpl_MembersInjector implements MembersInjector<FacebookEntryActivityImpl> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public FacebookEntryActivityImpl_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<FacebookEntryActivityImpl> create(Provider<OAuthManager> oAuthManagerProvider) {
    return new FacebookEntryActivityImpl_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(FacebookEntryActivityImpl instance) {
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; the direct write needs
   * oAuthManager to be visible within this package.
   */
  public static void injectOAuthManager(FacebookEntryActivityImpl instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
