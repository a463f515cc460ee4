/*
 * Exposes DeviceBindingModule.getAddDeviceInfo as a Dagger Factory; each get reads the module's
 * current info field through proxyGetAddDeviceInfo, so a later select or set call on that module
 * changes what get returns.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceBindingModule_GetAddDeviceInfoFactory implements Factory<AddDeviceInfo> {
  private final DeviceBindingModule module;

  public DeviceBindingModule_GetAddDeviceInfoFactory(DeviceBindingModule module) {
    this.module = module;
  }

  @Override
  public AddDeviceInfo get() {
    return provideInstance(module);
  }

  public static AddDeviceInfo provideInstance(DeviceBindingModule module) {
    return proxyGetAddDeviceInfo(module);
  }

  public static DeviceBindingModule_GetAddDeviceInfoFactory create(DeviceBindingModule module) {
    return new DeviceBindingModule_GetAddDeviceInfoFactory(module);
  }

  /**
   * If no type has been selected or set yet, the field is null and this throws
   * NullPointerException with the message.
   */
  public static AddDeviceInfo proxyGetAddDeviceInfo(DeviceBindingModule instance) {
    return Preconditions.checkNotNull(
        instance.getAddDeviceInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
