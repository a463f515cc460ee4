/*
 * Screen for the light's motion timer, shown as a position bar whose index picks a label from the
 * light_motion_time_set string array. Moving the bar stores the index in the model and updates the
 * label. refreshView moves the bar to the model's index on the UI thread. The model and presenter
 * come from the template's factory methods, and back is handed to the presenter.
 */
package com.melsatra.mynetvue4.ui.camera.preference.light;

import android.app.Activity;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraLightTimerPirBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class NvUiCameraLightTimerPirActivity extends NvUiCameraPreferenceActivityTpl<NvCameraLightTimerPreference> {
    private NvUiCameraLightTimerPirBinding mBinding;
    private String[]                       motionStrArray;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent comp, ExtrasParser ext) throws Exception {
        comp.inject(this);
    }

    @Override
    protected NvUiCameraLightTimerPirModel newModel(ExtrasParser ext, NVLocalDeviceNode deviceNode, MediaPlayerParam param){
        return new NvUiCameraLightTimerPirModel(deviceNode, param);
    }

    /**
     * The cast is valid because newModel always returns this model type.
     */
    private NvUiCameraLightTimerPirModel getModel(){
        return (NvUiCameraLightTimerPirModel) mModel;
    }

    @Override
    protected NvUiCameraLightTimerPirPresenter newPresenter(ExtrasParser ext, NvUiCameraPreferenceModelTpl<NvCameraLightTimerPreference> model, AccountManager accountMgr){
        return new NvUiCameraLightTimerPirPresenter(this, getModel(), accountMgr);
    }

    private NvUiCameraLightTimerPirPresenter getPresenter(){
        return (NvUiCameraLightTimerPirPresenter) mPresenter ;
    }

    @Override
    protected void onCreate(ExtrasParser ext) {
        mBinding = (NvUiCameraLightTimerPirBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_light_motion_set);
        // The array is indexed directly by bar position, so it needs one entry for each position
        // the bar can report.
        motionStrArray = getResources().getStringArray(R.array.light_motion_time_set);
        mBinding.montionTimeBar.setPositionChangeListener((index) -> {
            // The model keeps the chosen index, and the label is updated from the same index.
            getModel().setTimeIndex(index);
            mBinding.startTv.setText(motionStrArray[index]);
        });
    }

    public void refreshView(){
        // Posted to the UI thread so it can be called from any thread; the model's index is
        // rounded before the bar is set.
        runOnUiThread(() -> mBinding.montionTimeBar.setPosition(Math.round(getModel().getTimeIndex())));
    }

    /**
     * Starts this screen for the device with the given serial number.
     */
    public static void start(Activity activity, final String srn) {
        new IntentBuilder(activity, NvUiCameraLightTimerPirActivity.class).serialNum(srn).start(activity);
    }

    public void onBackClick(View view){
        // The back button passes true to the presenter's back handling.
        getPresenter().onBackPressed(true);
    }
}
