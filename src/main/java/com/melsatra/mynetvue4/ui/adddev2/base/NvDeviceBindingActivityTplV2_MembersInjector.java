package com.melsatra.mynetvue4.ui.adddev2.base;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of NvDeviceBindingActivityTplV2 that Dagger injects; called from the generated component. */
public final class NvDeviceBindingActivityTplV2_MembersInjector {
  private NvDeviceBindingActivityTplV2_MembersInjector() {}

  public static void injectInfo(NvDeviceBindingActivityTplV2 instance, AddDeviceInfo info) {
    instance.info = info;
  }
}
