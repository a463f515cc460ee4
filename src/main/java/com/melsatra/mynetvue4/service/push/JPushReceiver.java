/*
 * Handles JPush broadcast intents and picks a branch by action. A registration hands the id to
 * NVPushManager and may upload it to the web endpoints. A custom message is parsed as JSON and
 * passed to NVPushManager.handlePushMessage, and an opened notification starts the app through
 * NVPushManager. Notification arrival, rich-push callbacks, connection changes and any other
 * action are only logged, and printBundle renders the extras for the debug line written for every
 * intent.
 */
package com.melsatra.mynetvue4.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.mynetvue4.base.NVApplication;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JPushReceiver extends BroadcastReceiver {
    private static final Logger LOGGER         = LoggerFactory.getLogger(JPushReceiver.class.getSimpleName());
    private static final String TAG            = "[JPUSH]";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs before the action is checked and walks the extras, so every intent
        // reaching this receiver is expected to carry a non-null Bundle.
        LOGGER.debug("[JPUSH] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LOGGER.info("{} Registration Id : {}", TAG, regId);
            // The bind flag toggles: an unbound registration uploads the id and sets the flag; a
            // registration while bound keeps the id for the next bind and clears the flag, so the
            // next one uploads again.
            if(!NVPushManager.jpushIsBind(context)) {
                NVPushManager.setJpushBind(context, true);
                NVPushManager.jpushToken = regId;
                List<String> endpoints = NVApplication.getWebEndpoints(context);
                NVPushManager.asyncUploadUserPNSInfo(NVPushPlatform.JPUSH, regId, endpoints);
            } else {
                NVPushManager.jpushToken = regId;
                NVPushManager.setJpushBind(context, false);
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // Only JSONException is caught: a message that is not a JSON object is logged with its
            // stack trace and dropped.
            try {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                LOGGER.warn("{} message: {}", TAG, message);
                NVPushManager.handlePushMessage(context, new JSONObject(message), NVPushPlatform.JPUSH);
            } catch (JSONException err) {
                LOGGER.error("{}, err={}", TAG, Throwables.getStackTraceAsString(err));
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LOGGER.info("{} notifiaction", TAG);
            // Read as an int, matching how printBundle treats this key; the value is only logged.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LOGGER.info("{} notifiaction ID: {}", TAG, notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LOGGER.info("{} notification clicked", TAG);
            NVPushManager.startAppActivity(context);
        } else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LOGGER.info("{} receive RICH PUSH CALLBACK: {}", TAG, bundle.getString("cn.jpush.android.EXTRA"));
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Falls back to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE",false);
            LOGGER.info("{} action:{}, connection change:{} ", TAG, intent.getAction(), connected);
        } else {
            LOGGER.info("{} Unhandled intent - {}", TAG, intent.getAction());
        }
    }

    /**
     * Chooses the getter by key: NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a
     * boolean, since Bundle.getString returns null for a value of another type; every other key is
     * read as a string. Each entry becomes its own line starting with a line break.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }  else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is written as it is, and continue skips the JSON parse.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString("cn.jpush.android.EXTRA"));
                    continue;
                }
                try {
                    // A non-empty EXTRA expands into one line per JSON field; for
                    // {"type":"x","port":80} it appends "[type - x]" and "[port - 80]", each after
                    // the EXTRA key, in the order json.keys() yields them.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On a parse failure EXTRA adds no line, and the loop goes on to the next key.
                    LOGGER.warn("Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
