/*
 * Dagger members injector for the WXEntryActivityImpl screen. injectMembers takes one OAuthManager
 * from the provider on each call and writes it into the activity's oAuthManager field. The static
 * injectOAuthManager does the same assignment for a caller that already holds the instance.
 */
package com.melsatra.mynetvue4.wxapi;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields WXEntryActivityImpl declares itself; the base class fields are filled by its own injector. */
public final class WXEntryActivityImpl_MembersInjector implements MembersInjector<WXEntryActivityImpl> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public WXEntryActivityImpl_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<WXEntryActivityImpl> create(Provider<OAuthManager> oAuthManagerProvider) {
    return new WXEntryActivityImpl_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(WXEntryActivityImpl instance) {
    // Each injection calls get() again, so the binding behind the provider decides whether screens
    // share one manager.
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectOAuthManager(WXEntryActivityImpl instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
