package com.melsatra.mynetvue4.ui.camera.preference.ai.character;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * A voice of the AI assistant: its id as the device knows it (voiceCharacter) and the name shown
 * in the picker (a string resource "voice_character_<id in lower case>" when the app has one,
 * otherwise the id split into words).
 */
public class Character {
    private static final String DEFAULT = "NVSGInformalMale";
    private static final List<String> DEFAULTS = Arrays.asList(
            "NVSGInformalMale", "NVSGInformalFemale", "NVSGFormalMale", "NVSGFormalFemale");

    public final String voiceCharacter;
    public final String displayName;

    public Character(String voiceCharacter, Context context) {
        this.voiceCharacter = voiceCharacter == null ? "" : voiceCharacter;
        this.displayName = displayName(this.voiceCharacter, context);
    }

    public static String getDefault() {
        return DEFAULT;
    }

    public static List<String> getDefaults() {
        return DEFAULTS;
    }

    private static String displayName(String id, Context context) {
        if (context != null && !id.isEmpty()) {
            int res = context.getResources().getIdentifier("voice_character_" + id.toLowerCase(), "string", context.getPackageName());
            if (res != 0) return context.getString(res);
        }
        String name = id.startsWith("NVSG") ? id.substring(4) : id;
        return name.replaceAll("([a-z])([A-Z])", "$1 $2");
    }

    @Override
    public String toString() {
        return displayName;
    }
}
