package com.melsatra.mynetvue4.ui.camera.preference.generic;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

/** Sets the fields of DeviceNameChangeActivity that Dagger injects; called from the generated component. */
public final class DeviceNameChangeActivity_MembersInjector {
  private DeviceNameChangeActivity_MembersInjector() {}

  public static void injectDataSet(DeviceNameChangeActivity instance, NvDataSet dataSet) {
    instance.dataSet = dataSet;
  }
}
