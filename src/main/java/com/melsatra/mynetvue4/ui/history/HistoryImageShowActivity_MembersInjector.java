/*
 * Fills in the injected fields of the image-viewer activity from eight providers, one per
 * dependency. The constructor and create only store the providers. Each injectMembers call asks
 * every provider for an instance and hands it to a static injector named after the base class that
 * holds the field. The order is the user-level fields, then the media-level fields, then the
 * history-level fields. Nothing is cached between calls, so whether instances are shared depends
 * on what each provider's get returns.
 */
package com.melsatra.mynetvue4.ui.history;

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

public final class HistoryImageShowActivity_MembersInjector implements MembersInjector<HistoryImageShowActivity> {
  /**
   * Providers are kept rather than instances, so every injection draws from them anew.
   */
  private final Provider<UserComponentManager> userManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<MediaModule> mediaModuleProvider;
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<DeviceNodeManager> nodeManagerProvider;
  private final Provider<NVKeyManager> keyManagerProvider;
  private final Provider<HistoryManager> historyManagerProvider;
  private final Provider<HistoryModule> historyModuleProvider;

  public HistoryImageShowActivity_MembersInjector(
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
   * Static factory equivalent to the constructor; its arguments must keep the constructor's order,
   * because all eight take the same Provider type and only their generic parameters differ.
   */
  public static MembersInjector<HistoryImageShowActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<HistoryModule> historyModuleProvider) {
    return new HistoryImageShowActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, historyManagerProvider, historyModuleProvider);
  }

  /**
   * If any get call throws, injection stops at that point and the fields after it stay unset.
   */
  @Override
  public void injectMembers(HistoryImageShowActivity instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
    BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, historyModuleProvider.get());
  }
}
