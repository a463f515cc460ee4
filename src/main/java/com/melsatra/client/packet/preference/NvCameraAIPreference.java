/*
 * Deprecated marker type implementing INvPreference, with no fields or behaviour.
 */
package com.melsatra.client.packet.preference;

@Deprecated
public class NvCameraAIPreference implements INvPreference {
}
