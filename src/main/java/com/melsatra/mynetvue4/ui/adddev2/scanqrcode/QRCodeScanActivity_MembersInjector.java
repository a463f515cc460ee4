package com.melsatra.mynetvue4.ui.adddev2.scanqrcode;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of QRCodeScanActivity that Dagger injects; called from the generated component. */
public final class QRCodeScanActivity_MembersInjector {
  private QRCodeScanActivity_MembersInjector() {}

  public static void injectInfo(QRCodeScanActivity instance, AddDeviceInfo info) {
    instance.info = info;
  }
}
