package com.melsatra.mynetvue4.ui.adddev2.wifi;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of AddDeviceSsidPwdActivity that Dagger injects; called from the generated component. */
public final class AddDeviceSsidPwdActivity_MembersInjector {
  private AddDeviceSsidPwdActivity_MembersInjector() {}

  public static void injectInfo(AddDeviceSsidPwdActivity instance, AddDeviceInfo info) {
    instance.info = info;
  }
}
