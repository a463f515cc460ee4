/*
 * Coupon code that the activity fills and saves and the presenter sends.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

public class SelectCouponDeviceModel {
    protected String mCouponCode;
}
