package com.melsatra.mynetvue4.ui.camera.service.cloudrecord;

import com.melsatra.client.api.PaymentManager;

/** Sets the fields of CloudServiceActivity that Dagger injects; called from the generated component. */
public final class CloudServiceActivity_MembersInjector {
  private CloudServiceActivity_MembersInjector() {}

  public static void injectPayManager(CloudServiceActivity instance, PaymentManager payManager) {
    instance.payManager = payManager;
  }
}
