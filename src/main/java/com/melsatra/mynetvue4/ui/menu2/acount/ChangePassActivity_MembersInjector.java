/*
 * Sets ChangePassActivity's account manager and credential. The constructor, or create, keeps one
 * provider for each, and injectMembers takes a value from each provider on every call and writes
 * it through the matching static setter, account manager first. Either setter can also be used
 * alone.
 */
package com.melsatra.mynetvue4.ui.menu2.acount;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields ChangePassActivity declares itself; the base class fields are filled by its own injector. */
public final class ChangePassActivity_MembersInjector implements MembersInjector<ChangePassActivity> {
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<NVUserCredential> credentialProvider;

  public ChangePassActivity_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.credentialProvider = credentialProvider;
  }

  public static MembersInjector<ChangePassActivity> create(Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    return new ChangePassActivity_MembersInjector(accountManagerProvider, credentialProvider);
  }

  @Override
  public void injectMembers(ChangePassActivity instance) {
    // Both must be set before onSaveClick runs, since it reads credential.passhash and
    // credential.userID and passes accountManager on.
    injectAccountManager(instance, accountManagerProvider.get());
    injectCredential(instance, credentialProvider.get());
  }

  public static void injectAccountManager(ChangePassActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCredential(ChangePassActivity instance, NVUserCredential credential) {
    instance.credential = credential;
  }
}
