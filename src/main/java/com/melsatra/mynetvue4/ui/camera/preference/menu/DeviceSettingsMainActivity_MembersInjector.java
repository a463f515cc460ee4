/*
 * Holds one static setter per injected field of DeviceSettingsMainActivity, each assigning its
 * argument to the field of the same name.
 */
package com.melsatra.mynetvue4.ui.camera.preference.menu;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

/** Sets the fields of DeviceSettingsMainActivity that Dagger injects; called from the generated component. */
public final class DeviceSettingsMainActivity_MembersInjector {
  /**
   * Static methods only; never instantiated.
   */
  private DeviceSettingsMainActivity_MembersInjector() {}

  /**
   * Each setter writes straight into a package-private field, so the field names here and in the
   * activity must match.
   */
  public static void injectUserCredential(DeviceSettingsMainActivity instance, NVUserCredential userCredential) {
    instance.userCredential = userCredential;
  }

  public static void injectAccountManager(DeviceSettingsMainActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectDeviceBindingModule(DeviceSettingsMainActivity instance, DeviceBindingModule deviceBindingModule) {
    instance.deviceBindingModule = deviceBindingModule;
  }

  public static void injectDataSet(DeviceSettingsMainActivity instance, NvDataSet dataSet) {
    instance.dataSet = dataSet;
  }
}
