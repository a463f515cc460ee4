package com.melsatra.client.logback;

import ch.qos.logback.classic.Level;

/**
 * Threshold filter for the logcat appender whose level can be changed at run time (debug screen).
 */
public class NvLogcatLevelFilter extends NvLevelFilter {
    private static volatile Level level;

    public static Level getLevel() {
        return level;
    }

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }

    @Override
    Level threshold() {
        return level;
    }
}
