package com.melsatra.mynetvue4;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.common.log.LogFileType;
import com.melsatra.mynetvue4.service.push.RegistrationIntentService;
import com.melsatra.mynetvue4.ui.hover.DemoHoverMenuService;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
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

/** Pushes and their notices, background sync, crash logs and the cache, from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class PushSyncJobsTest {
    private static CloudStandIn cloud;
    private static StorageStandIn storage;
    private static int seq;
    /** The screen {@link #userWithBell} launched to. */
    private static Activity home;

    @BeforeClass
    public static void standIns() {
        cloud = StandInApplication.useCloud();
        storage = StandInApplication.useStorage();
    }

    /** The router keeps the first test's Application in this sandbox; each test's app gets it back. */
    @Before
    public void routerOfThisApp() throws Exception {
        AppRun.repointRouterToThisApp();
    }

    /** A new user with one doorbell, signed in, the app launched to Home with the device list loaded. */
    private static String userWithBell(String serial) throws Exception {
        String email = "push" + (++seq) + "@example.com";
        cloud.addUser(email, "secret1");
        cloud.addDevice(email, "{\"DSN\":\"" + serial + "\",\"DN\":\"Front door\",\"OE\":true}");
        AppRun.signedIn(email, "secret1");
        PreferencesUtils.setUpdatedToNewServer(AppRun.app(), true);
        home = AppRun.launch();
        waitFor(() -> NvDeviceOf(serial) > 0);
        return email;
    }

    /** Lets Home's first list refresh end (a service or screen built now idles the main looper fully). */
    private static void homeAtRest() {
        long[] steps = {0};
        waitFor(() -> ++steps[0] > 300 && !((com.melsatra.mynetvue4.ui.home.HomeActivity) home).isRefreshing());
    }

    /** Runs what the main looper has due for a moment (idling it fully never ends while Home's refresh animates). */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Lets the main looper's clock run along until the condition holds (Home's pull-to-refresh animates). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        AppRun.stepClock10msUntil(condition);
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
    public void ringNoticeTappedAfterTheRingTellsOfTheMissedCallAtHome() throws Exception {
        String email = userWithBell("PUSH000000000006");
        push(email, NvDeviceOf("PUSH000000000006"), 9, "");
        waitFor(() -> notices().size() == 1);
        long rang = System.currentTimeMillis();
        while (System.currentTimeMillis() - rang <= com.melsatra.mynetvue4.utils.RingCallNotice.MISS_TIMEOUT + 500) settle();
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) { }
        notices().get(0).contentIntent.send();
        Intent toHome = nextScreen();
        assertEquals(com.melsatra.mynetvue4.ui.home.HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(toHome.getBooleanExtra("miss_tips", false));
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
        // a tap on any of these notices opens the app at its start
        for (Notification n : notices()) {
            assertEquals(launcher().getComponent(), shadowOf(n.contentIntent).getSavedIntent().getComponent());
        }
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

    /** The phone has Google Play services and the Play Store, signed with the Google certificate the Play services library checks. */
    private static void playServicesInstalled() throws Exception {
        java.lang.reflect.Field certs = Class.forName("com.google.android.gms.common.zzd").getDeclaredField("zzbg");
        certs.setAccessible(true);
        java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.GoogleCertificates$CertData").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]));
        for (String name : new String[] {"com.android.vending", "com.google.android.gms"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.versionCode = 12451000;
            p.signatures = new Signature[] {google};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            shadowOf(AppRun.app().getPackageManager()).installPackage(p);
        }
    }

    @Test
    public void gcmRegistrationUploadsTheInstanceIdToken() throws Exception {
        playServicesInstalled();
        String email = userWithBell("PUSH000000000004");
        // the start asked for a GCM registration: run the service the app started, as Android would
        Intent started;
        do {
            started = shadowOf(AppRun.app()).getNextStartedService();
        } while (!RegistrationIntentService.class.getName().equals(started.getComponent().getClassName()));
        homeAtRest();
        Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);
        waitFor(() -> !cloud.receivedFrom(email, "users/pns").isEmpty());
        String token = com.google.android.gms.iid.InstanceID.getInstance(AppRun.app()).getToken(NVAppConfig.GCM_SENDER_ID, "GCM", null);
        assertTrue(cloud.receivedFrom(email, "users/pns").get(0), cloud.receivedFrom(email, "users/pns").get(0).contains(token));
    }

    @Test
    public void dailyLogIsZippedSharedAndUploadedFromTheBackDoor() throws Exception {
        String email = userWithBell("PUSH000000000005");
        Context app = AppRun.app();
        // the app logs into this hour's daily file
        String daily = LogFileType.DAILY.getRecentlyFile(app);
        assertTrue(daily, daily.endsWith(com.melsatra.client.utils.NvDateTimeUtils.getDateHour() + ".log"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(daily).toPath())).contains("log dir init cost"));

        // eight taps on Home's logo: the hover menu, its settings tab, the back door, "about": the log tools
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        homeAtRest();
        for (int i = 0; i < 8; i++) home.findViewById(R.id.title_bar_center_image).performClick();
        Intent service;
        do {
            service = shadowOf(AppRun.app()).getNextStartedService();
        } while (!DemoHoverMenuService.class.getName().equals(service.getComponent().getClassName()));
        DemoHoverMenuService hover = Robolectric.buildService(DemoHoverMenuService.class, service).create().startCommand(0, 1).get();
        java.lang.reflect.Field f = io.mattcarroll.hover.window.HoverMenuService.class.getDeclaredField("mHoverView");
        f.setAccessible(true);
        android.view.ViewGroup hoverView = (android.view.ViewGroup) f.get(hover);
        ((android.view.ViewGroup) hoverView.getChildAt(0)).getChildAt(1).performClick();
        hoverView.findViewById(R.id.btn_backdoor02).performClick();
        Activity backDoor = AppRun.open(nextScreen());
        android.preference.PreferenceFragment prefs = (android.preference.PreferenceFragment) backDoor.getFragmentManager().findFragmentById(android.R.id.content);
        android.preference.Preference about = prefs.findPreference("nvbd_about_backdoor");
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        Activity postern = AppRun.open(nextScreen());
        assertEquals(PosternActivity.class, postern.getClass());

        // share: the whole log folder zipped and handed to a chooser
        postern.findViewById(R.id.share_log).performClick();
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        File[] zips = new File(NVAppConfig.getLogCache(app)).getParentFile().listFiles((d, n) -> n.endsWith(".all.zip"));
        assertEquals(1, zips.length);
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(zips[0])) {
            assertTrue(zip.getEntry("daily/" + new File(daily).getName()) != null);
        }

        // an hour later this file is a past hour's, and "upload log" sends it to storage and the cloud
        File past = new File(new File(daily).getParent(), "log-" + com.melsatra.client.utils.NvDateTimeUtils.getLastHour() + ".log");
        assertTrue(new File(daily).renameTo(past));
        postern.findViewById(R.id.upload_log).performClick();
        waitFor(() -> cloud.receivedFrom(email, "client/logs").stream().anyMatch(b -> b.contains("daily.zip")));
        assertTrue(storage.keys("nvs-clientapp-logs", "").stream().anyMatch(k -> k.endsWith("daily.zip")));
        assertFalse(past.exists());
        AppRun.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("success", org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // the screen tells of the upload
    }
}
