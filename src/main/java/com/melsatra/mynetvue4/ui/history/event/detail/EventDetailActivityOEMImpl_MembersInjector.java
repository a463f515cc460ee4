/*
 * Injects EventDetailActivityOEMImpl's dependencies. Nine providers are held, and injectMembers
 * draws one value from each. Eight values go to fields declared up the activity's base-class
 * chain, through the user, media and history injectors in that order. The last goes to the
 * activity's own amazonClientManager field.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import com.melsatra.client.amazon.AmazonClientManager;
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

public final class EventDetailActivityOEMImpl_MembersInjector implements MembersInjector<EventDetailActivityOEMImpl> {
  /**
   * Each provider supplies one dependency. The field order matches the parameter order of the
   * constructor and of create.
   */
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<HistoryModule> historyModuleProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  /**
   * Stores the providers only. No dependency is obtained until injectMembers runs.
   */
  public EventDetailActivityOEMImpl_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<HistoryModule> historyModuleProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.historyModuleProvider = historyModuleProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
  }

  /**
   * Static factory that passes its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<EventDetailActivityOEMImpl> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<HistoryModule> historyModuleProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    return new EventDetailActivityOEMImpl_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        mediaModuleProvider,
        deviceManagerProvider,
        nodeManagerProvider,
        keyManagerProvider,
        historyManagerProvider,
        historyModuleProvider,
        amazonClientManagerProvider);
  }

  /**
   * Calls get on every provider once per injected instance. The base-class fields are set before
   * this class's own field, so amazonClientManager is assigned last.
   */
  @Override
  public void injectMembers(EventDetailActivityOEMImpl instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
    BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, historyModuleProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
  }

  /**
   * Static so it can also be called on its own; it assigns the activity's package-visible
   * amazonClientManager field directly.
   */
  public static void injectAmazonClientManager(
      EventDetailActivityOEMImpl instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }
}
