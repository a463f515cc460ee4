/*
 * Loads the voice-character list and the camera's current character into the model and reacts to
 * send results. The constructor seeds the list from locally stored strings or Character defaults;
 * requestBeforeGetPreference replaces it with the server configuration and stores that locally.
 * onPreferenceReceived pushes the list and the camera's value into the model and rebuilds the
 * spinner; getNewPreference builds the outgoing preference from the user's pick. onPreferenceSent
 * either confirms the pick as the old value or rolls the spinner back.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.character;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraVoiceCharacterPreference;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.util.List;

public class CharacterSettingPresenter extends NvUiCameraPreferencePresenterTpl<NvCameraVoiceCharacterPreference> {
    /**
     * Kept between calls so each saveSetting refills the model with the latest known list.
     */
    private List<String> mVoiceCharacters;

    CharacterSettingPresenter(CharacterSettingActivity activity, CharacterSettingModel model, AccountManager accountManager){
        super(activity, model, accountManager);

        // Falls back to Character defaults when nothing has been stored locally or the stored list
        // is empty.
        this.mVoiceCharacters = PreferencesUtils.getCharacterStringList(mContext);
        if (null == mVoiceCharacters || mVoiceCharacters.isEmpty()) {
            mVoiceCharacters = Character.getDefaults();
        }
        // The old character starts as Character.getDefault() until the camera's value arrives in
        // onPreferenceReceived.
        saveSetting(Character.getDefault(), mVoiceCharacters);
    }

    /**
     * Refills the character list first and then sets the old character; a null model skips both.
     */
    private void saveSetting(String oldCharacter, List<String> characters){
        if(getModel() != null) {
            getModel().saveCharacters(characters, mContext);
            getModel().saveOldCharacter(oldCharacter);
        }
    }

    @Override
    protected void requestBeforeGetPreference(AccountManager accountManager) throws NVAPIException {
        super.requestBeforeGetPreference(accountManager);
            NVLocalWebGetClientConfigurationResponseV2 resp = accountManager.getConfigurationV2(null);
            // The list is replaced and stored locally only when the response and its
            // voiceCharacters are present; otherwise the earlier list stays.
            if (null != resp && null != resp.voiceCharacters) {
                this.mVoiceCharacters = resp.voiceCharacters.voiceCharactersList;
                PreferencesUtils.saveCharacterString(mContext, mVoiceCharacters);
            }
    }

    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraVoiceCharacterPreference preference) {
        if(result == ENvPreferenceServiceResult.FAILED){
            // On failure a fresh default preference replaces the received one, so the model and
            // spinner show its voiceCharacter.
            preference = new NvCameraVoiceCharacterPreference();
        }
        getModel().setPreference(preference);
        saveSetting(preference.voiceCharacter, mVoiceCharacters);
        // Rebuilds the spinner with the camera's character selected.
        getActivity().initSpinner(preference.voiceCharacter);
    }


    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraVoiceCharacterPreference preference) {
        if(result == ENvPreferenceServiceResult.SUCCESS){
            getModel().setPreference(preference);
            // On success the sent value becomes the old one, so isSettingChanged turns false.
            getModel().saveOldCharacter(getModel().getNewCharacter());
        }else {
            // On failure the pick is reset to the old value and the spinner is moved back to it.
            getModel().saveNewCharacter(getModel().getOldCharacter());
            getActivity().initSpinner(getModel().getOldCharacter());
        }
    }

    @Override
    protected NvCameraVoiceCharacterPreference getNewPreference(NvCameraVoiceCharacterPreference mOldPreference) throws CloneNotSupportedException {
        // Works on a clone so the stored preference is not altered before the send succeeds.
        NvCameraVoiceCharacterPreference pre = (NvCameraVoiceCharacterPreference) mOldPreference.clone();
        pre.voiceCharacter = getModel().getNewCharacter();
        return pre;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        return getModel().isSettingChanged();
    }

    private CharacterSettingActivity getActivity(){
        return (CharacterSettingActivity) mContext;
    }

    private CharacterSettingModel getModel() {
        return (CharacterSettingModel) mModel;
    }
}
