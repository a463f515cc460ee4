/*
 * Adds a motion-call stage after the device-setting setup. The device setting component first
 * injects this activity, which supplies motionCallModule. A child component built from that module
 * then goes to the subclass hook with the same extras parser.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.di.module.MotionCallModule;
import com.melsatra.mynetvue4.router.ExtrasParser;

import javax.inject.Inject;

/**
 * Adds the motion-call scope on top of the device setting component.
 */
public abstract class BaseMotionCallActivity extends BaseDeviceSettingActivity {
    @Inject
    MotionCallModule motionCallModule;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent appComponent, ExtrasParser parser) throws Exception {
        appComponent.inject(this);
        onMotionCallComponentBuilt(appComponent.plus(motionCallModule), parser);
    }

    protected abstract void onMotionCallComponentBuilt(MotionCallComponent appComponent, ExtrasParser parser) throws Exception;
}
