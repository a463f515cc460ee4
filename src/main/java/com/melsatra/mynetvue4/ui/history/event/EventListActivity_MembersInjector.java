/*
 * A Dagger members injector that fills the activity's injected fields from nine providers, one per
 * field across the class hierarchy. injectMembers sets the fields of the base classes first,
 * through each base class's own static helpers: the user fields, then the media fields, then the
 * history fields. It then sets the activity's AmazonClientManager. Each provider is queried once
 * for each injectMembers call.
 */
package com.melsatra.mynetvue4.ui.history.event;

import dagger.MembersInjector;

/**
 * Stateless apart from its final providers, so one instance can inject any number of activities.
 */
public final class EventListActivity_MembersInjector implements MembersInjector<EventListActivity> {
  private final javax.inject.Provider<com.melsatra.mynetvue4.di.UserComponentManager> userManagerProvider;
  private final javax.inject.Provider<com.melsatra.client.api.AccountManager> accountManagerProvider;
  private final javax.inject.Provider<com.melsatra.mynetvue4.di.module.MediaModule> mediaModuleProvider;
  private final javax.inject.Provider<com.melsatra.client.api.DeviceManager> deviceManagerProvider;
  private final javax.inject.Provider<com.melsatra.client.api.DeviceNodeManager> nodeManagerProvider;
  private final javax.inject.Provider<com.melsatra.client.service.rest.NVKeyManager> keyManagerProvider;
  private final javax.inject.Provider<com.melsatra.client.api.HistoryManager> historyManagerProvider;
  private final javax.inject.Provider<com.melsatra.mynetvue4.di.module.HistoryModule> historyModuleProvider;
  private final javax.inject.Provider<com.melsatra.client.amazon.AmazonClientManager> amazonClientManagerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public EventListActivity_MembersInjector(javax.inject.Provider<com.melsatra.mynetvue4.di.UserComponentManager> userManagerProvider, javax.inject.Provider<com.melsatra.client.api.AccountManager> accountManagerProvider, javax.inject.Provider<com.melsatra.mynetvue4.di.module.MediaModule> mediaModuleProvider, javax.inject.Provider<com.melsatra.client.api.DeviceManager> deviceManagerProvider, javax.inject.Provider<com.melsatra.client.api.DeviceNodeManager> nodeManagerProvider, javax.inject.Provider<com.melsatra.client.service.rest.NVKeyManager> keyManagerProvider, javax.inject.Provider<com.melsatra.client.api.HistoryManager> historyManagerProvider, javax.inject.Provider<com.melsatra.mynetvue4.di.module.HistoryModule> historyModuleProvider, javax.inject.Provider<com.melsatra.client.amazon.AmazonClientManager> amazonClientManagerProvider) {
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
   * A static factory that only forwards the nine providers to the constructor, in the same order.
   */
  public static dagger.MembersInjector<EventListActivity> create(javax.inject.Provider<com.melsatra.mynetvue4.di.UserComponentManager> userManagerProvider, javax.inject.Provider<com.melsatra.client.api.AccountManager> accountManagerProvider, javax.inject.Provider<com.melsatra.mynetvue4.di.module.MediaModule> mediaModuleProvider, javax.inject.Provider<com.melsatra.client.api.DeviceManager> deviceManagerProvider, javax.inject.Provider<com.melsatra.client.api.DeviceNodeManager> nodeManagerProvider, javax.inject.Provider<com.melsatra.client.service.rest.NVKeyManager> keyManagerProvider, javax.inject.Provider<com.melsatra.client.api.HistoryManager> historyManagerProvider, javax.inject.Provider<com.melsatra.mynetvue4.di.module.HistoryModule> historyModuleProvider, javax.inject.Provider<com.melsatra.client.amazon.AmazonClientManager> amazonClientManagerProvider) {
    return new EventListActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, historyManagerProvider, historyModuleProvider, amazonClientManagerProvider);
  }

  /**
   * The instance must be a fully constructed activity. The fields are overwritten every time this
   * is called.
   */
  @Override
  public void injectMembers(EventListActivity instance) {
    // User-level fields first, set through the helpers that BaseUserActivity's injector provides.
    com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // Media-level fields, which include the managers for devices, nodes and keys.
    com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // History-level fields. The activity later uses the history manager when it builds its
    // presenter.
    com.melsatra.mynetvue4.di.base.BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
    com.melsatra.mynetvue4.di.base.BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, historyModuleProvider.get());
    // The only field declared on the activity itself comes last.
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class shares the activity's
   * package. It can also be called alone to replace just this field.
   */
  public static void injectAmazonClientManager(EventListActivity instance, com.melsatra.client.amazon.AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }
}
