package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule_GetMotionCallModuleFactory;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule_GetRenviZaXModuleFactory;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.di.module.RenviZaXModule;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeActivity;
import com.melsatra.mynetvue4.ui.camera.preference.light.NvUiCameraLightTimerManualActivity;
import com.melsatra.mynetvue4.ui.camera.preference.light.NvUiCameraLightTimerPirActivity;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSensitivityActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSetActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionTimeActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionZoneActivity;
import com.melsatra.mynetvue4.ui.camera.preference.pns.NotifySetActivity;
import com.melsatra.mynetvue4.ui.camera.preference.speaker.NvUiCameraSpeakerVolumePreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.time.NvUiCameraTimePreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.video.NvUiCameraVideoFlipPreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceActivity;
import com.melsatra.mynetvue4.ui.camera.settings.SettingsActivity;
import com.melsatra.mynetvue4.ui.camera.settings.general.GeneralSettingsActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the app. Its nested classes are inner classes, so each user, media and
 * device-setting component reads the providers of the instances that enclose it instead of holding
 * its own copies.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<DeviceManager> getDeviceManagerProvider;

  private Provider<DeviceNodeManager> getDeviceNodeManagerProvider;

  private Provider<NVKeyManager> getKeyManagerProvider;

  private Provider<UserComponentManager> getUserComponentManagerProvider;

  /**
   * User-level component. Any media component built from it resolves user data such as the data
   * set, the credential and the date-time string through this instance's providers.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<NvDataSet> getDataSetProvider;

    private Provider<DeviceBindingModule> getDeviceBindingModuleProvider;

    private Provider<MediaModule> getMediaModuleProvider;

    private Provider<String> getDateTimeProvider;

    private Provider<NVUserCredential> getUserCredentialProvider;

    /**
     * Media-level component nested in one user component. The device-setting module that
     * activities receive is taken from this level's provider.
     */
    private final class MediaComponentImpl implements MediaComponent {
      private Provider<DeviceSettingModule> getDeviceSettingModuleProvider;

      /**
       * Device-setting component nested in one media component. It reaches the app, user and media
       * providers through the enclosing instances, so the enclosing instances must outlive every
       * activity it injects.
       */
      private final class DeviceSettingComponentImpl implements DeviceSettingComponent {
        private DeviceSettingModule deviceSettingModule;

        private Provider<MotionCallModule> getMotionCallModuleProvider;

        private Provider<RenviZaXModule> getRenviZaXModuleProvider;

        /**
         * The module is required. Construction fails if it is null, before any provider is built.
         */
        private DeviceSettingComponentImpl(DeviceSettingModule deviceSettingModuleParam) {

          initialize(deviceSettingModuleParam);

        }

        /**
         * The module field is assigned before the factories are created because both factories
         * read it. The user component's date-time provider is read once here, so it must already
         * be set when this component is built.
         */
        private void initialize(final DeviceSettingModule deviceSettingModuleParam) {
          // Throws NullPointerException on a null module, so a missing module fails here instead
          // of on the first provider call.
          this.deviceSettingModule = Preconditions.checkNotNull(deviceSettingModuleParam);
          // DoubleCheck memoizes the factory. The first get() builds the MotionCallModule and
          // every later get() on this component returns that same instance, so it is shared by all
          // users of this component.
          this.getMotionCallModuleProvider = DoubleCheck.provider(DeviceSettingModule_GetMotionCallModuleFactory.create(deviceSettingModule, UserComponentImpl.this.getDateTimeProvider));
          // Wrapped the same way, so there is one RenviZaXModule per device-setting component
          // instance.
          this.getRenviZaXModuleProvider = DoubleCheck.provider(DeviceSettingModule_GetRenviZaXModuleFactory.create(deviceSettingModule, UserComponentImpl.this.getDateTimeProvider));
        }

        @Override
        public void inject(NvUiCameraChimeDurationPreferenceActivity activity) {
          injectNvUiCameraChimeDurationPreferenceActivity(activity);
        }

        @Override
        public void inject(NvUiCameraTimePreferenceActivity activity) {
          injectNvUiCameraTimePreferenceActivity(activity);
        }

        @Override
        public void inject(NvUiCameraSpeakerVolumePreferenceActivity activity) {
          injectNvUiCameraSpeakerVolumePreferenceActivity(activity);
        }

        @Override
        public void inject(NvUiCameraVideoFlipPreferenceActivity activity) {
          injectNvUiCameraVideoFlipPreferenceActivity(activity);
        }

        @Override
        public void inject(NvUiCameraLightTimerManualActivity activity) {
          injectNvUiCameraLightTimerManualActivity(activity);
        }

        @Override
        public void inject(NvUiCameraLightTimerPirActivity activity) {
          injectNvUiCameraLightTimerPirActivity(activity);
        }

        @Override
        public void inject(DeviceSettingsMainActivity activity) {
          injectDeviceSettingsMainActivity(activity);
        }

        @Override
        public void inject(SettingsActivity activity) {
          injectSettingsActivity(activity);
        }

        @Override
        public void inject(DeviceInfoActivity activity) {
          injectDeviceInfoActivity(activity);
        }

        @Override
        public void inject(DeviceNameChangeActivity activity) {
          injectDeviceNameChangeActivity(activity);
        }

        @Override
        public void inject(ReconnectWifiActivity activity) {
          injectReconnectWifiActivity(activity);
        }

        @Override
        public void inject(WifiListActivity activity) {
          injectWifiListActivity(activity);
        }

        @Override
        public void inject(NotifySetActivity activity) {
          injectNotifySetActivity(activity);
        }

        @Override
        public void inject(CloudInfoActivity activity) {
          injectCloudInfoActivity(activity);
        }

        @Override
        public void inject(CloudServiceActivity activity) {
          injectCloudServiceActivity(activity);
        }

        @Override
        public void inject(MotionSensitivityActivity activity) {
          injectMotionSensitivityActivity(activity);
        }

        @Override
        public void inject(MotionSetActivity activity) {
          injectMotionSetActivity(activity);
        }

        @Override
        public void inject(MotionTimeActivity activity) {
          injectMotionTimeActivity(activity);
        }

        @Override
        public void inject(MotionZoneActivity activity) {
          injectMotionZoneActivity(activity);
        }

        @Override
        public void inject(RenvizaXSettingActivity activity) {
          injectRenvizaXSettingActivity(activity);
        }

        @Override
        public void inject(CharacterSettingActivity activity) {
          injectCharacterSettingActivity(activity);
        }

        @Override
        public void inject(FuncSettingTestActivity activity) {
          injectFuncSettingTestActivity(activity);
        }

        @Override
        public void inject(BaseMotionCallActivity activity) {
          injectBaseMotionCallActivity(activity);
        }

        @Override
        public void inject(BaseRenviZaXActivity activity) {
          injectBaseRenviZaXActivity(activity);
        }

        @Override
        public void inject(GeneralSettingsActivity activity) {
          injectGeneralSettingsActivity(activity);
        }

        /**
         * Builds a new child component on every call. Nothing is cached, so two calls give two
         * independent components.
         */
        @Override
        public MotionCallComponent plus(MotionCallModule motionCallModule) {
          return new MotionCallComponentImpl(motionCallModule);
        }

        /**
         * Like the motion-call overload, each call returns a new, separate component.
         */
        @Override
        public RenviZaXComponent plus(RenviZaXModule renviZaXModule) {
          return new RenviZaXComponentImpl(renviZaXModule);
        }

        /**
         * The return value only echoes the argument, which allows chaining, so callers may drop
         * it. Fields are filled from the base class outward: user, then media, then device-setting
         * members.
         */
        @CanIgnoreReturnValue
        private NvUiCameraChimeDurationPreferenceActivity injectNvUiCameraChimeDurationPreferenceActivity(NvUiCameraChimeDurationPreferenceActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          // The module injected here is taken from the enclosing media component's provider, not
          // from the deviceSettingModule field held by this component.
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          return instance;
        }

        @CanIgnoreReturnValue
        private NvUiCameraTimePreferenceActivity injectNvUiCameraTimePreferenceActivity(NvUiCameraTimePreferenceActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          return instance;
        }

        @CanIgnoreReturnValue
        private NvUiCameraSpeakerVolumePreferenceActivity injectNvUiCameraSpeakerVolumePreferenceActivity(NvUiCameraSpeakerVolumePreferenceActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          return instance;
        }

        @CanIgnoreReturnValue
        private NvUiCameraVideoFlipPreferenceActivity injectNvUiCameraVideoFlipPreferenceActivity(NvUiCameraVideoFlipPreferenceActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          return instance;
        }

        @CanIgnoreReturnValue
        private NvUiCameraLightTimerManualActivity injectNvUiCameraLightTimerManualActivity(NvUiCameraLightTimerManualActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          return instance;
        }

        @CanIgnoreReturnValue
        private NvUiCameraLightTimerPirActivity injectNvUiCameraLightTimerPirActivity(NvUiCameraLightTimerPirActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          return instance;
        }

        /**
         * Gets the same base-class members as the other setting screens, then four members
         * declared by this activity.
         */
        @CanIgnoreReturnValue
        private DeviceSettingsMainActivity injectDeviceSettingsMainActivity(DeviceSettingsMainActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          // Both the credential and the data set come from the user-level providers, so this
          // screen is tied to the user component that encloses it.
          DeviceSettingsMainActivity_MembersInjector.injectUserCredential(instance, UserComponentImpl.this.getUserCredentialProvider.get());
          // The account manager is requested again here for this activity's own field. It comes
          // from the same app-level provider as the BaseUserActivity field above, but through a
          // separate get() call.
          DeviceSettingsMainActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          // The binding module is resolved at user level, not at device-setting level. Screens
          // under the same user component therefore draw from one provider.
          DeviceSettingsMainActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
          DeviceSettingsMainActivity_MembersInjector.injectDataSet(instance, UserComponentImpl.this.getDataSetProvider.get());
          return instance;
        }

        /**
         * Receives only the shared base-class members, in the same order as the preference
         * screens.
         */
        @CanIgnoreReturnValue
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
          BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
          return instance;
        }

        /**
         * Receives only the shared base-class members. Nothing specific to this activity is
         * injected.
         */
        @CanIgnoreReturnValue
        private DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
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
