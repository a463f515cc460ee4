/*
 * Voice character preference storing a character name string with a default value, compared and
 * hashed by string content.
 */
package com.melsatra.client.packet.preference;

public class NvCameraVoiceCharacterPreference implements INvPreference, Cloneable {
    public String voiceCharacter = "NVSGInformalMale";

    @Override
    public int hashCode() {
        // voiceCharacter must stay non-null, because hashCode and equals call methods on it
        // directly.
        return voiceCharacter.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof NvCameraVoiceCharacterPreference) {
            NvCameraVoiceCharacterPreference voice = (NvCameraVoiceCharacterPreference)o;
            if(this.voiceCharacter.equals(voice.voiceCharacter)) {
                return true;
            }
            return false;
        }
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The shallow clone shares the String, which is immutable.
        return super.clone();
    }
}
