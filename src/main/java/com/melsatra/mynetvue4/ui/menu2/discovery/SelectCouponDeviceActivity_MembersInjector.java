/*
 * Dagger MembersInjector for SelectCouponDeviceActivity. It holds one provider for each of the
 * four injected values. injectMembers takes a value from each provider, writes the user and
 * account managers through BaseUserActivity's injector, and writes the device and payment managers
 * straight into the activity's package-visible fields.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCouponDeviceActivity_MembersInjector implements MembersInjector<SelectCouponDeviceActivity> {
  private final Provider<UserComponentManager> userManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<PaymentManager> paymentManagerProvider;

  public SelectCouponDeviceActivity_MembersInjector(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor; no provider is called until
   * injectMembers.
   */
  public static MembersInjector<SelectCouponDeviceActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new SelectCouponDeviceActivity_MembersInjector(userManagerProvider, accountManagerProvider, deviceManagerProvider, paymentManagerProvider);
  }

  @Override
  public void injectMembers(SelectCouponDeviceActivity instance) {
    // Superclass fields are set before this class's own. Each get() runs once per injection, so
    // whether the activity shares instances depends on the providers.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  /**
   * Static so the field can be set on its own without running the whole injector; the payment
   * manager setter below works the same way.
   */
  public static void injectDeviceManager(SelectCouponDeviceActivity instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectPaymentManager(SelectCouponDeviceActivity instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
