/*
 * Groups shared constants as static final fields: a map key, a day count, two response strings,
 * and two pairs of integer type and status codes. The private constructor keeps the class from
 * being instantiated.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery.pojo;

public class CouponConstant {
    public final static  String CREATE_COUPON_OBJ_KEY_RANK  = "rank";
    public final static int DAYS_IN_MONTHS                  = 30;
    public final static String JS_RESPONSE_GOOD             = "good";
    public final static String JS_RESPONSE_BAD              = "bad";
    public final static int TYPE_RING_RECORD                = 1;
    public final static int TYPE_FULL_RECORD                = 2;
    public final static int COUPON_USED                     = 1;
    public final static int COUPON_VALID                    = 2;

    /**
     * Empty and private, so the class is only used through its static fields.
     */
    private CouponConstant() {

    }
}
