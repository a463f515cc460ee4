package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule_GetAddDeviceInfoFactory;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.about.AboutActivity;
import com.melsatra.mynetvue4.ui.adddev.AddDeviceHelpActivity;
import com.melsatra.mynetvue4.ui.adddev.ConnWifiGuideActivity;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimeActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MotionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.menu.acount.AccountActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide root of the component tree. Each nested component is an inner class, so it
 * reads these provider fields through its enclosing instance and cannot outlive the component that
 * created it.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * These bindings are shared by every nested component below. Each inject method calls get() at
     * injection time, so whether activities share one instance depends on how the provider was
     * built, not on the inject method.
     */
    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<AmazonClientManager> getAmazonClientManagerProvider;

    private Provider<DeviceManager> getDeviceManagerProvider;

    private Provider<DeviceNodeManager> getDeviceNodeManagerProvider;

    private Provider<HistoryManager> getHistoryManagerProvider;

    private Provider<NVKeyManager> getKeyManagerProvider;

    /**
     * Injected into every activity as its user manager through the BaseUserActivity injector.
     */
    private Provider<UserComponentManager> getUserComponentManagerProvider;

    /**
     * Per-user subcomponent. The data set, media module, menu module and credential providers live
     * here, so a new UserComponentImpl gives its activities a fresh set of these user-bound
     * values.
     */
    private final class UserComponentImpl implements UserComponent {
        private Provider<NvDataSet> getDataSetProvider;

        private Provider<MediaModule> getMediaModuleProvider;

        private Provider<MenuModule> menuModuleProvider;

        /**
         * Read by the account, user-info and menu activities. It is resolved from this user
         * component, so those screens see the credential bound to this component.
         */
        private Provider<NVUserCredential> getUserCredentialProvider;

        /**
         * Media-level subcomponent nested in the user component. It owns the device-setting module
         * provider that all motion-call screens below it share.
         */
        private final class MediaComponentImpl implements MediaComponent {
            private Provider<DeviceSettingModule> getDeviceSettingModuleProvider;

            /**
             * Device-setting subcomponent. It owns the motion-call module provider read by
             * MotionCallComponentImpl.
             */
            private final class DeviceSettingComponentImpl implements DeviceSettingComponent {
                private Provider<MotionCallModule> getMotionCallModuleProvider;

                /**
                 * Innermost component. Its inject methods pull from all four enclosing levels:
                 * app, user, media and device setting. Each activity therefore receives members
                 * from every base class in its hierarchy.
                 */
                private final class MotionCallComponentImpl implements MotionCallComponent {

                    /**
                     * Injection runs from the base class down: BaseUserActivity, then
                     * BaseMediaActivity, then BaseDeviceSettingActivity, then
                     * BaseMotionCallActivity. Keep this order when adding a member, so that
                     * subclass fields are set after the base-class fields.
                     */
                    @CanIgnoreReturnValue
                    private MotionPhoneTimeActivity injectMotionPhoneTimeActivity(
                            MotionPhoneTimeActivity instance) {
                        BaseUserActivity_MembersInjector
                                .injectUserManager(instance, getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector
                                .injectAccountManager(instance, getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectMediaModule(instance, getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectDeviceManager(instance, getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectKeyManager(instance, getKeyManagerProvider.get());
                        // The qualified reference binds the module to the enclosing media
                        // component's provider. Every motion-call activity created under one media
                        // component reads from the same provider.
                        BaseDeviceSettingActivity_MembersInjector
                                .injectDeviceSettingModule(instance,
                                        MediaComponentImpl.this.getDeviceSettingModuleProvider
                                                .get());
                        // The motion-call module comes from the enclosing
                        // DeviceSettingComponentImpl, which is one level up from this class.
                        BaseMotionCallActivity_MembersInjector
                                .injectMotionCallModule(instance, getMotionCallModuleProvider.get());
                        return instance;
                    }

                    /**
                     * This is the same base-class chain as the time screen, plus a data set. It is
                     * one of only two motion-call screens that need NvDataSet.
                     */
                    @CanIgnoreReturnValue
                    private MotionPhoneInputActivity injectMotionPhoneInputActivity(
                            MotionPhoneInputActivity instance) {
                        BaseUserActivity_MembersInjector
                                .injectUserManager(instance, getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector
                                .injectAccountManager(instance, getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectMediaModule(instance, getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectDeviceManager(instance, getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectKeyManager(instance, getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector
                                .injectDeviceSettingModule(instance,
                                        MediaComponentImpl.this.getDeviceSettingModuleProvider
                                                .get());
                        BaseMotionCallActivity_MembersInjector
                                .injectMotionCallModule(instance, getMotionCallModuleProvider.get());
                        // The data set is resolved from the user component, not the media
                        // component. Two screens under different devices of the same user
                        // therefore read the same provider.
                        MotionPhoneInputActivity_MembersInjector
                                .injectDataSet(instance, getDataSetProvider.get());
                        return instance;
                    }

                    @CanIgnoreReturnValue
                    private MotionPhoneListActivity injectMotionPhoneListActivity(
                            MotionPhoneListActivity instance) {
                        BaseUserActivity_MembersInjector
                                .injectUserManager(instance, getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector
                                .injectAccountManager(instance, getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectMediaModule(instance, getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectDeviceManager(instance, getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectKeyManager(instance, getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector
                                .injectDeviceSettingModule(instance,
                                        MediaComponentImpl.this.getDeviceSettingModuleProvider
                                                .get());
                        BaseMotionCallActivity_MembersInjector
                                .injectMotionCallModule(instance, getMotionCallModuleProvider.get());
                        return instance;
                    }

                    @CanIgnoreReturnValue
                    private MotionPhoneRegisterActivity injectMotionPhoneRegisterActivity(
                            MotionPhoneRegisterActivity instance) {
                        BaseUserActivity_MembersInjector
                                .injectUserManager(instance, getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector
                                .injectAccountManager(instance, getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectMediaModule(instance, getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectDeviceManager(instance, getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectKeyManager(instance, getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector
                                .injectDeviceSettingModule(instance,
                                        MediaComponentImpl.this.getDeviceSettingModuleProvider
                                                .get());
                        BaseMotionCallActivity_MembersInjector
                                .injectMotionCallModule(instance, getMotionCallModuleProvider.get());
                        return instance;
                    }

                    @CanIgnoreReturnValue
                    private MotionPhoneSwitchActivity injectMotionPhoneSwitchActivity(
                            MotionPhoneSwitchActivity instance) {
                        BaseUserActivity_MembersInjector
                                .injectUserManager(instance, getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector
                                .injectAccountManager(instance, getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectMediaModule(instance, getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectDeviceManager(instance, getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectKeyManager(instance, getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector
                                .injectDeviceSettingModule(instance,
                                        MediaComponentImpl.this.getDeviceSettingModuleProvider
                                                .get());
                        BaseMotionCallActivity_MembersInjector
                                .injectMotionCallModule(instance, getMotionCallModuleProvider.get());
                        return instance;
                    }

                    @CanIgnoreReturnValue
                    private MotionCallPurchaseHistoryActivity injectMotionCallPurchaseHistoryActivity(
                            MotionCallPurchaseHistoryActivity instance) {
                        BaseUserActivity_MembersInjector
                                .injectUserManager(instance, getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector
                                .injectAccountManager(instance, getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectMediaModule(instance, getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectDeviceManager(instance, getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectKeyManager(instance, getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector
                                .injectDeviceSettingModule(instance,
                                        MediaComponentImpl.this.getDeviceSettingModuleProvider
                                                .get());
                        BaseMotionCallActivity_MembersInjector
                                .injectMotionCallModule(instance, getMotionCallModuleProvider.get());
                        return instance;
                    }

                    /**
                     * This screen gets the same chain as the phone-input screen, including the
                     * user-level data set.
                     */
                    @CanIgnoreReturnValue
                    private MyMotionCallPackageActivity injectMyMotionCallPackageActivity(
                            MyMotionCallPackageActivity instance) {
                        BaseUserActivity_MembersInjector
                                .injectUserManager(instance, getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector
                                .injectAccountManager(instance, getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectMediaModule(instance, getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectDeviceManager(instance, getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector
                                .injectKeyManager(instance, getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector
                                .injectDeviceSettingModule(instance,
                                        MediaComponentImpl.this.getDeviceSettingModuleProvider
                                                .get());
                        BaseMotionCallActivity_MembersInjector
                                .injectMotionCallModule(instance, getMotionCallModuleProvider.get());
                        MyMotionCallPackageActivity_MembersInjector
                                .injectDataSet(instance, getDataSetProvider.get());
                        return instance;
                    }
                }

            }
        }

        /**
         * Menu screens sit directly under the user component, with no media level. They receive
         * user and account members plus the menu module, but no device or key managers from
         * BaseMediaActivity.
         */
        private final class MenuComponentImpl implements MenuComponent {

            /**
             * The parameter is not stored. Menu activities read the menu module from the enclosing
             * user component's menuModuleProvider instead.
             */
            private MenuComponentImpl(MenuModule menuModuleParam) {
            }

            @Override
            public void inject(AboutActivity aboutActivity) {
                injectAboutActivity(aboutActivity);
            }

            @Override
            public void inject(RenvizaMotionActivity renvizaMotionActivity) {
                injectRenvizaMotionActivity(renvizaMotionActivity);
            }

            @Override
            public void inject(UserInfoActivity userInfoActivity) {
                injectUserInfoActivity(userInfoActivity);
            }

            @Override
            public void inject(AccountActivity accountActivity) {
                injectAccountActivity(accountActivity);
            }

            @Override
            public void inject(MenuActivity menuActivity) {
                injectMenuActivity(menuActivity);
            }

            /**
             * This is the smallest menu chain: two BaseUserActivity members, then the menu module.
             */
            @CanIgnoreReturnValue
            private AboutActivity injectAboutActivity(AboutActivity instance) {
                BaseUserActivity_MembersInjector
                        .injectUserManager(instance, getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                // The menu module is the user component's instance, not the constructor argument.
                BaseMenuActivity_MembersInjector
                        .injectMenuModule(instance, menuModuleProvider.get());
                return instance;
            }

            /**
             * On top of the base menu chain, this screen needs history, the Amazon client and the
             * node manager. These are all app-level providers, so they do not depend on the
             * current user component.
             */
            @CanIgnoreReturnValue
            private RenvizaMotionActivity injectRenvizaMotionActivity(RenvizaMotionActivity instance) {
                BaseUserActivity_MembersInjector
                        .injectUserManager(instance, getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                BaseMenuActivity_MembersInjector
                        .injectMenuModule(instance, menuModuleProvider.get());
                RenvizaMotionActivity_MembersInjector
                        .injectHistoryManager(instance, getHistoryManagerProvider.get());
                RenvizaMotionActivity_MembersInjector
                        .injectClientManager(instance, getAmazonClientManagerProvider.get());
                RenvizaMotionActivity_MembersInjector
                        .injectNodeManager(instance, getDeviceNodeManagerProvider.get());
                return instance;
            }

            /**
             * The account manager is set twice: once through BaseUserActivity and once through the
             * UserInfoActivity injector. Each comes from a separate get() call, so the two fields
             * hold the same object only if that provider returns a shared instance.
             */
            @CanIgnoreReturnValue
            private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
                BaseUserActivity_MembersInjector
                        .injectUserManager(instance, getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                BaseMenuActivity_MembersInjector
                        .injectMenuModule(instance, menuModuleProvider.get());
                UserInfoActivity_MembersInjector
                        .injectKeyManager(instance, getKeyManagerProvider.get());
                UserInfoActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                // The credential is set last, after the key and account managers that the screen
                // uses alongside it.
                UserInfoActivity_MembersInjector
                        .injectCredential(instance, getUserCredentialProvider.get());
                return instance;
            }

            /**
             * The injection sequence mirrors the user-info screen: base menu chain, then key
             * manager, account manager and credential through the subclass injector.
             */
            @CanIgnoreReturnValue
            private AccountActivity injectAccountActivity(AccountActivity instance) {
                BaseUserActivity_MembersInjector
                        .injectUserManager(instance, getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                BaseMenuActivity_MembersInjector
                        .injectMenuModule(instance, menuModuleProvider.get());
                AccountActivity_MembersInjector
                        .injectKeyManager(instance, getKeyManagerProvider.get());
                AccountActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                AccountActivity_MembersInjector
                        .injectCredential(instance, getUserCredentialProvider.get());
                return instance;
            }

            /**
             * The menu screen replaces the key manager with the Amazon client manager. It still
             * repeats the account manager and adds the credential.
             */
            @CanIgnoreReturnValue
            private MenuActivity injectMenuActivity(MenuActivity instance) {
                BaseUserActivity_MembersInjector
                        .injectUserManager(instance, getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                BaseMenuActivity_MembersInjector
                        .injectMenuModule(instance, menuModuleProvider.get());
                MenuActivity_MembersInjector
                        .injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
                MenuActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                MenuActivity_MembersInjector
                        .injectCredential(instance, getUserCredentialProvider.get());
                return instance;
            }
        }

        /**
         * Binding flow subcomponent. Unlike the menu component, it keeps its module, because the
         * AddDeviceInfo provider is built from it.
         */
        private final class DeviceBindingComponentImpl implements DeviceBindingComponent {
            private DeviceBindingModule deviceBindingModule;

            private Provider<AddDeviceInfo> getAddDeviceInfoProvider;

            /**
             * All setup happens in initialize, so a null module fails here, before any activity is
             * injected.
             */
            private DeviceBindingComponentImpl(DeviceBindingModule deviceBindingModuleParam) {
                initialize(deviceBindingModuleParam);
            }

            private void initialize(final DeviceBindingModule deviceBindingModuleParam) {
                // This throws NullPointerException when the module is null. Without the check, a
                // null module would only fail later, inside the factory, on the first get().
                this.deviceBindingModule = Preconditions.checkNotNull(deviceBindingModuleParam);
                // One AddDeviceInfo per binding component
                this.getAddDeviceInfoProvider = DoubleCheck.provider(DeviceBindingModule_GetAddDeviceInfoFactory.create(deviceBindingModule));
            }

            /**
             * The help and Wi-Fi guide screens are injected by the same component instance. Both
             * therefore reach the single cached AddDeviceInfo from getAddDeviceInfoProvider.
             */
            @Override
            public void inject(AddDeviceHelpActivity addDeviceHelpActivity) {
                injectAddDeviceHelpActivity(addDeviceHelpActivity);
            }

            @Override
            public void inject(ConnWifiGuideActivity connWifiGuideActivity) {
                injectConnWifiGuideActivity(connWifiGuideActivity);
            }
        }
    }
}
