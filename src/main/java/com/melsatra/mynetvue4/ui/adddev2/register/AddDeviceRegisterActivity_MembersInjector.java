package com.melsatra.mynetvue4.ui.adddev2.register;

import com.melsatra.client.api.DeviceManager;

/** Sets the fields of AddDeviceRegisterActivity that Dagger injects; called from the generated component. */
public final class AddDeviceRegisterActivity_MembersInjector {
  private AddDeviceRegisterActivity_MembersInjector() {}

  public static void injectDeviceManager(AddDeviceRegisterActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
