/*
 * Dagger member injector for RingCallActivity: it keeps seven providers and, on each injectMembers
 * call, pulls one value from each. Those values are handed to the static inject methods of the
 * base-class injectors in hierarchy order: user-activity fields first, then media-activity fields,
 * then the history manager declared by MediaPlayerActivity. It sets fields only and does not
 * create the activity or call its lifecycle methods.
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

public final class RingCallActivity_MembersInjector implements MembersInjector<RingCallActivity> {
  /**
   * One provider per injected field. Whether get() returns a shared or a fresh instance is decided
   * by the provider, not here.
   */
  private final Provider<UserComponentManager> userManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<MediaModule> mediaModuleProvider;
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<DeviceNodeManager> nodeManagerProvider;
  private final Provider<NVKeyManager> keyManagerProvider;
  private final Provider<HistoryManager> historyManagerProvider;

  public RingCallActivity_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; it takes the providers in the same fixed order.
   */
  public static MembersInjector<RingCallActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<HistoryManager> historyManagerProvider) {
    return new RingCallActivity_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        mediaModuleProvider,
        deviceManagerProvider,
        nodeManagerProvider,
        keyManagerProvider,
        historyManagerProvider);
  }

  /**
   * Each provider's get() is called exactly once per injection, and fields are assigned from the
   * most basic base class outward. A null returned by a provider is passed on unchanged.
   */
  @Override
  public void injectMembers(RingCallActivity instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // historyManager is declared on MediaPlayerActivity, the direct superclass, so its own
    // injector sets it.
    MediaPlayerActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
  }
}
