package com.melsatra.mynetvue4.ui.camera.preference.video;

import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraVideoPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraVideoFlipPreferenceBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

/**
 * Turns the picture of the device upside down (for a camera mounted on a ceiling).
 */
public class NvUiCameraVideoFlipPreferenceActivity extends NvUiCameraPreferenceActivityTpl<NvCameraVideoPreference> {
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
    protected NvUiCameraPreferencePresenterTpl<NvCameraVideoPreference> newPresenter(ExtrasParser parser, NvUiCameraPreferenceModelTpl<NvCameraVideoPreference> model, AccountManager accountManager) {
        return new Presenter(this, (Model) model, accountManager);
    }

    private Model getModel() {
        return (Model) mModel;
    }

    @Override
    protected void onCreate(ExtrasParser parser) {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_function_flip_setting);
        mBinding.titleBar.setTitleText(getString(R.string.devsettings_flip));
        mBinding.flipSwitch.setOnCheckedChangeListener((button, checked) -> getModel().value = checked);
    }

    /** Shows the model's value; may be called from any thread. */
    void refreshView() {
        runOnUiThread(() -> {
            mBinding.flipSwitch.setChecked(getModel().value);
        });
    }

    public void onBackClick(View unused) {
        mPresenter.onBackPressed(true);
    }

    /** The value being edited; starts as the device's. */
    public static class Model extends NvUiCameraPreferenceModelTpl<NvCameraVideoPreference> {
        boolean value = false;

        public Model(NVLocalDeviceNode node, MediaPlayerParam params) {
            super(node, params);
        }
    }

    static class Presenter extends NvUiCameraPreferencePresenterTpl<NvCameraVideoPreference> {
        private final NvUiCameraVideoFlipPreferenceActivity mActivity;

        Presenter(NvUiCameraVideoFlipPreferenceActivity activity, Model model, AccountManager accountManager) {
            super(activity, model, accountManager);
            mActivity = activity;
        }

        private Model model() {
            return (Model) mModel;
        }

        @Override
        protected NvCameraVideoPreference getNewPreference(NvCameraVideoPreference old) throws CloneNotSupportedException {
            NvCameraVideoPreference pref = (NvCameraVideoPreference) old.clone();
            pref.flip = model().value;
            return pref;
        }

        @Override
        protected boolean isPreferenceChangedOnBackPressed() {
            return model().getPreference() != null && model().getPreference().flip != model().value;
        }

        @Override
        public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraVideoPreference pref) {
            if (result == ENvPreferenceServiceResult.FAILED || pref == null) {
                pref = new NvCameraVideoPreference();
            }
            model().setPreference(pref);
            model().value = pref.flip;
            mActivity.refreshView();
        }

        @Override
        public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraVideoPreference pref) {
            if (result == ENvPreferenceServiceResult.SUCCESS) {
                model().setPreference(pref);
            } else if (model().getPreference() != null) {
                model().value = model().getPreference().flip;
                mActivity.refreshView();
            }
        }
    }
}
