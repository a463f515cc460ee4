package com.melsatra.mynetvue4.ui.adddev2.base;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of BaseDeviceConnectActivity that Dagger injects; called from the generated component. */
public final class BaseDeviceConnectActivity_MembersInjector {
  private BaseDeviceConnectActivity_MembersInjector() {}

  public static void injectInfo(BaseDeviceConnectActivity instance, AddDeviceInfo info) {
    instance.info = info;
  }
}
