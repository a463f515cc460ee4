package com.melsatra.client.service.preference;

/**
 * What a preference stream needs to reach its target (device, endpoint, credentials).
 */
public interface INvPreferenceServiceParams {
}
