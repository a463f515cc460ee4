package com.melsatra.mynetvue4.ui.camera.preference.speaker;

import android.view.View;
import android.widget.SeekBar;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraSpeakerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraSpeakerVolumePreferenceBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

/**
 * Speaker volume of the device (0..100), saved when leaving the screen.
 */
public class NvUiCameraSpeakerVolumePreferenceActivity extends NvUiCameraPreferenceActivityTpl<NvCameraSpeakerPreference> {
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
    protected NvUiCameraPreferencePresenterTpl<NvCameraSpeakerPreference> newPresenter(ExtrasParser parser, NvUiCameraPreferenceModelTpl<NvCameraSpeakerPreference> model, AccountManager accountManager) {
        return new Presenter(this, (Model) model, accountManager);
    }

    private Model getModel() {
        return (Model) mModel;
    }

    @Override
    protected void onCreate(ExtrasParser parser) {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_function_volume_setting);
        mBinding.titleBar.setTitleText(getString(R.string.devsettings_volume));
        mBinding.volumeBar.setMax(100);
        mBinding.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

    /** Shows the model's value; may be called from any thread. */
    void refreshView() {
        runOnUiThread(() -> {
            mBinding.volumeBar.setProgress(getModel().value);
            mBinding.volumeTv.setText(String.valueOf(getModel().value));
        });
    }

    public void onBackClick(View unused) {
        mPresenter.onBackPressed(true);
    }

    /** The value being edited; starts as the device's. */
    public static class Model extends NvUiCameraPreferenceModelTpl<NvCameraSpeakerPreference> {
        int value = 0;

        public Model(NVLocalDeviceNode node, MediaPlayerParam params) {
            super(node, params);
        }
    }

    static class Presenter extends NvUiCameraPreferencePresenterTpl<NvCameraSpeakerPreference> {
        private final NvUiCameraSpeakerVolumePreferenceActivity mActivity;

        Presenter(NvUiCameraSpeakerVolumePreferenceActivity activity, Model model, AccountManager accountManager) {
            super(activity, model, accountManager);
            mActivity = activity;
        }

        private Model model() {
            return (Model) mModel;
        }

        @Override
        protected NvCameraSpeakerPreference getNewPreference(NvCameraSpeakerPreference old) throws CloneNotSupportedException {
            NvCameraSpeakerPreference pref = (NvCameraSpeakerPreference) old.clone();
            pref.volume = model().value;
            return pref;
        }

        @Override
        protected boolean isPreferenceChangedOnBackPressed() {
            return model().getPreference() != null && model().getPreference().volume != model().value;
        }

        @Override
        public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraSpeakerPreference pref) {
            if (result == ENvPreferenceServiceResult.FAILED || pref == null) {
                pref = new NvCameraSpeakerPreference();
            }
            model().setPreference(pref);
            model().value = pref.volume;
            mActivity.refreshView();
        }

        @Override
        public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraSpeakerPreference pref) {
            if (result == ENvPreferenceServiceResult.SUCCESS) {
                model().setPreference(pref);
            } else if (model().getPreference() != null) {
                model().value = model().getPreference().volume;
                mActivity.refreshView();
            }
        }
    }
}
