/*
 * Dagger subcomponent for the motion-call service screens, created from DeviceSettingComponent
 * through plus(MotionCallModule), so it sees DeviceSettingModule and MediaModule bindings besides
 * its own. Objects scoped with MotionCallScope are kept per instance of this component. It sits
 * beside RenviZaXComponent under the same parent, so RenviZaXModule bindings are out of reach
 * here.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.di.scope.MotionCallScope;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.ChangeMotionCallPlanActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneTimeActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MotionCallPurchaseHistoryActivity;

import dagger.Subcomponent;

@MotionCallScope
@Subcomponent(modules = {MotionCallModule.class})
public interface MotionCallComponent {

    void inject(ChangeMotionCallPlanActivity changeMotionCallPlanActivity);

    // Only these nine screens can be injected here. A new motion-call screen needs its own
    // overload before it can receive MotionCallModule bindings.
    void inject(MotionCallSettingActivity motionCallSettingActivity);

    void inject(MyMotionCallPackageActivity myMotionCallPackageActivity);

    void inject(MotionPhoneInputActivity motionPhoneInputActivity);

    void inject(MotionPhoneListActivity motionPhoneListActivity);

    void inject(MotionPhoneRegisterActivity motionPhoneRegisterActivity);

    void inject(MotionPhoneSwitchActivity motionPhoneSwitchActivity);

    void inject(MotionPhoneTimeActivity motionPhoneTimeActivity);

    // Purchase history shares scoped objects with the plan and phone screens only when one
    // component instance injects them all.
    void inject(MotionCallPurchaseHistoryActivity motionCallPurchaseHistoryActivity);

}
