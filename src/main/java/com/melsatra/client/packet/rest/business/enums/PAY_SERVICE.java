/*
 * Maps paid service codes 0 to 2 to constants, with getValue giving each code back.
 */
package com.melsatra.client.packet.rest.business.enums;

public enum PAY_SERVICE {
    CLOUD_RECORD (0),
    FULL_RECORD (1),
    MOTION_CALL (2);

    private int value;

    private PAY_SERVICE(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The switch repeats the constructor codes, so a new constant needs a matching case here.
     * Without one, valueOf returns null for its code.
     */
    public static PAY_SERVICE valueOf(int value) {
        PAY_SERVICE mode = null;

        switch (value) {
            case 0:
                mode = CLOUD_RECORD;
                break;
            case 1:
                mode = FULL_RECORD;
                break;
            case 2:
                mode = MOTION_CALL;
                break;
            default:
                break;
        }

        return mode;
    }
}
