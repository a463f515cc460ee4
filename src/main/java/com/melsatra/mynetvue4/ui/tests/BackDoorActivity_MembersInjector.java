package com.melsatra.mynetvue4.ui.tests;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.service.rest.NVKeyManager;

/** Sets the fields of BackDoorActivity that Dagger injects; called from the generated component. */
public final class BackDoorActivity_MembersInjector {
  private BackDoorActivity_MembersInjector() {}

  public static void injectAccountManager(BackDoorActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectKeyManager(BackDoorActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
