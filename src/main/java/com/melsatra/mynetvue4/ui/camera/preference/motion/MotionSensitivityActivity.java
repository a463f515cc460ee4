/*
 * Shows a slider for a camera's motion-detection sensitivity. It maps the model's percentage value
 * onto slider positions and maps it back, and shows a text label for each position taken from a
 * string array resource. The overrides give the template base class its injection step, its model
 * and its presenter. onCreate sets up the binding and the label array, and initSensitivityBar
 * reads both, so it must run after onCreate. Pressing back hands control to the presenter.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import android.content.Context;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.MotionSensitivityBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class MotionSensitivityActivity extends NvUiCameraPreferenceActivityTpl<NvCameraMotionPreference> {
    private MotionSensitivityBinding mBinding;
    /**
     * Labels are looked up by slider position, so the array needs at least the slider length plus
     * one entries; otherwise a lookup throws an index error.
     */
    private String                   mTextArray[];

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected MotionSensitivityModel newModel(ExtrasParser parser, NVLocalDeviceNode localDeviceNode, MediaPlayerParam mediaPlayerParam) {
        return new MotionSensitivityModel(localDeviceNode, mediaPlayerParam);
    }

    private MotionSensitivityModel getModel() {
        // The cast holds because newModel returns a MotionSensitivityModel, and the template
        // stores that object in mModel.
        return (MotionSensitivityModel) mModel;
    }

    @Override
    protected MotionSensitivityPresenter newPresenter(ExtrasParser parser, NvUiCameraPreferenceModelTpl<NvCameraMotionPreference> model, AccountManager accountManager) {
        return new MotionSensitivityPresenter(this, getModel(), accountManager);
    }

    private MotionSensitivityPresenter getPresenter() {
        return (MotionSensitivityPresenter) mPresenter;
    }

    @Override
    protected void onCreate(ExtrasParser extrasParser) {
        mBinding = (MotionSensitivityBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.motion_sensitivity_activity);
        mTextArray = getResources().getStringArray(R.array.motion_sensitivity_level);
    }

    public void initSensitivityBar() {
        // The work is posted to the UI thread, so a caller on another thread can still ask for the
        // slider to be set up.
        runOnUiThread(() -> {
            // Example: a slider length of 4 and a stored sensitivity of 50 give a starting
            // position of 50*4/100 = 2.
            int length = mBinding.sensitivityBar.getLength();
            // sensitivity is a percentage; the bar works in positions 0..length
            int initPositon = Math.round(getModel().mSensitivity * length / 100);
            mBinding.startTv.setText(mTextArray[initPositon]);
            mBinding.sensitivityBar.setPosition(initPositon);
            mBinding.sensitivityBar.setPositionChangeListener(position -> {
                // This is the reverse mapping: position 3 of 4 gives 75. Position 0 gives 0, and
                // the next line raises that to 1, so the slider never stores a sensitivity of 0.
                int sensitivity = position * 100 / length;
                getModel().mSensitivity = sensitivity == 0 ? 1 : sensitivity;
                // The label follows every position change, using the same index rule as the
                // initial label.
                mBinding.startTv.setText(mTextArray[position]);
            });
        });
    }
    /**
     * The camera serial number goes into the launch intent so the screen can load that device's
     * preference.
     */
    public static void start(Context context, String sn) {
        new IntentBuilder(context, MotionSensitivityActivity.class)
                .serialNum(sn)
                .start(context);
    }

    public void onBackClick(View view) {
        // Back handling goes to the presenter with true, the same way as on the other motion
        // screens.
        getPresenter().onBackPressed(true);
    }
}
