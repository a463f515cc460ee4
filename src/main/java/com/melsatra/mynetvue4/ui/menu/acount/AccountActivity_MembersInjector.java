/*
 * Sets AccountActivity's three injected fields from providers. The constructor, or create, keeps
 * one provider per field. injectMembers asks each provider for a value and writes it through the
 * matching static setter, in the order key manager, account manager, credential. The static
 * setters can also be called on their own to set a single field.
 */
package com.melsatra.mynetvue4.ui.menu.acount;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields AccountActivity declares itself; the base class fields are filled by its own injector. */
public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<NVKeyManager> keyManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<NVUserCredential> credentialProvider;

  public AccountActivity_MembersInjector(Provider<NVKeyManager> keyManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.credentialProvider = credentialProvider;
  }

  public static MembersInjector<AccountActivity> create(Provider<NVKeyManager> keyManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    return new AccountActivity_MembersInjector(keyManagerProvider, accountManagerProvider, credentialProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // get() is called again on every injectMembers call, so whether two activities receive the
    // same object depends on the provider, not on this class.
    injectKeyManager(instance, keyManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectCredential(instance, credentialProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class has to live in the
   * activity's package.
   */
  public static void injectKeyManager(AccountActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }

  public static void injectAccountManager(AccountActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCredential(AccountActivity instance, NVUserCredential credential) {
    instance.credential = credential;
  }
}
