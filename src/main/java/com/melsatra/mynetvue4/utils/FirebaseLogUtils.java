/*
 * Logs a click event to Firebase Analytics with item id, name and content type.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseLogUtils {
    private FirebaseLogUtils() {}

    public static void logEventClick(Context context, String event, String itemId, String itemName, String contentType) {
        // A null context skips logging rather than failing.
        if (context == null) return;
        Bundle bundle = new Bundle();
        // These keys are the standard Firebase Analytics parameter names.
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", contentType);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
