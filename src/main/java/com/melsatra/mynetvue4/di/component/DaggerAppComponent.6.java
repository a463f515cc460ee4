package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSensitivityActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSetActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionTimeActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionZoneActivity;
import com.melsatra.mynetvue4.ui.camera.preference.pns.NotifySetActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestActivity;

import javax.inject.Provider;

/**
 * Root of the injection graph; it holds the app-wide providers, and every nested component reads
 * them through DaggerAppComponent.this rather than keeping copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * None of these provider fields is final, and none is assigned in this class body; each must be
   * set before any inject method runs, or get() throws NullPointerException.
   */
  private Provider<UserComponentManager> getUserComponentManagerProvider;

  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<DeviceManager> getDeviceManagerProvider;

  private Provider<DeviceNodeManager> getDeviceNodeManagerProvider;

  private Provider<NVKeyManager> getKeyManagerProvider;

  private Provider<PaymentManager> getPaymentManagerProvider;

  /**
   * An inner, not static, class, so a user component can exist only inside an app component and
   * shares its providers.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * User-level bindings; every component nested below reaches these through the enclosing
     * instance.
     */
    private Provider<NvDataSet> getDataSetProvider;

    private Provider<MediaModule> getMediaModuleProvider;

    /**
     * Sits between the user and device-setting levels, so device-setting injection can use app,
     * user and media bindings at once.
     */
    private final class MediaComponentImpl implements MediaComponent {
      /**
       * Read as MediaComponentImpl.this from the innermost class, because that is the enclosing
       * instance that owns it.
       */
      private Provider<DeviceSettingModule> getDeviceSettingModuleProvider;

        /**
         * Innermost component: each inject method below fills a finished activity's fields,
         * reaching outward for app, user and media providers.
         */
        private final class DeviceSettingComponentImpl implements DeviceSettingComponent {

            /**
             * Returns the same instance it was given, so callers may ignore the result.
             */
            @CanIgnoreReturnValue
            private DeviceNameChangeActivity injectDeviceNameChangeActivity(DeviceNameChangeActivity instance) {
                // Supertype fields go in first (user, then media, then device setting) and the
                // activity's own fields last, as JSR-330 field injection requires; keep that order
                // when adding fields.
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                // The media module comes from the user-level provider, not from the app root, so
                // it belongs to the enclosing user session.
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                // Device-setting screens get the module from the media component that encloses
                // this one, so screens under one media component read the same provider.
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                // Only this screen among those here also takes the user-level data set.
                DeviceNameChangeActivity_MembersInjector.injectDataSet(instance, getDataSetProvider.get());
                return instance;
            }

            /**
             * Unlike most screens here, this one gets no DeviceSettingModule, only the user and
             * media base fields plus its own.
             */
            @CanIgnoreReturnValue
            private ReconnectWifiActivity injectReconnectWifiActivity(ReconnectWifiActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                ReconnectWifiActivity_MembersInjector.injectDeviceConfigManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                return instance;
            }

            /**
             * Like the reconnect screen, this one takes no DeviceSettingModule.
             */
            @CanIgnoreReturnValue
            private WifiListActivity injectWifiListActivity(
                    WifiListActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                WifiListActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                WifiListActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                return instance;
            }

            /**
             * Needs only the base user, media and device-setting fields; it adds no fields of its
             * own.
             */
            @CanIgnoreReturnValue
            private NotifySetActivity injectNotifySetActivity(NotifySetActivity instance) {
              BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
              BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
              BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
              // Last step here because no subclass fields follow.
              BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
              return instance;
            }

            /**
             * Device-setting base fields plus a payment manager.
             */
            @CanIgnoreReturnValue
            private CloudInfoActivity injectCloudInfoActivity(
                CloudInfoActivity instance) {
              BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
              BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
              BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
              BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
              // Payment manager from the app root, so it does not depend on the user or media
              // level.
              CloudInfoActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
              return instance;
            }

            /**
             * Same shape as the cloud info screen; its own field is named payManager but is filled
             * from the same payment manager provider.
             */
            @CanIgnoreReturnValue
            private CloudServiceActivity injectCloudServiceActivity(
                    CloudServiceActivity instance) {
              BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
              BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
              BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
              BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
              // Must stay after the base-class steps so supertype fields are set before this
              // subclass field.
              CloudServiceActivity_MembersInjector.injectPayManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
              return instance;
            }

            @CanIgnoreReturnValue
            private MotionSensitivityActivity injectMotionSensitivityActivity(
                    MotionSensitivityActivity instance) {
              BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
              BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
              BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
              BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
              BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
              return instance;
            }

            @CanIgnoreReturnValue
            private MotionSetActivity injectMotionSetActivity(
                    MotionSetActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                return instance;
            }

            @CanIgnoreReturnValue
            private MotionTimeActivity injectMotionTimeActivity(
                    MotionTimeActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                return instance;
            }

            @CanIgnoreReturnValue
            private MotionZoneActivity injectMotionZoneActivity(
                    MotionZoneActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                return instance;
            }

            @CanIgnoreReturnValue
            private RenvizaXSettingActivity injectRenvizaXSettingActivity(
                    RenvizaXSettingActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                return instance;
            }

            @CanIgnoreReturnValue
            private CharacterSettingActivity injectCharacterSettingActivity(
                    CharacterSettingActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                return instance;
            }

            /**
             * Same base fields as the other device-setting screens; no fields of its own.
             */
            @CanIgnoreReturnValue
            private FuncSettingTestActivity injectFuncSettingTestActivity(
                    FuncSettingTestActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                return instance;
            }
        }
    }
  }
}
