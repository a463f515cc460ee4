/*
 * Chooses the decoder NvMINACodecFactory builds: stream (TCP) or per-datagram (UDP).
 */
package com.melsatra.client.connection.camera.codec;

public enum ENvDecoder {
    TCP,
    UDP
}
