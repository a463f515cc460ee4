package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.di.module.RenviZaXModule;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvSetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.message.MessageSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MotionCallSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimeActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MotionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.camera.settings.general.GeneralSettingsActivity;

import javax.inject.Provider;

/**
 * Root of the injection graph. It holds the app-wide providers that every nested component below
 * reads through DaggerAppComponent.this, so these fields must be set before any nested component
 * injects anything.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each provider's get() is called once for every field it fills. Whether two activities end up
     * sharing one object is decided by the provider, not by this class.
     */
    private Provider<AccountManager> getAccountManagerProvider;
    private Provider<DeviceManager> getDeviceManagerProvider;
    private Provider<DeviceNodeManager> getDeviceNodeManagerProvider;
    private Provider<NVKeyManager> getKeyManagerProvider;
    private Provider<UserComponentManager> getUserComponentManagerProvider;

    /**
     * A non-static inner class, so it can reach the app-level providers through
     * DaggerAppComponent.this. It adds the user-level providers the deeper components need.
     */
    private final class UserComponentImpl implements UserComponent {

        /**
         * Read by every nested component to fill the media module of any activity based on
         * BaseMediaActivity.
         */
        private Provider<MediaModule> getMediaModuleProvider;
        /**
         * Only MotionCallSettingActivity is given this data set among the injections shown.
         */
        private Provider<NvDataSet> getDataSetProvider;

        /**
         * Nested inside the user level. It adds the device-setting module provider and can still
         * reach the user-level and app-level providers through the enclosing instances.
         */
        private final class MediaComponentImpl implements MediaComponent {
            private Provider<DeviceSettingModule> getDeviceSettingModuleProvider;

            /**
             * Nested inside the media level. It owns the motion-call and RenviZaX module providers.
             * Its two child components and its own inject helpers all read them through this
             * instance.
             */
            private final class DeviceSettingComponentImpl implements DeviceSettingComponent {
                private Provider<MotionCallModule> getMotionCallModuleProvider;
                private Provider<RenviZaXModule> getRenviZaXModuleProvider;

                /**
                 * The deepest level. Activities injected here get everything from the user, media
                 * and device-setting levels plus the RenviZaX module from
                 * DeviceSettingComponentImpl.
                 */
                private final class RenviZaXComponentImpl implements RenviZaXComponent {

                    private RenviZaXComponentImpl(RenviZaXModule module) {
                    }

                    /**
                     * Fills fields in base-class order: user, then media, then device setting,
                     * then RenviZaX. The same instance is returned, so callers may drop the result.
                     */
                    @CanIgnoreReturnValue
                    private MessageSettingActivity injectMessageSettingActivity(MessageSettingActivity instance) {
                        // The user manager and account manager come from the app level, so every
                        // activity gets them from the same two providers.
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        // The device-setting module comes from MediaComponentImpl, one level up.
                        // This step needs that enclosing instance to exist.
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        // The RenviZaX module comes from DeviceSettingComponentImpl, the parent of
                        // this component.
                        BaseRenviZaXActivity_MembersInjector.injectRenviZaXModule(instance, DeviceSettingComponentImpl.this.getRenviZaXModuleProvider.get());
                        return instance;
                    }

                    /**
                     * Same field set and order as the message-setting injection. The five helpers
                     * in this class differ only in the activity type.
                     */
                    @CanIgnoreReturnValue
                    private ScheduleDetailActivity injectScheduleDetailActivity(ScheduleDetailActivity instance) {
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        BaseRenviZaXActivity_MembersInjector.injectRenviZaXModule(instance, DeviceSettingComponentImpl.this.getRenviZaXModuleProvider.get());
                        return instance;
                    }

                    @CanIgnoreReturnValue
                    private ScheduleListActivity injectScheduleListActivity(ScheduleListActivity instance) {
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        BaseRenviZaXActivity_MembersInjector.injectRenviZaXModule(instance, DeviceSettingComponentImpl.this.getRenviZaXModuleProvider.get());
                        return instance;
                    }

                    @CanIgnoreReturnValue
                    private NvGetExpressInstructionActivity injectNvGetExpressInstructionActivity(NvGetExpressInstructionActivity instance) {
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        BaseRenviZaXActivity_MembersInjector.injectRenviZaXModule(instance, DeviceSettingComponentImpl.this.getRenviZaXModuleProvider.get());
                        return instance;
                    }

                    @CanIgnoreReturnValue
                    private NvSetExpressInstructionActivity injectNvSetExpressInstructionActivity(NvSetExpressInstructionActivity instance) {
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        BaseRenviZaXActivity_MembersInjector.injectRenviZaXModule(instance, DeviceSettingComponentImpl.this.getRenviZaXModuleProvider.get());
                        return instance;
                    }

                    /**
                     * Each public inject method passes to the typed helper and ignores the
                     * returned instance.
                     */
                    @Override
                    public void inject(MessageSettingActivity activity) {
                        injectMessageSettingActivity(activity);
                    }

                    @Override
                    public void inject(ScheduleDetailActivity activity) {
                        injectScheduleDetailActivity(activity);
                    }

                    @Override
                    public void inject(ScheduleListActivity activity) {
                        injectScheduleListActivity(activity);
                    }

                    @Override
                    public void inject(NvGetExpressInstructionActivity instance) {
                        injectNvGetExpressInstructionActivity(instance);
                    }

                    @Override
                    public void inject(NvSetExpressInstructionActivity instance) {
                        injectNvSetExpressInstructionActivity(instance);
                    }
                }

                /**
                 * Injects an activity typed as BaseMotionCallActivity at the device-setting level.
                 * It fills the same base fields as the RenviZaX path but ends with the motion-call
                 * module instead of RenviZaX.
                 */
                @CanIgnoreReturnValue
                private BaseMotionCallActivity injectBaseMotionCallActivity(BaseMotionCallActivity instance) {
                    BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                    BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                    BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                    // Here "this" is DeviceSettingComponentImpl, the same provider that
                    // MotionCallComponentImpl reaches through DeviceSettingComponentImpl.this.
                    BaseMotionCallActivity_MembersInjector.injectMotionCallModule(instance, this.getMotionCallModuleProvider.get());
                    return instance;
                }

                /**
                 * Same base steps as the motion-call helper, but ends with the RenviZaX module. A
                 * BaseRenviZaXActivity injected here gets the same fields as one injected through
                 * RenviZaXComponentImpl.
                 */
                @CanIgnoreReturnValue
                private BaseRenviZaXActivity injectBaseRenviZaXActivity(BaseRenviZaXActivity instance) {
                    BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                    BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                    BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                    // "this" is DeviceSettingComponentImpl. This matches the
                    // DeviceSettingComponentImpl.this reads inside RenviZaXComponentImpl.
                    BaseRenviZaXActivity_MembersInjector.injectRenviZaXModule(instance, this.getRenviZaXModuleProvider.get());
                    return instance;
                }

                /**
                 * Stops after the device-setting module. A GeneralSettingsActivity gets neither a
                 * motion-call nor a RenviZaX module from this helper.
                 */
                @CanIgnoreReturnValue
                private GeneralSettingsActivity injectGeneralSettingsActivity(GeneralSettingsActivity instance) {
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
                 * A child of the device-setting level. It keeps no provider of its own, so the
                 * motion-call module and the other fields are read from the enclosing components.
                 */
                private final class MotionCallComponentImpl implements MotionCallComponent {

                    private MotionCallComponentImpl(MotionCallModule module) {
                    }

                    /**
                     * Each inject override passes to a typed helper in this class and ignores the
                     * returned instance.
                     */
                    @Override
                    public void inject(MotionCallSettingActivity instance) {
                        injectMotionCallSettingActivity(instance);
                    }

                    @Override
                    public void inject(ChangeMotionCallPlanActivity instance) {
                        injectChangeMotionCallPlanActivity(instance);
                    }

                    @Override
                    public void inject(MotionPhoneSwitchActivity instance) {
                        injectMotionPhoneSwitchActivity(instance);
                    }

                    @Override
                    public void inject(MotionPhoneRegisterActivity instance) {
                        injectMotionPhoneRegisterActivity(instance);
                    }

                    @Override
                    public void inject(MotionPhoneListActivity instance) {
                        injectMotionPhoneListActivity(instance);
                    }

                    @Override
                    public void inject(MotionPhoneInputActivity instance) {
                        injectMotionPhoneInputActivity(instance);
                    }

                    @Override
                    public void inject(MotionPhoneTimeActivity instance) {
                        injectMotionPhoneTimeActivity(instance);
                    }

                    @Override
                    public void inject(MotionCallPurchaseHistoryActivity instance) {
                        injectMotionCallPurchaseHistoryActivity(instance);
                    }

                    @Override
                    public void inject(MyMotionCallPackageActivity instance) {
                        injectMyMotionCallPackageActivity(instance);
                    }

                    /**
                     * Fills the full chain down to the motion-call module, then adds the data set
                     * from the user level. It is the only helper shown that adds a field after the
                     * motion-call module.
                     */
                    @CanIgnoreReturnValue
                    private MotionCallSettingActivity injectMotionCallSettingActivity(MotionCallSettingActivity instance) {
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        // The motion-call module is read from the parent
                        // DeviceSettingComponentImpl, so a BaseMotionCallActivity injected at
                        // either level uses the same provider.
                        BaseMotionCallActivity_MembersInjector.injectMotionCallModule(instance, DeviceSettingComponentImpl.this.getMotionCallModuleProvider.get());
                        // The data set comes from UserComponentImpl, three levels up. It depends
                        // on that outermost user-level instance being the one this component was
                        // created under.
                        MotionCallSettingActivity_MembersInjector.injectDataSet(instance, UserComponentImpl.this.getDataSetProvider.get());
                        return instance;
                    }

                    /**
                     * Same steps as the motion-call setting helper except for the data set, so
                     * this activity's data-set field is not set here.
                     */
                    @CanIgnoreReturnValue
                    private ChangeMotionCallPlanActivity injectChangeMotionCallPlanActivity(ChangeMotionCallPlanActivity instance) {
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        BaseMotionCallActivity_MembersInjector.injectMotionCallModule(instance, DeviceSettingComponentImpl.this.getMotionCallModuleProvider.get());
                        return instance;
                    }

                }
            }
        }
    }
}
