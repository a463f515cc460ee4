/*
 * Dagger subcomponent for a camera's live, playback and sharing screens, with MediaModule bindings
 * scoped with MediaScope to one instance. Its three plus methods create the history, payment and
 * device-setting children, and each child inherits these bindings. A child's own bindings stay out
 * of reach from here.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.di.scope.MediaScope;
import com.melsatra.mynetvue4.ui.camera.control.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.RingCallActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;

import dagger.Subcomponent;

@MediaScope
@Subcomponent(modules = {MediaModule.class})
public interface MediaComponent {

    ////////////////////////////// sub component plus //////////////////////////////
    HistoryComponent plus(HistoryModule module);
    // Each call returns a new child, so two screens share PaymentModule's scoped objects only when
    // both are injected through the same returned component.
    PaymentComponent plus(PaymentModule paymentModule);
    DeviceSettingComponent plus(DeviceSettingModule deviceSettingModule);

    ////////////////////////////// inject base activity //////////////////////////////
    void inject(BaseDeviceSettingActivity baseDeviceSettingActivity);

    // Overloads for base activities fill the fields of the base and its superclasses only.
    void inject(BaseHistoryActivity baseHistoryActivity);

    void inject(BasePaymentActivity basePaymentActivity);

    ////////////////////////////// inject entity //////////////////////////////
    void inject(ReconnectWifiActivity reconnectWifiActivity);

    // This overload can use MediaModule bindings but none from DeviceSettingModule, unlike the
    // matching overload in DeviceSettingComponent.
    void inject(WifiListActivity wifiListActivity);

    void inject(NvUiCameraPlaybackPlayerActivity nvUiCameraPlaybackPlayerActivity);

    void inject(MediaPlayerActivity mediaPlayerActivity);

    void inject(RingCallActivity ringCallActivity);

    void inject(SharedUsersActivity sharedUsersActivity);
}
