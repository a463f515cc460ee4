package com.melsatra.mynetvue4.ui.adddev.base;

import android.view.View;

import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

/**
 * Base of the first-generation add-device screens: the title bar's back and cancel buttons.
 */
public abstract class NvDeviceBindingActivityTplV1 extends BaseDeviceBindingActivity {

    public void onBackClick(View view) {
        finish();
    }

    /** Leaves the whole add-device flow for the device list. */
    public void onCancelClick(View view) {
        HomeActivity.startClearTop(view.getContext());
    }
}
