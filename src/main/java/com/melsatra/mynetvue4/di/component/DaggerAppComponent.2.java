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
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MediaModule_GetDeviceSettingModuleFactory;
import com.melsatra.mynetvue4.di.module.MediaModule_GetHistoryModuleFactory;
import com.melsatra.mynetvue4.di.module.MediaModule_GetPaymentComponentFactory;
import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.service.sync.NvDataSyncAdapter;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService_MembersInjector;
import com.melsatra.mynetvue4.ui.ad.AdvertiseActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.RingCallActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase_MembersInjector;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.transfer.DeviceTransferActivity;
import com.melsatra.mynetvue4.ui.transfer.UserTransferActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * App-level component. Its provider fields are shared by every UserComponentImpl it creates and
 * must be set before any user component injects.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<NVKeyManager> getKeyManagerProvider;

  private Provider<UserComponentManager> getUserComponentManagerProvider;

  private Provider<AmazonClientManager> getAmazonClientManagerProvider;

  private Provider<DeviceManager> getDeviceManagerProvider;

  private Provider<DeviceNodeManager> getDeviceNodeManagerProvider;

  private Provider<PaymentManager> getPaymentManagerProvider;

  private Provider<HistoryManager> getHistoryManagerProvider;

  /**
   * Non-static inner class. User-level providers (credential, date-time, modules, sync adapter)
   * live here, one set per instance. App-level managers are read from the enclosing
   * DaggerAppComponent and are shared by every user component.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Per-user-component credential source. Activities injected through different user components
     * may see different credentials.
     */
    private Provider<NVUserCredential> getUserCredentialProvider;

    private Provider<String> getDateTimeProvider;

    private Provider<MenuModule> menuModuleProvider;

    private Provider<DeviceBindingModule> getDeviceBindingModuleProvider;

    private Provider<MediaModule> getMediaModuleProvider;

    private Provider<NvDataSyncAdapter> getDataSyncAdapterProvider;

    /**
     * Returns the same instance it was given. The annotation lets callers drop the result without
     * a lint warning.
     */
    @CanIgnoreReturnValue
    private NvDataSyncService injectNvDataSyncService(NvDataSyncService instance) {
      // The adapter is fetched at injection time, not when the component is built. A scoped
      // adapter is therefore created on the first service injection.
      NvDataSyncService_MembersInjector.injectMSyncAdapter(instance, getDataSyncAdapterProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChangeUserNameActivity injectChangeUserNameActivity(ChangeUserNameActivity instance) {
      // Every provider field read here must be assigned before any inject method runs; an unset
      // provider fails with NullPointerException at get().
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      // The subclass has its own accountManager field, separate from the one set on
      // BaseUserActivity. Both are filled from the same provider, so they hold the same object
      // only if that provider returns a shared instance.
      ChangeUserNameActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      // The credential comes from this user component's provider, not the app component. Each user
      // component therefore supplies its own credential.
      ChangeUserNameActivity_MembersInjector.injectCredential(instance, getUserCredentialProvider.get());
      return instance;
    }

    /**
     * Injects HomeActivityBase's own fields plus those inherited from BaseUserActivity. Subclasses
     * do not pass through this method.
     */
    @CanIgnoreReturnValue
    private HomeActivityBase injectHomeActivityBase(HomeActivityBase instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAmazonClientManager(instance, DaggerAppComponent.this.getAmazonClientManagerProvider.get());
      HomeActivityBase_MembersInjector.injectCredential(instance, getUserCredentialProvider.get());
      return instance;
    }

    /**
     * HomeActivityRenviZaImpl extends HomeActivityBase, but this method repeats the base injections
     * instead of calling injectHomeActivityBase. Any field added to the base injection must be
     * added here and in injectHomeActivityVueBellImpl too.
     */
    @CanIgnoreReturnValue
    private HomeActivityRenviZaImpl injectHomeActivityRenviZaImpl(HomeActivityRenviZaImpl instance) {
      // Inherited fields are filled first, then the base class's, then the subclass's own. This
      // keeps the order from the top of the hierarchy down.
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAmazonClientManager(instance, DaggerAppComponent.this.getAmazonClientManagerProvider.get());
      HomeActivityBase_MembersInjector.injectCredential(instance, getUserCredentialProvider.get());
      HomeActivityRenviZaImpl_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
      HomeActivityRenviZaImpl_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
      return instance;
    }

    /**
     * Same duplication rule as injectHomeActivityRenviZaImpl: base-class steps are copied, not
     * shared. This variant additionally receives a HistoryManager.
     */
    @CanIgnoreReturnValue
    private HomeActivityVueBellImpl injectHomeActivityVueBellImpl(HomeActivityVueBellImpl instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAmazonClientManager(instance, DaggerAppComponent.this.getAmazonClientManagerProvider.get());
      HomeActivityBase_MembersInjector.injectCredential(instance, getUserCredentialProvider.get());
      HomeActivityVueBellImpl_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
      HomeActivityVueBellImpl_MembersInjector.injectHistoryManager(instance, DaggerAppComponent.this.getHistoryManagerProvider.get());
      HomeActivityVueBellImpl_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
      return instance;
    }

    /**
     * Only the two BaseUserActivity fields; this activity declares nothing else to inject. The
     * same holds for the two transfer activities below.
     */
    @CanIgnoreReturnValue
    private AdvertiseActivity injectAdvertiseActivity(AdvertiseActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DeviceTransferActivity injectDeviceTransferActivity(DeviceTransferActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserTransferActivity injectUserTransferActivity(UserTransferActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DiscoveryActivity injectDiscoveryActivity(DiscoveryActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      DiscoveryActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      MyCouponActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SelectCouponDeviceActivity injectSelectCouponDeviceActivity(
        SelectCouponDeviceActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      SelectCouponDeviceActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
      SelectCouponDeviceActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PayListActivity injectPayListActivity(PayListActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      PayListActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    /**
     * Needs both the credential and the payment manager. The credential must be available from
     * this user component before the activity is injected.
     */
    @CanIgnoreReturnValue
    private OrderListActivity injectOrderListActivity(OrderListActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      OrderListActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
      OrderListActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    /**
     * The binding module is supplied by a user-level provider. Binding screens injected through
     * one user component therefore share whatever that provider returns.
     */
    @CanIgnoreReturnValue
    private BaseDeviceBindingActivity injectBaseDeviceBindingActivity(
        BaseDeviceBindingActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, getDeviceBindingModuleProvider.get());
      return instance;
    }

    /**
     * BaseMenuActivity gets the user component's MenuModule through menuModuleProvider, in
     * addition to the base user fields.
     */
    @CanIgnoreReturnValue
    private BaseMenuActivity injectBaseMenuActivity(BaseMenuActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      BaseMenuActivity_MembersInjector.injectMenuModule(instance, menuModuleProvider.get());
      return instance;
    }

    /**
     * The media module comes from this user component. Activities that need device-setting,
     * history or payment modules go through MediaComponentImpl instead.
     */
    @CanIgnoreReturnValue
    private BaseMediaActivity injectBaseMediaActivity(BaseMediaActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      // The module is set before the device, node and key managers. This matches the order the
      // members are injected in and keeps the superclass-first sequence intact.
      BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
      BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
      BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
      BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
      return instance;
    }

    /**
     * Same shape as SelectCouponDeviceActivity: device and payment managers on top of the base
     * user fields.
     */
    @CanIgnoreReturnValue
    private TestFuncSettingDeviceListActivity injectTestFuncSettingDeviceListActivity(
        TestFuncSettingDeviceListActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      TestFuncSettingDeviceListActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
      TestFuncSettingDeviceListActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChangePassActivity injectChangePassActivity(ChangePassActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      // As in ChangeUserNameActivity, the account manager is set twice: once on the base-class
      // field and once on this class's own field.
      ChangePassActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      ChangePassActivity_MembersInjector.injectCredential(instance, getUserCredentialProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SupportActivity injectSupportActivity(SupportActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      SupportActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
      return instance;
    }

    /**
     * Nested inside UserComponentImpl and non-static. It can reach the user-level providers (such
     * as getDateTimeProvider) and the app-level ones, and lives no longer than the user component
     * that created it.
     */
    private final class MediaComponentImpl implements MediaComponent {
      private MediaModule mediaModule;

      private Provider<DeviceSettingModule> getDeviceSettingModuleProvider;

      private Provider<HistoryModule> getHistoryModuleProvider;

      private Provider<PaymentModule> getPaymentComponentProvider;

      /**
       * All wiring happens in initialize, so a constructed component always has its providers set.
       */
      private MediaComponentImpl(MediaModule mediaModuleParam) {
        initialize(mediaModuleParam);
      }

      /**
       * Runs once, from the constructor. The module must be stored before any factory is created,
       * because each factory below is built from the stored field, not from the parameter.
       */
      private void initialize(final MediaModule mediaModuleParam) {
        // A null module throws NullPointerException here, before any provider exists, so a
        // half-built component never escapes.
        this.mediaModule = Preconditions.checkNotNull(mediaModuleParam);
        // DoubleCheck makes the module's factory run at most once per MediaComponentImpl. Every
        // activity injected through one instance gets the same DeviceSettingModule; a new
        // MediaComponentImpl gets a new one.
        this.getDeviceSettingModuleProvider = DoubleCheck.provider(MediaModule_GetDeviceSettingModuleFactory.create(mediaModule));
        this.getHistoryModuleProvider = DoubleCheck.provider(MediaModule_GetHistoryModuleFactory.create(mediaModule));
        // The date-time value comes from the enclosing user component and is passed as a Provider,
        // not as a resolved String. Combined with DoubleCheck, the payment module is built once
        // per media component, on its first request.
        this.getPaymentComponentProvider = DoubleCheck.provider(MediaModule_GetPaymentComponentFactory.create(mediaModule, UserComponentImpl.this.getDateTimeProvider));
      }

      /**
       * The overload is chosen from the argument's declared type at compile time. An activity
       * passed as a supertype falls into the nearest matching overload.
       */
      @Override
      public void inject(WifiListActivity activity) {
        injectWifiListActivity(activity);
      }

      @Override
      public void inject(ReconnectWifiActivity activity) {
        injectReconnectWifiActivity(activity);
      }

      @Override
      public void inject(MediaPlayerActivity activity) {
        injectMediaPlayerActivity(activity);
      }

      @Override
      public void inject(RingCallActivity activity) {
        injectRingCallActivity(activity);
      }

      @Override
      public void inject(SharedUsersActivity activity) {
        injectSharedUsersActivity(activity);
      }

      /**
       * Covers every subclass of BaseDeviceSettingActivity that has no more specific overload
       * here. Those subclasses receive only the base class's members.
       */
      @Override
      public void inject(BaseDeviceSettingActivity activity) {
        injectBaseDeviceSettingActivity(activity);
      }

      @Override
      public void inject(BaseHistoryActivity activity) {
        injectBaseHistoryActivity(activity);
      }

      @Override
      public void inject(BasePaymentActivity activity) {
        injectBasePaymentActivity(activity);
      }

    }
  }
}
