package com.melsatra.mynetvue4.common.log;

import android.content.Context;

import com.melsatra.client.logback.NvFileLogLevelFilter;

import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

/**
 * The file appender of the app's log: one file an hour in {@link LogFileType#DAILY}'s folder, named
 * "log-yyyyMMddHH.log", so that the upload and the log zip leave out only the file still being written.
 * Its level follows {@link NvFileLogLevelFilter}. Attached once the app knows its log folder.
 */
public final class DailyLogAppender {
    private static final String NAME = "daily";
    private static final int MAX_HOURS = 7 * 24;

    private DailyLogAppender() {}

    public static synchronized void start(Context context) {
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        Logger root = lc.getLogger(Logger.ROOT_LOGGER_NAME);
        Appender<ILoggingEvent> old = root.getAppender(NAME);
        if (old != null) {
            root.detachAppender(old);
            old.stop();
        }

        RollingFileAppender<ILoggingEvent> file = new RollingFileAppender<>();
        file.setContext(lc);
        file.setName(NAME);

        NvFileLogLevelFilter filter = new NvFileLogLevelFilter();
        filter.start();
        file.addFilter(filter);

        TimeBasedRollingPolicy<ILoggingEvent> policy = new TimeBasedRollingPolicy<>();
        policy.setContext(lc);
        policy.setParent(file);
        policy.setFileNamePattern(String.format("%s/log-%%d{yyyyMMddHH}.%s",
                LogFileType.DAILY.getCacheDir(context), LogFileType.DAILY.getPostfix()));
        policy.setMaxHistory(MAX_HOURS);
        policy.start();
        file.setRollingPolicy(policy);

        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(lc);
        encoder.setPattern("%d{MM-dd HH:mm:ss.SSS} %-5level %logger{12} [%thread] %msg%n");
        encoder.start();
        file.setEncoder(encoder);

        file.start();
        root.addAppender(file);
    }
}
