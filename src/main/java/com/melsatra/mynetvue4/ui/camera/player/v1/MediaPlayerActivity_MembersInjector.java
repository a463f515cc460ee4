/*
 * Fills the dependency fields of a MediaPlayerActivity from seven Dagger providers. The
 * constructor and create only store the providers. Each injectMembers call takes one instance from
 * every provider: first the fields of the base classes, through their own injectors, then this
 * class's historyManager. Whether two calls share the same instances depends on how each provider
 * is scoped.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.MediaModule;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, named after the field it feeds; all are final and set
 * once in the constructor.
 */
public final class MediaPlayerActivity_MembersInjector implements MembersInjector<MediaPlayerActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  public MediaPlayerActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider, Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider, Provider<NVKeyManager> keyManagerProvider, Provider<HistoryManager> historyManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers need only a method reference.
   */
  public static MembersInjector<MediaPlayerActivity> create(Provider<UserComponentManager> userManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider, Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider, Provider<NVKeyManager> keyManagerProvider, Provider<HistoryManager> historyManagerProvider) {
    return new MediaPlayerActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, historyManagerProvider);
  }

  @Override
  public void injectMembers(MediaPlayerActivity instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
  }

  /**
   * Writes the field directly, so historyManager must stay visible to this package; being static,
   * it can also be used without an injector instance.
   */
  public static void injectHistoryManager(MediaPlayerActivity instance,
      HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }
}
