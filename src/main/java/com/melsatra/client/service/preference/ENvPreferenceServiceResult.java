/*
 * Two-valued outcome of a preference service operation: success or failure.
 */
package com.melsatra.client.service.preference;

public enum ENvPreferenceServiceResult {
    SUCCESS,
    FAILED
}
