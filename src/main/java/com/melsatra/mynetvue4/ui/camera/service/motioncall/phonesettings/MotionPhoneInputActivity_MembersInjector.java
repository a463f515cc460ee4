package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

/** Sets the fields of MotionPhoneInputActivity that Dagger injects; called from the generated component. */
public final class MotionPhoneInputActivity_MembersInjector {
  private MotionPhoneInputActivity_MembersInjector() {}

  public static void injectDataSet(MotionPhoneInputActivity instance, NvDataSet dataSet) {
    instance.dataSet = dataSet;
  }
}
