/*
 * Fills every injected field of a BasePaymentActivity from nine providers, walking the class chain
 * from the top. injectMembers first writes the two BaseUserActivity fields and then the four
 * BaseMediaActivity fields, both through the static setters of those classes' injectors, and
 * finally the three payment fields through its own setters. Each call asks every provider once,
 * and the constructor and create only store the providers, so nothing is requested until
 * injection. The static setters accept any BasePaymentActivity and assign the field directly,
 * relying on this class sharing a package with the package-private paymentModule.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePaymentActivity_MembersInjector implements MembersInjector<BasePaymentActivity> {
  private final Provider<UserComponentManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MediaModule> mediaModuleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<PaymentModule> paymentModuleProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * Parameter order follows the field order (user, media, then payment providers), and create
   * passes them straight through in the same order.
   */
  public BasePaymentActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider, Provider<PaymentModule> paymentModuleProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaModuleProvider = mediaModuleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.paymentModuleProvider = paymentModuleProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<BasePaymentActivity> create(
      Provider<UserComponentManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider,
      Provider<NVKeyManager> keyManagerProvider, Provider<PaymentModule> paymentModuleProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    return new BasePaymentActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, paymentModuleProvider, paymentManagerProvider, oAuthManagerProvider);
  }

  @Override
  public void injectMembers(BasePaymentActivity instance) {
    // Ancestor fields are written through their injectors' setters, so the assignments for
    // BaseUserActivity and BaseMediaActivity stay in one place.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // mediaModule is what BaseMediaActivity later needs to build the MediaComponent, and
    // nodeManager is what it uses to look up the device node.
    BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
    BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
    // paymentModule is the value BasePaymentActivity passes to plus() to build the
    // PaymentComponent.
    injectPaymentModule(instance, paymentModuleProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectPaymentModule(BasePaymentActivity instance,
      PaymentModule paymentModule) {
    instance.paymentModule = paymentModule;
  }

  /**
   * paymentManager and oAuthManager are protected for use by subclasses, and their setters assign
   * them the same way.
   */
  public static void injectPaymentManager(BasePaymentActivity instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectOAuthManager(BasePaymentActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
