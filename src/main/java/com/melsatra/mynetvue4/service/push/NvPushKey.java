package com.melsatra.mynetvue4.service.push;

import java.util.HashSet;
import java.util.Set;

/**
 * Whitelist of key names accepted from push payloads.
 */
public class NvPushKey {
    private static final Set<String> keys = new HashSet<>();

    /**
     * Runs only from isUsefulKey under the class lock; a key added here becomes accepted.
     */
    private static void initKeys() {
        /**
         * packet type definition
         */
        keys.add("type");

        /**
         * device infomation
         */
        keys.add("deviceID");
        keys.add("deviceName");

        /**
         * motion time information
         */
        keys.add("localTime");
        keys.add("time");

        /**
         * cover image url
         */
        keys.add("imageUrl");

        /**
         * ticket uid
         */
        keys.add("audioTicketUID");
        keys.add("videoTicketUID");

        /**
         * device and proxy address information
         */
        keys.add("addr");
        keys.add("port");

        /**
         * user identifications
         */
        keys.add("ownerID");
        keys.add("usernamesV2");
        keys.add("usernames");

        /**
         * device endpoint
         */
        keys.add("localEndpoint");

        /**
         * power state
         */
        keys.add("powerPercent");

        /**
         * visitor name
         */
        keys.add("visitorName");

        /**
         * Intent action
         */
        keys.add("intentType");
        keys.add("authInfo");

        /**
         * alarm information
         */
        keys.add("alarmId");
    }

    /**
     * Fills the set on first use; synchronized so concurrent first calls cannot fill or read the
     * HashSet at the same time. A null key gives false.
     */
    public static synchronized boolean isUsefulKey(String key) {
        if(keys.size() == 0) {
            initKeys();
        }
        return key != null && keys.contains(key);
    }
}
