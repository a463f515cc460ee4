/*
 * Dagger injector for SupportActivity. injectMembers first fills the two fields inherited from
 * BaseUserActivity through that class's static injectors, then sets userCredential, asking each
 * provider once per call. mPresenter is not injected here, because SupportActivity creates it in
 * onCreate.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
    private final Provider<UserComponentManager> userManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<NVUserCredential> userCredentialProvider;

    public SupportActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
                                           Provider<AccountManager> accountManagerProvider,
                                           Provider<NVUserCredential> userCredentialProvider) {
        this.userManagerProvider = userManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.userCredentialProvider = userCredentialProvider;
    }

    public static MembersInjector<SupportActivity> create(
            Provider<UserComponentManager> userManagerProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<NVUserCredential> userCredentialProvider) {
        return new SupportActivity_MembersInjector(
                userManagerProvider, accountManagerProvider, userCredentialProvider);
    }

    @Override
    public void injectMembers(SupportActivity instance) {
        // The superclass fields are filled first and this class's own field last.
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        injectUserCredential(instance, userCredentialProvider.get());
    }

    /**
     * Assigns the field directly, so userCredential must not be made private.
     */
    public static void injectUserCredential(SupportActivity instance, NVUserCredential userCredential) {
        instance.userCredential = userCredential;
    }
}
