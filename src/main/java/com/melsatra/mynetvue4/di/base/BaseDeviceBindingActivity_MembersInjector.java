/*
 * Dagger members injector for BaseDeviceBindingActivity that holds one provider per injected
 * field. On injectMembers it fetches each value once and writes it: first the two user-level
 * fields through BaseUserActivity_MembersInjector, then this class's own deviceBindingModule
 * field.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDeviceBindingActivity_MembersInjector implements MembersInjector<BaseDeviceBindingActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DeviceBindingModule> deviceBindingModuleProvider;

  public BaseDeviceBindingActivity_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DeviceBindingModule> deviceBindingModuleProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.deviceBindingModuleProvider = deviceBindingModuleProvider;
  }

  public static MembersInjector<BaseDeviceBindingActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DeviceBindingModule> deviceBindingModuleProvider) {
    return new BaseDeviceBindingActivity_MembersInjector(userManagerProvider, accountManagerProvider, deviceBindingModuleProvider);
  }

  @Override
  public void injectMembers(BaseDeviceBindingActivity instance) {
    // Inherited fields are filled through the base class's static helpers, since those fields are
    // declared in BaseUserActivity.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectDeviceBindingModule(instance, deviceBindingModuleProvider.get());
  }

  /**
   * Static so injectors of subclasses can reuse it, the way BaseMotionCallActivity's injector
   * reuses base helpers; it writes the field directly.
   */
  public static void injectDeviceBindingModule(
      BaseDeviceBindingActivity instance, DeviceBindingModule deviceBindingModule) {
    instance.deviceBindingModule = deviceBindingModule;
  }
}
