/*
 * Holds one Dagger provider per injected field of PlayBaseEventActivity. injectMembers asks each
 * provider for a value on every call and stores it through the matching static method. Those
 * methods assign the package-private fields directly, which works because this class shares the
 * activity's package. Whether a call yields a new or a shared object depends on how each provider
 * is bound.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields PlayBaseEventActivity declares itself; the base class fields are filled by its own injector. */
public final class PlayBaseEventActivity_MembersInjector implements MembersInjector<PlayBaseEventActivity> {
  private final Provider<AmazonClientManager> amazonClientManagerProvider;
  private final Provider<PaymentManager> paymentManagerProvider;
  private final Provider<NVUserCredential> userProvider;

  public PlayBaseEventActivity_MembersInjector(Provider<AmazonClientManager> amazonClientManagerProvider, Provider<PaymentManager> paymentManagerProvider, Provider<NVUserCredential> userProvider) {
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.userProvider = userProvider;
  }

  /**
   * Factory used in place of the constructor; it just forwards the three providers.
   */
  public static MembersInjector<PlayBaseEventActivity> create(Provider<AmazonClientManager> amazonClientManagerProvider, Provider<PaymentManager> paymentManagerProvider, Provider<NVUserCredential> userProvider) {
    return new PlayBaseEventActivity_MembersInjector(amazonClientManagerProvider, paymentManagerProvider, userProvider);
  }

  @Override
  public void injectMembers(PlayBaseEventActivity instance) {
    // Each provider is asked once per injected instance, and the values are set in field order.
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectUser(instance, userProvider.get());
  }

  /**
   * Static, so another injector covering a subclass can set this field without an instance of this
   * class.
   */
  public static void injectAmazonClientManager(PlayBaseEventActivity instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }

  public static void injectPaymentManager(PlayBaseEventActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectUser(PlayBaseEventActivity instance, NVUserCredential user) {
    instance.user = user;
  }
}
