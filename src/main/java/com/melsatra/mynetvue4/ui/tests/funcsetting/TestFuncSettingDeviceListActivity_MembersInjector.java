/*
 * Writes the two injected managers of TestFuncSettingDeviceListActivity straight into its fields,
 * so those fields must stay non-private and in this package.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;

/** Sets the fields of TestFuncSettingDeviceListActivity that Dagger injects; called from the generated component. */
public final class TestFuncSettingDeviceListActivity_MembersInjector {
  private TestFuncSettingDeviceListActivity_MembersInjector() {}

  /**
   * Sets the manager that the activity passes to its presenter.
   */
  public static void injectDeviceManager(TestFuncSettingDeviceListActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectPaymentManager(TestFuncSettingDeviceListActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
