/*
 * Fills a BaseMenuActivity's injected fields from three providers. Each injectMembers call gets
 * one value from every provider, writes the user-level fields through
 * BaseUserActivity_MembersInjector's static setters, and then writes menuModule through
 * injectMenuModule.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.module.MenuModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMenuActivity_MembersInjector implements MembersInjector<BaseMenuActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MenuModule> menuModuleProvider;

  /**
   * Only stores the providers; values are fetched when injectMembers runs.
   */
  public BaseMenuActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MenuModule> menuModuleProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.menuModuleProvider = menuModuleProvider;
  }

  public static MembersInjector<BaseMenuActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MenuModule> menuModuleProvider) {
    return new BaseMenuActivity_MembersInjector(userManagerProvider, accountManagerProvider, menuModuleProvider);
  }

  @Override
  public void injectMembers(BaseMenuActivity instance) {
    // User fields come first, so the order matches the superclass chain.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectMenuModule(instance, menuModuleProvider.get());
  }

  /**
   * Writes the package-private menuModule directly; this is the value BaseMenuActivity later
   * passes to plus() to build the MenuComponent.
   */
  public static void injectMenuModule(BaseMenuActivity instance, MenuModule menuModule) {
    instance.menuModule = menuModule;
  }
}
