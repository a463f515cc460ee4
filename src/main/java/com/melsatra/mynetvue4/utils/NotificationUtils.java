/*
 * Posts and clears push notifications and sends the user to the settings that enable them. Each
 * show method works out a notification id from the device id and its kind, builds the tap target,
 * and passes both to notify. notify makes sure the channels exist, picks a channel for a custom
 * sound, and posts. The clear methods work out the same ids to cancel them. The ring path returns
 * its id and also puts it into the RingCallNotice carried by the tap broadcast. That lets the
 * receiver, or showMissRingCallDialog, remove the notice later.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.router.BundleConstants;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Notifications of pushes. Each device owns a block of ids: ring call, motion, history and
 * default notices of one device replace each other only within their own kind.
 */
public final class NotificationUtils {
    private static final Logger LOG = LoggerFactory.getLogger(NotificationUtils.class.getSimpleName());

    /**
     * Ring calls go to a high-importance channel and every other notice to a default one. The
     * channel ids are fixed once created.
     */
    private static final String CHANNEL_RING    = "ring_call";
    private static final String CHANNEL_DEFAULT = "device_notice";

    /**
     * The kinds must stay between 0 and 7, because notifyId keeps only three low bits for them.
     */
    private static final int KIND_RING    = 1;
    private static final int KIND_MOTION  = 2;
    private static final int KIND_HISTORY = 3;
    private static final int KIND_DEFAULT = 4;

    private NotificationUtils() {}

