/*
 * Fills every injected field of a BaseMotionCallActivity, inherited ones included, holding one
 * provider for each of the eight. injectMembers goes from the top of the class chain down: the
 * user fields, the media fields, the device setting module, and last this class's own
 * motionCallModule. Inherited fields are written through the static helpers of each ancestor's
 * injector, since those fields are declared there.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MotionCallModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMotionCallActivity_MembersInjector implements MembersInjector<BaseMotionCallActivity> {
  /**
   * Providers, not values, are kept so each injectMembers call asks for instances at injection
   * time; a scoped provider may hand back the same instance each time.
   */
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<DeviceSettingModule> deviceSettingModuleProvider;

  private final Provider<MotionCallModule> motionCallModuleProvider;

  /**
   * Stores the eight providers in the same order that create takes them.
   */
  public BaseMotionCallActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceSettingModule> deviceSettingModuleProvider,
      Provider<MotionCallModule> motionCallModuleProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.deviceSettingModuleProvider = deviceSettingModuleProvider;
    this.motionCallModuleProvider = motionCallModuleProvider;
  }

  public static MembersInjector<BaseMotionCallActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceSettingModule> deviceSettingModuleProvider,
      Provider<MotionCallModule> motionCallModuleProvider) {
    // Each call builds a new injector around the given providers.
    return new BaseMotionCallActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, deviceSettingModuleProvider, motionCallModuleProvider);
  }

  @Override
  public void injectMembers(BaseMotionCallActivity instance) {
    // Each provider's get runs once per injection, in this order, with base-class fields first.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // The four media-level fields are written through BaseMediaActivity's injector helpers.
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // The device setting module comes from BaseDeviceSettingActivity's helper, before this class's
    // own field.
    BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, deviceSettingModuleProvider.get());
    injectMotionCallModule(instance, motionCallModuleProvider.get());
  }

  /**
   * Public and static so an injector for a subclass can set this field through it; the direct
   * write needs the field to be visible within the package.
   */
  public static void injectMotionCallModule(BaseMotionCallActivity instance, MotionCallModule motionCallModule) {
    instance.motionCallModule = motionCallModule;
  }
}
