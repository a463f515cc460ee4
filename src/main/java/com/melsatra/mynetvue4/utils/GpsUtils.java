/*
 * Checks whether location is available and sends the user to the system location settings to
 * switch it on.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public final class GpsUtils {
    private GpsUtils() {}

    /**
     * Gives true when either the GPS or the network provider is enabled, so network location alone
     * counts. A missing LocationManager gives false.
     */
    public static boolean getGpsState(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void startGps(Activity activity) {
        // Only opens the settings screen; the caller must check getGpsState again afterwards,
        // because nothing reports back.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
