/*
 * Maps payment result codes 1 to 3 to constants. Its valueOf(int) overloads the built-in
 * valueOf(String).
 */
package com.melsatra.client.packet.rest.business.enums;

public enum PAY_RESULT {
    WAIT_BUYER_PAY(1),
    TRADE_CLOSED(2),
    TRADE_SUCCESS(3);

    private final int value;

    private PAY_RESULT(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unlisted codes, including 0, return null. A caller that switches on that result would throw
     * NullPointerException.
     */
    public static PAY_RESULT valueOf(int value) {
        PAY_RESULT mode = null;

        switch (value) {
            case 1:
                mode = WAIT_BUYER_PAY;
                break;
            case 2:
                mode = TRADE_CLOSED;
                break;
            case 3:
                mode = TRADE_SUCCESS;
                break;
            default:
                break;
        }

        return mode;
    }
}
