/*
 * Screen for choosing the start and end hour in which motion may call the phones. start puts the
 * device serial and the push setting into the intent, and onInstanceStateReadable reads the
 * setting back. onCreate builds the model and the presenter, then binds two hour pickers straight
 * to the model's start and stop values. Back navigation goes through the presenter, which decides
 * whether to save before the screen closes.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;
import com.melsatra.mynetvue4.MotionPhoneTimeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/** The hours in which motion may call the phones. */
public class MotionPhoneTimeActivity extends BaseMotionCallActivity {
    /**
     * The push setting taken from the intent; it may be null, in which case the model works on a
     * fresh one.
     */
    private NVLocalDevicePNSSetting mSetting;
    /**
     * Stays null when onCreate returned early for a missing device, and onBackPressedSupport
     * relies on that.
     */
    private MotionPhoneTimePresenter mPresenter;

    public static void start(Context context, NVLocalDeviceNode node, NVLocalDevicePNSSetting setting) {
        new IntentBuilder(context, MotionPhoneTimeActivity.class).serialNum(node.getSerialNumber()).pnsSetting(setting).start(context);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        mSetting = parser.getPNSSetting();
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // deviceNode comes from the base class; without it no model or presenter is built and only
        // the missing-data dialog is shown.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        MotionPhoneTimeModel model = new MotionPhoneTimeModel(deviceNode, mSetting);
        mPresenter = new MotionPhoneTimePresenter(this, model, deviceManager);
        MotionPhoneTimeBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_time_set);
        binding.setModel(model);
        binding.setPresenter(mPresenter);
        // The pickers start at the hours the model already parsed from the stored period, which
        // are 0 and 24 when there is none.
        binding.timeSetStart.setPosition(model.mStartTime.get());
        binding.timeSetEnd.setPosition(model.mStopTime.get());
        // The listeners are attached only after the initial positions are set, and each pick
        // writes straight into the model, so getPeriod sees the current choice when back is
        // pressed.
        binding.timeSetStart.setPositionChangeListener(position -> model.mStartTime.set(position));
        binding.timeSetEnd.setPositionChangeListener(position -> model.mStopTime.set(position));
    }

    @Override
    public void onBackPressedSupport() {
        // super is skipped while a presenter exists, because the presenter finishes the activity
        // itself, either when nothing needs saving or after the save succeeds.
        if (mPresenter != null) mPresenter.pressBack();
        else super.onBackPressedSupport();
    }
}
