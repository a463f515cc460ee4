/*
 * Fills a HomeActivityBase's injected fields from Providers. The constructor or create stores one
 * Provider per dependency; injectMembers then calls get() on each and assigns the results. The two
 * base-class fields are set first through BaseUserActivity_MembersInjector, then this class's four
 * protected fields through the static inject methods.
 */
package com.melsatra.mynetvue4.ui.home;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityBase_MembersInjector implements MembersInjector<HomeActivityBase> {
  /**
   * Feeds only the base-class user manager field.
   */
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  private final Provider<NVUserCredential> credentialProvider;

  public HomeActivityBase_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<NVUserCredential> credentialProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.credentialProvider = credentialProvider;
  }

  /**
   * Static factory with the same arguments and result as the constructor.
   */
  public static MembersInjector<HomeActivityBase> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<NVUserCredential> credentialProvider) {
    return new HomeActivityBase_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        keyManagerProvider,
        amazonClientManagerProvider,
        credentialProvider);
  }

  @Override
  public void injectMembers(HomeActivityBase instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    injectCredential(instance, credentialProvider.get());
  }

  /**
   * These static setters assign the protected fields directly, which works because this class
   * shares the package; injectMembers uses them, and they can also be called on their own.
   */
  public static void injectKeyManager(HomeActivityBase instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }

  public static void injectAccountManager(HomeActivityBase instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAmazonClientManager(HomeActivityBase instance,
      AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }

  public static void injectCredential(HomeActivityBase instance,
      NVUserCredential credential) {
    instance.credential = credential;
  }
}
