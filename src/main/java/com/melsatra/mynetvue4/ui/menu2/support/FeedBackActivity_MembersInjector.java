/*
 * Dagger injector that sets FeedBackActivity's package-private accountManager field. Each call to
 * injectMembers asks the provider for a value and passes it to the static injectAccountManager.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
    private final Provider<AccountManager> accountManagerProvider;

    public FeedBackActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<FeedBackActivity> create(Provider<AccountManager> accountManagerProvider) {
        return new FeedBackActivity_MembersInjector(accountManagerProvider);
    }

    @Override
    public void injectMembers(FeedBackActivity instance) {
        injectAccountManager(instance, accountManagerProvider.get());
    }

    /**
     * Assigns the field directly, so accountManager must not be made private.
     */
    public static void injectAccountManager(FeedBackActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
