/*
 * Handles the resume-ring-call broadcast. It reads a ring notice from the intent, replaces its
 * message with a newer stored notice for the same device, and then either opens the home screen
 * with missed-call tips or starts the media player for the doorbell. When the device node is not
 * known locally, it first fetches the node from the server. Before launching either screen it
 * wakes the display. Static network-state fields are filled by updateState, which runs only when
 * ENABLE_NETWORK_CHANGED_RECEIVER is true; with it false, isConnected, getType and isMobile return
 * their initial values false, 0 and false.
 */
package com.melsatra.mynetvue4.base;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.melsatra.client.service.camera.exception.NvCameraControlException;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.NVConstants;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Receives the resume-ring-call broadcast and resumes the stored doorbell call.
 */
public class NVAppBroadcastReceiver extends BroadcastReceiver implements NVConstants {
    private static final Logger LOG = LoggerFactory.getLogger(NVAppBroadcastReceiver.class.getSimpleName());
    /**
     * The only action getFilter registers, and the one onReceive dispatches to
     * resumeRingCallProxy.
     */
    public static final String ACTION_RESUME_RINGCALL               = "com.renviza.action.ACTION_RESUME_RINGCALL";

    /**
     * Time of the last completed refresh; starting at -1 makes now - (-1) exceed the throttle
     * window, so the first unforced call proceeds.
     */
    private static long lastTimeNetChangedInMills = -1;
    /**
     * Compile-time switch guarding both updateState call sites; with false, init and the
     * CONNECTIVITY_ACTION branch do nothing.
     */
    private static final boolean ENABLE_NETWORK_CHANGED_RECEIVER = false;
    private static boolean isNetworkConnected = false, isMobileConnected = false;
    /**
     * Looked up lazily from the application context on the first refresh, then reused.
     */
    private static ConnectivityManager connManager = null;
    /**
     * Network type of the active connection, -1 after a refresh that finds no connection, and 0
     * before any refresh.
     */
    private static int networkType;

    public static void init(Context context){
        if(ENABLE_NETWORK_CHANGED_RECEIVER) {
            // Forced, so the three-minute throttle does not apply at start-up.
            updateState(context, true);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null || context == null){
            return;
        }
        final String action = intent.getAction();
        if(TextUtils.isEmpty(action)){
            return;
        }

        // Any exception from handling is logged and swallowed here rather than thrown out of
        // onReceive.
        try {
            LOG.debug("====== action={}", action);

            if(ENABLE_NETWORK_CHANGED_RECEIVER){
                if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
                    // Unforced, so it is throttled; the return keeps a connectivity broadcast out
                    // of the ring-call branch.
                    updateState(context, false);
                    return;
                }
            }

            if (ACTION_RESUME_RINGCALL.equals(action)) {
                resumeRingCallProxy(context, intent);
            }
        } catch (Exception e) {
            LOG.error("action={}, err={}", action, Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }

    public static IntentFilter getFilter(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_RESUME_RINGCALL);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        return intentFilter;
    }

    public static boolean isConnected(){
        return isNetworkConnected;
    }

    public static int getType(){
        return networkType;
    }

    public static boolean isMobile(){
        return isMobileConnected;
    }

