/*
 * Injects an AdvertiseActivity by taking one value from each of two providers, a
 * UserComponentManager and an AccountManager. It passes them to the static setters of
 * BaseUserActivity_MembersInjector. The providers are stored at construction and read only in
 * injectMembers, so every injection asks them afresh. Only those two base-class fields are set.
 */
package com.melsatra.mynetvue4.ui.ad;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertiseActivity_MembersInjector implements MembersInjector<AdvertiseActivity> {
    private final Provider<UserComponentManager> userManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;

    public AdvertiseActivity_MembersInjector(
            Provider<UserComponentManager> userManagerProvider,
            Provider<AccountManager> accountManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<AdvertiseActivity> create(
            Provider<UserComponentManager> userManagerProvider,
            Provider<AccountManager> accountManagerProvider) {
        return new AdvertiseActivity_MembersInjector(userManagerProvider, accountManagerProvider);
    }

    @Override
    public void injectMembers(AdvertiseActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    }
}
