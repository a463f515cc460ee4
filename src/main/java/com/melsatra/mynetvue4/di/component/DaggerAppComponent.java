/*
 * Wires the app's objects together as a tree of components. The root holds app-wide managers, and
 * nested components are added for the user, menu, device binding, media, device setting, history,
 * payment, motion call and RenviZaX levels. Each level's inject methods copy provider results into
 * fields of an application, service or activity through MembersInjector helpers, filling
 * base-class fields before subclass fields. A child reads its parents' providers through qualified
 * this references, so one scoped object is shared by every child of the same parent. Start with
 * builder().application(app).build(), then userComponentBuilder().setup(module).build(), then call
 * plus for deeper levels.
 */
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
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVApplication_MembersInjector;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.AppModule;
import com.melsatra.mynetvue4.di.module.AppModule_GetAccountManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetAmazonClientManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetDeviceManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetDeviceNodeManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetHistoryManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetKeyManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetOAuthManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetPaymentManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetUserComponentManagerFactory;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule_GetAddDeviceInfoFactory;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule_GetMotionCallModuleFactory;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule_GetRenviZaXModuleFactory;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MediaModule_GetDeviceSettingModuleFactory;
import com.melsatra.mynetvue4.di.module.MediaModule_GetHistoryModuleFactory;
import com.melsatra.mynetvue4.di.module.MediaModule_GetPaymentComponentFactory;
import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.di.module.RenviZaXModule;
import com.melsatra.mynetvue4.di.module.UserModule;
import com.melsatra.mynetvue4.di.module.UserModule_GetDataSetFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetDataSyncAdapterFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetDateTimeFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetDeviceBindingModuleFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetMediaModuleFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetUserCredentialFactory;
import com.melsatra.mynetvue4.di.module.UserModule_MenuModuleFactory;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl_MembersInjector;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.service.sync.NvDataSyncAdapter;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService_MembersInjector;
import com.melsatra.mynetvue4.ui.about.AboutActivity;
import com.melsatra.mynetvue4.ui.ad.AdvertiseActivity;
import com.melsatra.mynetvue4.ui.adddev.AddDeviceHelpActivity;
import com.melsatra.mynetvue4.ui.adddev.CamHelpFragment;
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
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterActivity;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpInstallActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpRestActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanHelpActivity;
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
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.player.v1.RingCallActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvSetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.message.MessageSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceNameChangeActivity_MembersInjector;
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
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MotionCallSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimeActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MotionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.camera.settings.SettingsActivity;
import com.melsatra.mynetvue4.ui.camera.settings.general.GeneralSettingsActivity;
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
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase_MembersInjector;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.localmedia.LocalMediaPlayerActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity_MembersInjector;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthActivity;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.menu.acount.AccountActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.alexa.AlexaActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.event.MotionDaySelectActivity;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.more.MoreActivity;
import com.melsatra.mynetvue4.ui.menu2.more.UserTermsActivity;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.support.FAQActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FeedBackActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FeedBackActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.support.ReturnFixActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.support.SupportNoZendeskActivity;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.register2.Register2Activity;
import com.melsatra.mynetvue4.ui.register2.Register2Activity_MembersInjector;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.reset2.Reset2Activity;
import com.melsatra.mynetvue4.ui.reset2.Reset2Activity_MembersInjector;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.transfer.DeviceTransferActivity;
import com.melsatra.mynetvue4.ui.transfer.UserTransferActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeVideoActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity_MembersInjector;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl_MembersInjector;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. It owns one provider for the application and one scoped provider for each
 * app-wide manager, all created in initialize from the Builder's AppModule and NVApplication.
 * Every nested component is an inner class of this one, so every level reads these same fields. A
 * manager fetched at any depth of the graph is therefore the single object held here for the life
 * of this DaggerAppComponent. Two separate DaggerAppComponent instances share nothing.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the NVApplication passed to the Builder. Every AppModule factory and three UserModule
   * factories receive this provider, and each get() returns that same application object.
   */
  private Provider<NVApplication> applicationProvider; 
  /**
   * Scoped key manager, built from AppModule and the application on its first get(). The same
   * provider is passed to the user-component manager factory and to the user-level media module
   * factory. It is also read directly by many activity helpers at the root, user, media and
   * binding levels.
   */
  private Provider<NVKeyManager> getKeyManagerProvider;
  /**
   * Scoped user-component manager. Its factory is given the application, the user-component
   * builder provider and the key manager provider. NVApplication and every BaseUserActivity
   * injection receive the single instance this provider holds.
   */
  private Provider<UserComponentManager> getUserComponentManagerProvider;

  /**
   * Gathers the inputs for the root component. Only the application has a setter. The AppModule is
   * filled in by build itself, and build also checks that the application was given.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Assigned only inside build, the first time build runs on this Builder. A second build on the
     * same Builder finds it set and reuses it, so two roots built from one Builder would share one
     * AppModule object while still having separate scoped providers.
     */
    private AppModule appModule;
    /**
     * Required input. It stays null until application(...) is called, and build throws if it is
     * still null.
     */
    private NVApplication application;

    /**
     * Stores the application after Preconditions.checkNotNull, so a null argument throws
     * NullPointerException at this call rather than later in build. Returns this so calls can be
     * chained before build. Calling it twice keeps only the last application.
     */
    @Override
    public Builder application(NVApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Validates the collected inputs and constructs the component. Example: builder().build() with
     * no application call throws IllegalStateException whose message starts with the canonical
     * name of NVApplication. builder().application(app).build() returns a new DaggerAppComponent
     * whose providers are all set.
     */
    @Override
    public AppComponent build() {
      // Supplies a default module before construction. This must come before the constructor
      // because initialize passes builder.appModule to every AppModule factory; a null module
      // would be captured by those factories.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Checks the one required input. The check comes after the module default, so the default is
      // created even when the build then fails.
      if (application == null) {
        throw new IllegalStateException(NVApplication.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize at once, so every provider field is set when build
      // returns. The scoped ones still create their objects only on the first get().
      return new DaggerAppComponent(this);
    }
  } 
  /**
   * Scoped device-node manager. It is injected into NVApplication, several activities and the
   * media and binding levels, and its provider is handed to the user-level sync adapter factory.
   */
  private Provider<DeviceNodeManager> getDeviceNodeManagerProvider; 
  /**
   * Scoped OAuth manager. It is injected at the root into the welcome, login and entry activities,
   * and at the media level into every payment activity through BasePaymentActivity.
   */
  private Provider<OAuthManager> getOAuthManagerProvider;
    /**
     * Scoped account manager. Every helper that fills a BaseUserActivity sets it, and some
     * subclasses receive it a second time into their own field; both fields then point to this one
     * object.
     */
    private Provider<AccountManager> getAccountManagerProvider; 
  /**
   * Scoped Amazon client manager. It is used by the home, history, event, shared-user, menu and
   * test activities.
   */
  private Provider<AmazonClientManager> getAmazonClientManagerProvider; 
  /**
   * Scoped device manager. Its provider is also passed into the user-level media module factory,
   * and many helpers inject it directly, sometimes under another field name such as the device
   * config manager.
   */
  private Provider<DeviceManager> getDeviceManagerProvider; 
  /**
   * Scoped history manager. It is read by the history-level base activity, the media player, the
   * VueBell home screen, the RenvizaMotion screen and SelectServiceTypeActivity.
   */
  private Provider<HistoryManager> getHistoryManagerProvider; 
  /**
   * Scoped payment manager. It is injected into coupon, order, payment, cloud and event-playback
   * screens.
   */
  private Provider<PaymentManager> getPaymentManagerProvider; 
  /**
   * Not scoped. Its get() builds a new UserComponentBuilder every time, so each caller gets its
   * own builder, and calling setup on one builder does not affect another.
   */
  private Provider<UserComponent.Builder> userComponentBuilderProvider; 

  /**
   * Private. Instances come only from Builder.build, which has already checked the application and
   * supplied an AppModule.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder); 
  } 

  /**
   * Entry point for creating the root component. Each call returns a new, empty Builder with no
   * application and no module set.
   */
  public static AppComponent.Builder builder() {  
    return new Builder(); 
  } 


  /**
   * Creates all root providers. Order matters: each create call receives the current value of the
   * provider fields it is given, so a field must be assigned before any line that passes it on.
   * For example, applicationProvider comes first because eight factories take it. The key manager
   * and user-component builder providers are set before the user-component manager line that needs
   * both.
   */
  private void initialize(final Builder builder) { 
    // A plain holder for the application. It is not wrapped in DoubleCheck because the object
    // already exists and can only be returned as is.
    this.applicationProvider = InstanceFactory.create(builder.application); 
    // DoubleCheck makes the key manager a single instance for this component. It is created on the
    // first get() from any thread and returned on every later call.
    this.getKeyManagerProvider = DoubleCheck.provider(AppModule_GetKeyManagerFactory.create(builder.appModule, applicationProvider)); 
    // An anonymous provider with no caching. Its result equals a call to userComponentBuilder(): a
    // new builder each time.
    this.userComponentBuilderProvider = new javax.inject.Provider<UserComponent.Builder>() {
      @Override
      public UserComponent.Builder get() {
        return new UserComponentBuilder()
        ;
      }
    };
    // Wraps the user-component manager in DoubleCheck like the others. Its three dependencies are
    // passed as providers, not values, so none of them is resolved by this line.
    this.getUserComponentManagerProvider = DoubleCheck.provider(AppModule_GetUserComponentManagerFactory.create(builder.appModule, applicationProvider, userComponentBuilderProvider, getKeyManagerProvider)); 
    // The remaining managers each depend only on the AppModule and the application, so their
    // relative order does not matter; each is scoped to this component.
    this.getDeviceNodeManagerProvider = DoubleCheck.provider(AppModule_GetDeviceNodeManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getOAuthManagerProvider = DoubleCheck.provider(AppModule_GetOAuthManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getAccountManagerProvider = DoubleCheck.provider(AppModule_GetAccountManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getAmazonClientManagerProvider = DoubleCheck.provider(AppModule_GetAmazonClientManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getDeviceManagerProvider = DoubleCheck.provider(AppModule_GetDeviceManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getHistoryManagerProvider = DoubleCheck.provider(AppModule_GetHistoryManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getPaymentManagerProvider = DoubleCheck.provider(AppModule_GetPaymentManagerFactory.create(builder.appModule, applicationProvider)); 
  } 

  /**
   * Public entry for the application. It delegates to the private helper and discards the returned
   * instance, which is the same object that was passed in.
   */
  @Override
  public void inject(NVApplication application) { 
    injectNVApplication(application); 
  } 

  /**
   * Overloads like this one are chosen by the argument's static type. Each forwards to a helper
   * that sets only the fields listed for that exact type.
   */
  @Override
  public void inject(WelcomeGifActivity activity) { 
    injectWelcomeGifActivity(activity); 
  } 

  @Override
  public void inject(RegisterActivity activity) { 
    injectRegisterActivity(activity); 
  } 

  @Override
  public void inject(Register2Activity activity) { 
    injectRegister2Activity(activity); 
  } 

  @Override
  public void inject(ResetPwdActivity activity) { 
    injectResetPwdActivity(activity); 
  } 

  @Override
  public void inject(Reset2Activity activity) { 
    injectReset2Activity(activity); 
  } 

  @Override
  public void inject(LoginActivity activity) { 
    injectLoginActivity(activity); 
  } 

  @Override
  public void inject(Login2Activity activity) { 
    injectLogin2Activity(activity); 
  } 

  @Override
  public void inject(FeedBackActivity activity) { 
    injectFeedBackActivity(activity); 
  } 

  @Override
  public void inject(BackDoorActivity activity) { 
    injectBackDoorActivity(activity); 
  } 

  @Override
  public void inject(LoginBackDoorActivity activity) { 
    injectLoginBackDoorActivity(activity); 
  } 

  @Override
  public void inject(PosternActivity activity) { 
    injectPosternActivity(activity); 
  } 

  @Override
  public void inject(WXEntryActivityImpl impl) { 
    injectWXEntryActivityImpl(impl); 
  } 

  @Override
  public void inject(WXPayEntryActivityImpl impl) { 
    injectWXPayEntryActivityImpl(impl); 
  } 

  @Override
  public void inject(FacebookEntryActivityImpl impl) { 
    injectFacebookEntryActivityImpl(impl); 
  } 

  @Override
  public void inject(LoginOAuthActivity activity) { 
    injectLoginOAuthActivity(activity); 
  } 

  /**
   * CamHelpFragment gets no fields from this component. The body is empty, so a call leaves the
   * fragment unchanged.
   */
  @Override
  public void inject(CamHelpFragment fragment) { 
  } 

  /**
   * Like the fragment overload, this and the eight inject methods after it have empty bodies.
   * Passing LocalMediaPlayerActivity or any of those eight activity types changes nothing on the
   * object.
   */
  @Override
  public void inject(LocalMediaPlayerActivity activity) { 
  } 

  @Override
  public void inject(AlexaActivity activity) { 
  } 

  @Override
  public void inject(MoreActivity activity) { 
  } 

  @Override
  public void inject(UserTermsActivity activity) { 
  } 

  @Override
  public void inject(FAQActivity activity) { 
  } 

  @Override
  public void inject(ReturnFixActivity activity) { 
  } 

  @Override
  public void inject(SupportNoZendeskActivity activity) { 
  } 

  @Override
  public void inject(WelcomeActivity activity) { 
  } 

  @Override
  public void inject(WelcomeVideoActivity activity) { 
  } 

  /**
   * Fills only the two BaseUserActivity fields. A subclass passed through this overload, because
   * its static type is BaseUserActivity, gets no subclass fields, since the root holds no
   * user-level objects such as a credential.
   */
  @Override
  public void inject(BaseUserActivity activity) { 
    injectBaseUserActivity(activity); 
  } 

  /**
   * Each call returns a fresh builder. The builder needs setup(UserModule) before build, or build
   * throws IllegalStateException.
   */
  @Override
  public UserComponent.Builder userComponentBuilder() {
    return new UserComponentBuilder() 
    ;
  }

  /**
   * Fills NVApplication with this component and three root singletons. Each get() creates its
   * manager if no earlier call did, and every later request anywhere in the graph returns the same
   * object. The method returns its argument, so callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private NVApplication injectNVApplication(NVApplication instance) {
    // Passes this component, so the application holds a reference through which it can later call
    // inject and userComponentBuilder.
    NVApplication_MembersInjector.injectAppComponent(instance, DaggerAppComponent.this);
    NVApplication_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
    NVApplication_MembersInjector.injectUserComponentManager(instance, getUserComponentManagerProvider.get());
    NVApplication_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
    return instance;
  }

  /**
   * WelcomeGifActivity gets only the OAuth manager; no user-level or account field is set by this
   * helper.
   */
  @CanIgnoreReturnValue
  private WelcomeGifActivity injectWelcomeGifActivity(WelcomeGifActivity instance) {
    WelcomeGifActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  /**
   * This helper and the Register2, ResetPwd and Reset2 helpers each set one field, the shared
   * AccountManager.
   */
  @CanIgnoreReturnValue
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private Register2Activity injectRegister2Activity(Register2Activity instance) {
    Register2Activity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
    ResetPwdActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private Reset2Activity injectReset2Activity(Reset2Activity instance) {
    Reset2Activity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  /**
   * LoginActivity receives both the account manager and the OAuth manager. Login2Activity, in the
   * next helper, receives only the account manager.
   */
  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    LoginActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private Login2Activity injectLogin2Activity(Login2Activity instance) {
    Login2Activity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  /**
   * FeedBackActivity is filled here at the root with the account manager only.
   */
  @CanIgnoreReturnValue
  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    FeedBackActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  /**
   * BackDoorActivity gets the account manager and the key manager, both root singletons.
   */
  @CanIgnoreReturnValue
  private BackDoorActivity injectBackDoorActivity(BackDoorActivity instance) {
    BackDoorActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    BackDoorActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
    return instance;
  }

  /**
   * LoginBackDoorActivity gets only the OAuth manager, unlike BackDoorActivity.
   */
  @CanIgnoreReturnValue
  private LoginBackDoorActivity injectLoginBackDoorActivity(LoginBackDoorActivity instance) {
    LoginBackDoorActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  /**
   * PosternActivity receives the Amazon client manager and the device-node manager. Both are the
   * same objects NVApplication and the home screens receive.
   */
  @CanIgnoreReturnValue
  private PosternActivity injectPosternActivity(PosternActivity instance) {
    PosternActivity_MembersInjector.injectClientManager(instance, getAmazonClientManagerProvider.get());
    PosternActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
    return instance;
  }

  /**
   * The WeChat entry, WeChat pay entry and Facebook entry helpers each set just the OAuth manager.
   */
  @CanIgnoreReturnValue
  private WXEntryActivityImpl injectWXEntryActivityImpl(WXEntryActivityImpl instance) {
    WXEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  /**
   * The pay entry type also receives only the OAuth manager; the payment manager is not set by
   * this helper.
   */
  @CanIgnoreReturnValue
  private WXPayEntryActivityImpl injectWXPayEntryActivityImpl(WXPayEntryActivityImpl instance) {
    WXPayEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private FacebookEntryActivityImpl injectFacebookEntryActivityImpl(FacebookEntryActivityImpl instance) {
    FacebookEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  /**
   * LoginOAuthActivity is filled with the OAuth manager alone.
   */
  @CanIgnoreReturnValue
  private LoginOAuthActivity injectLoginOAuthActivity(LoginOAuthActivity instance) {
    LoginOAuthActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  /**
   * These two calls are the base steps. Every helper in this file for a BaseUserActivity subtype
   * begins with the same pair, in this order, before adding its own fields.
   */
  @CanIgnoreReturnValue
  private BaseUserActivity injectBaseUserActivity(BaseUserActivity instance) {
    BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  /**
   * User-level component, made by UserComponentBuilder.build with a UserModule. As an inner class
   * it reads every root provider, and it adds seven scoped providers of its own. Each
   * UserComponentImpl therefore has its own credential, data set, date-time string, modules and
   * sync adapter, while the root managers stay shared across all user components. Components
   * returned by its plus methods read these same seven providers.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Scoped sync adapter, built from the UserModule, the application and the device-node manager.
     * Only the NvDataSyncService helper reads it.
     */
    private Provider<NvDataSyncAdapter> getDataSyncAdapterProvider;

    /**
     * Gives the service this user component's sync adapter. A second service injected through the
     * same user component receives the same adapter object.
     */
    @CanIgnoreReturnValue
    private NvDataSyncService injectNvDataSyncService(NvDataSyncService instance) {
      NvDataSyncService_MembersInjector.injectMSyncAdapter(instance, getDataSyncAdapterProvider.get());
      return instance;
    }

    /**
     * The account manager goes into two fields, the BaseUserActivity one and the subclass one;
     * both hold the same scoped object. The credential comes from this user component's provider.
     */
    @CanIgnoreReturnValue
    private ChangeUserNameActivity injectChangeUserNameActivity(ChangeUserNameActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      ChangeUserNameActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      ChangeUserNameActivity_MembersInjector.injectCredential(instance, getUserCredentialProvider.get());
      return instance;
    }

    /**
     * A home activity receives the base pair, then the key, account and Amazon client managers and
     * the user's credential. The account manager is set twice, once per class level.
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
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      HomeActivityBase_MembersInjector.injectAmazonClientManager(instance, DaggerAppComponent.this.getAmazonClientManagerProvider.get());
      // The credential provider belongs to this user component, so home screens injected through
      // different user components each get their own component's credential.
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
      // Of the two home variants, only the VueBell one gets the history manager; both get the
      // device and node managers.
      HomeActivityVueBellImpl_MembersInjector.injectHistoryManager(instance, DaggerAppComponent.this.getHistoryManagerProvider.get());
      HomeActivityVueBellImpl_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
      return instance;
    }

    /**
     * AdvertiseActivity receives only the base pair. DeviceTransferActivity and
     * UserTransferActivity, in the next two helpers, do the same.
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

    /**
     * DiscoveryActivity adds the payment manager after the base pair.
     */
    @CanIgnoreReturnValue
    private DiscoveryActivity injectDiscoveryActivity(DiscoveryActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      DiscoveryActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    /**
     * MyCouponActivity also adds only the payment manager.
     */
    @CanIgnoreReturnValue
    private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      MyCouponActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    /**
     * SelectCouponDeviceActivity adds the device manager and then the payment manager.
     */
    @CanIgnoreReturnValue
    private SelectCouponDeviceActivity injectSelectCouponDeviceActivity(
        SelectCouponDeviceActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      SelectCouponDeviceActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
      SelectCouponDeviceActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    /**
     * PayListActivity adds the payment manager and no credential.
     */
    @CanIgnoreReturnValue
    private PayListActivity injectPayListActivity(PayListActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      PayListActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
      return instance;
    }

    /**
     * OrderListActivity adds this user's credential and the payment manager.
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
     * The device binding module comes from this user component, not from a
     * DeviceBindingComponentImpl. This activity and all binding-level activities of the same user
     * therefore share one module object.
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
     * The menu module is user-scoped and built with this component's date-time provider.
     * MenuComponentImpl helpers inject this same module.
     */
    @CanIgnoreReturnValue
    private BaseMenuActivity injectBaseMenuActivity(BaseMenuActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      BaseMenuActivity_MembersInjector.injectMenuModule(instance, menuModuleProvider.get());
      return instance;
    }

    /**
     * The media module is user-scoped; its factory took the application, key manager and device
     * manager providers. Media-level, history, payment and device-setting helpers inject this one
     * object.
     */
    @CanIgnoreReturnValue
    private BaseMediaActivity injectBaseMediaActivity(BaseMediaActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
      BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
      BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
      BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
      return instance;
    }

    /**
     * The test device-list activity gets the device manager and the payment manager after the base
     * pair.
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

    /**
     * ChangePassActivity mirrors ChangeUserNameActivity: the account manager in two fields, plus
     * this user's credential.
     */
    @CanIgnoreReturnValue
    private ChangePassActivity injectChangePassActivity(ChangePassActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      ChangePassActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      ChangePassActivity_MembersInjector.injectCredential(instance, getUserCredentialProvider.get());
      return instance;
    }

    /**
     * SupportActivity adds the credential only.
     */
    @CanIgnoreReturnValue
    private SupportActivity injectSupportActivity(SupportActivity instance) {
      BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
      BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
      SupportActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
      return instance;
    }

    /**
     * Media-level child of a user component, made by plus(MediaModule). It keeps the module and
     * builds three providers scoped to this object: the device-setting module, the history module
     * and a payment module held in a field named getPaymentComponentProvider. History, payment and
     * device-setting children made from it read those providers, so all children of one media
     * component share the same three modules.
     */
    private final class MediaComponentImpl implements MediaComponent {
      /**
       * Stored after a null check; the three providers are built from it and nothing else reads
       * the field.
       */
      private MediaModule mediaModule;
      /**
       * Scoped per media component. Every device-setting activity receives this module, including
       * those injected through a DeviceSettingComponentImpl, whatever DeviceSettingModule was
       * passed to that component's plus.
       */
      private Provider<DeviceSettingModule> getDeviceSettingModuleProvider;

      /**
       * Scoped history module for this media component. Every activity injected through a
       * HistoryComponentImpl made from here receives it.
       */
      private Provider<HistoryModule> getHistoryModuleProvider;

      /**
       * Holds a PaymentModule despite its name. Its factory takes the media module and the user's
       * date-time provider, and every payment activity made from this media component gets this
       * one object.
       */
      private Provider<PaymentModule> getPaymentComponentProvider;

      /**
       * Injects the payment activities. The PaymentModule given to plus is neither stored nor
       * read; the payment module these activities receive comes from the enclosing media
       * component.
       */
      private final class PaymentComponentImpl implements PaymentComponent {
        /**
         * The argument is dropped, and the class has no fields to initialize.
         */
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
         * Fills three layers, user, media and payment, then adds the history manager. The other
         * three payment helpers stop after the payment layer. Unqualified names resolve outward:
         * getMediaModuleProvider to the user component, getPaymentComponentProvider to the media
         * component, and the managers to the root.
         */
        @CanIgnoreReturnValue
        private SelectServiceTypeActivity injectSelectServiceTypeActivity(
            SelectServiceTypeActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BasePaymentActivity_MembersInjector.injectPaymentModule(instance, getPaymentComponentProvider.get());
          BasePaymentActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
          BasePaymentActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
          SelectServiceTypeActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          return instance;
        }

        /**
         * Same three layers as SelectServiceTypeActivity, without the history manager.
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

        /**
         * BankCardPayActivity gets exactly the three payment-level layers.
         */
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

        /**
         * ThirdPartyPayActivity gets the same three layers as the bank card screen.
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
       * Injects history screens. The HistoryModule given to plus is not kept; the module set into
       * each activity is the media component's scoped one.
       */
      private final class HistoryComponentImpl implements HistoryComponent {
        private HistoryComponentImpl(HistoryModule module) {}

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
         * History activity: the user, media and history base layers, then the Amazon client
         * manager and this user's credential.
         */
        @CanIgnoreReturnValue
        private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
          BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
          BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
          BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
          BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
          BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, getHistoryModuleProvider.get());
          HistoryActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
          HistoryActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
          return instance;
        }

        /**
         * Event detail: the three base layers plus the Amazon client manager. The OEM variant and
         * the event list follow the same pattern with their own injector class.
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
         * The OEM detail screen gets the same fields as EventDetailActivity through its own
         * injector.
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

        /**
         * EventListActivity adds only the Amazon client manager after the history layer.
         */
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
         * Playback base: after the history layer it adds the Amazon client manager, the payment
         * manager and the credential, which the injector names user.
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
         * Filled through PlayBaseEventActivity's injector with the identical calls, so the
         * doorbell screen gets the same fields as the base playback screen. The smart-guard helper
         * does the same.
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
         * Same steps as the doorbell helper; only the parameter type differs.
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
         * The image screen gets only the three base layers, with nothing subclass-specific.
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
         * MotionDaySelectActivity is injected here at the history level and receives the same
         * three layers as the image screen.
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
       * Device-setting child of a media component. It keeps the DeviceSettingModule given to plus
       * and builds two scoped providers from it, the motion-call and RenviZaX modules, both also
       * fed the user's date-time provider. The device-setting module it injects into activities
       * comes from the media component instead. Its plus methods return MotionCallComponentImpl
       * and RenviZaXComponentImpl, which read its two providers.
       */
      private final class DeviceSettingComponentImpl implements DeviceSettingComponent {
        /**
         * Stored after a null check and read only by the two factory calls in initialize.
         */
        private DeviceSettingModule deviceSettingModule;

        /**
         * Motion-call module for this device-setting component. It is read by
         * injectBaseMotionCallActivity and by every MotionCallComponentImpl created from this
         * component.
         */
        private Provider<MotionCallModule> getMotionCallModuleProvider;

        /**
         * Read by injectBaseRenviZaXActivity and by RenviZaXComponentImpl children. Both routes
         * therefore hand out the same module for one device-setting component.
         */
        private Provider<RenviZaXModule> getRenviZaXModuleProvider;

                /**
                 * The deepest level. Activities injected here get everything from the user, media
                 * and device-setting levels plus the RenviZaX module from
                 * DeviceSettingComponentImpl.
                 */
                private final class RenviZaXComponentImpl implements RenviZaXComponent {

                    /**
                     * The module argument is not kept; the component has no fields.
                     */
                    private RenviZaXComponentImpl(RenviZaXModule module) {
                    }

                    /**
                     * Fills fields in base-class order: user, then media, then device setting,
                     * then RenviZaX. The same instance is returned, so callers may drop the result.
                     */
                    @CanIgnoreReturnValue
                    private MessageSettingActivity injectMessageSettingActivity(MessageSettingActivity instance) {
                        // The prefix on each provider shows which level supplies it:
                        // DaggerAppComponent.this gives root singletons, UserComponentImpl.this
                        // the user level, and MediaComponentImpl.this the media level.
                        BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                        BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                        BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                        // The RenviZaX module comes from DeviceSettingComponentImpl, the parent of
                        // this component.
                        BaseRenviZaXActivity_MembersInjector.injectRenviZaXModule(instance, DeviceSettingComponentImpl.this.getRenviZaXModuleProvider.get());
                        return instance;
                    }

                    /**
                     * Same eight steps as the message-setting helper; only the parameter type
                     * differs.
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

                    /**
                     * Identical to the schedule-detail helper apart from the type.
                     */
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

                    /**
                     * Identical steps again; the RenviZaX module is the parent device-setting
                     * component's.
                     */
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

                    /**
                     * Identical steps to the get-instruction helper.
                     */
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
                     * This and the four overloads after it forward to the helpers above and ignore
                     * their return values.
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
                    // UserComponentImpl.this selects the user-level media module provider.
                    // MediaComponentImpl has no media module provider of its own, only the stored
                    // module.
                    BaseMediaActivity_MembersInjector.injectMediaModule(instance, UserComponentImpl.this.getMediaModuleProvider.get());
                    BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                    BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                    // The device-setting module is read from the media level, not from the module
                    // stored in this component.
                    BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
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
                 * Ignores its MotionCallModule argument. The motion-call module it injects comes
                 * from the enclosing DeviceSettingComponentImpl, so all motion-call components
                 * made from one device-setting component share that module.
                 */
                private final class MotionCallComponentImpl implements MotionCallComponent {

                    /**
                     * Nothing is stored; the class has no fields.
                     */
                    private MotionCallComponentImpl(MotionCallModule module) {
                    }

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
                     * Adds the user's data set after the motion-call module. Of the nine helpers
                     * in this component, only this one, the phone-input helper and the package
                     * helper set a data set.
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
                        BaseMotionCallActivity_MembersInjector.injectMotionCallModule(instance, DeviceSettingComponentImpl.this.getMotionCallModuleProvider.get());
                        MotionCallSettingActivity_MembersInjector.injectDataSet(instance, UserComponentImpl.this.getDataSetProvider.get());
                        return instance;
                    }

                    /**
                     * Stops at the motion-call module and adds nothing subclass-specific.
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

                    @CanIgnoreReturnValue
                    private MotionPhoneTimeActivity injectMotionPhoneTimeActivity(
                            MotionPhoneTimeActivity instance) {
                        // Unqualified names resolve outward through enclosing classes:
                        // getMotionCallModuleProvider to DeviceSettingComponentImpl,
                        // getMediaModuleProvider and getDataSetProvider to UserComponentImpl, and
                        // the managers to DaggerAppComponent. The result matches the qualified
                        // form used in the helpers above.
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
                     * Like the time helper, then adds the user's data set at the end.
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
                        MotionPhoneInputActivity_MembersInjector
                                .injectDataSet(instance, getDataSetProvider.get());
                        return instance;
                    }

                    /**
                     * The list screen gets the motion-call layers and nothing more.
                     */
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

                    /**
                     * The register screen gets the same fields as the list screen.
                     */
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

                    /**
                     * The switch screen also stops at the motion-call module.
                     */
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

                    /**
                     * The purchase-history screen gets no payment manager here, only the
                     * motion-call layers.
                     */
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
                     * Like the other motion-call helpers, then adds the data set, which is the
                     * same object the setting screen receives.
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

        /**
         * Runs initialize at once, so both providers exist before any plus or inject call.
         */
        private DeviceSettingComponentImpl(DeviceSettingModule deviceSettingModuleParam) {

          initialize(deviceSettingModuleParam);

        }

        /**
         * A null module throws NullPointerException from checkNotNull before either provider is
         * built.
         */
        private void initialize(final DeviceSettingModule deviceSettingModuleParam) {
          this.deviceSettingModule = Preconditions.checkNotNull(deviceSettingModuleParam);
          // The factory gets the user's date-time provider object, not its value. The string is
          // produced once per user component on the first get() from any of its users.
          this.getMotionCallModuleProvider = DoubleCheck.provider(DeviceSettingModule_GetMotionCallModuleFactory.create(deviceSettingModule, UserComponentImpl.this.getDateTimeProvider));
          // Wrapped the same way, so there is one RenviZaXModule per device-setting component
          // instance.
          this.getRenviZaXModuleProvider = DoubleCheck.provider(DeviceSettingModule_GetRenviZaXModuleFactory.create(deviceSettingModule, UserComponentImpl.this.getDateTimeProvider));
        }

        /**
         * This and the other camera preference overloads forward to helpers that set only the
         * user, media and device-setting layers.
         */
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

        /**
         * Chosen when the static type is BaseMotionCallActivity. Such an activity gets the base
         * layers and the motion-call module but no subclass extras such as the data set that the
         * setting screen receives through MotionCallComponentImpl.
         */
        @Override
        public void inject(BaseMotionCallActivity activity) {
          injectBaseMotionCallActivity(activity);
        }

        /**
         * Chosen for the static type BaseRenviZaXActivity. The fields set match those of a
         * RenviZaXComponentImpl helper.
         */
        @Override
        public void inject(BaseRenviZaXActivity activity) {
          injectBaseRenviZaXActivity(activity);
        }

        @Override
        public void inject(GeneralSettingsActivity activity) {
          injectGeneralSettingsActivity(activity);
        }

        /**
         * Each call builds a new MotionCallComponentImpl. They hold no state, so they all share
         * this component's motion-call module.
         */
        @Override
        public MotionCallComponent plus(MotionCallModule motionCallModule) {
          return new MotionCallComponentImpl(motionCallModule);
        }

        /**
         * Each call gives a new RenviZaXComponentImpl reading this component's RenviZaX module
         * provider.
         */
        @Override
        public RenviZaXComponent plus(RenviZaXModule renviZaXModule) {
          return new RenviZaXComponentImpl(renviZaXModule);
        }

        /**
         * Only the three base layers: user, media and device setting. The time, speaker volume,
         * video flip and both light-timer helpers repeat these exact seven calls.
         */
        @CanIgnoreReturnValue
        private NvUiCameraChimeDurationPreferenceActivity injectNvUiCameraChimeDurationPreferenceActivity(NvUiCameraChimeDurationPreferenceActivity instance) {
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
         * Same seven calls as the chime helper.
         */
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

        /**
         * Same seven calls again; nothing speaker-specific is set here.
         */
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

        /**
         * Same seven calls as the other preference helpers.
         */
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

        /**
         * Manual light-timer screen, with the same seven calls.
         */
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

        /**
         * PIR light-timer screen, with the same seven calls.
         */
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
         * After the base layers it adds four user-level or root objects: the credential, the
         * account manager again (into the subclass field), the user-scoped device binding module
         * and the data set. The binding module is the same one binding-level activities get.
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
          DeviceSettingsMainActivity_MembersInjector.injectUserCredential(instance, UserComponentImpl.this.getUserCredentialProvider.get());
          DeviceSettingsMainActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
          DeviceSettingsMainActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
          DeviceSettingsMainActivity_MembersInjector.injectDataSet(instance, UserComponentImpl.this.getDataSetProvider.get());
          return instance;
        }

        /**
         * SettingsActivity receives only the three base layers.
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
         * DeviceInfoActivity also receives only the three base layers.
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

            /**
             * Adds the user's data set after the device-setting module; unqualified
             * getMediaModuleProvider and getDataSetProvider resolve to the user component.
             */
            @CanIgnoreReturnValue
            private DeviceNameChangeActivity injectDeviceNameChangeActivity(DeviceNameChangeActivity instance) {
                BaseUserActivity_MembersInjector.injectUserManager(instance, DaggerAppComponent.this.getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
                BaseMediaActivity_MembersInjector.injectDeviceManager(instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectNodeManager(instance, DaggerAppComponent.this.getDeviceNodeManagerProvider.get());
                BaseMediaActivity_MembersInjector.injectKeyManager(instance, DaggerAppComponent.this.getKeyManagerProvider.get());
                BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, MediaComponentImpl.this.getDeviceSettingModuleProvider.get());
                DeviceNameChangeActivity_MembersInjector.injectDataSet(instance, getDataSetProvider.get());
                return instance;
            }

            /**
             * No device-setting module is set for this type. The device manager goes into two
             * fields, the media base one and the subclass field named device config manager. The
             * overload at this level calls this helper, which sets the same fields as the
             * media-level helper of the same name.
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
             * Sets no device-setting module. The device and key managers each go into two fields,
             * one per class level, with the same root objects.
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
             * NotifySetActivity gets the three base layers and nothing more.
             */
            @CanIgnoreReturnValue
            private NotifySetActivity injectNotifySetActivity(NotifySetActivity instance) {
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
             * Adds the payment manager after the device-setting module.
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
              CloudInfoActivity_MembersInjector.injectPaymentManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
              return instance;
            }

            /**
             * Same as the cloud info helper; the subclass field for the payment manager is named
             * payManager.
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
              CloudServiceActivity_MembersInjector.injectPayManager(instance, DaggerAppComponent.this.getPaymentManagerProvider.get());
              return instance;
            }

            /**
             * The motion sensitivity, set, time and zone helpers all stop after the device-setting
             * module.
             */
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

            /**
             * Same three base layers as the sensitivity screen.
             */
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

            /**
             * Same three base layers as the sensitivity screen.
             */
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

            /**
             * Same three base layers as the sensitivity screen.
             */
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

            /**
             * Only the three base layers; this helper sets no RenviZaX or motion-call module.
             */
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

            /**
             * Only the three base layers are set for the character screen.
             */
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
             * The test screen at this level gets the same three layers.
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

      /**
       * The user and media layers, then the history manager. Unqualified provider names resolve to
       * the user component or the root.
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
       * Filled through MediaPlayerActivity's injector with identical calls, so the ring call
       * screen gets the same fields as the media player.
       */
      @CanIgnoreReturnValue
      private RingCallActivity injectRingCallActivity(RingCallActivity instance) {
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
       * SharedUsersActivity adds the Amazon client manager after the media layer.
       */
      @CanIgnoreReturnValue
      private SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        SharedUsersActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
        return instance;
      }

      /**
       * Same fields as the device-setting-level helper of the same name: device and key managers
       * twice each.
       */
      @CanIgnoreReturnValue
      private WifiListActivity injectWifiListActivity(WifiListActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        WifiListActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        WifiListActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        return instance;
      }

      /**
       * Media-level counterpart of the device-setting helper; the device manager is set into both
       * the base field and the device config field.
       */
      @CanIgnoreReturnValue
      private ReconnectWifiActivity injectReconnectWifiActivity(ReconnectWifiActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        ReconnectWifiActivity_MembersInjector.injectDeviceConfigManager(instance, getDeviceManagerProvider.get());
        return instance;
      }

      /**
       * Unqualified getDeviceSettingModuleProvider here is this media component's own field, the
       * same object that device-setting children inject.
       */
      @CanIgnoreReturnValue
      private BaseDeviceSettingActivity injectBaseDeviceSettingActivity(BaseDeviceSettingActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, getMediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        BaseDeviceSettingActivity_MembersInjector.injectDeviceSettingModule(instance, getDeviceSettingModuleProvider.get());
        return instance;
      }

      /**
       * Fills the user, media and history layers; the history module is this media component's.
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
       * The three payment-level layers for an activity whose static type is BasePaymentActivity;
       * no history manager is set.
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
       * Only the user and media layers are set for the playback player.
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
        injectNvUiCameraPlaybackPlayerActivity(activity);
      }

      /**
       * Passes the HistoryModule on, but the new component does not keep it.
       */
      @Override
      public HistoryComponent plus(HistoryModule history) {
        return new HistoryComponentImpl(history);
      }

      /**
       * Likewise for the PaymentModule, which PaymentComponentImpl drops.
       */
      @Override
      public PaymentComponent plus(PaymentModule payment) {
        return new PaymentComponentImpl(payment);
      }

      /**
       * Unlike the history and payment components, the device-setting component stores its module
       * and builds two providers from it.
       */
      @Override
      public DeviceSettingComponent plus(DeviceSettingModule deviceSetting) {
        return new DeviceSettingComponentImpl(deviceSetting);
      }

      /**
       * Runs initialize at once, so all three providers exist before any inject or plus call.
       */
      private MediaComponentImpl(MediaModule mediaModuleParam) {
        initialize(mediaModuleParam);
      }

      /**
       * The module is checked and stored first because all three factory calls read the field. A
       * null argument throws NullPointerException before any provider is built.
       */
      private void initialize(final MediaModule mediaModuleParam) {
        this.mediaModule = Preconditions.checkNotNull(mediaModuleParam);
        this.getDeviceSettingModuleProvider = DoubleCheck.provider(MediaModule_GetDeviceSettingModuleFactory.create(mediaModule));
        this.getHistoryModuleProvider = DoubleCheck.provider(MediaModule_GetHistoryModuleFactory.create(mediaModule));
        // Only the payment module also depends on the user's date-time provider.
        this.getPaymentComponentProvider = DoubleCheck.provider(MediaModule_GetPaymentComponentFactory.create(mediaModule, UserComponentImpl.this.getDateTimeProvider));
      }

      /**
       * This and the following overloads forward to the media-level helpers and ignore the
       * returned instance.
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

        /**
         * Menu child of a user component. The MenuModule passed to plus is not kept, and every
         * helper injects the user component's scoped menu module instead. It has no fields, so
         * each plus call gives an independent but equivalent object.
         */
        private final class MenuComponentImpl implements MenuComponent {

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
             * AboutActivity receives the base pair and the menu module only.
             */
            @CanIgnoreReturnValue
            private AboutActivity injectAboutActivity(AboutActivity instance) {
                BaseUserActivity_MembersInjector
                        .injectUserManager(instance, getUserComponentManagerProvider.get());
                BaseUserActivity_MembersInjector
                        .injectAccountManager(instance, getAccountManagerProvider.get());
                BaseMenuActivity_MembersInjector
                        .injectMenuModule(instance, menuModuleProvider.get());
                return instance;
            }

            /**
             * After the menu module it adds the history, Amazon client and device-node managers.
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
             * After the menu module it adds the key manager, the account manager again in the
             * subclass field, and the user's credential.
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
                UserInfoActivity_MembersInjector
                        .injectCredential(instance, getUserCredentialProvider.get());
                return instance;
            }

            /**
             * Same extras as UserInfoActivity: key manager, account manager again and credential.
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
             * MenuActivity adds the Amazon client manager, the account manager again and the
             * credential.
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
         * Device-binding child of a user component. It keeps the DeviceBindingModule given to plus
         * and builds one scoped AddDeviceInfo from it. The device binding module injected into
         * activities is the user component's, not this one. Screens injected through one binding
         * component that receive an AddDeviceInfo all get the same object.
         */
        private final class DeviceBindingComponentImpl implements DeviceBindingComponent {
            /**
             * Stored after a null check; only the AddDeviceInfo factory reads it.
             */
            private DeviceBindingModule deviceBindingModule;
      /**
       * Read by the info-setting helpers, several of which set it twice per activity, one base
       * field and one subclass field. Both fields then reference the same object.
       */
      private Provider<AddDeviceInfo> getAddDeviceInfoProvider;

      /**
       * The template base receives the base pair, the user-scoped binding module and the shared
       * AddDeviceInfo.
       */
      @CanIgnoreReturnValue
      private NvDeviceBindingActivityTplV2 injectNvDeviceBindingActivityTplV2(
          NvDeviceBindingActivityTplV2 instance) {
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
       * Sets the info into two fields, one per class level; DoubleCheck makes both point to one
       * AddDeviceInfo. The smart-link, register and connect-router helpers include this same pair.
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
       * Same fields as the connect base: user pair, binding module and the info twice.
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
       * Sets the info into the template field and the subclass field, then adds the device manager
       * and the user's data set.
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
        AddDeviceNameSelectActivity_MembersInjector.injectManager(
            instance, DaggerAppComponent.this.getDeviceManagerProvider.get());
        AddDeviceNameSelectActivity_MembersInjector.injectInfo(
            instance, getAddDeviceInfoProvider.get());
        AddDeviceNameSelectActivity_MembersInjector.injectDataSet(
            instance, UserComponentImpl.this.getDataSetProvider.get());
        return instance;
      }

      /**
       * Like the connect base, then adds the device manager.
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
       * Template fields only: base pair, binding module and info.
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
       * Template fields only, like the start-up helper.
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
       * Template fields only.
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
       * Template fields only.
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
       * Sets the info twice, into the template field and the subclass field.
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
       * Template fields only.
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
       * Template fields only.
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
       * Template fields only.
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
       * Sets the info twice, like the problem screen.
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
       * Same steps as the connect base.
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
       * Sets the info into the template field and the subclass field.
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
       * Same as the image helper, with its own subclass injector.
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
       * Template fields only; no second info field.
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

      /**
       * Forwards to a helper that sets only the base pair and the binding module.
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
       * Unqualified manager providers resolve to the root fields, which are the same objects the
       * qualified form in the earlier helpers reads.
       */
      @CanIgnoreReturnValue
      private AddDeviceHelpActivity injectAddDeviceHelpActivity(AddDeviceHelpActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only.
       */
      @CanIgnoreReturnValue
      private ConnWifiGuideActivity injectConnWifiGuideActivity(ConnWifiGuideActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only.
       */
      @CanIgnoreReturnValue
      private PowerGuideActivity injectPowerGuideActivity(PowerGuideActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Adds the device manager after the binding module.
       */
      @CanIgnoreReturnValue
      private RegisterDeviceActivity injectRegisterDeviceActivity(RegisterDeviceActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        RegisterDeviceActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only.
       */
      @CanIgnoreReturnValue
      private ResetGuideActivity injectResetGuideActivity(ResetGuideActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only; unlike the max variant, no info is set.
       */
      @CanIgnoreReturnValue
      private ScanQrCodeActivity injectScanQrCodeActivity(ScanQrCodeActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Filled through the template injector, so this older scan screen also gets the shared
       * AddDeviceInfo.
       */
      @CanIgnoreReturnValue
      private ScanQrcodeMaxActivity injectScanQrcodeMaxActivity(ScanQrcodeMaxActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only.
       */
      @CanIgnoreReturnValue
      private SelectDeviceTypeActivity injectSelectDeviceTypeActivity(
          SelectDeviceTypeActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only.
       */
      @CanIgnoreReturnValue
      private SmartLinkConfigActivity injectSmartLinkConfigActivity(SmartLinkConfigActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only.
       */
      @CanIgnoreReturnValue
      private SsidPwdActivity injectSsidPwdActivity(SsidPwdActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Base pair and binding module only.
       */
      @CanIgnoreReturnValue
      private EnterDeviceIdActivity injectEnterDeviceIdActivity(EnterDeviceIdActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        return instance;
      }

      /**
       * Base pair, binding module and the shared info.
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

      /**
       * Base pair, binding module and the shared info.
       */
      @CanIgnoreReturnValue
      private AddDeviceHelpInstallActivity injectAddDeviceHelpInstallActivity(
          AddDeviceHelpInstallActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Base pair, binding module and the shared info.
       */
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
       * Sets the info into the template field and the subclass field.
       */
      @CanIgnoreReturnValue
      private QRCodeScanActivity injectQRCodeScanActivity(QRCodeScanActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        QRCodeScanActivity_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        return instance;
      }

      /**
       * Template fields only.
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
       * After the template fields it adds the device manager and the key manager.
       */
      @CanIgnoreReturnValue
      private AddDeviceInfoActivity injectAddDeviceInfoActivity(AddDeviceInfoActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        BaseDeviceBindingActivity_MembersInjector.injectDeviceBindingModule(instance, UserComponentImpl.this.getDeviceBindingModuleProvider.get());
        NvDeviceBindingActivityTplV2_MembersInjector.injectInfo(instance, getAddDeviceInfoProvider.get());
        AddDeviceInfoActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
        AddDeviceInfoActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
        return instance;
      }

            /**
             * Runs initialize at once, so the info provider exists before any inject call.
             */
            private DeviceBindingComponentImpl(DeviceBindingModule deviceBindingModuleParam) {
                initialize(deviceBindingModuleParam);
            }

            /**
             * A null module throws NullPointerException before the provider is built.
             */
            private void initialize(final DeviceBindingModule deviceBindingModuleParam) {
                this.deviceBindingModule = Preconditions.checkNotNull(deviceBindingModuleParam);
                // One AddDeviceInfo per binding component
                this.getAddDeviceInfoProvider = DoubleCheck.provider(DeviceBindingModule_GetAddDeviceInfoFactory.create(deviceBindingModule));
            }

            /**
             * This and the next overload forward to helpers that set only the base pair and the
             * binding module.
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

        /**
         * Scoped credential for this user, built from the UserModule alone. Every credential field
         * at the user, menu, media and history levels receives it.
         */
        private Provider<NVUserCredential> getUserCredentialProvider;
    /**
     * Scoped binding module shared by BaseDeviceBindingActivity helpers, every
     * DeviceBindingComponentImpl of this user and the device-settings main screen.
     */
    private Provider<DeviceBindingModule> getDeviceBindingModuleProvider; 
    /**
     * A String produced once per user component. Its provider is passed to the menu, payment,
     * motion-call and RenviZaX module factories.
     */
    private Provider<String> getDateTimeProvider;

        /**
         * User-scoped media module; every media-based helper in every nested level injects it.
         */
        private Provider<MediaModule> getMediaModuleProvider;
    /**
     * User-scoped data set, built from the UserModule and the application.
     */
    private Provider<NvDataSet> getDataSetProvider; 
    /**
     * User-scoped menu module, built with the date-time provider.
     */
    private Provider<MenuModule> menuModuleProvider; 

    /**
     * Private; only UserComponentBuilder.build creates instances, after checking the module.
     */
    private UserComponentImpl(UserComponentBuilder builder) {  
      initialize(builder); 
    } 


    /**
     * Builds the seven user providers from builder.userModule. getDateTimeProvider is assigned
     * before menuModuleProvider, whose factory receives it; reversing them would pass a null
     * field. The media and device-setting components read getDateTimeProvider later, when they are
     * constructed.
     */
    private void initialize(final UserComponentBuilder builder) { 
      // Combines the user's module with two root providers, so the adapter's dependencies stay
      // shared at the root while the adapter is per user.
      this.getDataSyncAdapterProvider = DoubleCheck.provider(UserModule_GetDataSyncAdapterFactory.create(builder.userModule, DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.getDeviceNodeManagerProvider)); 
      this.getUserCredentialProvider = DoubleCheck.provider(UserModule_GetUserCredentialFactory.create(builder.userModule)); 
      this.getDeviceBindingModuleProvider = DoubleCheck.provider(UserModule_GetDeviceBindingModuleFactory.create(builder.userModule)); 
      this.getDateTimeProvider = DoubleCheck.provider(UserModule_GetDateTimeFactory.create(builder.userModule)); 
      this.menuModuleProvider = DoubleCheck.provider(UserModule_MenuModuleFactory.create(builder.userModule, getDateTimeProvider)); 
      // Three root providers plus the module; the media module built here is what every
      // media-level activity receives.
      this.getMediaModuleProvider = DoubleCheck.provider(UserModule_GetMediaModuleFactory.create(builder.userModule, DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.getKeyManagerProvider, DaggerAppComponent.this.getDeviceManagerProvider)); 
      this.getDataSetProvider = DoubleCheck.provider(UserModule_GetDataSetFactory.create(builder.userModule, DaggerAppComponent.this.applicationProvider)); 
    } 

    /**
     * The only non-activity target at this level; it receives the sync adapter.
     */
    @Override
    public void inject(NvDataSyncService service) { 
      injectNvDataSyncService(service); 
    } 

    @Override
    public void inject(ChangeUserNameActivity activity) { 
      injectChangeUserNameActivity(activity); 
    } 

    @Override
    public void inject(HomeActivityBase base) { 
      injectHomeActivityBase(base); 
    } 

    @Override
    public void inject(HomeActivityRenviZaImpl impl) { 
      injectHomeActivityRenviZaImpl(impl); 
    } 

    @Override
    public void inject(HomeActivityVueBellImpl impl) { 
      injectHomeActivityVueBellImpl(impl); 
    } 

    @Override
    public void inject(AdvertiseActivity activity) { 
      injectAdvertiseActivity(activity); 
    } 

    @Override
    public void inject(DeviceTransferActivity activity) { 
      injectDeviceTransferActivity(activity); 
    } 

    @Override
    public void inject(UserTransferActivity activity) { 
      injectUserTransferActivity(activity); 
    } 

    @Override
    public void inject(DiscoveryActivity activity) { 
      injectDiscoveryActivity(activity); 
    } 

    @Override
    public void inject(MyCouponActivity activity) { 
      injectMyCouponActivity(activity); 
    } 

    @Override
    public void inject(SelectCouponDeviceActivity activity) { 
      injectSelectCouponDeviceActivity(activity); 
    } 

    @Override
    public void inject(PayListActivity activity) { 
      injectPayListActivity(activity); 
    } 

    @Override
    public void inject(OrderListActivity activity) { 
      injectOrderListActivity(activity); 
    } 

    @Override
    public void inject(BaseDeviceBindingActivity activity) { 
      injectBaseDeviceBindingActivity(activity); 
    } 

    @Override
    public void inject(BaseMenuActivity activity) { 
      injectBaseMenuActivity(activity); 
    } 

    @Override
    public void inject(BaseMediaActivity activity) { 
      injectBaseMediaActivity(activity); 
    } 

    @Override
    public void inject(TestFuncSettingDeviceListActivity activity) { 
      injectTestFuncSettingDeviceListActivity(activity); 
    } 

    @Override
    public void inject(ChangePassActivity activity) { 
      injectChangePassActivity(activity); 
    } 

    @Override
    public void inject(SupportActivity activity) { 
      injectSupportActivity(activity); 
    } 

    /**
     * Each call gives a new binding component with its own AddDeviceInfo provider. Two binding
     * components of one user share the binding module but not the info.
     */
    @Override
    public DeviceBindingComponent plus(DeviceBindingModule module) {
      return new DeviceBindingComponentImpl(module);
    }

    /**
     * Each call gives a stateless menu component; the module argument is passed but not kept.
     */
    @Override
    public MenuComponent plus(MenuModule module) {
      return new MenuComponentImpl(module);
    }

    @Override
    public MediaComponent plus(MediaModule module) {
      // Each call gives a new media component with its own device-setting, history and payment
      // modules.
      return new MediaComponentImpl(module);
    }
  }

  /**
   * Collects the UserModule for a user component. As an inner class it is tied to this root, so
   * every user component it builds reads this root's providers.
   */
  private final class UserComponentBuilder implements UserComponent.Builder {
    /**
     * Required; stays null until setup is called.
     */
    private UserModule userModule;

    /**
     * A null module throws NullPointerException. Returns this for chaining; calling setup again
     * replaces the module.
     */
    @Override
    public UserComponentBuilder setup(UserModule module) {
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Example: build() without setup throws IllegalStateException naming UserModule. After
     * setup(m), each build() call makes a separate UserComponentImpl with its own scoped
     * providers, all built from module m.
     */
    @Override
    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      return new UserComponentImpl(this);
    }
  }
}
