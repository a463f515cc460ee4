/*
 * Fills MenuActivity's four injected fields, menu module, client manager, account manager and user
 * credential, from their providers. injectMembers calls each provider once, in that order, and
 * assigns each result directly to the package-visible field. Each static inject method sets one
 * field on its own, so a single field can be set without the others.
 */
package com.melsatra.mynetvue4.ui.menu;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.di.module.MenuModule;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields MenuActivity declares itself; the base class fields are filled by its own injector. */
public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  /**
   * One provider per injected field; whether an instance is shared between activities follows each
   * provider's scope, since get() runs on every injection.
   */
  private final Provider<MenuModule> menuModuleProvider;
  private final Provider<AmazonClientManager> amazonClientManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<NVUserCredential> credentialProvider;

  public MenuActivity_MembersInjector(Provider<MenuModule> menuModuleProvider, Provider<AmazonClientManager> amazonClientManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    this.menuModuleProvider = menuModuleProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.credentialProvider = credentialProvider;
  }

  /**
   * Static factory with arguments in constructor order.
   */
  public static MembersInjector<MenuActivity> create(Provider<MenuModule> menuModuleProvider, Provider<AmazonClientManager> amazonClientManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<NVUserCredential> credentialProvider) {
    return new MenuActivity_MembersInjector(menuModuleProvider, amazonClientManagerProvider, accountManagerProvider, credentialProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    // The order matches the field order; each field is set independently, so no field relies on
    // another being set first.
    injectMenuModule(instance, menuModuleProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectCredential(instance, credentialProvider.get());
  }

  public static void injectMenuModule(MenuActivity instance, MenuModule menuModule) {
    instance.menuModule = menuModule;
  }

  public static void injectAmazonClientManager(MenuActivity instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }

  public static void injectAccountManager(MenuActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCredential(MenuActivity instance, NVUserCredential credential) {
    instance.credential = credential;
  }
}
