// Stand-in for Play services GCM (com.google.android.gms:play-services-gcm, not served): only the members this app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/** Records topic subscriptions in memory (no Google server). */
public class GcmPubSub {
    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9-_.~%]{1,900}");
    private static final GcmPubSub INSTANCE = new GcmPubSub();
    private final Set<String> mSubscriptions = ConcurrentHashMap.newKeySet();

    public static GcmPubSub getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The extras are ignored in this stub, whereas Play services passes them along with the
     * subscription it sends.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IllegalArgumentException("Invalid appInstanceToken: " + registrationToken);
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        mSubscriptions.add(registrationToken + "|" + topic);
    }
}
