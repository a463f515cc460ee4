/*
 * Checked, message-only exception; the audio track constructor declares it.
 */
package com.melsatra.client.media.mux;

public class NVMediaConverterException extends Exception {
    public NVMediaConverterException(String message) {
        super(message);
    }
}
