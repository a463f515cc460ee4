package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.AppModule;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.module.UserModule;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterActivity;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageHelpActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeMaxImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeMaxImageActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceSsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceSsidPwdActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.wifioffline.AddDeviceWifiOfflineStatusActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component: holds the app-wide providers and hands out user components. User-scoped and
 * device-binding objects live in the nested component classes, which reach back here through
 * DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * App-level providers shared by every nested component. Every injector below reads them through
   * the outer instance rather than holding its own copies.
   */
  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<DeviceManager> getDeviceManagerProvider;

  private Provider<UserComponentManager> getUserComponentManagerProvider;

  /**
   * Static, so it can run before any DaggerAppComponent exists. It collects the inputs the
   * component needs before one is created.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;
    private NVApplication application;

    @Override
    public Builder application(NVApplication application) {
      // A null application is rejected here at once, so the check in build() only fires when
      // application() was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // AppModule needs no caller input, so a missing one is replaced by a default instance
      // instead of failing.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The application has no default; building without it throws IllegalStateException naming
      // NVApplication.
      if (application == null) {
        throw new IllegalStateException(NVApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Inner, non-static class: each user component is tied to the DaggerAppComponent that built it.
   * It pulls app-level providers from that component and keeps its own user-level providers.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * User-level providers; the device-binding injectors read these through
     * UserComponentImpl.this.
     */
    private Provider<NvDataSet> getDataSetProvider;

    private Provider<DeviceBindingModule> getDeviceBindingModuleProvider;

    /**
     * Innermost component for the add-device flow. Its activities receive app-level, user-level
     * and AddDeviceInfo dependencies, all from the enclosing component chain.
     */
    private final class DeviceBindingComponentImpl implements DeviceBindingComponent {
      private Provider<AddDeviceInfo> getAddDeviceInfoProvider;

      /**
       * Injection follows the class hierarchy: BaseUserActivity members first, then
       * BaseDeviceBindingActivity, then the template's own info field, so base-class members are
       * set before subclass members. Returns the same instance it was given, so callers may ignore
       * the result.
       */
      @CanIgnoreReturnValue
      private NvDeviceBindingActivityTplV2 injectNvDeviceBindingActivityTplV2(
          NvDeviceBindingActivityTplV2 instance) {
        // Each get() runs at injection time. Whether two activities share one object depends on
        // how the provider is scoped, not on this method.
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * BaseDeviceConnectActivity declares its own info field beside the one in
       * NvDeviceBindingActivityTplV2, so both are filled. Each get() is a separate call, so the
       * two fields hold the same AddDeviceInfo only if the provider returns one cached instance.
       */
      @CanIgnoreReturnValue
      private BaseDeviceConnectActivity injectBaseDeviceConnectActivity(
          BaseDeviceConnectActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        BaseDeviceConnectActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Same chain as BaseDeviceConnectActivity; no further members are set for this activity.
       */
      @CanIgnoreReturnValue
      private AddDeviceSmartLinkActivity injectAddDeviceSmartLinkActivity(
          AddDeviceSmartLinkActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        BaseDeviceConnectActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Besides the template members, this activity takes the app-level DeviceManager, its own
       * AddDeviceInfo field and the user-level NvDataSet, so it depends on all three component
       * levels.
       */
      @CanIgnoreReturnValue
      private AddDeviceNameSelectActivity injectAddDeviceNameSelectActivity(
          AddDeviceNameSelectActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        // DeviceManager comes from the app component, not the user component.
        AddDeviceNameSelectActivity_MembersInjector.injectManager(
            instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
        AddDeviceNameSelectActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        // NvDataSet is user-scoped and is taken from the enclosing UserComponentImpl.
        AddDeviceNameSelectActivity_MembersInjector.injectDataSet(
            instance, UserComponentImpl.this.getDataSetProvider.get());
        return instance;
      }

      /**
       * Connect-activity chain plus the app-level DeviceManager, set last.
       */
      @CanIgnoreReturnValue
      private AddDeviceRegisterActivity injectAddDeviceRegisterActivity(
          AddDeviceRegisterActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        BaseDeviceConnectActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        AddDeviceRegisterActivity_MembersInjector.injectDeviceManager(
            instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set. A field added to this activity is not filled
       * unless a matching injector call is added here.
       */
      @CanIgnoreReturnValue
      private AddDeviceHelpStartUpActivity injectAddDeviceHelpStartUpActivity(
          AddDeviceHelpStartUpActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set.
       */
      @CanIgnoreReturnValue
      private AddDeviceHelpPowerWiredActivity injectAddDeviceHelpPowerWiredActivity(
          AddDeviceHelpPowerWiredActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set.
       */
      @CanIgnoreReturnValue
      private AddDeviceHelpPowerWiredStartUpActivity injectAddDeviceHelpPowerWiredStartUpActivity(
          AddDeviceHelpPowerWiredStartUpActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set.
       */
      @CanIgnoreReturnValue
      private AddDeviceSmartLinkErrorActivity injectAddDeviceSmartLinkErrorActivity(
          AddDeviceSmartLinkErrorActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Template members plus this activity's own info field, filled by a separate get().
       */
      @CanIgnoreReturnValue
      private AddDeviceProblemActivity injectAddDeviceProblemActivity(
          AddDeviceProblemActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        AddDeviceProblemActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set.
       */
      @CanIgnoreReturnValue
      private AddDeviceWifiOfflineStatusActivity injectAddDeviceWifiOfflineStatusActivity(
          AddDeviceWifiOfflineStatusActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set.
       */
      @CanIgnoreReturnValue
      private AddDeviceConnectRouterErrorActivity injectAddDeviceConnectRouterErrorActivity(
          AddDeviceConnectRouterErrorActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set.
       */
      @CanIgnoreReturnValue
      private AddDeviceRegisterErrorActivity injectAddDeviceRegisterErrorActivity(
          AddDeviceRegisterErrorActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Template members plus this activity's own info field, filled by a separate get().
       */
      @CanIgnoreReturnValue
      private AddDeviceSsidPwdActivity injectAddDeviceSsidPwdActivity(
          AddDeviceSsidPwdActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        AddDeviceSsidPwdActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Same chain as BaseDeviceConnectActivity, with both info fields filled.
       */
      @CanIgnoreReturnValue
      private AddDeviceConnectRouterActivity injectAddDeviceConnectRouterActivity(
          AddDeviceConnectRouterActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        BaseDeviceConnectActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Template members plus this activity's own info field.
       */
      @CanIgnoreReturnValue
      private AddDeviceQrCodeImageActivity injectAddDeviceQrCodeImageActivity(
          AddDeviceQrCodeImageActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        AddDeviceQrCodeImageActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Template members plus this activity's own info field.
       */
      @CanIgnoreReturnValue
      private AddDeviceQrCodeMaxImageActivity injectAddDeviceQrCodeMaxImageActivity(
          AddDeviceQrCodeMaxImageActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        AddDeviceQrCodeMaxImageActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Only the four template members are set.
       */
      @CanIgnoreReturnValue
      private AddDeviceQrCodeImageHelpActivity injectAddDeviceQrCodeImageHelpActivity(
          AddDeviceQrCodeImageHelpActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(
            instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(
            instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        return instance;
      }
    }
  }

  /**
   * Inner class, so the UserComponentImpl it builds is bound to this DaggerAppComponent's
   * app-level providers.
   */
  private final class UserComponentBuilder implements UserComponent.Builder {
    private UserModule userModule;

    @Override
    public UserComponentBuilder setup(UserModule module) {
      // Null is rejected on the spot: passing null throws rather than leaving the builder unset.
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public UserComponent build() {
      // UserModule has no default, unlike AppModule in the root Builder. Calling build() without
      // setup() throws IllegalStateException.
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      return new UserComponentImpl(this);
    }
  }
}
