/*
 * Dagger members injector for OrderListActivity. It holds one provider per injected dependency,
 * and injectMembers takes a value from each provider and writes it into the activity. The two
 * base-class fields are set through BaseUserActivity's own injector, then the credential and
 * payment manager are set through this class's static helpers, which other generated code can also
 * call directly.
 */
package com.melsatra.mynetvue4.ui.menu2.order;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NVUserCredential> userCredentialProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  public OrderListActivity_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVUserCredential> userCredentialProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userCredentialProvider = userCredentialProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<OrderListActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVUserCredential> userCredentialProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new OrderListActivity_MembersInjector(
        userManagerProvider,
        accountManagerProvider,
        userCredentialProvider,
        paymentManagerProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    // Each get() asks its provider for a value at injection time, so whether these objects are
    // shared is decided by the component that built the providers.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectUserCredential(instance, userCredentialProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  /**
   * Writes the field directly, which works because OrderListActivity declares it package-private
   * in this same package.
   */
  public static void injectUserCredential(
      OrderListActivity instance, NVUserCredential userCredential) {
    instance.userCredential = userCredential;
  }

  public static void injectPaymentManager(
      OrderListActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
