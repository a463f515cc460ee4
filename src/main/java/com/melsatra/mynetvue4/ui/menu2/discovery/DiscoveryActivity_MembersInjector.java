/*
 * Dagger member injector for DiscoveryActivity: it holds one provider per injected field and, on
 * each injectMembers call, pulls a value from each provider and writes it into the activity.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryActivity_MembersInjector implements MembersInjector<DiscoveryActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  public DiscoveryActivity_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  /**
   * Factory that returns a new injector wrapping the three given providers.
   */
  public static MembersInjector<DiscoveryActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new DiscoveryActivity_MembersInjector(
        userManagerProvider, accountManagerProvider, paymentManagerProvider);
  }

  @Override
  public void injectMembers(DiscoveryActivity instance) {
    // The two fields inherited from BaseUserActivity are set through its injector before this
    // class's own paymentManager field.
    BaseUserActivity_MembersInjector.injectUserManager(
        instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(
        instance, accountManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works only because paymentManager is package-visible and
   * this class shares its package.
   */
  public static void injectPaymentManager(DiscoveryActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
