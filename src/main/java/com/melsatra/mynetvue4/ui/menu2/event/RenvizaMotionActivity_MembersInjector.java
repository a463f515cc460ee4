/*
 * Dagger members injector for RenvizaMotionActivity that holds six providers. injectMembers first
 * fills the base-class user and menu fields through their injectors. It then assigns the three
 * @Inject fields declared in the activity through this class's own static methods. Every get() is
 * called again on each injection, so whether instances are shared depends on how each binding is
 * scoped. The fields must be injected before onCreate builds the presenter and adapter, which read
 * historyManager, clientManager and nodeManager.
 */
package com.melsatra.mynetvue4.ui.menu2.event;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.MenuModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenvizaMotionActivity_MembersInjector implements MembersInjector<RenvizaMotionActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MenuModule> menuModuleProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<AmazonClientManager> clientManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  /**
   * Stores the providers without resolving any of them.
   */
  public RenvizaMotionActivity_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MenuModule> menuModuleProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> clientManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.menuModuleProvider = menuModuleProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.clientManagerProvider = clientManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
  }

  /**
   * Static factory with the constructor's parameter order. Providers of the same type would be
   * swapped without any error if the order changed.
   */
  public static MembersInjector<RenvizaMotionActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MenuModule> menuModuleProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> clientManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider) {
    return new RenvizaMotionActivity_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        menuModuleProvider,
        historyManagerProvider,
        clientManagerProvider,
        nodeManagerProvider);
  }

  /**
   * Base-class fields are filled first, then the activity's own. If a provider fails partway, the
   * later fields stay null.
   */
  @Override
  public void injectMembers(RenvizaMotionActivity instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseMenuActivity_MembersInjector.injectMenuModule(instance, menuModuleProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
    injectClientManager(instance, clientManagerProvider.get());
    injectNodeManager(instance, nodeManagerProvider.get());
  }

  /**
   * Static and public, so it can be called without an injector instance. It writes the
   * package-private field directly.
   */
  public static void injectHistoryManager(
      RenvizaMotionActivity instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  /**
   * Writes clientManager directly, which the adapter later receives in onCreate.
   */
  public static void injectClientManager(
      RenvizaMotionActivity instance, AmazonClientManager clientManager) {
    instance.clientManager = clientManager;
  }

  /**
   * Writes nodeManager, which both the presenter and the adapter receive.
   */
  public static void injectNodeManager(
      RenvizaMotionActivity instance, DeviceNodeManager nodeManager) {
    instance.nodeManager = nodeManager;
  }
}
