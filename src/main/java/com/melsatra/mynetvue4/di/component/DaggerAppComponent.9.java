package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.ui.adddev.AddDeviceHelpActivity;
import com.melsatra.mynetvue4.ui.adddev.ConnWifiGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdActivity;
import com.melsatra.mynetvue4.ui.adddev.PowerGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev.ResetGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeActivity;
import com.melsatra.mynetvue4.ui.adddev.ScanQrcodeMaxActivity;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.adddev.SmartLinkConfigActivity;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterActivity;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpInstallActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpRestActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanHelpActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageHelpActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeMaxImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceSsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifioffline.AddDeviceWifiOfflineStatusActivity;

import javax.inject.Provider;

/**
 * Root of the injection graph: it holds the providers every scope shares, and the nested component
 * classes below reach these fields directly through their enclosing instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read on every inject call, so all binding screens get their account manager from this one
   * provider.
   */
  private Provider<AccountManager> getAccountManagerProvider;
  private Provider<DeviceManager> getDeviceManagerProvider;
  private Provider<NVKeyManager> getKeyManagerProvider;
  /**
   * Each user-scoped activity gets its user manager from here, including screens injected by
   * components nested two levels down.
   */
  private Provider<UserComponentManager> getUserComponentManagerProvider;

  /**
   * Non-static inner class: a user component instance cannot exist without the app component that
   * created it, and it shares that component's providers.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Owned by the user scope, not the binding scope, so every binding component under the same
     * user component draws its module from this provider.
     */
    private Provider<DeviceBindingModule> getDeviceBindingModuleProvider;

    /**
     * Nested one level deeper: each instance is tied to one UserComponentImpl and reads its module
     * provider through UserComponentImpl.this.
     */
    private final class DeviceBindingComponentImpl implements DeviceBindingComponent {
      /**
       * The binding-scoped info object; the template-based screens and the QR scan screen take it
       * from this provider.
       */
      private Provider<AddDeviceInfo> getAddDeviceInfoProvider;

      /**
       * Every public inject override only delegates to the matching private inject method and
       * drops its return value.
       */
      @Override
      public void inject(PowerGuideActivity activity) {
        injectPowerGuideActivity(activity);
      }

      @Override
      public void inject(RegisterDeviceActivity activity) {
        injectRegisterDeviceActivity(activity);
      }

      @Override
      public void inject(ResetGuideActivity activity) {
        injectResetGuideActivity(activity);
      }

      @Override
      public void inject(ScanQrCodeActivity activity) {
        injectScanQrCodeActivity(activity);
      }

      @Override
      public void inject(ScanQrcodeMaxActivity activity) {
        injectScanQrcodeMaxActivity(activity);
      }

      @Override
      public void inject(SelectDeviceTypeActivity activity) {
        injectSelectDeviceTypeActivity(activity);
      }

      @Override
      public void inject(SmartLinkConfigActivity activity) {
        injectSmartLinkConfigActivity(activity);
      }

      @Override
      public void inject(SsidPwdActivity activity) {
        injectSsidPwdActivity(activity);
      }

      @Override
      public void inject(EnterDeviceIdActivity activity) {
        injectEnterDeviceIdActivity(activity);
      }

      @Override
      public void inject(AddDeviceHelpPowerActivity activity) {
        injectAddDeviceHelpPowerActivity(activity);
      }

      @Override
      public void inject(AddDeviceHelpInstallActivity activity) {
        injectAddDeviceHelpInstallActivity(activity);
      }

      @Override
      public void inject(AddDeviceHelpRestActivity activity) {
        injectAddDeviceHelpRestActivity(activity);
      }

      @Override
      public void inject(QRCodeScanActivity activity) {
        injectQRCodeScanActivity(activity);
      }

      @Override
      public void inject(QRCodeScanHelpActivity activity) {
        injectQRCodeScanHelpActivity(activity);
      }

      @Override
      public void inject(AddDeviceInfoActivity activity) {
        injectAddDeviceInfoActivity(activity);
      }

      @Override
      public void inject(AddDeviceNameSelectActivity activity) {
        injectAddDeviceNameSelectActivity(activity);
      }

      @Override
      public void inject(AddDeviceRegisterActivity activity) {
        injectAddDeviceRegisterActivity(activity);
      }

      @Override
      public void inject(AddDeviceSmartLinkActivity activity) {
        injectAddDeviceSmartLinkActivity(activity);
      }

      @Override
      public void inject(AddDeviceQrCodeImageActivity activity) {
        injectAddDeviceQrCodeImageActivity(activity);
      }

      @Override
      public void inject(AddDeviceQrCodeMaxImageActivity activity) {
        injectAddDeviceQrCodeMaxImageActivity(activity);
      }

      @Override
      public void inject(AddDeviceConnectRouterActivity activity) {
        injectAddDeviceConnectRouterActivity(activity);
      }

      @Override
      public void inject(AddDeviceSsidPwdActivity activity) {
        injectAddDeviceSsidPwdActivity(activity);
      }

      @Override
      public void inject(AddDeviceQrCodeImageHelpActivity activity) {
        injectAddDeviceQrCodeImageHelpActivity(activity);
      }

      @Override
      public void inject(AddDeviceHelpPowerWiredActivity activity) {
        injectAddDeviceHelpPowerWiredActivity(activity);
      }

      @Override
      public void inject(BaseDeviceConnectActivity activity) {
        injectBaseDeviceConnectActivity(activity);
      }

      @Override
      public void inject(AddDeviceHelpStartUpActivity activity) {
        injectAddDeviceHelpStartUpActivity(activity);
      }

      @Override
      public void inject(AddDeviceHelpPowerWiredStartUpActivity activity) {
        injectAddDeviceHelpPowerWiredStartUpActivity(activity);
      }

      @Override
      public void inject(AddDeviceSmartLinkErrorActivity activity) {
        injectAddDeviceSmartLinkErrorActivity(activity);
      }

      @Override
      public void inject(AddDeviceProblemActivity activity) {
        injectAddDeviceProblemActivity(activity);
      }

      @Override
      public void inject(AddDeviceWifiOfflineStatusActivity activity) {
        injectAddDeviceWifiOfflineStatusActivity(activity);
      }

      @Override
      public void inject(AddDeviceConnectRouterErrorActivity activity) {
        injectAddDeviceConnectRouterErrorActivity(activity);
      }

      @Override
      public void inject(AddDeviceRegisterErrorActivity activity) {
        injectAddDeviceRegisterErrorActivity(activity);
      }

      @Override
      public void inject(NvDeviceBindingActivityTplV2 activity) {
        injectNvDeviceBindingActivityTplV2(activity);
      }

      /**
       * Each inject method follows the same order: fields of the user base class, then the
       * device-binding base class, then the template, then the activity's own fields. Keep that
       * superclass-to-subclass order so a subclass's fields are set after its base classes'
       * fields.
       */
      @CanIgnoreReturnValue
      private AddDeviceHelpActivity injectAddDeviceHelpActivity(AddDeviceHelpActivity instance) {
        // Provider.get() runs on every call, so whether two activities share one instance depends
        // on the provider, not on this method.
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        // The qualified access to the outer instance's field is needed because the module provider
        // lives in the enclosing user component, not in this class.
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Same three-step base injection as above. This screen gets no info object and no device
       * manager.
       */
      @CanIgnoreReturnValue
      private ConnWifiGuideActivity injectConnWifiGuideActivity(ConnWifiGuideActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * The three base fields are the minimum every binding screen receives here. Screens that
       * also need the info object, a device manager or a key manager get extra steps after these
       * three.
       */
      @CanIgnoreReturnValue
      private PowerGuideActivity injectPowerGuideActivity(PowerGuideActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Same base fields as the guide screens, plus a device manager for the registration step.
       */
      @CanIgnoreReturnValue
      private RegisterDeviceActivity injectRegisterDeviceActivity(RegisterDeviceActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        // Set after the base-class fields, so the subclass's own field is filled in last.
        RegisterDeviceActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ResetGuideActivity injectResetGuideActivity(ResetGuideActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ScanQrCodeActivity injectScanQrCodeActivity(ScanQrCodeActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ScanQrcodeMaxActivity injectScanQrcodeMaxActivity(ScanQrcodeMaxActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        // This screen also goes through the template injector, so it receives the binding-scoped
        // info object as well as the base fields.
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the three base fields; this screen takes no info object.
       */
      @CanIgnoreReturnValue
      private SelectDeviceTypeActivity injectSelectDeviceTypeActivity(
          SelectDeviceTypeActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private SmartLinkConfigActivity injectSmartLinkConfigActivity(SmartLinkConfigActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private SsidPwdActivity injectSsidPwdActivity(SsidPwdActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private EnterDeviceIdActivity injectEnterDeviceIdActivity(EnterDeviceIdActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Help screens in this group all take the info object through the template injector after
       * the base fields.
       */
      @CanIgnoreReturnValue
      private AddDeviceHelpPowerActivity injectAddDeviceHelpPowerActivity(
          AddDeviceHelpPowerActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private AddDeviceHelpInstallActivity injectAddDeviceHelpInstallActivity(
          AddDeviceHelpInstallActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private AddDeviceHelpRestActivity injectAddDeviceHelpRestActivity(
          AddDeviceHelpRestActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * The scan screen is injected at two levels: the template's info field, then its own info
       * field.
       */
      @CanIgnoreReturnValue
      private QRCodeScanActivity injectQRCodeScanActivity(QRCodeScanActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        // A second get() call separate from the one above; both fields come from the same
        // provider, so they hold one instance only if that provider returns the same one each
        // time.
        QRCodeScanActivity_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Same steps as the other help screens: base fields, then the template's info field.
       */
      @CanIgnoreReturnValue
      private QRCodeScanHelpActivity injectQRCodeScanHelpActivity(QRCodeScanHelpActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * The screen with the most dependencies: base fields, the template info, then a device
       * manager and a key manager. Add new fields after the template step to keep superclass-first
       * order.
       */
      @CanIgnoreReturnValue
      private AddDeviceInfoActivity injectAddDeviceInfoActivity(AddDeviceInfoActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        // The device manager and key manager come from app-level providers, so they do not change
        // with the binding component.
        AddDeviceInfoActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        AddDeviceInfoActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        return instance;
      }
    }
  }
}
