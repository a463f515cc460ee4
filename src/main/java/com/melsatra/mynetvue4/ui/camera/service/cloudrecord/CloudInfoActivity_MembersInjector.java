package com.melsatra.mynetvue4.ui.camera.service.cloudrecord;

import com.melsatra.client.api.PaymentManager;

/** Sets the fields of CloudInfoActivity that Dagger injects; called from the generated component. */
public final class CloudInfoActivity_MembersInjector {
  private CloudInfoActivity_MembersInjector() {}

  public static void injectPaymentManager(CloudInfoActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
