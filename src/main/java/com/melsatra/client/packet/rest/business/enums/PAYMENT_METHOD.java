/*
 * Maps payment method codes to constants. The codes are 0, 2 and 3, and no constant uses 1.
 */
package com.melsatra.client.packet.rest.business.enums;

public enum PAYMENT_METHOD {
    CARDS (0),
    ALIPAY (2),
    WXPAY (3);

    private int value;

    private PAYMENT_METHOD(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Code 1 or any other unlisted value returns null, so callers must check the result before
     * using it.
     */
    public static PAYMENT_METHOD valueOf(int value) {
        PAYMENT_METHOD mode = null;

        switch (value) {
            case 0:
                mode = CARDS;
                break;
            case 2:
                mode = ALIPAY;
                break;
            case 3:
                mode = WXPAY;
                break;
            default:
                break;
        }

        return mode;
    }
}
