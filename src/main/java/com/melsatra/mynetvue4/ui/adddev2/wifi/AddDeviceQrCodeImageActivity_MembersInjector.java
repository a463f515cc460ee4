package com.melsatra.mynetvue4.ui.adddev2.wifi;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of AddDeviceQrCodeImageActivity that Dagger injects; called from the generated component. */
public final class AddDeviceQrCodeImageActivity_MembersInjector {
  private AddDeviceQrCodeImageActivity_MembersInjector() {}

  public static void injectInfo(AddDeviceQrCodeImageActivity instance, AddDeviceInfo info) {
    instance.info = info;
  }
}
