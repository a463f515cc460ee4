package com.melsatra.mynetvue4.ui.adddev;

import com.melsatra.client.api.DeviceManager;

/** Sets the fields of RegisterDeviceActivity that Dagger injects; called from the generated component. */
public final class RegisterDeviceActivity_MembersInjector {
  private RegisterDeviceActivity_MembersInjector() {}

  public static void injectDeviceManager(RegisterDeviceActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
