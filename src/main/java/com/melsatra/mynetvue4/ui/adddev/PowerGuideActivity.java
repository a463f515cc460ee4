/*
 * Power-on guide step of the add-device flow. The base guide screen asks this class for a
 * device-specific image and tip text. The bottom button moves on to ResetGuideActivity, carrying
 * the device type, ADD_DEV, the connect type and the base class's serial number.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.view.View;

import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevImageGuideBaseActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/** "Power the device on" step; continues to the reset guide. */
public class PowerGuideActivity extends AddDevImageGuideBaseActivity {

    /**
     * This entry always marks the flow as ADD_DEV, whatever the caller was doing before.
     */
    public static void start(Context context, DeviceType type, ConnectType connectType) {
        new IntentBuilder(context, PowerGuideActivity.class)
                .deviceType(type)
                .actionType(ActionType.ADD_DEV)
                .connectType(connectType)
                .start(context);
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected int getGuideImage(DeviceType type) {
        // The image is chosen per device type by DeviceType.
        return DeviceType.getPowerGuideImage(type);
    }

    @Override
    protected String getTipsText(DeviceType type) {
        // getPowerGuideTips gives a string resource, which is resolved here.
        return getString(DeviceType.getPowerGuideTips(type));
    }

    @Override
    public void onBottomBtnClick(View v) {
        // Passes on the connect type and serial number held by the base screen, so the reset guide
        // continues with the same settings.
        ResetGuideActivity.start(v.getContext(), getDeviceType(), ActionType.ADD_DEV, getConnectType(), serialNumber);
    }
}
