/*
 * Sets UserInfoActivity's key manager, account manager and credential from providers. The
 * constructor, or create, keeps one provider per field. injectMembers takes one value from each
 * provider per call and assigns it through the matching static setter, in the order key manager,
 * account manager, credential. Each static setter can also assign its field alone.
 */
package com.melsatra.mynetvue4.ui.menu2.acount;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields UserInfoActivity declares itself; the base class fields are filled by its own injector. */
public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<NVKeyManager> keyManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<NVUserCredential> credentialProvider;

  public UserInfoActivity_MembersInjector(Provider<NVKeyManager> keyManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.credentialProvider = credentialProvider;
  }

  public static MembersInjector<UserInfoActivity> create(Provider<NVKeyManager> keyManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    return new UserInfoActivity_MembersInjector(keyManagerProvider, accountManagerProvider, credentialProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Values come from the providers at the moment of injection, not when this injector was
    // created.
    injectKeyManager(instance, keyManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectCredential(instance, credentialProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private; the injector shares the activity's
   * package for this reason.
   */
  public static void injectKeyManager(UserInfoActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }

  public static void injectAccountManager(UserInfoActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCredential(UserInfoActivity instance, NVUserCredential credential) {
    instance.credential = credential;
  }
}
