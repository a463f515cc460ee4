package com.melsatra.mynetvue4.ui.adddev2.deviceinfo;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.service.rest.NVKeyManager;

/** Sets the fields of AddDeviceInfoActivity that Dagger injects; called from the generated component. */
public final class AddDeviceInfoActivity_MembersInjector {
  private AddDeviceInfoActivity_MembersInjector() {}

  public static void injectDeviceManager(AddDeviceInfoActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectKeyManager(AddDeviceInfoActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
