/*
 * Fills all injectable fields of a BaseHistoryActivity from eight providers. Each injectMembers
 * call reads every provider once and sets the user-activity and media-activity fields through
 * those classes' static setters. It then sets historyManager and historyModule itself. Its static
 * setters write the fields directly, and sharing the package lets them reach the package-private
 * historyModule.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHistoryActivity_MembersInjector implements MembersInjector<BaseHistoryActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  /**
   * These last two providers are the ones this class adds beyond the fields shared with the other
   * media-activity injectors.
   */
  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<HistoryModule> historyModuleProvider;

  public BaseHistoryActivity_MembersInjector(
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

  public static MembersInjector<BaseHistoryActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<HistoryModule> historyModuleProvider) {
    // Arguments go straight to the constructor in the same order.
    return new BaseHistoryActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, historyManagerProvider, historyModuleProvider);
  }

  @Override
  public void injectMembers(BaseHistoryActivity instance) {
    // Inherited fields first: user activity, then media activity.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // The activity's own fields come last; historyModule has to be set before BaseHistoryActivity
    // calls plus with it.
    injectHistoryManager(instance, historyManagerProvider.get());
    injectHistoryModule(instance, historyModuleProvider.get());
  }

  public static void injectHistoryManager(
      BaseHistoryActivity instance, HistoryManager historyManager) {
    // Writes the protected field directly with no null check, so a null from the provider is
    // stored as is.
    instance.historyManager = historyManager;
  }

  public static void injectHistoryModule(
      BaseHistoryActivity instance, HistoryModule historyModule) {
    // historyModule is package-private, so this write works only because this class shares its
    // package.
    instance.historyModule = historyModule;
  }
}
