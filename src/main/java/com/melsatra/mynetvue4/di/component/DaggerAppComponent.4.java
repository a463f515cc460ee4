package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.history.HistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.event.MotionDaySelectActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;

import javax.inject.Provider;

/**
 * Wires the app's activities through a chain of inner components: app, then user, then media, then
 * history or payment. The warning suppression covers the unchecked and raw-type uses of Provider
 * in this file.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<DeviceManager> getDeviceManagerProvider;

  private Provider<DeviceNodeManager> getDeviceNodeManagerProvider;

  private Provider<AmazonClientManager> getAmazonClientManagerProvider;

  private Provider<UserComponentManager> getUserComponentManagerProvider;

  private Provider<NVKeyManager> getKeyManagerProvider;

  private Provider<HistoryManager> getHistoryManagerProvider;

  private Provider<PaymentManager> getPaymentManagerProvider;

  private Provider<OAuthManager> getOAuthManagerProvider;

  // A non-static inner class, so each instance is bound to one DaggerAppComponent and reads that
  // component's provider fields directly.
  private final class UserComponentImpl implements UserComponent {
    private Provider<MediaModule> getMediaModuleProvider;

    private Provider<NVUserCredential> getUserCredentialProvider;

    /**
     * Nested inside UserComponentImpl, so it reads the user-level providers (media module, user
     * credential) of the instance that encloses it, as well as the app-level ones.
     */
    private final class MediaComponentImpl implements MediaComponent {
      private Provider<HistoryModule> getHistoryModuleProvider;

      private Provider<PaymentModule> getPaymentComponentProvider;

      /**
       * The activity injection below reads providers from all three enclosing levels. For a given
       * MediaComponentImpl, every payment injection uses that component's PaymentModule provider.
       */
      private final class PaymentComponentImpl implements PaymentComponent {

        /**
         * Fields go in base-class-first order: user fields, then media fields, then payment
         * fields. Each Provider.get() is called once per field, at the moment that field is set.
         */
        @CanIgnoreReturnValue
        private ThirdPartyPayActivity injectThirdPartyPayActivity(ThirdPartyPayActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BasePaymentActivity_MembersInjector.injectPaymentModule(instance, getPaymentComponentProvider.get());
          BasePaymentActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
          BasePaymentActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
          return instance;
        }
      }

      /**
       * Every inject overload here passes straight to a private method of the same activity type.
       * A new history activity needs both an interface method and a matching private injector, or
       * its fields stay unset.
       */
      private final class HistoryComponentImpl implements HistoryComponent {
        private HistoryComponentImpl(HistoryModule module) {}

        /**
         * Java picks the overload from the argument's declared type at compile time, not its
         * runtime class. A subclass passed as its superclass type gets only the superclass's
         * fields.
         */
        @Override
        public void inject(HistoryActivity activity) {
          injectHistoryActivity(activity);
        }

        @Override
        public void inject(EventDetailActivity activity) {
          injectEventDetailActivity(activity);
        }

        @Override
        public void inject(EventDetailActivityOEMImpl eventDetailActivityOEMImpl) {
          injectEventDetailActivityOEMImpl(eventDetailActivityOEMImpl);
        }

        @Override
        public void inject(EventListActivity activity) {
          injectEventListActivity(activity);
        }

        @Override
        public void inject(PlayBaseEventActivity activity) {
          injectPlayBaseEventActivity(activity);
        }

        @Override
        public void inject(PlayDoorbellEventActivity activity) {
          injectPlayDoorbellEventActivity(activity);
        }

        @Override
        public void inject(PlaySmartGuardEventActivity activity) {
          injectPlaySmartGuardEventActivity(activity);
        }

        @Override
        public void inject(HistoryImageShowActivity activity) {
          injectHistoryImageShowActivity(activity);
        }

        @Override
        public void inject(MotionDaySelectActivity activity) {
          injectMotionDaySelectActivity(activity);
        }

        /**
         * Sets all eight base fields. This and the three PlayXxx event activities are the only
         * history screens here that also receive the user credential.
         */
        @CanIgnoreReturnValue
        private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          // History manager and history module are set last among the base fields. The history
          // module comes from the enclosing MediaComponentImpl, so screens injected through the
          // same media component share that provider.
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          // After the base fields, this sets HistoryActivity's own fields: the Amazon client
          // manager and the user credential. The credential provider belongs to the enclosing
          // UserComponentImpl.
          HistoryActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          HistoryActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
          return instance;
        }

        /**
         * Same base fields as the other history screens, plus this activity's own Amazon client
         * manager.
         */
        @CanIgnoreReturnValue
        private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          EventDetailActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          return instance;
        }

        /**
         * Parallel to the EventDetailActivity injector, but its own field is set through a
         * separate injector class. Because the matching inject overload is chosen by declared
         * type, an instance declared as EventDetailActivity would skip this method.
         */
        @CanIgnoreReturnValue
        private EventDetailActivityOEMImpl injectEventDetailActivityOEMImpl(
            EventDetailActivityOEMImpl instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          EventDetailActivityOEMImpl_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          return instance;
        }

        @CanIgnoreReturnValue
        private EventListActivity injectEventListActivity(EventListActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          EventListActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          return instance;
        }

        /**
         * Sets the base fields, then three fields declared on PlayBaseEventActivity: the Amazon
         * client manager, the payment manager and the user credential.
         */
        @CanIgnoreReturnValue
        private PlayBaseEventActivity injectPlayBaseEventActivity(PlayBaseEventActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          PlayBaseEventActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          PlayBaseEventActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
          PlayBaseEventActivity_MembersInjector.injectUser(instance, getUserCredentialProvider.get());
          return instance;
        }

        /**
         * Calls no injector of this type, only PlayBaseEventActivity's. Its injected state is
         * therefore the same as the base event player's, and any field declared on this class
         * itself stays unset.
         */
        @CanIgnoreReturnValue
        private PlayDoorbellEventActivity injectPlayDoorbellEventActivity(
            PlayDoorbellEventActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          PlayBaseEventActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          PlayBaseEventActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
          PlayBaseEventActivity_MembersInjector.injectUser(instance, getUserCredentialProvider.get());
          return instance;
        }

        /**
         * Same field set as the doorbell event player. Only PlayBaseEventActivity's injector runs
         * after the base fields.
         */
        @CanIgnoreReturnValue
        private PlaySmartGuardEventActivity injectPlaySmartGuardEventActivity(
            PlaySmartGuardEventActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          PlayBaseEventActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          PlayBaseEventActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
          PlayBaseEventActivity_MembersInjector.injectUser(instance, getUserCredentialProvider.get());
          return instance;
        }

        /**
         * Sets the user, media and history base fields only. No screen-specific or credential
         * field is set here.
         */
        @CanIgnoreReturnValue
        private HistoryImageShowActivity injectHistoryImageShowActivity(
            HistoryImageShowActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          return instance;
        }

        /**
         * Same base-only field set as HistoryImageShowActivity, even though this activity lives
         * outside the history package.
         */
        @CanIgnoreReturnValue
        private MotionDaySelectActivity injectMotionDaySelectActivity(
            MotionDaySelectActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          return instance;
        }
      }

      /**
       * Declares a module field and a MotionCallModule provider. Shown here, they are not read by
       * any injection.
       */
      private final class DeviceSettingComponentImpl implements DeviceSettingComponent {
        private DeviceSettingModule deviceSettingModule;

        private Provider<MotionCallModule> getMotionCallModuleProvider;
      }
    }
  }
}
