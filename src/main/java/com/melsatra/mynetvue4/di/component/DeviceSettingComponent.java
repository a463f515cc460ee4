/*
 * Dagger subcomponent for a camera's settings screens, created from MediaComponent through
 * plus(DeviceSettingModule). It therefore sees MediaModule bindings and those of MediaComponent's
 * ancestors besides its own module. Bindings scoped with DeviceSettingScope last as long as one
 * instance of this component. It is also the parent of two narrower children, RenviZaXComponent
 * and MotionCallComponent, whose screens need bindings from their own modules on top of these,
 * while the settings screens themselves are filled through the inject overloads.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.module.DeviceSettingModule;
import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.di.module.RenviZaXModule;
import com.melsatra.mynetvue4.di.scope.DeviceSettingScope;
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

import dagger.Subcomponent;

@DeviceSettingScope
@Subcomponent(
    modules = {DeviceSettingModule.class}
)
public interface DeviceSettingComponent {

    ////////////////////////////// sub component plus //////////////////////////////
    RenviZaXComponent plus(RenviZaXModule renviZaXModule);
    // Each plus call makes a new child that shares this component's scoped objects but has its own
    // MotionCallScope objects. Screens that must share those objects need the same returned child.
    MotionCallComponent plus(MotionCallModule motionCallModule);

    ////////////////////////////// inject base //////////////////////////////
    void inject(BaseMotionCallActivity baseMotionCallActivity);

    // Base-class overloads fill only fields declared in the base and its superclasses. A
    // subclass's own @Inject fields need an overload for the subclass.
    void inject(BaseRenviZaXActivity baseRenviZaXActivity);

    ////////////////////////////// inject content //////////////////////////////
    void inject(ReconnectWifiActivity reconnectWifiActivity);

    // ReconnectWifiActivity and WifiListActivity also have overloads in MediaComponent. An
    // injection through MediaComponent cannot use bindings that only DeviceSettingModule provides,
    // so the overload called decides which bindings are reachable.
    void inject(WifiListActivity wifiListActivity);

    void inject(RenvizaXSettingActivity renvizaXSettingActivity);

    void inject(CharacterSettingActivity characterSettingActivity);

    void inject(NvUiCameraChimeDurationPreferenceActivity nvUiCameraChimeDurationPreferenceActivity);

    void inject(DeviceInfoActivity deviceInfoActivity);

    void inject(DeviceNameChangeActivity deviceNameChangeActivity);

    void inject(NvUiCameraLightTimerManualActivity nvUiCameraLightTimerManualActivity);

    void inject(NvUiCameraLightTimerPirActivity nvUiCameraLightTimerPirActivity);

    // The overload is chosen by the argument's static type, so an activity typed as a listed
    // superclass would have only that superclass's fields filled.
    void inject(DeviceSettingsMainActivity deviceSettingsMainActivity);

    void inject(MotionSensitivityActivity motionSensitivityActivity);

    void inject(MotionSetActivity motionSetActivity);

    void inject(MotionTimeActivity motionTimeActivity);

    void inject(MotionZoneActivity motionZoneActivity);

    void inject(NotifySetActivity notifySetActivity);

    void inject(NvUiCameraSpeakerVolumePreferenceActivity nvUiCameraSpeakerVolumePreferenceActivity);

    void inject(NvUiCameraTimePreferenceActivity nvUiCameraTimePreferenceActivity);

    void inject(NvUiCameraVideoFlipPreferenceActivity nvUiCameraVideoFlipPreferenceActivity);

    void inject(CloudInfoActivity cloudInfoActivity);

    void inject(CloudServiceActivity cloudServiceActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(GeneralSettingsActivity generalSettingsActivity);

    // This screen draws on the same scoped objects as the other settings screens only when it is
    // injected from the same component instance.
    void inject(FuncSettingTestActivity funcSettingTestActivity);
}