    private static void updateState(Context context, boolean forceUpdate){
        if(context == null){
            LOG.error("network state update failed!");
            return;
        }
        final long now = System.currentTimeMillis();
        final long timeOutMinute = 3;
        // 3 * 1000 * 60 = 180000 ms: an unforced call 100000 ms after the last refresh is skipped,
        // while one at 200000 ms proceeds.
        final long timeOutMills = timeOutMinute * 1000 * 60;
        if(!forceUpdate && now - lastTimeNetChangedInMills <= timeOutMills){
            LOG.debug("skip network state manual updating.");
            return;
        }

        // The application context is used because connManager is kept in a static field.
        final Context appCtx = context.getApplicationContext();
        if(connManager == null) {
            connManager = (ConnectivityManager) appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if(connManager == null){
            LOG.error("connManager null!");
            return;
        }

        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        isNetworkConnected = (networkInfo != null && networkInfo.isConnected());
        if(isNetworkConnected){
            networkType = networkInfo.getType();
            String typeName = networkInfo.getTypeName();
            // A type name starting with "MOBILE" marks a cellular connection; other names, such as
            // Wi-Fi, give false.
            isMobileConnected = (typeName != null && typeName.startsWith("MOBILE"));
        }else{
            networkType = -1;
            isMobileConnected = false;
        }

        // Set only after a successful read, so the early returns above leave the timestamp as it
        // was and the next call tries again.
        lastTimeNetChangedInMills = now;
    }

    /**
     * resume the ringcall which stored in the sharedpreferences
     * @param context use to startActivity
     * @param intent use to get data from it
     */
    private void resumeRingCallProxy(Context context, Intent intent){
        try {
            ExtrasParser parser = new ExtrasParser(null, intent);
            RingCallNotice lastRingCall, ringCallNotice = parser.ringCallNotify();
            if(ringCallNotice == null){
                LOG.info("resume ring call: notify null!");
                return;
            }

            // The stored notice is looked up by the device ID of the incoming notice.
            lastRingCall = PreferencesUtils.getLastRingCall(context, ringCallNotice.deviceID);
            final long tsResumed = System.currentTimeMillis();
            if(lastRingCall != null){
                // A newer stored notice wins: with incoming tsReceived 1000 and stored 1500, the
                // message and time become the stored ones, so the missed check below uses 1500;
                // equal times leave the notice unchanged.
                if(lastRingCall.tsReceived > ringCallNotice.tsReceived){
                    LOG.info("resume ring call: tsResumed={}, notify={}, lastNotify={}", tsResumed, ringCallNotice, lastRingCall);
                    ringCallNotice.jsonMsg = lastRingCall.jsonMsg;
                    ringCallNotice.tsReceived = lastRingCall.tsReceived;
                }else if(lastRingCall.tsReceived < ringCallNotice.tsReceived){
                    // should never be here.
                    LOG.error("resume ring call: tsResumed={}, notify={}, lastNotify={}", tsResumed, ringCallNotice, lastRingCall);
                }
            }

            // Whether the call is missed is judged against the moment of resuming, not the time
            // the broadcast was sent.
            if(ringCallNotice.isMissed(tsResumed)){
                LOG.debug("time out.show missed ring call dialog");
                sendMissCallTips(context, ringCallNotice);
            }else{
                NVLocalDeviceNode node = NVApplication.getNodeById(context, ringCallNotice.deviceID);
                JSONObject jsonObj = new JSONObject(ringCallNotice.jsonMsg);
                // This ticket object is used only when a local node exists; the server path builds
                // its own from the same JSON.
                NvTicketManager bellObj = NVPushManager.createBellObj(jsonObj);
                String localURL = NVPushManager.getLocalEndpoint(jsonObj);
                LOG.info("resume ring call: localURL={}!!!", localURL);
                // With no local node, the local endpoint from the message is used to ask the
                // device for its node.
                if(node == null) {
                    LOG.info("resume ring call: node null!!!");
                    getNodeFromServerAndStart(intent, localURL, ringCallNotice.deviceID, jsonObj, context, ringCallNotice);
                }else{
                    startPlayDoorbell(context, node, bellObj, intent, ringCallNotice);
                }

            }

        }catch (Exception e){
            LOG.error("--- play failed: {}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }

    private void sendMissCallTips(Context context, RingCallNotice notice) throws JSONException {
        PowerManager.WakeLock lockPanel = turnOnScreen(context);
        JSONObject msgObj = new JSONObject(notice.jsonMsg);
        String localEndpoint = null;
        // The local endpoint is optional in the message; when it is absent, null is passed on.
        if(msgObj.has("localEndpoint")){
            localEndpoint = msgObj.getString("localEndpoint");
        }
        HomeActivity.startWithMissRingCallTips(context, notice.deviceID, localEndpoint);
        // The wake lock is released as soon as the start call returns.
        lockPanel.release();
    }

    /**
     * get NVLocalDeviceNode from the server and start to play ring call
     */
    public void getNodeFromServerAndStart(final Intent intent, final String localURL, final long deviceID, final JSONObject jsonObj,
                                          final Context context, final RingCallNotice ringCallNotice) {

        // The lookup runs on an IO thread and delivers to the main thread. On success, playback
        // starts with the returned node. On error, the missed-call tips are shown instead.
        // Exceptions inside the success handler are only logged.
        Observable
                .fromCallable(new Callable<NVLocalWebGetDeviceLiveInfoResponse>() {
                    @Override
                    public NVLocalWebGetDeviceLiveInfoResponse call() throws Exception {
                        return NvManagers.checkIfUpdate(context).device().getDeviceLiveInfo(localURL, deviceID);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebGetDeviceLiveInfoResponse>() {
                    @Override
                    public void call(NVLocalWebGetDeviceLiveInfoResponse nvLocalWebGetDeviceLiveInfoResponse) {
                        try {
                            NvTicketManager bellObj = NVPushManager.createBellObj(jsonObj);
                            NVLocalDeviceNode node = nvLocalWebGetDeviceLiveInfoResponse.deviceNode;

                            startPlayDoorbell(context, node, bellObj, intent, ringCallNotice);
                        }catch (Exception e){
                            e.printStackTrace();
                            LOG.error(" err={}", Throwables.getStackTraceAsString(e));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error(Throwables.getStackTraceAsString(throwable));

                        try {
                            sendMissCallTips(context, ringCallNotice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LOG.error(" err={}", Throwables.getStackTraceAsString(e));
                        }
                    }
                });
    }

    /**
     * play the call
     */
    public void startPlayDoorbell(Context context, NVLocalDeviceNode node, NvTicketManager bellObj, Intent intent, RingCallNotice ringCallNotice)
            throws NvCameraControlException {
        // Both lock states are only logged; playback starts either way.
        boolean isScreenLocked = NVUtils.isScreenLocked(context);
        boolean isKeyguardLocked = NVUtils.isKeyguardLocked(context);
        LOG.info("--- play immediately, isScreenLocked={}, isKeyguardLocked={}", isScreenLocked, isKeyguardLocked);
        PowerManager.WakeLock lockPanel = turnOnScreen(context);
        MediaPlayerActivity.start(context, node, bellObj, ringCallNotice.notifyID, 0L);
        lockPanel.release();
    }

    /**
     * Acquires a screen wake lock and disables the keyguard. Only the wake lock is returned, and
     * callers release it after launching their activity.
     */
    public static PowerManager.WakeLock turnOnScreen(Context context){
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, instead of only
        // keeping an already-lit screen on.
        PowerManager.WakeLock pmlock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "nv-pm-wakelock");
        pmlock.acquire();

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock lock = km.newKeyguardLock("nv-keyguard-lock");
        lock.disableKeyguard();
        return pmlock;
    }
}
