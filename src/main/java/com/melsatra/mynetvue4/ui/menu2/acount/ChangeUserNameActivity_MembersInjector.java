/*
 * Sets ChangeUserNameActivity's account manager and credential. The constructor, or create, stores
 * one provider per field, and injectMembers pulls a value from each provider per call and writes
 * it through the matching static setter, account manager first. The setters are public and static,
 * so one field can be set without the other.
 */
package com.melsatra.mynetvue4.ui.menu2.acount;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields ChangeUserNameActivity declares itself; the base class fields are filled by its own injector. */
public final class ChangeUserNameActivity_MembersInjector implements MembersInjector<ChangeUserNameActivity> {
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<NVUserCredential> credentialProvider;

  public ChangeUserNameActivity_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.credentialProvider = credentialProvider;
  }

  public static MembersInjector<ChangeUserNameActivity> create(Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    return new ChangeUserNameActivity_MembersInjector(accountManagerProvider, credentialProvider);
  }

  @Override
  public void injectMembers(ChangeUserNameActivity instance) {
    // A new value is fetched from each provider on every call; this class caches nothing.
    injectAccountManager(instance, accountManagerProvider.get());
    injectCredential(instance, credentialProvider.get());
  }

  /**
   * A direct field write; the activity field must be visible from this package, which is why the
   * injector sits in it.
   */
  public static void injectAccountManager(ChangeUserNameActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCredential(ChangeUserNameActivity instance, NVUserCredential credential) {
    instance.credential = credential;
  }
}
