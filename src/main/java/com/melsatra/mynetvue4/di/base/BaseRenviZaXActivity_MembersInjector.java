/*
 * Holds eight providers and, on each injectMembers call, asks every one of them once and writes
 * the value into a BaseRenviZaXActivity. Only the renviZaXModule field is set by this class's own
 * setter; the other seven values go through the static setters of the BaseUserActivity,
 * BaseMediaActivity and BaseDeviceSettingActivity injectors. The constructor and create only keep
 * the providers, so nothing is fetched until injection.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.RenviZaXModule;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the whole chain of fields: user, then media, then device setting, then RenviZaX. The
 * media setters take a BaseMediaActivity, so this type is a subclass of it.
 */
public final class BaseRenviZaXActivity_MembersInjector implements MembersInjector<BaseRenviZaXActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<DeviceSettingModule> deviceSettingModuleProvider;

  private final Provider<RenviZaXModule> renviZaXModuleProvider;

  /**
   * Providers are listed in the same order in which injectMembers uses them, ending with the
   * device setting and RenviZaX modules.
   */
  public BaseRenviZaXActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceSettingModule> deviceSettingModuleProvider,
      Provider<RenviZaXModule> renviZaXModuleProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.deviceSettingModuleProvider = deviceSettingModuleProvider;
    this.renviZaXModuleProvider = renviZaXModuleProvider;
  }

  /**
   * Static factory that passes all eight providers straight to the constructor.
   */
  public static MembersInjector<BaseRenviZaXActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceSettingModule> deviceSettingModuleProvider,
      Provider<RenviZaXModule> renviZaXModuleProvider) {
    return new BaseRenviZaXActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, deviceSettingModuleProvider, renviZaXModuleProvider);
  }

  @Override
  public void injectMembers(BaseRenviZaXActivity instance) {
    // accountManager and userManager are set first; BaseUserActivity reads userManager to decide
    // whether the user scope is still valid.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // The media group supplies mediaModule for the MediaComponent, plus nodeManager and
    // keyManager, which BaseMediaActivity uses for the device lookup and the media params.
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // For BaseDeviceSettingActivity, only the device setting module is set here, through that
    // class's injector.
    BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, deviceSettingModuleProvider.get());
    // renviZaXModule is set last; BaseRenviZaXActivity passes it to plus() to get the
    // RenviZaXComponent once the device setting component is built.
    injectRenviZaXModule(instance, renviZaXModuleProvider.get());
  }

  /**
   * renviZaXModule is package-private and is written directly from this package.
   */
  public static void injectRenviZaXModule(BaseRenviZaXActivity instance, RenviZaXModule renviZaXModule) {
    instance.renviZaXModule = renviZaXModule;
  }
}
