package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

/** Sets the fields of MotionCallSettingActivity that Dagger injects; called from the generated component. */
public final class MotionCallSettingActivity_MembersInjector {
  private MotionCallSettingActivity_MembersInjector() {}

  public static void injectDataSet(MotionCallSettingActivity instance, NvDataSet dataSet) {
    instance.dataSet = dataSet;
  }
}
