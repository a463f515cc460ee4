/*
 * Sets up the motion-call switch screen: builds the model and presenter, binds them to the layout,
 * and loads the device's push settings on every resume, which includes the first start and coming
 * back from the call-hours screen.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.MotionPhoneSwitchBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/** Turns phone calls on motion on or off, and leads to the hours they may ring. */
public class MotionPhoneSwitchActivity extends BaseMotionCallActivity {
    private MotionPhoneSwitchPresenter mPresenter;

    public static void start(Context context, NVLocalDeviceNode node) {
        new IntentBuilder(context, MotionPhoneSwitchActivity.class).serialNum(node.getSerialNumber()).start(context);
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node only the missing-data dialog is shown and no presenter exists,
        // which onResume checks.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        MotionPhoneSwitchModel model = new MotionPhoneSwitchModel(deviceNode);
        // The device manager comes from the base activity and is used by the presenter for both
        // reading and writing the setting.
        mPresenter = new MotionPhoneSwitchPresenter(this, model, deviceManager);
        MotionPhoneSwitchBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_switch);
        binding.setModel(model);
        binding.setPresenter(mPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume brings changes made elsewhere, such as on the call-hours
        // screen, into the cached setting and the switch.
        if (mPresenter != null) mPresenter.load();
    }
}
