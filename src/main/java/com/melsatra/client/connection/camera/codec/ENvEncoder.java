/*
 * Encoder transport type; NvMINACodecFactory uses it only in the encoder's tag.
 */
package com.melsatra.client.connection.camera.codec;

public enum ENvEncoder {
    TCP,
    UDP
}
