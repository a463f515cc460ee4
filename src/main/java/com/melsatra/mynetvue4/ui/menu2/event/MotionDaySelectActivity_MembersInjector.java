/*
 * Dagger members injector for MotionDaySelectActivity. It holds eight providers, and injectMembers
 * takes one value from each and passes it to the static inject methods of the base-class
 * injectors. The order is user fields first, then media fields, then history fields. No field
 * declared in MotionDaySelectActivity itself is set here; every value goes into an inherited
 * field. Each call to injectMembers calls get() on every provider again, so whether instances are
 * shared depends on how each binding is scoped.
 */
package com.melsatra.mynetvue4.ui.menu2.event;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionDaySelectActivity_MembersInjector implements MembersInjector<MotionDaySelectActivity> {
  /**
   * The eight providers map one-to-one onto the eight inject calls in injectMembers. Adding a
   * field means changing the constructor, create and injectMembers together.
   */
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<HistoryModule> historyModuleProvider;

  /**
   * Only stores the providers and calls no get(), so nothing is resolved until injectMembers runs.
   */
  public MotionDaySelectActivity_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<HistoryModule> historyModuleProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.historyModuleProvider = historyModuleProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Swapping two arguments of the
   * same type would wire the wrong dependency without any error.
   */
  public static MembersInjector<MotionDaySelectActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<HistoryModule> historyModuleProvider) {
    return new MotionDaySelectActivity_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        mediaModuleProvider,
        deviceManagerProvider,
        nodeManagerProvider,
        keyManagerProvider,
        historyManagerProvider,
        historyModuleProvider);
  }

  /**
   * Takes one value from each provider, in the order of the base classes from BaseUserActivity
   * down to BaseHistoryActivity. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(MotionDaySelectActivity instance) {
    // The two user fields come from BaseUserActivity_MembersInjector.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // The media module plus the device, node and key managers go into BaseMediaActivity fields.
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // The history manager and history module go into BaseHistoryActivity fields.
    BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
    BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, historyModuleProvider.get());
  }
}
