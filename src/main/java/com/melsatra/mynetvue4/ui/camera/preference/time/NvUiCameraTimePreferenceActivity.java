package com.melsatra.mynetvue4.ui.camera.preference.time;

import android.view.View;

import java.util.TimeZone;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraTimePreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraTimePreferenceBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

/**
 * Daylight saving time of the device; the device follows the time zone of the phone, which is shown.
 */
public class NvUiCameraTimePreferenceActivity extends NvUiCameraPreferenceActivityTpl<NvCameraTimePreference> {
    private NvUiCameraTimePreferenceBinding mBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected Model newModel(ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam params) {
        return new Model(node, params);
    }

    @Override
    protected NvUiCameraPreferencePresenterTpl<NvCameraTimePreference> newPresenter(ExtrasParser parser, NvUiCameraPreferenceModelTpl<NvCameraTimePreference> model, AccountManager accountManager) {
        return new Presenter(this, (Model) model, accountManager);
    }

    private Model getModel() {
        return (Model) mModel;
    }

    @Override
    protected void onCreate(ExtrasParser parser) {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_function_timezone_setting);
        mBinding.titleBar.setTitleText(getString(R.string.devsettings_time));
        mBinding.timeZoneTv.setText(TimeZone.getDefault().getDisplayName());
        mBinding.summerTimeSwitch.setOnCheckedChangeListener((button, checked) -> getModel().value = checked);
    }

    /** Shows the model's value; may be called from any thread. */
    void refreshView() {
        runOnUiThread(() -> {
            mBinding.summerTimeSwitch.setChecked(getModel().value);
        });
    }

    public void onBackClick(View unused) {
        mPresenter.onBackPressed(true);
    }

    /** The value being edited; starts as the device's. */
    public static class Model extends NvUiCameraPreferenceModelTpl<NvCameraTimePreference> {
        boolean value = false;

        public Model(NVLocalDeviceNode node, MediaPlayerParam params) {
            super(node, params);
        }
    }

    static class Presenter extends NvUiCameraPreferencePresenterTpl<NvCameraTimePreference> {
        private final NvUiCameraTimePreferenceActivity mActivity;

        Presenter(NvUiCameraTimePreferenceActivity activity, Model model, AccountManager accountManager) {
            super(activity, model, accountManager);
            mActivity = activity;
        }

        private Model model() {
            return (Model) mModel;
        }

        @Override
        protected NvCameraTimePreference getNewPreference(NvCameraTimePreference old) throws CloneNotSupportedException {
            NvCameraTimePreference pref = (NvCameraTimePreference) old.clone();
            pref.summerTimeOn = model().value;
            return pref;
        }

        @Override
        protected boolean isPreferenceChangedOnBackPressed() {
            return model().getPreference() != null && model().getPreference().summerTimeOn != model().value;
        }

        @Override
        public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraTimePreference pref) {
            if (result == ENvPreferenceServiceResult.FAILED || pref == null) {
                pref = new NvCameraTimePreference();
            }
            model().setPreference(pref);
            model().value = pref.summerTimeOn;
            mActivity.refreshView();
        }

        @Override
        public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraTimePreference pref) {
            if (result == ENvPreferenceServiceResult.SUCCESS) {
                model().setPreference(pref);
            } else if (model().getPreference() != null) {
                model().value = model().getPreference().summerTimeOn;
                mActivity.refreshView();
            }
        }
    }
}
