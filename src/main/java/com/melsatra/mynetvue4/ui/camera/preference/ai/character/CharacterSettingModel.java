/*
 * Holds the voice-character state for the setting screen: the characters offered, the value
 * confirmed on the camera (old) and the value picked in the spinner (new). The presenter fills the
 * list and the old value, the activity writes the new value, and isSettingChanged compares the
 * two.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.character;

import android.content.Context;

import com.melsatra.client.packet.preference.NvCameraVoiceCharacterPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

import java.util.ArrayList;
import java.util.List;

public class CharacterSettingModel extends NvUiCameraPreferenceModelTpl<NvCameraVoiceCharacterPreference> {

    /**
     * Created once and refilled in place, so references handed out by getCharacterList keep seeing
     * the current contents.
     */
    private List<Character> mCharacterList = new ArrayList<>();
    /**
     * The two starting values differ, so isSettingChanged reports true until both are saved; the
     * presenter's constructor overwrites the old one right away.
     */
    private String mOldCharacter = "old";
    private String mNewCharacter = "curr";

    CharacterSettingModel(NVLocalDeviceNode node, MediaPlayerParam param){
        super(node, param);
    }

    /**
     * A null list leaves the current entries untouched; an empty list clears them, which makes
     * initSpinner return early. Duplicates are kept as separate entries.
     */
    public void saveCharacters(List<String> characterStringList, Context context) {
        if(null == characterStringList) return;
        mCharacterList.clear();
        for(String name : characterStringList){
            Character character = new Character(name, context);
            mCharacterList.add(character);
        }
    }

    public void saveOldCharacter(String mOldCharacter) {
        this.mOldCharacter = mOldCharacter;
    }

    public void saveNewCharacter(String mNewCharacter) {
        this.mNewCharacter = mNewCharacter;
    }

    public String getOldCharacter() {
        return mOldCharacter;
    }

    public String getNewCharacter() {
        return mNewCharacter;
    }

    public List<Character> getCharacterList() {
        return mCharacterList;
    }

    /**
     * A null on either side counts as unchanged. For example, old "a" and new "b" give true, while
     * old "a" and new null give false.
     */
    public boolean isSettingChanged() {
        return (mOldCharacter != null && mNewCharacter != null && !mOldCharacter.equals(mNewCharacter));
    }
}
