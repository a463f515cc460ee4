/*
 * Dagger member injector for HomeActivityRenviZaImpl. It stores seven providers and calls none of
 * them until injectMembers. The first six assignments reuse the superclass helpers also called by
 * HomeActivityTpl_MembersInjector, so those fields are filled the same way for both activities.
 * The last two go through this class's own static helpers.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills superclass fields first, then the two fields declared in HomeActivityRenviZaImpl. The
 * static helpers assign those package-private fields directly, which requires this class to share
 * their package.
 */
public final class HomeActivityRenviZaImpl_MembersInjector implements MembersInjector<HomeActivityRenviZaImpl> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  private final Provider<NVUserCredential> credentialProvider;

  /**
   * Providers for the two fields declared on the activity itself.
   */
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  /**
   * Only stores the providers. No value is requested yet.
   */
  public HomeActivityRenviZaImpl_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<NVUserCredential> credentialProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.credentialProvider = credentialProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
  }

  /**
   * Static factory matching the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<HomeActivityRenviZaImpl> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<NVUserCredential> credentialProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceNodeManager> nodeManagerProvider) {
    return new HomeActivityRenviZaImpl_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        keyManagerProvider,
        amazonClientManagerProvider,
        credentialProvider,
        deviceManagerProvider,
        nodeManagerProvider);
  }

  /**
   * Eight assignments use seven providers, because the account provider is queried twice: once for
   * BaseUserActivity's field and once for HomeActivityBase's field.
   */
  @Override
  public void injectMembers(HomeActivityRenviZaImpl instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    HomeActivityBase_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    HomeActivityBase_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    HomeActivityBase_MembersInjector.injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    HomeActivityBase_MembersInjector.injectCredential(instance, credentialProvider.get());
    // Runs after all superclass fields are set. These are the fields the activity reads in
    // getNodeManager and in the presenter setup.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectNodeManager(instance, nodeManagerProvider.get());
  }

  /**
   * Writes the field directly with no check, so whatever value is given, including null, is stored
   * as is.
   */
  public static void injectDeviceManager(HomeActivityRenviZaImpl instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  /**
   * A null stored here is later covered by the activity's getNodeManager fallback.
   */
  public static void injectNodeManager(HomeActivityRenviZaImpl instance,
      DeviceNodeManager nodeManager) {
    instance.nodeManager = nodeManager;
  }
}
