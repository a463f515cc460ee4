package com.melsatra.mynetvue4.ui.adddev2.wifi;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of AddDeviceQrCodeMaxImageActivity that Dagger injects; called from the generated component. */
public final class AddDeviceQrCodeMaxImageActivity_MembersInjector {
  private AddDeviceQrCodeMaxImageActivity_MembersInjector() {}

  public static void injectInfo(AddDeviceQrCodeMaxImageActivity instance, AddDeviceInfo info) {
    instance.info = info;
  }
}
