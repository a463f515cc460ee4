/*
 * Turns incoming JPush and Google Cloud Messaging payloads into user-facing notifications or a
 * doorbell call screen, and registers this app's push tokens with each device web endpoint.
 * Messages enter through handlePushMessage, which checks login and the per-platform enable flag,
 * then handlePushMessageImpl filters by recipient, duplicate and age before dispatching on the
 * event type. Doorbell events go through handleRingCallMessage, which reuses a cached device node
 * or fetches one on an io thread, attaches tickets decoded from the message and opens
 * RingCallActivity. Shared state is the static dedupe list, the static gcmToken and jpushToken,
 * and the preference flags "sentTokenToServer" and "jpush_bind_flag". Token binding runs
 * repeatPushBind, which gathers endpoints and hands them to bindGooglePush and bindJpush, and
 * those upload on background threads.
 */
package com.melsatra.mynetvue4.service.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.auth.NvTicketInfo;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.master.ENvRelayChannel;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateUserPNSInfoRequest;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.LiveInfoUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.camera.player.v1.RingCallActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.renviza.OwnDeviceEventCountUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.utils.RingCallNoticeSound;
import com.melsatra.mynetvue4.utils.TelephonyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NVPushManager {
    private static final Logger LOG                            = LoggerFactory.getLogger(NVPushManager.class.getSimpleName());
    /**
     * Keys of recently accepted messages, oldest first, capped at SAVE_PUSH_RECORD_NUMBER; it is
     * only read and changed inside the class-synchronized isPushAlreadyShow.
     */
    private static final List<String> RECEIVED_PUSH_TICKET     = new ArrayList<>();
    /**
     * Battery percentage at or below which a low-power notification is shown; higher readings are
     * dropped.
     */
    private static final int POWER_LIMIT                       = 30;
    private final static int SAVE_PUSH_RECORD_NUMBER           = 12;
    /**
     * GCM token read by bindGooglePush; it is only uploaded when the "sentTokenToServer"
     * preference is already true.
     */
    public static String gcmToken;
    /**
     * JPush registration ID, filled lazily from JPushInterface the first time bindJpush needs it.
     */
    public static String jpushToken;
    /**
     * 600000 ms is ten minutes, the oldest a message may be before isPushOutOfDate rejects it.
     */
    private final static long PUSH_EXPIRE_INTERVAL    = 600000;//ms


    public static void jpushOnPause(Context context){
        JPushInterface.onPause(context);

    }

    public static void jpushOnResume(Context context){
        JPushInterface.onResume(context);
    }

    /**
     * Starts GCM registration only when Play services are usable, while JPush is resumed in every
     * case so devices without Play services still get pushes.
     */
    public static void startPush(Context context){
        if (checkPlayServices(context)) {
            Intent intent = new Intent(context, RegistrationIntentService.class);
            context.startService(intent);
        }
        JPushInterface.resumePush(context);
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; recoverable and unrecoverable errors are
     * both just logged and no resolution dialog is shown.
     */
    public static boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                LOG.warn("isUserRecoverableError: {}", resultCode);
            } else {
                LOG.warn("This device is not supported gcm!");
            }
            return false;
        }
        return true;
    }

    public static void startAppActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), HomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * Clearing "sentTokenToServer" makes the next bindGooglePush start RegistrationIntentService
     * again instead of reusing the cached gcmToken.
     */
    public static void needBindAgain(Activity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        JPushInterface.resumePush(activity);
    }

    /**
     * Copies only keys accepted by NvPushKey.isUsefulKey, turning a null string into "" and any
     * value containing "{" into a nested JSONObject; for example "42" stays a string while
     * "{\"a\":1}" becomes an object. A single value that contains a brace but is not valid JSON
     * makes the whole result null.
     */
    public static JSONObject parseBundleToJsonObj(Bundle bundle) {
        Set<String> keys = bundle.keySet();
        JSONObject jsonObject = new JSONObject();
        for (String key : keys) {
            if (!NvPushKey.isUsefulKey(key)) {
                continue;
            }
            String str;
            if (bundle.getString(key) == null) {
                str = "";
            } else {
                str = bundle.getString(key);
            }
            try {
                if (str.contains("{")) {
                    jsonObject.put(key, new JSONObject(str));
                } else {
                    jsonObject.put(key, str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return jsonObject;
    }

    /**
     * True only when the text parses as a Java long, so "1700000000000" passes while "12:30" or
     * null fail.
     */
    private static boolean isValidLong(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Drops the message when no user is logged in. Each known platform is gated by its own
     * NVAppConfig flag, and every exception from handlePushMessageImpl is caught and logged so
     * none reaches the push service callback.
     */
    public static void handlePushMessage(Context context, JSONObject msg, NVPushPlatform platform) {
        NVAppBroadcastReceiver.init(context);

        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        if (context == null || msg == null || keyManager == null || keyManager.getUserCredential() == null) {
            LOG.info("err: handlePushMessage params null!");
            return;
        }

        switch(platform) {
            case JPUSH:
                if(!NVAppConfig.JPUSH_ENABLE) {
                    LOG.info("jpush disable, do not handle jpush push message");
                    return;
                }

                try {
                    handlePushMessageImpl(context, msg, platform);
                } catch (Exception e) {
                    LOG.info("err: by {}, {}", platform, Throwables.getStackTraceAsString(e));
                    e.printStackTrace();
                }
                break;
            case GCM:
                if(!NVAppConfig.GCM_ENABLE) {
                    LOG.info("gcm disable, do not handle gcm push message");
                    return;
                }

                try {
                    handlePushMessageImpl(context, msg, platform);
                } catch (Exception e) {
                    LOG.info("err: by {}, {}", platform, Throwables.getStackTraceAsString(e));
                    e.printStackTrace();
                }
                break;
            default:
                LOG.info("err: not support push platform {}!", platform);
                break;
        }
    }

    /**
     * Uses the rest client's timestamp when a client exists and otherwise the device clock. For
     * example, a current time of 1000700000 and an event time of 1000000000 give 700000 ms, which
     * exceeds 600000, so the message is expired. A missing or unreadable "time", or a time in the
     * future, counts as not expired.
     */
    private static boolean isPushOutOfDate(JSONObject jsonObject){
        if(jsonObject.has("time")){
            try {
                NVRestClient restClient = NVRestFactory.getRestClient();
                long currentSystemTime = System.currentTimeMillis();
                if(restClient != null){
                    currentSystemTime = restClient.getTimestamp();
                }
                long eventHappenTime = jsonObject.getLong("time");
                long subTime = currentSystemTime - eventHappenTime;
                LOG.info("eventHappenTime:{}, currentSystemTime:{}, time cost:{} s",eventHappenTime,currentSystemTime,subTime/1000);
                if(subTime > PUSH_EXPIRE_INTERVAL)
                    return true;
            } catch (JSONException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        return false;
    }

    /**
     * All three filters run before the test, so isPushAlreadyShow records a message's key even
     * when that message is then skipped as foreign or expired.
     */
    private static void handlePushMessageImpl(Context context, JSONObject msg, NVPushPlatform platform) throws JSONException {
        boolean isMy = isMyMsg(msg, platform);
        boolean isShowd = isPushAlreadyShow(msg);
        boolean isExpire = isPushOutOfDate(msg);
        if(!(isMy && !isShowd && !isExpire))
        {
            LOG.info("+++ [{}] push notify skip: isMyMsg={}, isPushAlreadyShow={}, isPushExpire={}", platform, isMy, isShowd,isExpire);
            return;
        }

        String localEndpoint = getLocalEndpoint(msg);
        String strMsg = msg.toString();
        // getTimeString and getDeviceName throw when "time" or "deviceName" is missing, which
        // aborts handling; handlePushMessage catches the exception.
        String deviceTime = getTimeString(msg);
        String deviceName = getDeviceName(msg);
        // A missing deviceID becomes 0, and a missing type becomes -1, which the range check below
        // rejects.
        long deviceId = msg.has("deviceID") ? msg.getLong("deviceID") : 0;
        int type = msg.has("type") ? msg.getInt("type") : -1;//motion type or his
        // Only codes from 0 up to one less than the number of NVDeviceEventTypeV2 constants reach
        // parse; anything else is skipped with a log line.
        if (type < 0 || type >= NVDeviceEventTypeV2.values().length) {
            LOG.info("+++ [{}] push notify skip: unknown NVDeviceEventType={}", platform, type);
            return;
        }


        if (deviceName == null) deviceName = "";
        // The receipt time comes from the device clock, unlike the server-adjusted clock that the
        // expiry check uses.
        long tsReceived = System.currentTimeMillis();
        NVDeviceEventTypeV2 pushType = NVDeviceEventTypeV2.parse(type);
        switch (pushType) {
            case DOOR_BELL:
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                handleRingCallMessage(localEndpoint, context, platform, msg, strMsg, deviceId, tsReceived, "");
                break;
            // Notifies only when the reported level is at most POWER_LIMIT: "25" gives 25 ≤ 30 and
            // shows "25%", while "45" breaks out silently. A non-numeric level fails the parse, is
            // logged and still produces the notification.
            case BATTERY_POWER:
                String powerPercent = getPowerPercent(msg) + "%";
                if (powerPercent == null) {
                    break;
                }
                try {
                    // parse the number without the appended "%"
                    if (Integer.parseInt(powerPercent.substring(0, powerPercent.length() - 1)) > POWER_LIMIT) {
                        break;
                    }
                } catch (NumberFormatException e) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                }

                String powerNotification = String.format(context.getString(R.string.gcm_service_power_notice), deviceName, deviceTime, powerPercent);
                NotificationUtils.showDefaultNotification(context, platform, strMsg, powerNotification, deviceId);
                break;
            case DEMOLITION_ALARM:
                String demolitionNotification = String.format(context.getString(R.string.gcm_service_demolition_notice), deviceName, deviceTime);
                NotificationUtils.showDefaultNotification(context, platform, strMsg, demolitionNotification, deviceId);
                break;
            // Smart-guard call events produce no notification.
            case SMART_GUARD_CALL:
                break;
            case SMART_GUARD_DELIVER:
                String deliverNotice = String.format(context.getString(R.string.smart_guard_push_pakage), deviceName, deviceTime);
                NotificationUtils.showHistoryNotification(context, platform, strMsg, deliverNotice, deviceId);
                break;
            case SMART_GUARD_OPEN_DOOR:
                String opendoorNotice = String.format(context.getString(R.string.smart_guard_push_visit), deviceName, deviceTime);
                NotificationUtils.showHistoryNotification(context, platform, strMsg, opendoorNotice, deviceId);
                break;
            case SMART_GUARD_LEAVE_MESSAGE:
                String pushMessageNotice = String.format(context.getString(R.string.smart_guard_push_message), deviceName, deviceTime);
                NotificationUtils.showHistoryNotification(context, platform, strMsg, pushMessageNotice, deviceId);
                break;
            // Every other event type counts as motion: it bumps the device's new-motion counter
            // and shows a motion notification carrying the raw event time from getMotionTime,
            // which is 0 when that time is not numeric.
            default:
                OwnDeviceEventCountUtils.addNewMotionCount(context, deviceId);
                String motionNotification = String.format(context.getString(R.string.gcm_service_notice), deviceName, deviceTime);
                NotificationUtils.showMotionNotification(context, platform, strMsg, motionNotification, deviceId, getMotionTime(msg));
                break;
        }

    }

    /**
     * The line is busy when a phone call is active or any bell is already ringing; busy only
     * changes the tip text. A repeat bell from a device that is already ringing keeps the earlier
     * notification id, overwrites the stored last ring record and returns without a new
     * notification or call screen. Otherwise it shows the notification, records it, wakes the
     * screen and opens RingCallActivity.
     */
    private static void handleRingCallMessage(String localEndpoint, Context context, NVPushPlatform platform, JSONObject msg, String strMsg, long deviceId, final long tsReceived, String visitorName) throws JSONException {
        boolean screenLocked     = NVUtils.isScreenLocked(context);
        boolean keyguardLocked   = NVUtils.isKeyguardLocked(context);
        boolean keyguardSecure   = NVUtils.isKeyguardSecure(context);
        boolean bellPlaying      = PreferencesUtils.isRingCallPlaying(context);
        boolean bellDuplicted    = PreferencesUtils.isRingCallPlaying(context, deviceId);
        boolean phoneBusy        = TelephonyUtils.isTelephoneBusy(context);
        boolean callBusy         = phoneBusy || bellPlaying;
        LOG.info("+++ [{}] {}: phoneBusy:{}, bellPlaying:{}, duplicated:{}, tsReceived:{}, screenLocked:{}, kgLocked:{}, kgSecure:{}"
                ,platform, callBusy ? "call busy" : "play immediately"
                ,phoneBusy, bellPlaying, bellDuplicted, tsReceived, screenLocked, keyguardLocked, keyguardSecure);

        String callTip = getRingCallTip(context, msg, callBusy);
        // notifyID starts at -1 and is replaced either by the previous call's id or by the id
        // returned from showRingCallNotify.
        RingCallNotice callNotice = new RingCallNotice(strMsg, deviceId, tsReceived, -1);
        RingCallNoticeSound callNoticeSound = RingCallNoticeSound.DEFAULT;
        if (bellDuplicted) {
            RingCallNotice rn = PreferencesUtils.getLastRingCall(context, deviceId);
            if (rn != null) {
                callNotice.notifyID = rn.notifyID;
            }
            PreferencesUtils.saveLastRingCall(context, callNotice);
            return;
        }

        // Saving the last ring call after the notify id is known lets a later duplicate from the
        // same device reuse this notification.
        callNotice.notifyID = NotificationUtils.showRingCallNotify(context, callNotice, callTip, callNoticeSound);
        PreferencesUtils.saveLastRingCall(context, callNotice);
        PreferencesUtils.saveRingCallRecently(context, callNotice.deviceID);
        LOG.info("[{}] notify={}", platform, callNotice);

        // The wake lock covers the node lookup and activity start; on the server path it is
        // released right after the asynchronous fetch is scheduled, not when the fetch finishes.
        PowerManager.WakeLock wl = NVAppBroadcastReceiver.turnOnScreen(context);
        NVLocalDeviceNode node = NVApplication.getNodeById(context, deviceId);
        if (node == null) {
            LOG.info("+++ [{}] node is null, start to get node from server", platform);
            getNodeFromServerAndStart(localEndpoint, deviceId, msg, context, callNotice.notifyID);
        } else {
            // A cached node gets a fresh ticket manager built from this message before the call
            // screen opens, so its relay tickets match this ring.
            node.withTicketManager(createBellObj(msg));
            RingCallActivity.start(context, node, callNotice.notifyID, 0L);
        }
        wl.release();
    }

    /**
     * On an io thread it refreshes the full device list synchronously, then looks the node up
     * again and falls back to LiveInfoUtils with remoteURL, which is the message's localEndpoint
     * and may be null. The node is delivered on the main thread. If ticket decoding throws, the
     * call screen still opens without tickets, and fetch errors are only logged.
     */
    public static void getNodeFromServerAndStart(final String remoteURL, final long deviceID, final JSONObject msg, final Context context, final int notifyID) {
        LOG.info("remoteURL:{}", remoteURL);
        Observable.fromCallable(() -> {
            NvManagers.checkIfUpdate(context).device().getListSync(NVGetDevicesCallType.all, false);
            NVLocalDeviceNode node = NvManagers.SERVICE.node().getNodeById(deviceID);
            if (node == null) {
                node = LiveInfoUtils.getLiveInfoCompat(remoteURL, deviceID);
            }
            return node;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> {
                    try {
                        node.withTicketManager(createBellObj(msg));
                        RingCallActivity.start(context, node, notifyID, 0L);
                    } catch (JSONException e) {
                        LOG.error("door bell failed", Throwables.getStackTraceAsString(e));
                        RingCallActivity.start(context, node, notifyID, 0L);
                    }
                }, e -> LOG.error(Throwables.getStackTraceAsString(e)));
    }

    /**
     * "usernamesV2" takes precedence and is split on ';', while the older "usernames" is split on
     * '-'; both compare case-insensitively, so "Alice;bob" matches the user "BOB". With neither
     * key, or on any exception, the result is false and the message is skipped.
     */
    public static boolean isMyMsg(JSONObject msg, NVPushPlatform platform) {
        try {
            String myName = NVRestFactory.getKeyManager().getUserName();
            if (msg.has("usernamesV2")) {
                List<String> names;
                String khan = msg.getString("usernamesV2");
                LOG.info("[{}] check {} in ({})", platform, myName, khan);
                names = Arrays.asList(khan.split(";"));
                for (String n : names) {
                    if (n != null && myName != null && n.equalsIgnoreCase(myName)) {
                        return true;
                    }
                }
                return false;
            } else if (msg.has("usernames")) {
                List<String> names;
                String khan  = msg.getString("usernames");
                LOG.info("[{}] check {} in ({})", platform, myName, khan);
                names = Arrays.asList(khan.split("-"));
                for (String n : names) {
                    if (n.equalsIgnoreCase(myName)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            LOG.info("[{}] err: {}", platform, Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
        LOG.info("[{}], false as default to skip this push message", platform);
        return false;
    }

    /**
     * The key concatenates the string forms of deviceID, type and time, so deviceID 7, type 3 and
     * time 1000 give "731000". Synchronizing on the class keeps check-then-add atomic. If a field
     * is missing, ret stays true and the message is treated as already shown.
     */
    private synchronized static boolean isPushAlreadyShow(JSONObject msg) {
        String tag = null;
        boolean ret = true;
        try {
            tag = msg.getString("deviceID") + msg.getString("type") + msg.getString("time");
            ret = RECEIVED_PUSH_TICKET.contains(tag);
            if (!ret) {
                //没有显示
                RECEIVED_PUSH_TICKET.add(tag);
                // Dropping index 0 evicts the oldest key, keeping at most 12 so memory stays
                // bounded while recent repeats are still caught.
                if (RECEIVED_PUSH_TICKET.size() > SAVE_PUSH_RECORD_NUMBER) {
                    RECEIVED_PUSH_TICKET.remove(0);
                }
            }
        } catch (JSONException e) {
            LOG.info("err: {}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
        LOG.info("notification: showing={}, tag={}", ret, tag);
        return ret;
    }

    /**
     * Always tags the manager as a door-bell call; tickets are added only when the message carries
     * an audio ticket.
     */
    public static NvTicketManager createBellObj(JSONObject msg) throws JSONException {
        NvTicketManager bell = new NvTicketManager().withCallType(ENvRelayCallType.DOOR_BELL_CALL);
        decodeTickets(msg, bell);
        return bell;
    }

    public static String getLocalEndpoint(JSONObject msg) throws JSONException {
        return msg.has("localEndpoint") ? msg.getString("localEndpoint") : null;
    }

    /**
     * Returns epoch milliseconds when "time" is numeric and 0 otherwise, and throws when the key
     * is absent.
     */
    public static long getMotionTime(JSONObject msg) throws JSONException {
        String mt = msg.getString("time");
        if (isValidLong(mt)) {
            LOG.info("motion replay2: {}", msg.getLong("time"));
            return msg.getLong("time");
        }
        return 0;
    }

    /**
     * A numeric "time" is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss in the
     * device's default zone; any other text is returned unchanged for display.
     */
    public static String getTimeString(JSONObject msg) throws JSONException {
        String timeString;
        String mt = msg.getString("time");
        if (isValidLong(mt)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            timeString = sdf.format(new Date(msg.getLong("time")));
        } else {
            timeString = msg.getString("time");
        }
        return timeString;
    }

    public static String getDeviceName(JSONObject msg) throws JSONException {
        return msg.getString("deviceName");
    }

    public static String getAlarmId(JSONObject msg) throws JSONException {
        return msg.has("alarmId") ? msg.getString("alarmId") : null;
    }

    public static String getPowerPercent(JSONObject msg) throws JSONException {
        return msg.getString("powerPercent");
    }

    /**
     * When busy the dialing tip is used, otherwise the plain bell text; both are formatted with
     * the device name and then the time.
     */
    public static String getRingCallTip(Context context, JSONObject msg, boolean telephoneBusy) throws JSONException {
        String deviceTime = getTimeString(msg);
        String deviceName = getDeviceName(msg);
        return String.format(context.getString(telephoneBusy ? R.string.dialing_ring_call_tips : R.string.str_bell), deviceName, deviceTime);
    }

    /**
     * Collects distinct non-empty webEndpoint values in first-seen order; the contains check is
     * linear, so cost grows with the square of the node count.
     */
    public static List<String> getRemotUrl(List<NVLocalDeviceNode> deviceNodes) {
        List<String> apiEndpoint = new ArrayList<>();
        for (NVLocalDeviceNode node : deviceNodes) {
            if(TextUtils.isEmpty(node.webEndpoint))
                continue;
            if (!apiEndpoint.contains(node.webEndpoint))
                apiEndpoint.add(node.webEndpoint);
        }
        return apiEndpoint;
    }

    public static void repeatPushBind(Context context, DeviceNodeManager deviceNodes) {
        repeatPushBind(context, deviceNodes.getNodes());
    }

    /**
     * A null list does nothing; otherwise the same endpoint list is used for both GCM and JPush
     * binding.
     */
    public static void repeatPushBind(Context context, List<NVLocalDeviceNode> deviceNodes){
        if (deviceNodes == null) return;
        List<String> apiEndpoint = NVApplication.getWebEndpoints(deviceNodes);
        bindGooglePush(context, apiEndpoint);
        bindJpush(context, apiEndpoint);
    }

    /**
     * Does nothing without Play services. If the token has not yet been sent, it restarts
     * registration. Otherwise it re-uploads the cached gcmToken to every endpoint, and only when
     * that token is non-empty.
     */
    public static void bindGooglePush(Context context,List<String> apiEndpoint){
        if (checkPlayServices(context)) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean hasSentTokenToServer = sharedPreferences.getBoolean("sentTokenToServer", false);
            LOG.warn("hasSentTokenToServer={}, gcmToken set:{}", hasSentTokenToServer, !TextUtils.isEmpty(gcmToken));
            if (!hasSentTokenToServer) {
                Intent intent = new Intent(context, RegistrationIntentService.class);
                context.startService(intent);
            } else {
                if (gcmToken != null && !gcmToken.isEmpty()) {
                    NVPushManager.asyncUploadUserPNSInfo(NVPushPlatform.GCM, gcmToken, apiEndpoint);
                }
            }
        }
    }

    /**
     * Initializes JPush when the bind flag is not "ok". When push is stopped it only resumes and
     * skips the upload for this call; otherwise it uploads the registration ID, which
     * asyncUploadUserPNSInfo ignores while still empty.
     */
    public static void bindJpush(Context context,List<String> apiEndpoint){
        if (!jpushIsBind(context.getApplicationContext())) {
            NVPushManager.initJPush(context);
        }
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        } else {
            if (jpushToken == null) {
                jpushToken = JPushInterface.getRegistrationID(context);
            }
            NVPushManager.asyncUploadUserPNSInfo(NVPushPlatform.JPUSH, jpushToken, apiEndpoint);
        }
    }

    /**
     * Removes this user's push registration from every distinct endpoint of the given nodes.
     */
    public static void deleteCurrentVersionPNSInfo(Context context, List<NVLocalDeviceNode> nodes)throws NVAPIException{
        NVPushManager.sendDeleteUserPNSInfoRequest(context, NVPushManager.getRemotUrl(nodes));
    }

    /**
     * Deletes run synchronously one endpoint at a time; the first NVAPIException stops the loop
     * and leaves later endpoints untouched.
     */
    public static void sendDeleteUserPNSInfoRequest(Context context, List<String> apiEndpoint) throws NVAPIException{
        NVRestClient client = NVRestFactory.getRestClient();
        for(String endpoint: apiEndpoint){
            client.deleteUserPNSInfo(endpoint);
        }
    }

    public static void initJPush(Context context){
        JPushInterface.setDebugMode(false);
        // JPush initialization is skipped under the Robolectric test flag, while debug mode is
        // still switched off.
        if (!NVAppConfig.ROBOLECTRIC_TEST_MODEL)
            JPushInterface.init(context);
    }

    /**
     * Blocking call that returns false for an empty endpoint, an empty token, a null platform or
     * an NVAPIException. JPush tokens go through uploadJPush and all other platforms through
     * createUserPNSInfo, and each success sets the matching PnsStatus flag.
     */
    public static boolean uploadUserPNSInfo(NVPushPlatform platform, String token, String  apiEndpoint) {
        if(TextUtils.isEmpty(apiEndpoint) || TextUtils.isEmpty(token) || platform == null)
            return false;

        NVLocalWebCreateUserPNSInfoRequest pns = new NVLocalWebCreateUserPNSInfoRequest();
        pns.token = token;
        pns.platform = platform;
        try {
            if (platform == NVPushPlatform.JPUSH) {
                NVRestFactory.getRestClient().uploadJPush(apiEndpoint, token);
                PnsStatus.jpushPnsUploaded.set(true);
                LOG.info("upload jpush pns done");
            } else {
                NVRestFactory.getRestClient().createUserPNSInfo(apiEndpoint, pns);
                PnsStatus.gcmPnsUploaded.set(true);
                LOG.info("upload gcm pns done");
            }
        } catch (NVAPIException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Starts one new thread per call that uploads to each endpoint in turn. It checks for a user
     * credential only when the thread runs, and ignores each upload's boolean result.
     */
    public static void asyncUploadUserPNSInfo(final NVPushPlatform platform, final String token, final List<String> remotUrl){
        if (platform == null || TextUtils.isEmpty(token) || remotUrl == null) {
            LOG.warn("failed: platform:{}, token set:{}", platform, !TextUtils.isEmpty(token));
            return;
        }

        new Thread(() -> {
            if (NVRestFactory.getKeyManager().getUserCredential() != null) {
                for (String apiEndpoint : remotUrl)
                    NVPushManager.uploadUserPNSInfo(platform, token, apiEndpoint);
            }
        }, "uploadPNS-" + System.currentTimeMillis()).start();
    }

    /**
     * True only when the stored flag equals "ok" ignoring case; a missing flag defaults to "not".
     */
    public static boolean jpushIsBind(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String bindFlag = sp.getString("jpush_bind_flag", "not");
        if ("ok".equalsIgnoreCase(bindFlag))
            return true;
        return false;
    }

    public static void setJpushBind(Context context, boolean isBind) {
        String bindFlag = "not";
        if (isBind) {
            bindFlag = "ok";
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("jpush_bind_flag", bindFlag);
        // commit writes synchronously, so a jpushIsBind call made right after sees the new value.
        editor.commit();
    }

    /**
     * Tickets may sit under "authInfo" or at the top level, and the nested form wins when it has
     * audioTicketUID. With no audioTicketUID in either place, the bell keeps no tickets, intent
     * type or visitor name.
     */
    private static void decodeTickets(JSONObject msg, NvTicketManager bell) throws JSONException {
        boolean ticketComplete;
        if (msg.has("authInfo") && msg.getJSONObject("authInfo").has("audioTicketUID")) {
            msg = msg.getJSONObject("authInfo");
            ticketComplete = true;
        } else {
            ticketComplete = msg.has("audioTicketUID");
        }
        if (!ticketComplete) {
            return;
        }

        LOG.warn("authInfo: tickets received");
        // intentType
        decodeTicketIntentTypeCompat(msg, bell);

        NvTicketInfo ati = decodeTicketInfo(msg, "audioTicketUID", ENvRelayChannel.AUDIO);
        NvTicketInfo vti = decodeTicketInfo(msg, "videoTicketUID", ENvRelayChannel.VIDEO);
        bell.setupDoorBellTicket(vti, ati);

        // visitor name
        bell.withVisitorName(JSONUtils.getString(msg, "visitorName"));
    }

    /**
     * Accepts intentType as either a string or a number. "5" and 5 both give 5, while an absent
     * key leaves the UNKNOWN code; an unparsable string is logged and also leaves UNKNOWN.
     */
    private static void decodeTicketIntentTypeCompat(JSONObject msg, NvTicketManager bell) throws JSONException {
        int intentType = NVDeviceEventTypeV2.UNKNOWN.getCode();
        String intentS = JSONUtils.getString(msg, "intentType", null);
        if (TextUtils.isEmpty(intentS)) {
            intentType = JSONUtils.getInt(msg, "intentType", intentType);
        } else {
            try {
                intentType = Integer.parseInt(intentS);
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        bell.withIntentType(intentType);
    }

    /**
     * Builds one channel's ticket from the named ticket key plus the shared "addr" and "port",
     * with the same port used for plain and SSL. A JSON error is logged and an info object with
     * only the channel set is returned.
     */
    private static NvTicketInfo decodeTicketInfo(JSONObject msg, String ticketKey, ENvRelayChannel channel) {
        NvTicketInfo ti = new NvTicketInfo();
        try {
            boolean isOnLollipopOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            ti.withChannel(channel);
            String ticket = JSONUtils.getString(msg, ticketKey);
            String host = JSONUtils.getString(msg, "addr");
            int port = JSONUtils.getInt(msg, "port");
            // older systems always use port 80
            if (!isOnLollipopOrHigher) {
                port = 80;
            }
            ti.withTicket(ticket)
                    .withHost(host)
                    .withPort     (port)
                    .withSSLPort  (port)
            ;
        } catch (JSONException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return ti;
    }

}
