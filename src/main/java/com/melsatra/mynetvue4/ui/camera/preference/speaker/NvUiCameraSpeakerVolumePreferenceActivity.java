/*
 * Edits one speaker volume through a seek bar, keeping the edited number in Model.value rather
 * than in the widgets. readFields copies pref.volume into the model, and showFields puts it on the
 * bar and the label. The bar's listener writes the user's moves back into the model. writeFields
 * and fieldsDiffer then build a new preference from the model or compare the model with one, so
 * the model is the only state these hooks share.
 */
package com.melsatra.mynetvue4.ui.camera.preference.speaker;

import android.widget.SeekBar;

import com.melsatra.client.packet.preference.NvCameraSpeakerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraSpeakerVolumePreferenceBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraEditPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

/**
 * Speaker volume of the device (0..100), saved when leaving the screen.
 */
public class NvUiCameraSpeakerVolumePreferenceActivity
        extends NvUiCameraEditPreferenceActivityTpl<NvCameraSpeakerPreference, NvUiCameraSpeakerVolumePreferenceActivity.Model> {
    private NvUiCameraSpeakerVolumePreferenceBinding mBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected Model newModel(ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam params) {
        return new Model(node, params);
    }

    @Override
    protected void onCreate(ExtrasParser parser) {
        // showFields and the listener both go through mBinding, so they depend on onCreate having
        // set it first.
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_function_volume_setting);
        mBinding.titleBar.setTitleText(getString(R.string.devsettings_volume));
        // With the default minimum of 0, the bar covers 0..100 inclusive.
        mBinding.volumeBar.setMax(100);
        mBinding.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the model; the setProgress call in showFields also lands
                // here, but with fromUser false. The label follows the bar either way.
                if (fromUser) getModel().value = progress;
                mBinding.volumeTv.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void showFields() {
        mBinding.volumeBar.setProgress(getModel().value);
        // The label is set directly because setProgress fires no callback when the progress does
        // not change, for example a device value of 0 on a fresh bar.
        mBinding.volumeTv.setText(String.valueOf(getModel().value));
    }

    @Override
    protected NvCameraSpeakerPreference newPreference() {
        return new NvCameraSpeakerPreference();
    }

    @Override
    protected void readFields(NvCameraSpeakerPreference pref) {
        getModel().value = pref.volume;
    }

    @Override
    protected NvCameraSpeakerPreference writeFields(NvCameraSpeakerPreference old) throws CloneNotSupportedException {
        // Cloning keeps every other field of the device's preference, and the old object stays
        // untouched; a CloneNotSupportedException propagates to the caller.
        NvCameraSpeakerPreference pref = (NvCameraSpeakerPreference) old.clone();
        pref.volume = getModel().value;
        return pref;
    }

    @Override
    protected boolean fieldsDiffer(NvCameraSpeakerPreference pref) {
        // True only when the edited volume differs from the preference's volume.
        return pref.volume != getModel().value;
    }

    /** The value being edited; starts as the device's. */
    public static class Model extends NvUiCameraPreferenceModelTpl<NvCameraSpeakerPreference> {
        /**
         * Stays 0 until readFields copies the device's volume in.
         */
        int value = 0;

        public Model(NVLocalDeviceNode node, MediaPlayerParam params) {
            super(node, params);
        }
    }
}
