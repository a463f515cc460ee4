/*
 * Dagger MembersInjector for MyCouponActivity. It stores one provider per dependency, and when
 * injectMembers runs it pulls a value from each provider and writes it into the activity. The user
 * and account managers go through BaseUserActivity's injector, and the payment manager is set
 * directly on the activity's field.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponActivity_MembersInjector implements MembersInjector<MyCouponActivity> {
  private final Provider<UserComponentManager> userManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<PaymentManager> paymentManagerProvider;

  public MyCouponActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor; the providers are kept as given and none
   * is called until injectMembers.
   */
  public static MembersInjector<MyCouponActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new MyCouponActivity_MembersInjector(userManagerProvider, accountManagerProvider, paymentManagerProvider);
  }

  @Override
  public void injectMembers(MyCouponActivity instance) {
    // Superclass fields are set before this class's own. Each get() runs once per injection, so
    // whether instances are shared depends on the providers.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  public static void injectPaymentManager(MyCouponActivity instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
