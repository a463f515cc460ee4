/*
 * Maps currency codes 1 and 2 to constants. Here valueOf(int) overloads the built-in
 * valueOf(String).
 */
package com.melsatra.client.packet.rest.business.enums;

public enum CURRENCY {
    USD(1),
    CNY(2);

    private int value;

    private CURRENCY(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any other code, such as 0, returns null rather than throwing.
     */
    public static CURRENCY valueOf(int value) {
        CURRENCY mode = null;

        switch (value) {
            case 1:
                mode = USD;
                break;
            case 2:
                mode = CNY;
                break;
            default:
                break;
        }

        return mode;
    }
}
