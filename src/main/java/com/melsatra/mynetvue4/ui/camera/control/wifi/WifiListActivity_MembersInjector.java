package com.melsatra.mynetvue4.ui.camera.control.wifi;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.service.rest.NVKeyManager;

/** Sets the fields of WifiListActivity that Dagger injects; called from the generated component. */
public final class WifiListActivity_MembersInjector {
  private WifiListActivity_MembersInjector() {}

  public static void injectDeviceManager(WifiListActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectKeyManager(WifiListActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
