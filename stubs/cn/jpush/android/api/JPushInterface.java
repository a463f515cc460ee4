// Stand-in for the JPush SDK (cn.jpush.android:jpush, not served): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * No push server: init assigns this install a registration id (kept in preferences) and announces it, and the
 * connection, to the app's receiver with the SDK's broadcasts. A push arrives as the broadcast the receiver reads.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.stand-in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";
    private static volatile boolean sInitialized;
    private static volatile boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
        }
        sInitialized = true;
        if (sDebug) {
            Log.d(TAG, "init: registration id " + registrationId);
        }
        // Both broadcasts go out at once from init, whereas the SDK sends them only after it has
        // registered with its server.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", registrationId));
        broadcastConnection(app);
    }

    public static String getRegistrationID(Context context) {
        return sInitialized ? prefs(context).getString(KEY_REGISTRATION_ID, "") : "";
    }

    /**
     * This is true once init has run in this process and push is not stopped, with no network
     * check, whereas the SDK reports its live link to its server.
     */
    public static boolean getConnectionState(Context context) {
        return sInitialized && !isPushStopped(context);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void resumePush(Context context) {
        if (isPushStopped(context)) {
            prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
            if (sInitialized) {
                broadcastConnection(context.getApplicationContext());
            }
        }
    }

    /**
     * Empty here, like onPause; in the SDK these two calls feed its usage statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    private static void broadcastConnection(Context app) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.CONNECTION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.CONNECTION_CHANGE", getConnectionState(app)));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
