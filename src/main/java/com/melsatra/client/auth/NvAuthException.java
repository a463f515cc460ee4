/*
 * Checked auth failure carrying an ENvAuthError code. Every constructor goes through the
 * three-argument one, which replaces a null code with UNKNOWN_ERROR, so getError never returns
 * null.
 */
package com.melsatra.client.auth;

public class NvAuthException extends Exception {
    private final ENvAuthError error;

    public NvAuthException(String message) {
        this(ENvAuthError.UNKNOWN_ERROR, message, null);
    }

    public NvAuthException(ENvAuthError error) {
        this(error, String.valueOf(error), null);
    }

    public NvAuthException(String message, Throwable cause) {
        this(ENvAuthError.UNKNOWN_ERROR, message, cause);
    }

    public NvAuthException(ENvAuthError error, String message, Throwable cause) {
        super(message, cause);
        this.error = error == null ? ENvAuthError.UNKNOWN_ERROR : error;
    }

    public ENvAuthError getError() {
        return error;
    }
}
