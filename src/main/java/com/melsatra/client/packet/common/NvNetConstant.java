package com.melsatra.client.packet.common;

public class NvNetConstant {
    public static final int HEAD_TYPE_ERROR           = 1;
    public static final int HEAD_TYPE_CAMERA_COMMAND  = 200;
    public static final int HEAD_TYPE_CAMERA_DATA     = 201;
    public static final int HEAD_TYPE_MAX             = 0xFFFF;

    /** Throws for a head type outside (0, 0xFFFF], which marks a stream that lost its framing. */
    public static void assertProtocolIsValid(int headType) {
        if (headType <= 0 || headType > HEAD_TYPE_MAX) {
            throw new IllegalStateException("invalid protocol head type: " + headType);
        }
    }
}
