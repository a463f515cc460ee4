/*
 * Dagger members injector for PayListActivity. It holds three providers, and each injectMembers
 * call takes one instance from every provider. The user manager and account manager are set
 * through the base activity's injector, and the payment manager is written directly to the
 * activity's field. The providers are queried on every injection, so their scoping decides whether
 * instances are shared.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayListActivity_MembersInjector implements MembersInjector<PayListActivity> {
    private final Provider<UserComponentManager> userManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<PaymentManager> paymentManagerProvider;

    public PayListActivity_MembersInjector(
            Provider<UserComponentManager> userManagerProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<PaymentManager> paymentManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.paymentManagerProvider = paymentManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<PayListActivity> create(
            Provider<UserComponentManager> userManagerProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<PaymentManager> paymentManagerProvider) {
        return new PayListActivity_MembersInjector(
                userManagerProvider, accountManagerProvider, paymentManagerProvider);
    }

    @Override
    public void injectMembers(PayListActivity instance) {
        // The base class's fields are set first, then this activity's own field.
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        injectPaymentManager(instance, paymentManagerProvider.get());
    }

    public static void injectPaymentManager(
            PayListActivity instance, PaymentManager paymentManager) {
        // Direct field write; it compiles only because paymentManager is package-private and this
        // class is in the same package.
        instance.paymentManager = paymentManager;
    }
}
