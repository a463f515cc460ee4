// Stand-in for Zopim chat (com.zopim.android:sdk, not served): only the members this app calls.
package com.zopim.android.sdk.api;

import android.util.Log;

import com.zopim.android.sdk.model.VisitorInfo;

/** No chat service: keeps the account key and visitor, and logs tracked events. */
public class ZopimChat {
    private static volatile String sAccountKey;
    private static volatile VisitorInfo sVisitorInfo;

    public static void init(String accountKey) {
        sAccountKey = accountKey;
    }

    public static String getAccountKey() {
        return sAccountKey;
    }

    public static void setVisitorInfo(VisitorInfo visitorInfo) {
        sVisitorInfo = visitorInfo;
    }

    public static VisitorInfo getVisitorInfo() {
        return sVisitorInfo;
    }

    public static void trackEvent(String event) {
        Log.d("ZopimChat", "event: " + event);
    }

    public static class SessionConfig {
    }
}
