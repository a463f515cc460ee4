package com.melsatra.client.utils;

public class NVTextUtils {
    private NVTextUtils() {}

    /**
     * True when the text holds a character outside the basic multilingual plane (surrogate pairs)
     * or in the common symbol/dingbat ranges used by emoji.
     */
    public static boolean hasEmoji(CharSequence text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (isEmojiCharacter(text.charAt(i))) return true;
        }
        return false;
    }

    public static boolean hasNoEmoji(CharSequence text) {
        return !hasEmoji(text);
    }

    private static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2300 && c <= 0x23FF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F;
    }
}
