/*
 * Checked exception raised when audio handler setup fails, optionally wrapping the underlying
 * cause.
 */
package com.melsatra.client.media.audio;

public class VoiceServiceException extends Exception {
    public VoiceServiceException(String message) {
        super(message);
    }

    public VoiceServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
