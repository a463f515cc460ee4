package com.melsatra.mynetvue4.ui.camera.control.wifi;

import com.melsatra.client.api.DeviceManager;

/** Sets the fields of ReconnectWifiActivity that Dagger injects; called from the generated component. */
public final class ReconnectWifiActivity_MembersInjector {
  private ReconnectWifiActivity_MembersInjector() {}

  public static void injectDeviceConfigManager(ReconnectWifiActivity instance, DeviceManager deviceConfigManager) {
    instance.deviceConfigManager = deviceConfigManager;
  }
}
