/*
 * Main screen for a camera's motion-detection settings. It binds MotionSetModel to the layout,
 * turns changes to the on/off switch into presenter saves, and opens the time, zone and
 * sensitivity sub-screens for the same serial number. The switch listener passes the inverse of
 * the switch state, so a checked switch means motion detection is stored as off. The device node's
 * preference listener is cleared on every resume.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import android.content.Context;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.MotionSetBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class MotionSetActivity extends NvUiCameraPreferenceActivityTpl<NvCameraMotionPreference> {
    private MotionSetBinding mBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected MotionSetModel newModel(ExtrasParser extras, NVLocalDeviceNode localDeviceNode, MediaPlayerParam mediaPlayerParam) {
        return new MotionSetModel(localDeviceNode, mediaPlayerParam);
    }

    private MotionSetModel getModel() {
        return (MotionSetModel) mModel;
    }

    @Override
    protected MotionSetPresenter newPresenter(ExtrasParser parser,
                                              NvUiCameraPreferenceModelTpl<NvCameraMotionPreference> model,
                                              AccountManager accountManager) {
        return new MotionSetPresenter(this, getModel(), accountManager);
    }

    private MotionSetPresenter getPresenter() {
        return (MotionSetPresenter) mPresenter;
    }

    @Override
    protected void onCreate(ExtrasParser extrasParser) {
        mBinding = (MotionSetBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_set);
        // The layout is given the model so it can watch the model's observable flags for the
        // motion state and for feature support.
        mBinding.setModel(getModel());
        // The value is inverted here: checked means isMotionOn becomes false, and saveCheckSatus
        // sends only when that value actually changes.
        mBinding.timeSetSb.setOnCheckedChangeListener((buttonView, isChecked) ->getPresenter().saveCheckSatus(!isChecked));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after super.onResume, so any listener set on the node during the base resume
        // is cleared again.
        mModel.mDevNode.setPreferenceListener(null);
    }

    public static void start(Context context, String sn) {
        new IntentBuilder(context, MotionSetActivity.class)
                .serialNum(sn)
                .start(context);
    }

    public void gotoMotionTimeSetting(View v) {
        // Each sub-screen gets this model's serial number, so it opens the same camera.
        MotionTimeActivity.start(this, getModel().getSerialNumber());
    }

    public void gotoMotionZoneSetting(View v) {
        MotionZoneActivity.start(this, getModel().getSerialNumber());
    }

    public void gotoSensitivitySetting(View v) {
        MotionSensitivityActivity.start(this, getModel().getSerialNumber());
    }

    public void onBackClick(View view) {
        // Same back handling as the sub-screens: the presenter receives true.
        getPresenter().onBackPressed(true);
    }
}
