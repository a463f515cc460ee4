/*
 * Edits one flip flag through a switch. readFields copies pref.flip into Model.value, showFields
 * sets the switch from it, and the switch listener writes changes back. writeFields clones the
 * device's preference and replaces only flip, while fieldsDiffer reports whether the flag changed.
 */
package com.melsatra.mynetvue4.ui.camera.preference.video;

import com.melsatra.client.packet.preference.NvCameraVideoPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraVideoFlipPreferenceBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraEditPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

/**
 * Turns the picture of the device upside down (for a camera mounted on a ceiling).
 */
public class NvUiCameraVideoFlipPreferenceActivity
        extends NvUiCameraEditPreferenceActivityTpl<NvCameraVideoPreference, NvUiCameraVideoFlipPreferenceActivity.Model> {
    private NvUiCameraVideoFlipPreferenceBinding mBinding;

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
        // mBinding must be set here before showFields uses it.
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_function_flip_setting);
        mBinding.titleBar.setTitleText(getString(R.string.devsettings_flip));
        // Every check change reaches the model, including the one made by showFields, which writes
        // back the same value.
        mBinding.flipSwitch.setOnCheckedChangeListener((button, checked) -> getModel().value = checked);
    }

    @Override
    protected void showFields() {
        mBinding.flipSwitch.setChecked(getModel().value);
    }

    @Override
    protected NvCameraVideoPreference newPreference() {
        return new NvCameraVideoPreference();
    }

    @Override
    protected void readFields(NvCameraVideoPreference pref) {
        // Copies only the flip flag; other video fields are left to the clone in writeFields.
        getModel().value = pref.flip;
    }

    @Override
    protected NvCameraVideoPreference writeFields(NvCameraVideoPreference old) throws CloneNotSupportedException {
        // The clone keeps the device's other video settings, and the old object is not changed.
        NvCameraVideoPreference pref = (NvCameraVideoPreference) old.clone();
        pref.flip = getModel().value;
        return pref;
    }

    @Override
    protected boolean fieldsDiffer(NvCameraVideoPreference pref) {
        // True only when the switch state differs from the device's flag.
        return pref.flip != getModel().value;
    }

    /** The value being edited; starts as the device's. */
    public static class Model extends NvUiCameraPreferenceModelTpl<NvCameraVideoPreference> {
        /**
         * False until readFields loads the device's value.
         */
        boolean value = false;

        public Model(NVLocalDeviceNode node, MediaPlayerParam params) {
            super(node, params);
        }
    }
}
