/*
 * Static setters, one for each injected field of AddDeviceNameSelectActivity, that assign the
 * instance's package-private manager, info and dataSet fields directly. The private constructor
 * means the class is never instantiated, and each call overwrites the field's earlier value.
 */
package com.melsatra.mynetvue4.ui.adddev2.devicename;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/** Sets the fields of AddDeviceNameSelectActivity that Dagger injects; called from the generated component. */
public final class AddDeviceNameSelectActivity_MembersInjector {
  private AddDeviceNameSelectActivity_MembersInjector() {}

  public static void injectManager(AddDeviceNameSelectActivity instance, DeviceManager manager) {
    instance.manager = manager;
  }

  public static void injectInfo(AddDeviceNameSelectActivity instance, AddDeviceInfo info) {
    instance.info = info;
  }

  public static void injectDataSet(AddDeviceNameSelectActivity instance, NvDataSet dataSet) {
    instance.dataSet = dataSet;
  }
}
