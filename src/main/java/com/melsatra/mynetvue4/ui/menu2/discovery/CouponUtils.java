/*
 * Static helpers that turn coupon fields (a function code, a validity period, a status code and
 * two millisecond timestamps) into display strings, colors and drawables for the coupon screens.
 * Each method looks up resources through the Context it is given. Unmatched codes map to an empty
 * string, null or black, depending on the method.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.melsatra.mynetvue4.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CouponUtils {
    /**
     * Shared formatter; getFormatedTime resets its time zone to the device default before each
     * use, so output follows the current zone.
     */
    private static final SimpleDateFormat validTimeFormat = new SimpleDateFormat("yyyy.MM.dd");

    private CouponUtils() { }

    public static String getCouponDescription(Context context, int functionBit) {
        if (functionBit == 1) {
            return context.getString(R.string.coupon_service_ring);
        } else if (functionBit == 2) {
            return context.getString(R.string.coupon_service_full_record);
        } else {
            return "";
        }
    }

    /**
     * Integer division by 30 gives the month count: 45 and 59 both yield 1, and anything below 30,
     * negatives included, yields 0 and so an empty string.
     */
    public static String getCouponPeriod(Context context, int validityPeriod) {
        int validityMouth = validityPeriod / 30;
        if (validityMouth > 0) {
            return context.getString(R.string.coupon_concessional_month, validityMouth);
        } else {
            return "";
        }
    }

    /**
     * Only status 2 gets white text; 1 and every other value fall back to black.
     */
    public static int getCouponStatusTextColor(Context context, int couponStatus) {
        if (couponStatus == 2) {
            return ContextCompat.getColor(context, R.color.white);
        } else if (couponStatus == 1){
            return ContextCompat.getColor(context, R.color.black);
        } else {
            return ContextCompat.getColor(context, R.color.black);
        }
    }

    /**
     * Unknown statuses return null here and in getCouponStatusText, so callers must handle a
     * missing image or text.
     */
    public static Drawable getCouponStatusImage(Context context, int couponStatus) {
        if (couponStatus == 2) {
            return ContextCompat.getDrawable(context, R.drawable.coupon_valid);
        } else if (couponStatus == 1){
            return ContextCompat.getDrawable(context, R.drawable.coupon_used);
        } else {
            return null;
        }
    }

    public static String getCouponStatusText(Context context, int couponStatus) {
        if (couponStatus == 2) {
            return context.getString(R.string.coupon_valid);
        } else if (couponStatus == 1){
            return context.getString(R.string.coupon_used);
        } else {
            return null;
        }
    }

    /**
     * Both ends use the yyyy.MM.dd pattern, joined by a hyphen with no spaces.
     */
    public static String getValidTimeStr(final long validFrom, final long validTo) {
        return getFormatedTime(validFrom) + "-" + getFormatedTime(validTo);
    }

    private static String getFormatedTime(final long time) {
        TimeZone tz = TimeZone.getDefault();
        validTimeFormat.setTimeZone(tz);
        return validTimeFormat.format(new Date(time));
    }
}
