package com.melsatra.client.logback;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

/**
 * Threshold filter of an appender whose level can be changed at run time (debug screen).
 * Without a level set, every event passes on to the appender.
 */
abstract class NvLevelFilter extends Filter<ILoggingEvent> {

    abstract Level threshold();

    @Override
    public FilterReply decide(ILoggingEvent event) {
        if (!isStarted()) {
            return FilterReply.NEUTRAL;
        }
        Level threshold = threshold();
        if (threshold == null || event.getLevel().isGreaterOrEqual(threshold)) {
            return FilterReply.NEUTRAL;
        }
        return FilterReply.DENY;
    }
}
