package com.melsatra.client.logback;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

/**
 * Threshold filter for the logcat appender whose level can be changed at run time (debug screen).
 * Without a level set, every event passes on to the appender.
 */
public class NvLogcatLevelFilter extends Filter<ILoggingEvent> {
    private static volatile Level level;

    public static Level getLevel() {
        return level;
    }

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }

    @Override
    public FilterReply decide(ILoggingEvent event) {
        if (!isStarted()) {
            return FilterReply.NEUTRAL;
        }
        Level threshold = level;
        if (threshold == null || event.getLevel().isGreaterOrEqual(threshold)) {
            return FilterReply.NEUTRAL;
        }
        return FilterReply.DENY;
    }
}
