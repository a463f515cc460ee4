/*
 * Keeps per-device counters of new motion and ring events in a SharedPreferences file scoped to
 * the signed-in user. getSharePreferences picks that file. The add methods read the current count
 * and write count plus one while holding a shared lock. clearCount resets both counters to zero,
 * and the get methods read them back. Keys are a prefix plus the device ID, so isRingKey and
 * isMotionKey let callers sort keys read from the file.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVRestFactory;

public class OwnDeviceEventCountUtils {
    /**
     * The file name is this prefix followed by the user ID, so each account keeps its own
     * counters.
     */
    private static final String PREFERENCES_NAME = "pushCount";
    private static final String NEW_RING_PRE_KEY = "ring:";
    private static final String NEW_MOTION_PRE_KEY = "motion:";

    /**
     * 计数读写共用的锁对象
     */
    private static final byte[] LOCK_OBJ = new byte[0];

    /**
     * Returns null when the context is null or no user credential is available; the add and clear
     * methods then do nothing, while callers of the get methods must pass a non-null instance.
     */
    public static SharedPreferences getSharePreferences(Context context){
        NVUserCredential userCredential = NVRestFactory.getKeyManager().getUserCredential();
        if(context != null && userCredential != null) {
            return context.getSharedPreferences(PREFERENCES_NAME + userCredential.userID, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    private static String getRingKey(long deviceID){
        return NEW_RING_PRE_KEY + deviceID;
    }

    private static String getMotionKey(long deviceID){
        return NEW_MOTION_PRE_KEY + deviceID;
    }

    public static boolean isRingKey(String key){
        return key.startsWith(NEW_RING_PRE_KEY);
    }

    public static boolean isMotionKey(String key){
        return key.startsWith(NEW_MOTION_PRE_KEY);
    }

    public static int getNewRingCount(SharedPreferences sharedPreferences, long deviceID){
        synchronized(LOCK_OBJ) {
            // A device ID of zero or below yields 0 without reading preferences, and a key never
            // written also reads as 0.
            return deviceID > 0 ? sharedPreferences.getInt(getRingKey(deviceID), 0) : 0;
        }
    }

    public static int getNewMotionCount(SharedPreferences sharedPreferences, long deviceID){
        synchronized(LOCK_OBJ) {
            return deviceID > 0 ? sharedPreferences.getInt(getMotionKey(deviceID), 0) : 0;
        }
    }

    public static void addNewMotionCount(Context context, long deviceID){
        // Only a zero ID returns early here; the private overload repeats the check and also
        // handles a null preferences object.
        if(0 == deviceID) {
            return;
        }
        addNewMotionCount(getSharePreferences(context), deviceID);
    }

    private static void addNewMotionCount(SharedPreferences sharedPreferences, long deviceID){
        if(0 == deviceID || sharedPreferences == null) {
            return;
        }
        // The lock is held across both the read and the write so that two concurrent increments
        // cannot both read 3 and both write 4; the nested get re-enters the same monitor, which
        // Java allows.
        synchronized(LOCK_OBJ) {
            int count = getNewMotionCount(sharedPreferences, deviceID);
            count += 1;
            sharedPreferences.edit().putInt(getMotionKey(deviceID), count).apply();
        }
    }

    public static void addNewRingCount(Context context, long deviceID){
        // There is no zero-ID check here, because the private overload below performs it.
        addNewRingCount(getSharePreferences(context), deviceID);
    }

    private static void addNewRingCount(SharedPreferences sharedPreferences, long deviceID){
        if(0 == deviceID || sharedPreferences == null) {
            return;
        }
        synchronized(LOCK_OBJ) {
            int count = getNewRingCount(sharedPreferences, deviceID);
            count += 1;
            sharedPreferences.edit().putInt(getRingKey(deviceID), count).apply();
        }
    }

    /**
     * Both counters are set to 0 rather than removed, through one editor, so they are applied
     * together; a null preferences object is ignored.
     */
    public static void clearCount(SharedPreferences sharePreferences, long deviceID){
        synchronized(LOCK_OBJ) {
            if(sharePreferences != null) {
                SharedPreferences.Editor editor = sharePreferences.edit();
                editor.putInt(getMotionKey(deviceID), 0);
                editor.putInt(getRingKey(deviceID), 0);
                editor.apply();
            }
        }
    }
}
