/*
 * Fills the injected fields of a BaseMediaActivity from six providers. injectMembers calls get
 * once on each provider per call. It sets the two user-level fields through the static setters of
 * BaseUserActivity_MembersInjector, then the four media-level fields through this class's own
 * static setters. Those setters write the package-private or protected fields directly, which
 * works because this class shares the package, and the payment and RenviZaX injectors call them
 * instead of repeating the assignments.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.module.MediaModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMediaActivity_MembersInjector implements MembersInjector<BaseMediaActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  /**
   * The constructor only keeps the providers; no value is requested until injectMembers runs.
   */
  public BaseMediaActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  public static MembersInjector<BaseMediaActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    return new BaseMediaActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider);
  }

  @Override
  public void injectMembers(BaseMediaActivity instance) {
    // User-level fields are written before media-level ones, following the class chain down from
    // BaseUserActivity.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectMediaModule(instance, mediaModuleProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectNodeManager(instance, nodeManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
  }

  /**
   * Takes a BaseMediaActivity, so it accepts any subclass, which is how
   * BasePaymentActivity_MembersInjector and BaseRenviZaXActivity_MembersInjector reuse it.
   */
  public static void injectMediaModule(BaseMediaActivity instance, MediaModule mediaModule) {
    instance.mediaModule = mediaModule;
  }

  public static void injectDeviceManager(BaseMediaActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectNodeManager(BaseMediaActivity instance, DeviceNodeManager nodeManager) {
    instance.nodeManager = nodeManager;
  }

  public static void injectKeyManager(BaseMediaActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