    /**
     * Keeps the low 24 bits of the device id and shifts them past three bits for the kind, so the
     * result fits a positive int. For example, device 5 gives 40 + kind: ring 41, motion 42,
     * history 43 and default 44.
     */
    private static int notifyId(long deviceId, int kind) {
        return (int) ((deviceId & 0x0FFFFFFL) << 3) + kind;
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs before every post. Creating a channel that already exists leaves it in place, and
     * before Android O there are no channels.
     */
    private static void ensureChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = manager(context);
        if (nm == null) return;
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_RING,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_DEFAULT,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * On Android O and later, a channel's sound cannot be set per notification. Each custom sound
     * therefore gets its own high-importance channel, named after the base channel and the Uri's
     * last path segment. For a raw resource, that segment is the resource number.
     */
    private static String soundChannel(Context context, String channel, Uri sound) {
        String id = channel + "_" + sound.getLastPathSegment();
        NotificationManager nm = manager(context);
        if (nm == null) return channel;
        NotificationChannel ch = new NotificationChannel(id,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
        ch.setSound(sound, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
        nm.createNotificationChannel(ch);
        return id;
    }

    private static PendingIntent launchIntent(Context context, Intent intent, int requestCode) {
        if (intent == null) {
            // With no target given, a tap opens the app's launch activity. If there is none, an
            // empty Intent is used.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is used as the request code, so each device and kind keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT makes a newer notice replace the extras of the older
        // one.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static int notify(Context context, String channel, int id, String text, PendingIntent target, Uri sound) {
        ensureChannels(context);
        // A custom sound switches to its own channel only where channels exist; before O, the
        // builder's setSound below plays it.
        if (sound != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = soundChannel(context, channel, sound);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(target);
        if (sound != null) {
            builder.setSound(sound);
        } else {
            // Without a custom sound, the system default sound, vibration and lights are used.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        NotificationManager nm = manager(context);
        if (nm != null) nm.notify(id, builder.build());
        // Returns the id even when no NotificationManager was found and nothing was posted.
        return id;
    }

    public static void showDefaultNotification(Context context, NVPushPlatform platform, String jsonMsg, String text, long deviceId) {
        LOG.info("[{}] default notice of {}: {}", platform, deviceId, text);
        int id = notifyId(deviceId, KIND_DEFAULT);
        // A default notice replaces the previous default notice of the same device only.
        notify(context, CHANNEL_DEFAULT, id, text, launchIntent(context, null, id), null);
    }

    public static void showHistoryNotification(Context context, NVPushPlatform platform, String jsonMsg, String text, long deviceId) {
        LOG.info("[{}] history notice of {}: {}", platform, deviceId, text);
        int id = notifyId(deviceId, KIND_HISTORY);
        notify(context, CHANNEL_DEFAULT, id, text, launchIntent(context, null, id), null);
    }

    public static void showMotionNotification(Context context, NVPushPlatform platform, String jsonMsg, String text, long deviceId, long motionTime) {
        LOG.info("[{}] motion notice of {} at {}: {}", platform, deviceId, motionTime, text);
        int id = notifyId(deviceId, KIND_MOTION);
        notify(context, CHANNEL_DEFAULT, id, text, launchIntent(context, null, id), null);
    }

    /**
     * Posts the ring call on the ring channel with a tap that sends a broadcast instead of opening
     * an activity. It returns the id so the caller can cancel it later.
     */
    public static int showRingCallNotify(Context context, RingCallNotice notice, String tip, RingCallNoticeSound sound) {
        // A missing sound or a raw resource of 0 means no custom sound, and notify then uses the
        // defaults.
        Uri soundUri = sound == null || sound.rawRes == 0 ? null
                : Uri.parse("android.resource://" + context.getPackageName() + "/" + sound.rawRes);
        // The notice passed on carries this computed id rather than the notifyID it came with.
        int id = notifyId(notice.deviceID, KIND_RING);
        // a tap resumes the ring (NVAppBroadcastReceiver), or tells of a missed one once it is over
        Intent resume = new Intent(NVAppBroadcastReceiver.ACTION_RESUME_RINGCALL)
                .setClass(context, NVAppBroadcastReceiver.class)
                .putExtra(BundleConstants.EXTRA_RINGCALL_NOTIFY, new RingCallNotice(notice.jsonMsg, notice.deviceID, notice.tsReceived, id));
        return notify(context, CHANNEL_RING, id, tip, PendingIntent.getBroadcast(context, id, resume,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), soundUri);
    }

    /**
     * Negative ids are ignored. A RingCallNotice parsed without an id holds -1, so cancelling it
     * does nothing.
     */
    public static void cancelNotification(Context context, int notifyId) {
        NotificationManager nm = manager(context);
        if (nm != null && notifyId >= 0) nm.cancel(notifyId);
    }

    /**
     * Clears the motion, history and default notices of one device but keeps its ring call.
     */
    public static void clearMotionNotifications(Context context, long deviceId) {
        cancelNotification(context, notifyId(deviceId, KIND_MOTION));
        cancelNotification(context, notifyId(deviceId, KIND_HISTORY));
        cancelNotification(context, notifyId(deviceId, KIND_DEFAULT));
    }

    public static void clearRingNotification(Context context, long deviceId) {
        cancelNotification(context, notifyId(deviceId, KIND_RING));
    }

    /**
     * Removes every notification this app posted, of all devices and kinds.
     */
    public static void clearAllNotification(Context context) {
        NotificationManager nm = manager(context);
        if (nm != null) nm.cancelAll();
    }

    public static boolean isNotificationEnabled(Context context) {
        // Checks only whether the app's notifications are on as a whole, not the state of any
        // single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestNotificationEnabled(Activity activity) {
        Intent intent;
        // From O on, this opens the app's own notification settings. Older versions open its
        // application details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /** Tells the user a ring of the device was missed; the history of the device is offered. */
    public static void showMissRingCallDialog(BaseActivity activity, NVLocalDeviceNode node, long nodeId, String endpoint) {
        // The ring notice is removed first, so it does not stay up after the user has been told
        // the ring was missed.
        clearRingNotification(activity, nodeId);
        // Without a node, the device id stands in for the name, and only a confirm button is
        // offered, since there is no node to open the history of.
        String name = node != null ? node.deviceName : String.valueOf(nodeId);
        NVDialogFragment dialog = NVDialogFragment.newInstance(activity,
                activity.getString(R.string.ring_call_missed_tips, name));
        if (node != null) {
            dialog.setPositiveBtn(R.string.dialog_confirm, () -> HistoryActivity.start(activity, node))
                  .setNegativeBtn(R.string.dialog_cancel, () -> { });
        } else {
            dialog.setPositiveBtn(R.string.dialog_confirm, () -> { });
        }
        DialogUtils.showDialogFragment(activity, dialog);
    }
}
