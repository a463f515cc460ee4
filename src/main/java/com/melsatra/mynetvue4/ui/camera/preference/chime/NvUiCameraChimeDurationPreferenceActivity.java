/*
 * Edits a camera's chime type and chime duration through two spinners and a switch, built on the
 * shared preference activity template. The template's newModel and newPresenter overrides supply
 * the chime-specific model and presenter, and the getters cast the inherited fields back to those
 * types. refreshUI fills both spinners while their selection listeners are detached. resetListener
 * later attaches listeners that write each selection into the model. The presenter can move either
 * spinner from any thread through the runOnUiThread setters.
 */
package com.melsatra.mynetvue4.ui.camera.preference.chime;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraChimePreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraChimeDurationPreferenceBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class NvUiCameraChimeDurationPreferenceActivity
        extends NvUiCameraPreferenceActivityTpl<NvCameraChimePreference> {
    
    private NvUiCameraChimeDurationPreferenceBinding mBinding;

    private String[]                mChimeTypeStrArray;
    private String[]                mChimeDurationStrArray;
    
    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser)
            throws Exception {
        component.inject(this);
    }

    @Override
    protected NvUiCameraChimeDurationPreferenceModel newModel(ExtrasParser parser, NVLocalDeviceNode device, MediaPlayerParam param) {
        return new NvUiCameraChimeDurationPreferenceModel(device, param);
    }

    /**
     * The cast is valid because newModel always returns this subtype.
     */
    private NvUiCameraChimeDurationPreferenceModel getModel() {
        return (NvUiCameraChimeDurationPreferenceModel) mModel;
    }

    @Override
    protected NvUiCameraChimeDurationPreferencePresenter newPresenter(
            ExtrasParser parser,
            NvUiCameraPreferenceModelTpl<NvCameraChimePreference> model,
            AccountManager accountManager) {
        return new NvUiCameraChimeDurationPreferencePresenter(this, getModel(), accountManager);
    }

    private NvUiCameraChimeDurationPreferencePresenter getPresenter() {
        return (NvUiCameraChimeDurationPreferencePresenter) mPresenter;
    }


    @Override
    protected void onCreate(ExtrasParser parser) {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_function_chime_duration_setting);
        mBinding.setModel(getModel());

        initStrArray();

        refreshUI();

        mBinding.chimeDurationSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> getPresenter().setChimeDurationSwitch(!isChecked));
    }

    private void initStrArray() {
        // The array order (digital, mechanical, none) defines the position that the type listener
        // stores as the target type.
        mChimeTypeStrArray = new String[]{
                getString(R.string.devsettings_chime_digital),
                getString(R.string.devsettings_chime_mechanical),
                getString(R.string.devsettings_chime_none)
        };

        mChimeDurationStrArray = getResources().getStringArray(R.array.devsettings_chime_digital_durations);
    }

    public void refreshUI() {
        ArrayAdapter<String> typeSpinnerAdapter = new ArrayAdapter<>(this, R.layout.timezone_spinner_layout, mChimeTypeStrArray);
        typeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mBinding.chimeTypeSpinner.setAdapter(typeSpinnerAdapter);
        // Listeners are cleared so the selections set here are not handled by the model-writing
        // listeners, which only resetListener attaches.
        mBinding.chimeTypeSpinner.setOnItemSelectedListener(null);
        // The type spinner always starts on the last entry, "none", whatever the model holds. With
        // three entries that is index 2.
        mBinding.chimeTypeSpinner.setSelection(mChimeTypeStrArray.length-1);


        ArrayAdapter<String> durationSpinnerAdapter = new ArrayAdapter<>(this, R.layout.timezone_spinner_layout, mChimeDurationStrArray);
        durationSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        int duration = mChimeDurationStrArray.length;
        // The presenter maps the model's target type and shortcut time to a position within the
        // duration array's length.
        int index = getPresenter().getChimeDurationIndex(getModel().getTargetType(), getModel().getTargetShortcutTime(), duration);
        mBinding.chimeDurationSpinner.setAdapter(durationSpinnerAdapter);
        mBinding.chimeDurationSpinner.setOnItemSelectedListener(null);
        mBinding.chimeDurationSpinner.setSelection(index);
    }

    public void resetListener() {
        mBinding.chimeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getModel().setTargetType(position);
                // The type is stored before updateTarget runs, so the presenter sees the new
                // selection.
                getPresenter().updateTarget();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.chimeDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position is converted to milliseconds, one second per step: position 0 gives
                // 1000 and position 2 gives 3000.
                getModel().setTargetShortcutTime((position + 1) * 1000);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public String[] getChimeTypeStrArray() {
        return mChimeTypeStrArray;
    }

    public String[] getChimeDurationStrArray() {
        return mChimeDurationStrArray;
    }

    public void setDurationSpinnerSelection(int index) {
        // Posting to the UI thread lets the presenter call this from a background thread.
        runOnUiThread(()->mBinding.chimeDurationSpinner.setSelection(index));
    }

    public void setTypeSpinnerSelection(int index) {
        runOnUiThread(()->mBinding.chimeTypeSpinner.setSelection(index));
    }

    public void onBackClick(View unused) {
        // Back navigation goes through the presenter with true instead of finishing directly.
        getPresenter().onBackPressed(true);
    }
}
