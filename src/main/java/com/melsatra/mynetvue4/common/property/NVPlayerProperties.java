package com.melsatra.mynetvue4.common.property;

/**
 * Value of the "player.info" property, parsed from its JSON object. The shipped configuration
 * gives an empty object, and no player option is read from it.
 */
public class NVPlayerProperties {
    public NVPlayerProperties() {
    }
}
