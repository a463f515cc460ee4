package com.melsatra.mynetvue4.service.push;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.google.common.base.Throwables;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationIntentService extends IntentService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegistrationIntentService.class.getSimpleName());

    private static final String[] TOPICS = {"global"};
    /**
     * 5 minutes = 5 × 60 × 1000 ms.
     */
    private static final long MILLS_IN_5M = 300000;

    public RegistrationIntentService() {
        super(RegistrationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Locking the static LOGGER serializes this block with any other code that locks the
            // same object.
            synchronized (LOGGER) {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(NVAppConfig.GCM_SENDER_ID, "GCM", null);
                LOGGER.info("GCM Registration Token: {}", token);
                // Uploads when the token was never marked sent or when the in-memory gcmToken is
                // null.
                if(!sp.getBoolean("sentTokenToServer", false) || NVPushManager.gcmToken == null) {
                    NVPushManager.gcmToken = token;
                    sendRegistrationToServer(token);
                }
                // Subscribe to topic channels
                subscribeTopics(token);

                // Remember that the token has been sent to the server.
                sp.edit().putBoolean("sentTokenToServer", true).commit();
            }
        } catch (Exception e) {
            // A failure is logged at most once per 5 minutes; the timestamp moves only when a log
            // is written. The sent flag is cleared on every failure.
            long lastTsGcmRefreshFailed = PreferencesUtils.getLastTsGcmRefreshFailed(this);
            long tsCurrent = System.currentTimeMillis();
            if(tsCurrent - lastTsGcmRefreshFailed >= MILLS_IN_5M) {
                PreferencesUtils.setLastTsGcmRefreshFailed(this, tsCurrent);
                LOGGER.warn("Failed to refresh token: {}", Throwables.getStackTraceAsString(e));
            }
            // Mark the token as not sent, so the update is attempted again later.
            sp.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent after success and failure alike, so receivers cannot tell the outcome from this
        // broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Uploads the user's GCM registration token to the web endpoints.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token){
        List<String> endpoints = NVApplication.getWebEndpoints(this);
        NVPushManager.asyncUploadUserPNSInfo(NVPushPlatform.GCM, token, endpoints);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            // Subscribes to "/topics/global"; an IOException here clears the sent flag even though
            // the upload may already have started.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
