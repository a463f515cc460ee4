/*
 * Reads the phone's connectivity: whether the active network is Wi-Fi or mobile, and the SSID of
 * the current Wi-Fi connection.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {
    private NetworkUtils() {}

    public static boolean isAndroidOSNetworkConnectedWithWiFi(Context context) {
        return isConnectedWith(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isAndroidOSNetworkConnectedWithMobile(Context context) {
        return isConnectedWith(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnectedWith(Context context, int type) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network is checked, so with Wi-Fi and mobile both up, only the type the
        // platform picked as active reports true.
        return info != null && info.isConnected() && info.getType() == type;
    }

    /**
     * SSID of the connected Wi-Fi without the surrounding quotes, or "" when unknown.
     */
    public static String getWifiSsid(Context context) {
        if (context == null) return "";
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return "";
        WifiInfo info = wm.getConnectionInfo();
        // The platform reports the placeholder "<unknown ssid>" when the SSID cannot be read; it
        // is treated like no SSID.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) return "";
        String ssid = info.getSSID();
        // SSIDs arrive wrapped in double quotes, e.g. "\"Home\"" becomes Home; the length check
        // keeps a lone quote from being cut into an invalid range.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
