package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.player.v1.RingCallActivity;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Root of the injection graph: it holds the providers for app-wide managers, and the inner classes
 * form a chain from user to media to payment, so each inner component reads its outer instances'
 * providers.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AmazonClientManager> getAmazonClientManagerProvider;

  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<UserComponentManager> getUserComponentManagerProvider;

  private Provider<NVKeyManager> getKeyManagerProvider;

  private Provider<DeviceManager> getDeviceManagerProvider;

  private Provider<DeviceNodeManager> getDeviceNodeManagerProvider;

  private Provider<HistoryManager> getHistoryManagerProvider;

  private Provider<PaymentManager> getPaymentManagerProvider;

  private Provider<OAuthManager> getOAuthManagerProvider;

  /**
   * Non-static, so each instance is tied to the DaggerAppComponent that created it and resolves
   * app-wide managers through that outer instance.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Every MediaComponentImpl created under this user component takes its MediaModule from this
     * provider.
     */
    private Provider<MediaModule> getMediaModuleProvider;

    /**
     * Adds history, device-setting and payment module providers on top of the user-level
     * MediaModule. Because it is an inner class, it stays bound to one UserComponentImpl.
     */
    private final class MediaComponentImpl implements MediaComponent {
      private Provider<HistoryModule> getHistoryModuleProvider;

      private Provider<DeviceSettingModule> getDeviceSettingModuleProvider;

      /**
       * Despite the field name, this supplies the PaymentModule that BasePaymentActivity receives.
       */
      private Provider<PaymentModule> getPaymentComponentProvider;

      /**
       * All members are resolved through the providers of the enclosing MediaComponentImpl,
       * UserComponentImpl and DaggerAppComponent instances.
       */
      private final class PaymentComponentImpl implements PaymentComponent {
        private PaymentComponentImpl(PaymentModule module) {
        }

        @Override
        public void inject(SelectServiceTypeActivity activity) {
          injectSelectServiceTypeActivity(activity);
        }

        @Override
        public void inject(SelectPayTypeActivity activity) {
          injectSelectPayTypeActivity(activity);
        }

        @Override
        public void inject(BankCardPayActivity activity) {
          injectBankCardPayActivity(activity);
        }

        @Override
        public void inject(ThirdPartyPayActivity activity) {
          injectThirdPartyPayActivity(activity);
        }

        /**
         * Injection order follows the class hierarchy: user members, then media members, then
         * payment members, then this class's own history manager. New members for this class
         * belong after the base ones.
         */
        @CanIgnoreReturnValue
        private SelectServiceTypeActivity injectSelectServiceTypeActivity(
            SelectServiceTypeActivity instance) {
          // Each get() runs at injection time. Whether two activities share an instance depends on
          // the provider, not on this method.
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BasePaymentActivity_MembersInjector.injectPaymentModule(instance, getPaymentComponentProvider.get());
          BasePaymentActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
          BasePaymentActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
          // This is the only payment activity here that also gets a HistoryManager.
          SelectServiceTypeActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          return instance;
        }

        /**
         * Only base user, media and payment members are set. This class adds no members of its
         * own.
         */
        @CanIgnoreReturnValue
        private SelectPayTypeActivity injectSelectPayTypeActivity(SelectPayTypeActivity instance) {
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

        @CanIgnoreReturnValue
        private BankCardPayActivity injectBankCardPayActivity(BankCardPayActivity instance) {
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
       * Base user and media members are set first, then the history manager declared on
       * MediaPlayerActivity.
       */
      @CanIgnoreReturnValue
      private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        MediaPlayerActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
        return instance;
      }

      /**
       * Uses the same member set as MediaPlayerActivity.
       */
      @CanIgnoreReturnValue
      private RingCallActivity injectRingCallActivity(RingCallActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        // Reuses MediaPlayerActivity's injector, so RingCallActivity must stay assignable to the
        // type that injector accepts.
        MediaPlayerActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        // AmazonClientManager comes from the app-wide provider, not from a media-level one.
        SharedUsersActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
        return instance;
      }

      /**
       * Besides the base members, WifiListActivity has its own device and key manager fields.
       */
      @CanIgnoreReturnValue
      private WifiListActivity injectWifiListActivity(WifiListActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        // These are separate get() calls from the ones used for the base members. Both field pairs
        // hold the same objects only if the providers return shared instances.
        WifiListActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        WifiListActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ReconnectWifiActivity injectReconnectWifiActivity(ReconnectWifiActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        // A DeviceManager is passed to the member named device config manager.
        ReconnectWifiActivity_MembersInjector.injectDeviceConfigManager(instance, getDeviceManagerProvider.get());
        return instance;
      }

      /**
       * Sets only members declared on BaseDeviceSettingActivity and its bases. Members added by
       * subclasses are not set here.
       */
      @CanIgnoreReturnValue
      private BaseDeviceSettingActivity injectBaseDeviceSettingActivity(BaseDeviceSettingActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        // The DeviceSettingModule comes from this media component, so every setting screen
        // injected through it shares that module provider.
        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, getDeviceSettingModuleProvider.get());
        return instance;
      }

      /**
       * The history manager is app-wide and the history module is media-level, and both are set
       * after the base members.
       */
      @CanIgnoreReturnValue
      private BaseHistoryActivity injectBaseHistoryActivity(BaseHistoryActivity instance) {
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
       * Same member set as the concrete payment injectors, minus any members of a specific
       * subclass.
       */
      @CanIgnoreReturnValue
      private BasePaymentActivity injectBasePaymentActivity(BasePaymentActivity instance) {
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

      /**
       * Playback gets only the base user and media members, with no history manager, unlike
       * MediaPlayerActivity.
       */
      @CanIgnoreReturnValue
      private NvUiCameraPlaybackPlayerActivity injectNvUiCameraPlaybackPlayerActivity(
          NvUiCameraPlaybackPlayerActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(NvUiCameraPlaybackPlayerActivity activity) {
        // The returned instance is the same object that was passed in, so it is dropped.
        injectNvUiCameraPlaybackPlayerActivity(activity);
      }

      /**
       * Each call builds a new subcomponent. Nothing is cached, so two calls with the same module
       * give two separate components.
       */
      @Override
      public HistoryComponent plus(HistoryModule history) {
        return new HistoryComponentImpl(history);
      }

      /**
       * The new PaymentComponentImpl is an inner instance of this media component and shares its
       * providers.
       */
      @Override
      public PaymentComponent plus(PaymentModule payment) {
        return new PaymentComponentImpl(payment);
      }

      @Override
      public DeviceSettingComponent plus(DeviceSettingModule deviceSetting) {
        return new DeviceSettingComponentImpl(deviceSetting);
      }
    }
  }
}
