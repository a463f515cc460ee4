/*
 * Maps plan codes 1 to 6 to constants. getValue gives the code back, and valueOf(int) does the
 * reverse through a switch.
 */
package com.melsatra.client.packet.rest.business.enums;

public enum SERVICE_TYPE {
    CLOUD_RECORD_MONTH(1),
    CLOUD_RECORD_YEAR(2),
    FULL_RECORD_MONTH(3),
    FULL_RECORD_YEAR(4),
    MOTION_CALL_MONTH_PACK_A(5),
    MOTION_CALL_MONTH_PACK_B(6);

    private int value;

    private SERVICE_TYPE(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each case repeats a constructor code, so the two must be kept in step. For example,
     * valueOf(4) gives FULL_RECORD_YEAR, while 0, 7 or any other unlisted value returns null.
     */
    public static SERVICE_TYPE valueOf(int value){
        SERVICE_TYPE mode = null;

        switch (value){
            case 1:
                mode = CLOUD_RECORD_MONTH;
                break;
            case 2:
                mode = CLOUD_RECORD_YEAR;
                break;
            case 3:
                mode = FULL_RECORD_MONTH;
                break;
            case 4:
                mode = FULL_RECORD_YEAR;
                break;
            case 5:
                mode = MOTION_CALL_MONTH_PACK_A;
                break;
            case 6:
                mode = MOTION_CALL_MONTH_PACK_B;
                break;
            default:
                break;
        }

        return mode;
    }
}
