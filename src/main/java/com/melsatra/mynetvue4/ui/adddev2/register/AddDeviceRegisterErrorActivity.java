/*
 * Failure screen after device registration. onCreate reads the status and error extras before
 * calling super.onCreate, so mOffline and mError are already set when the base onCreate runs. An
 * offline failure shows the offline tip, and its retry returns to the reset guide. Any other
 * failure shows the passed message or a generic tip, and its retry repeats registration. Both
 * retries finish this screen after navigating.
 */
package com.melsatra.mynetvue4.ui.adddev2.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceShowStatusActivity;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;

/**
 * Registration failed. Extras "status" (a DeviceConnectStaus name) and "error" (message or null):
 * an offline device sends the user back to the Wi-Fi steps, any other failure retries registering.
 */
@Route(path = "/addDevice/register.error")
public class AddDeviceRegisterErrorActivity extends BaseAddDeviceShowStatusActivity {
    private boolean mOffline;
    private String mError;

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CharSequence status = getIntent().getCharSequenceExtra("status");
        CharSequence error = getIntent().getCharSequenceExtra("error");
        // Compares against the enum name. The text "OFFLINE_FAILED" sets mOffline, while "FAILED",
        // a missing extra or any other text leaves it false. contentEquals accepts any
        // CharSequence, not only a String.
        mOffline = status != null && DeviceConnectStaus.OFFLINE_FAILED.name().contentEquals(status);
        mError = error == null ? null : error.toString();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleString() {
        // The step number comes from info: 7 on the Wi-Fi path, or 3 after initWiredAddDeviceStep.
        return getString(R.string.add_dev_v2_register_device_title, info.getRigisterDeviceGuideStep());
    }

    @Override
    protected String getTips() {
        if (mOffline) return getString(R.string.add_dev_v2_register_offline_tips);
        // The offline tip wins even when an error message was passed. An empty error string is
        // shown as it is, not replaced by the generic tip.
        return mError != null ? mError : getString(R.string.add_dev_v2_register_fail_tips);
    }

    @Override
    protected String getTopButtonText() {
        return getString(R.string.add_dev_v2_try_again);
    }

    @Override
    protected String getBottomButtonText() {
        return getString(R.string.add_dev_v2_need_help);
    }

    @Override
    protected void topButtonClick(View v) {
        Router.with(mOffline ? "/addDevice/Guide_Reset" : "/addDevice/DeviceRegister").navigation();
        // Finishing removes this error screen, so going back from the retried step does not land
        // here.
        finish();
    }

    @Override
    protected void bottomButtonClick(View v) {
        // Uses the reset-guide help page, which AddDeviceInfo's constructor sets to the local
        // Help_Reset_01 asset unless it is replaced later.
        startHelp(info.getResetGuideProblemUrl(), getTitleString());
    }
}
