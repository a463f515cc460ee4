/*
 * Dagger subcomponent for the screens of the add-device flow, which are split into a first and a
 * second set of activities. Bindings in DeviceBindingModule marked with DeviceBindingScope are
 * created once per instance of this component, so activities injected from the same instance share
 * them, while a new instance starts fresh. The holder calls the inject overload that matches an
 * activity's type, and any injected field read before that call is still null. Bindings from
 * whatever parent component created this one are reachable as well.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.scope.DeviceBindingScope;
import com.melsatra.mynetvue4.ui.adddev.AddDeviceHelpActivity;
import com.melsatra.mynetvue4.ui.adddev.ConnWifiGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdActivity;
import com.melsatra.mynetvue4.ui.adddev.PowerGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity;
import com.melsatra.mynetvue4.ui.adddev.ResetGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeActivity;
import com.melsatra.mynetvue4.ui.adddev.ScanQrcodeMaxActivity;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.adddev.SmartLinkConfigActivity;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterActivity;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpInstallActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpRestActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanHelpActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageHelpActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeMaxImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceSsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifioffline.AddDeviceWifiOfflineStatusActivity;

import dagger.Subcomponent;

@DeviceBindingScope
@Subcomponent(modules = {DeviceBindingModule.class})
public interface DeviceBindingComponent {

    ////////////////////////////// inject v1 //////////////////////////////
    void inject(AddDeviceHelpActivity addDeviceHelpActivity);

    // A screen with no overload here gets none of its own @Inject fields filled by this component,
    // so adding a new screen to the flow means adding its own method.
    void inject(ConnWifiGuideActivity connWifiGuideActivity);

    void inject(EnterDeviceIdActivity enterDeviceIdActivity);

    void inject(PowerGuideActivity powerGuideActivity);

    void inject(RegisterDeviceActivity registerDeviceActivity);

    void inject(ResetGuideActivity resetGuideActivity);

    // Overloads are resolved on the argument's static type, so an instance typed as one of its
    // listed supertypes would run that supertype's injector instead.
    void inject(ScanQrCodeActivity scanQrCodeActivity);

    void inject(ScanQrcodeMaxActivity scanQrcodeMaxActivity);

    void inject(SelectDeviceTypeActivity selectDeviceTypeActivity);

    void inject(SmartLinkConfigActivity smartLinkConfigActivity);

    void inject(SsidPwdActivity ssidPwdActivity);

    ////////////////////////////// inject v2 //////////////////////////////
    void inject(BaseDeviceConnectActivity baseDeviceConnectActivity);

    // Only fields declared in this class and its superclasses are filled here. A subclass that
    // declares further @Inject fields needs its own overload as well.
    void inject(NvDeviceBindingActivityTplV2 nvDeviceBindingActivityTplV2);

    void inject(AddDeviceConnectRouterActivity addDeviceConnectRouterActivity);

    void inject(AddDeviceConnectRouterErrorActivity addDeviceConnectRouterErrorActivity);

    void inject(AddDeviceInfoActivity addDeviceInfoActivity);

    void inject(AddDeviceNameSelectActivity addDeviceNameSelectActivity);

    void inject(AddDeviceHelpInstallActivity addDeviceHelpInstallActivity);

    // Unscoped bindings in DeviceBindingModule are built anew for each injection, even within one
    // component instance.
    void inject(AddDeviceHelpPowerActivity addDeviceHelpPowerActivity);

    void inject(AddDeviceHelpPowerWiredActivity addDeviceHelpPowerWiredActivity);

    void inject(AddDeviceHelpPowerWiredStartUpActivity addDeviceHelpPowerWiredStartUpActivity);

    void inject(AddDeviceHelpRestActivity addDeviceHelpRestActivity);

    void inject(AddDeviceHelpStartUpActivity addDeviceHelpStartUpActivity);

    void inject(AddDeviceProblemActivity addDeviceProblemActivity);

    // Every binding this screen requests must be available from DeviceBindingModule or an ancestor
    // component. Otherwise the graph fails to compile rather than failing at runtime.
    void inject(AddDeviceRegisterActivity addDeviceRegisterActivity);

    void inject(AddDeviceRegisterErrorActivity addDeviceRegisterErrorActivity);

    void inject(QRCodeScanActivity qrCodeScanActivity);

    void inject(QRCodeScanHelpActivity qrCodeScanHelpActivity);

    void inject(AddDeviceSmartLinkActivity addDeviceSmartLinkActivity);

    void inject(AddDeviceSmartLinkErrorActivity addDeviceSmartLinkErrorActivity);

    void inject(AddDeviceQrCodeImageActivity addDeviceQrCodeImageActivity);

    void inject(AddDeviceQrCodeImageHelpActivity addDeviceQrCodeImageHelpActivity);

    void inject(AddDeviceQrCodeMaxImageActivity addDeviceQrCodeMaxImageActivity);

    void inject(AddDeviceSsidPwdActivity addDeviceSsidPwdActivity);

    // Scoped bindings requested here are the same objects the earlier screens saw only when one
    // component instance injects them all.
    void inject(AddDeviceWifiOfflineStatusActivity addDeviceWifiOfflineStatusActivity);
}
