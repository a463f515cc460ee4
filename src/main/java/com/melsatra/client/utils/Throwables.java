/*
 * Logs or formats stack traces through an SLF4J logger.
 */
package com.melsatra.client.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Throwables {
    public static final Logger LOG = LoggerFactory.getLogger(Throwables.class.getSimpleName());

    /**
     * Logs the caller's own stack, one frame per error line; the fresh Throwable has no cause, so
     * the loop never advances.
     */
    public static void trace() {
        Throwable cur = new Throwable();
        while (cur.getCause() != null) {
            cur = cur.getCause();
        }
        for (StackTraceElement st : cur.getStackTrace()) {
            LOG.error("{}, {}, {}", st.getClassName(), st.getMethodName(), st.getLineNumber());
        }
    }
    
	/**
	 * Returns only the innermost cause's printed trace, so wrapper exceptions are omitted.
	 */
	public static String getStackTraceAsString(Throwable e) {
        Throwable cur = e;
        while (cur.getCause() != null) {
            cur = cur.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        cur.printStackTrace(pw);
        return sw.toString();
    }
}
