/*
 * Tells whether the phone is ringing or in a call by reading the telephony call state.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyUtils {
    private TelephonyUtils() {}

    public static boolean isTelephoneBusy(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Ringing and off-hook both count as busy; without a TelephonyManager the answer is
            // false.
            return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            // When the call state may not be read, the phone is treated as not busy.
            return false;
        }
    }
}
