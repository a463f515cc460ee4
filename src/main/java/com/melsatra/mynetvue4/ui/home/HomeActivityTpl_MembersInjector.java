/*
 * Dagger member injector for HomeActivityTpl. It stores one Provider per dependency and does
 * nothing until injectMembers runs. injectMembers then asks each provider for a value and passes
 * it to the static setters of the superclass injectors. HomeActivityTpl declares no @Inject fields
 * itself, so every value lands in a field of BaseUserActivity or HomeActivityBase.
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

public final class HomeActivityTpl_MembersInjector implements MembersInjector<HomeActivityTpl> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  private final Provider<NVUserCredential> credentialProvider;

  public HomeActivityTpl_MembersInjector(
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
   * Static factory that does the same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<HomeActivityTpl> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<NVUserCredential> credentialProvider) {
    return new HomeActivityTpl_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        keyManagerProvider,
        amazonClientManagerProvider,
        credentialProvider);
  }

  /**
   * Fields of BaseUserActivity are set first, then those of HomeActivityBase. Each injection calls
   * get() again, so how fresh a value is depends on the provider's scope.
   */
  @Override
  public void injectMembers(HomeActivityTpl instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    HomeActivityBase_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // The account provider is queried a second time here, once for each superclass's own account
    // field. Whether both fields get the same instance depends on that provider.
    HomeActivityBase_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    HomeActivityBase_MembersInjector.injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    HomeActivityBase_MembersInjector.injectCredential(instance, credentialProvider.get());
  }
}
