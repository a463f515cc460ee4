/*
 * Access mode for an IoT property; both static checks return false for READ_WRITE and for null.
 */
package com.melsatra.client.packet.iot.annotation;

public enum ENvIoTOperation {
    READ_WRITE,
    READ_ONLY,
    WRITE_ONLY;

    public static boolean isReadOnly(ENvIoTOperation opt) {
        return opt == READ_ONLY;
    }

    public static boolean isWriteOnly(ENvIoTOperation opt) {
        return opt == WRITE_ONLY;
    }
}
