package com.melsatra.mynetvue4.ui.tests;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

/** Sets the fields of LoginBackDoorActivity that Dagger injects; called from the generated component. */
public final class LoginBackDoorActivity_MembersInjector {
  private LoginBackDoorActivity_MembersInjector() {}

  public static void injectOAuthManager(LoginBackDoorActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
