/*
 * Lets the user pick the start and end hours for motion detection using two position sliders.
 * Slider moves are written into MotionTimeModel's mStartTime and mStopTime. The presenter sets the
 * slider positions through setStartTimePosition and setEndTimePosition. The template's
 * onCreate(ExtrasParser) hook creates the binding. The Bundle onCreate then calls initListener,
 * which uses mBinding, so the binding must exist by the time super.onCreate returns.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.MotionTimeBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class MotionTimeActivity extends NvUiCameraPreferenceActivityTpl<NvCameraMotionPreference> {
    private MotionTimeBinding mBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected MotionTimeModel newModel(ExtrasParser extrasParser, NVLocalDeviceNode localDeviceNode, MediaPlayerParam mediaPlayerParam) {
        return new MotionTimeModel(localDeviceNode, mediaPlayerParam);
    }

    private MotionTimeModel getModel() {
        return (MotionTimeModel) mModel;
    }

    @Override
    protected MotionTimePresenter newPresenter(ExtrasParser extrasParser, NvUiCameraPreferenceModelTpl<NvCameraMotionPreference> model, AccountManager accountManager) {
        return new MotionTimePresenter(this, getModel(), accountManager);
    }

    private MotionTimePresenter getPresenter() {
        return (MotionTimePresenter) mPresenter;
    }

    @Override
    protected void onCreate(ExtrasParser extrasParser) {
        mBinding = (MotionTimeBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_time);
        // The model is bound so the layout can read its observable hour fields.
        mBinding.setModel(getModel());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are attached after super.onCreate, because they need mBinding, which the
        // ExtrasParser hook sets up.
        initListener();
    }

    public void setStartTimePosition(int startTime) {
        // The position update is posted to the UI thread, because the presenter may call this from
        // a preference callback on another thread.
        runOnUiThread(() -> mBinding.timeSetStart.setPosition(startTime));
    }

    public void setEndTimePosition(int endTime) {
        runOnUiThread(() -> mBinding.timeSetEnd.setPosition(endTime));
    }

    private void initListener() {
        // Each slider writes its position straight into the model as an hour from 0 to 24. The
        // presenter reads these values to build the time string.
        mBinding.timeSetEnd.setPositionChangeListener(position -> getModel().mStopTime.set(position));
        mBinding.timeSetStart.setPositionChangeListener(position -> getModel().mStartTime.set(position));
    }

    public static void start(Context context, String sn) {
        new IntentBuilder(context, MotionTimeActivity.class)
                .serialNum(sn)
                .start(context);
    }

    public void onBackClick(View view) {
        // Back handling goes to the presenter with true, the same as on the other motion screens.
        getPresenter().onBackPressed(true);
    }
}
