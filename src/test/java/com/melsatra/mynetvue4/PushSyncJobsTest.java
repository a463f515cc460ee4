package com.melsatra.mynetvue4;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.common.log.LogFileType;
import com.melsatra.mynetvue4.service.push.RegistrationIntentService;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.RingCallActivity;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import standin.cloud.CloudStandIn;
import standin.storage.StorageStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 38, 40, 41: pushes and their notices, background sync, crash logs and the cache, from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class PushSyncJobsTest {
    private static CloudStandIn cloud;
    private static StorageStandIn storage;
    private static int seq;

    @BeforeClass
    public static void standIns() {
        cloud = StandInApplication.useCloud();
        storage = StandInApplication.useStorage();
    }

    /** The router keeps the first test's Application in this sandbox; each test's app gets it back. */
    @Before
    public void routerOfThisApp() throws Exception {
        java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        if (f.get(null) != null) f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A new user with one doorbell, signed in, the app launched to Home with the device list loaded. */
    private static String userWithBell(String serial) throws Exception {
        String email = "push" + (++seq) + "@example.com";
        cloud.addUser(email, "secret1");
        cloud.addDevice(email, "{\"DSN\":\"" + serial + "\",\"DN\":\"Front door\",\"OE\":true}");
        AppRun.signedIn(email, "secret1");
        PreferencesUtils.setUpdatedToNewServer(AppRun.app(), true);
        AppRun.launch();
        waitFor(() -> NvDeviceOf(serial) > 0);
        return email;
    }

    /** Runs what the main looper has due for a moment (idling it fully never ends while Home's refresh animates). */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Lets the main looper's clock run along until the condition holds (Home's pull-to-refresh animates). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
            for (int i = 0; i < 100 && !main.isIdle(); i++) main.runOneTask();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long NvDeviceOf(String serial) {
        for (com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode n
                : com.melsatra.client.api.NvManagers.SERVICE.node().getNodes()) {
            if (serial.equals(n.getSerialNumber())) return n.deviceID;
        }
        return 0;
    }

    /** Delivers a push as the JPush stand-in would: the MESSAGE_RECEIVED broadcast the receiver reads. */
    private static void push(String email, long deviceId, int type, String extra) throws InterruptedException {
        Thread.sleep(3);   // each push of a device has its own time
        String msg = "{\"deviceID\":" + deviceId + ",\"type\":" + type + ",\"time\":" + System.currentTimeMillis()
                + ",\"deviceName\":\"Front door\",\"usernamesV2\":\"" + email + "\"" + extra + "}";
        AppRun.app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(AppRun.app().getPackageName()).putExtra("cn.jpush.android.MESSAGE", msg));
        settle();
    }

    private static List<Notification> notices() {
        return shadowOf((NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static Intent launcher() {
        return AppRun.app().getPackageManager().getLaunchIntentForPackage(AppRun.app().getPackageName());
    }

    /** The next screen the app starts (permission requests passed over), without idling the looper fully. */
    private static Intent nextScreen() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void ringPushOpensRingCallAndItsNoticeResumesTheRing() throws Exception {
        String email = userWithBell("PUSH000000000001");
        long id = NvDeviceOf("PUSH000000000001");
        // the registration id JPush announced at start went to the device's web endpoint
        waitFor(() -> !cloud.receivedFrom(email, "users/jpushpns").isEmpty());
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) { }

        // a crash of any app thread ends the process through CrashHandler; here it fails the test instead
        final String[] exited = new String[1];
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { exited[0] = "exit " + status; throw new SecurityException(exited[0]); }
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        try {
            ringAndTap(email, id);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(null, exited[0]);
    }

    private static void ringAndTap(String email, long id) throws Exception {
        push(email, id, 9, "");
        waitFor(() -> notices().size() == 1);
        assertTrue(text(notices().get(0)), text(notices().get(0)).contains("Front door"));
        assertEquals(RingCallActivity.class.getName(), nextScreen().getComponent().getClassName());

        // tapping the ring notice resumes the ring call
        notices().get(0).contentIntent.send();
        settle();
        assertEquals(MediaPlayerActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void motionBatteryTamperAndSmartGuardNotices() throws Exception {
        String email = userWithBell("PUSH000000000002");
        long id = NvDeviceOf("PUSH000000000002");
        push(email, id, 14, ",\"powerPercent\":\"80\"");   // battery above the limit: no notice
        push("someone.else@example.com", id, 0, "");       // not this user's push: dropped
        assertEquals(0, notices().size());

        push(email, id, 14, ",\"powerPercent\":\"20\"");
        waitFor(() -> notices().size() == 1);
        assertTrue(text(notices().get(0)), text(notices().get(0)).contains("20%"));
        push(email, id, 0, "");                             // motion
        push(email, id, 27, "");                            // smart guard: delivery
        waitFor(() -> notices().size() == 3);
        push(email, id, 25, "");                            // tamper: replaces the battery notice of the device
        push(email, id, 28, "");                            // smart guard: door opened, replaces the delivery notice
        waitFor(() -> notices().stream().anyMatch(n -> text(n).contains("the door was opened")));
        assertTrue(notices().stream().anyMatch(n -> text(n).contains("was tampered with")));
        assertEquals(3, notices().size());
        // a tap on a notice opens the app at its start
        Intent tap = shadowOf(notices().get(0).contentIntent).getSavedIntent();
        assertEquals(AppRun.app().getPackageManager().getLaunchIntentForPackage(AppRun.app().getPackageName()).getComponent(),
                tap.getComponent());
    }

    @Test
    public void syncFetchesConfigurationVoiceMessagesAndAdvertisementsForHome() throws Exception {
        cloud.addVoiceMessage("en", "Please leave it at the door");
        cloud.addAdvertisement("spring", "en", "https://shop.invalid/spring", System.currentTimeMillis() - 1000,
                System.currentTimeMillis() + 86400000L, 3);
        String email = "sync@example.com";
        AppRun.signedIn(email, "secret1");
        Context app = AppRun.app();
        PreferencesUtils.setUpdatedToNewServer(app, true);
        AppRun.open(launcher());   // the signed-in start syncs in the background
        Intent toHome = nextScreen();
        waitFor(() -> !PreferencesUtils.getAdvertiseList(app).isEmpty() && PreferencesUtils.getVoiceMessages(app) != null
                && !PreferencesUtils.getVoiceMessages(app).isEmpty());
        assertEquals("Please leave it at the door", PreferencesUtils.getVoiceMessages(app).get(0));
        assertTrue(new File(NVAppConfig.getAdvertiseImageDir("ads/en/spring.png")).isFile());

        // the next start of Home shows the unpacked advertisement
        Activity home = AppRun.open(toHome);
        waitFor(() -> home.getFragmentManager().findFragmentByTag("advertise_dialog") != null);
    }

    @Test
    public void crashLogGoesUpWithTheNextSyncAndHomeTrimsTheCache() throws Exception {
        AppRun.started();
        Context app = AppRun.app();
        // a crash: the handler the app installed writes its report (the process exit that follows is held back)
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        try {
            Thread crash = new Thread(() -> { throw new IllegalStateException("boom"); }, "crashing");
            crash.start();
            crash.join();
        } finally {
            System.setSecurityManager(null);
        }
        File[] reports = new File(LogFileType.CRASH.getCacheDir(app)).listFiles();
        assertEquals(1, reports.length);

        String email = "crash@example.com";
        AppRun.signedIn(email, "secret1");
        PreferencesUtils.setUpdatedToNewServer(app, true);
        AppRun.open(launcher());   // the signed-in start syncs in the background, uploading the logs
        Intent toHome = nextScreen();
        waitFor(() -> !cloud.receivedFrom(email, "client/logs").isEmpty());
        assertTrue(cloud.receivedFrom(email, "client/logs").get(0).contains("crash.zip"));
        assertFalse(storage.keys("nvs-clientapp-logs", "").isEmpty());
        assertEquals(0, new File(LogFileType.CRASH.getCacheDir(app)).listFiles().length);

        // more than CACHE_MAX_SIZE (MB) of cached videos: Home empties the cache on start
        File video = new File(NVAppConfig.VIDEO_MP4_PATH, "old.mp4");
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            f.setLength(300L * 1024 * 1024);
        }
        AppRun.open(toHome);
        waitFor(() -> !video.exists());
    }
}
