package com.melsatra.mynetvue4.ui.adddev2.problem;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of AddDeviceProblemActivity that Dagger injects; called from the generated component. */
public final class AddDeviceProblemActivity_MembersInjector {
  private AddDeviceProblemActivity_MembersInjector() {}

  public static void injectInfo(AddDeviceProblemActivity instance, AddDeviceInfo info) {
    instance.info = info;
  }
}
