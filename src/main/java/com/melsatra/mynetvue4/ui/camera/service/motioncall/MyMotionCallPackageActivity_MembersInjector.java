package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

/** Sets the fields of MyMotionCallPackageActivity that Dagger injects; called from the generated component. */
public final class MyMotionCallPackageActivity_MembersInjector {
  private MyMotionCallPackageActivity_MembersInjector() {}

  public static void injectDataSet(MyMotionCallPackageActivity instance, NvDataSet dataSet) {
    instance.dataSet = dataSet;
  }
}
