/*
 * Shows a spinner of camera voice characters and records the user's pick in the model. The base
 * template builds the model and presenter through newModel and newPresenter, and onCreate binds
 * the layout and fills the spinner from the model's old character. The presenter calls initSpinner
 * again when the camera's preference arrives or a send fails, which rebuilds the adapter and
 * re-attaches the selection listener each time. The back button is handed to the presenter, whose
 * change check compares the model's old and new characters.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.character;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraVoiceCharacterPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.CharacterSettingBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class CharacterSettingActivity extends NvUiCameraPreferenceActivityTpl<NvCameraVoiceCharacterPreference> {
    private CharacterSettingBinding mBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent settingComponent, ExtrasParser parser) throws Exception {
        settingComponent.inject(this);
    }

    @Override
    protected CharacterSettingModel newModel(ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam param){
        return new CharacterSettingModel(node, param);
    }

    /**
     * Narrows the template's mModel field to the concrete type that newModel creates.
     */
    private CharacterSettingModel getModel() {
        return (CharacterSettingModel) mModel;
    }

    @Override
    protected CharacterSettingPresenter newPresenter(ExtrasParser parser,
                                                     NvUiCameraPreferenceModelTpl<NvCameraVoiceCharacterPreference> model,
                                                     AccountManager accountManager) {
        return new CharacterSettingPresenter(this, getModel(), accountManager);
    }

    private CharacterSettingPresenter getPresenter() {
        return (CharacterSettingPresenter) mPresenter;
    }

    @Override
    protected void onCreate(ExtrasParser parser) {
        // The binding must exist before initSpinner, which reads mBinding.dataSpinner.
        mBinding = (CharacterSettingBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_setting_character);

        mBinding.setModel(getModel());
        // This first fill uses whatever old character the model holds now; the camera's real value
        // comes later through the presenter's onPreferenceReceived, which calls initSpinner again.
        initSpinner(getModel().getOldCharacter());
    }

    /**
     * An empty list returns before anything is touched, so the spinner keeps its previous adapter
     * and listener.
     */
    public void initSpinner(final String voiceCharacter) {
        if(getModel().getCharacterList().isEmpty()) return;

        // Matching trims both sides, and the last match wins; no match leaves index 0. For
        // example, list "a","b" and voiceCharacter " b " selects index 1.
        int index = 0;
        for (int i = 0; i < getModel().getCharacterList().size(); i++) {
            if (getModel().getCharacterList().get(i).voiceCharacter.trim().equals(voiceCharacter.trim()))
                index = i;
        }

        final int finalIndex = index;
        // runOnUiThread runs at once on the UI thread and otherwise posts, so when called from
        // another thread the listener below can be attached before this adapter swap runs.
        runOnUiThread(() -> {
            // ArrayAdapter wraps the model's own list object, which saveCharacters clears and
            // refills in place, so positions map into the current list.
            ArrayAdapter<Character> adapter = new ArrayAdapter<>(CharacterSettingActivity.this, R.layout.character_spinner_layout, getModel().getCharacterList());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mBinding.dataSpinner.setAdapter(adapter);
            // If the spinner reports this selection to the listener, mNewCharacter becomes the
            // matched character, so the setting reads as unchanged until the user picks another.
            mBinding.dataSpinner.setSelection(finalIndex);
        });

        mBinding.dataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                 String selectedCharacter = getModel().getCharacterList().get(position).voiceCharacter;
                 // Only records the pick in the model; the presenter builds the outgoing
                 // preference from it in getNewPreference.
                 getModel().saveNewCharacter(selectedCharacter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Puts the camera serial number into the launch intent so the base screen can find the device.
     */
    public static void start(Context context, String sn) {
        new IntentBuilder(context, CharacterSettingActivity.class)
                .serialNum(sn)
                .start(context);
    }

    /**
     * Click handler that passes back navigation to the presenter with true.
     */
    public void onBackClick(View v){
        getPresenter().onBackPressed(true);
    }
}
