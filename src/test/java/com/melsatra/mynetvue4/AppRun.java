package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melsatra.mynetvue4.base.NVApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric the way Android would: main looper, background threads, started activities. */
public final class AppRun {
    private AppRun() {}

    public static NVApplication app() {
        return (NVApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (background threads keep running meanwhile). */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static NVApplication started() {
        NVApplication app = app();
        until(app::hasInitialized, 30000);
        return app;
    }

    /**
     * Starts the app against the cloud stand-in with a user the stand-in knows, signed in through the
     * app's own AccountManager (the call the log-in screens make). Needs @Config(application = StandInApplication.class)
     * and StandInApplication.useCloud() before the app is created (e.g. in @BeforeClass).
     */
    public static NVApplication signedIn(String email, String password) {
        NVApplication app = started();
        standin.cloud.CloudStandIn cloud = StandInApplication.useCloud();
        if (!cloud.hasUser(email)) {
            cloud.addUser(email, password);
        }
        try {
            com.melsatra.client.api.NvManagers.SERVICE.account().login(email, password, "en");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return app;
    }

    /** Waits until the app starts an activity and returns its intent. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, 30000);
        return next[0];
    }

    /** Creates, starts and resumes the activity that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the launcher activity and follows its routing to the screen it opens. */
    public static Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(launcher);
        return open(nextStarted());
    }

    public static File screenshot(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Lets the main looper's clock run until the condition holds: the clock moves 10 ms at a time and the
     * tasks due then run one by one (a pull-to-refresh scroller re-posts itself until its time is up).
     */
    public static void stepClock10msUntil(BooleanSupplier condition) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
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

    /** Idles the main looper 100 ms of its clock at a time (delayed posts fire) until the condition holds. */
    public static void idleFor100msUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the "test-clock" thread: the main looper's clock runs along with real time, stepMs at a time,
     * until the thread is interrupted (stopTestClock).
     */
    public static Thread startTestClock(long stepMs) {
        Thread clock = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(stepMs);
                } catch (InterruptedException e) {
                    return;
                }
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(stepMs));
            }
        }, "test-clock");
        clock.setDaemon(true);
        clock.start();
        return clock;
    }

    public static void stopTestClock(Thread clock) {
        clock.interrupt();
    }

    /** The phone's H.264 decoder (Robolectric's MediaCodec shadow): each frame comes out as a grey 640x352 I420 picture; its AAC decoder: an AAC frame in, silence out. */
    public static void addH264AndAacDecoders() {
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("video/avc", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(64 * 1024, 640 * 352 * 3 / 2, (in, out) -> {
            while (out.remaining() > 0) out.put((byte) 128);
        }));
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("audio/mp4a-latm", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 2048, (in, out) -> {
            while (out.remaining() > 0) out.put((byte) 0);
        }));
    }

    /** The phone's AAC encoder: 2048-byte PCM chunks in, a few bytes out. */
    public static void addAacEncoder() {
        org.robolectric.shadows.ShadowMediaCodec.addEncoder("audio/mp4a-latm", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 64, (in, out) -> {
            out.put(new byte[]{0x21, 0x10, 0x05, 0x60});
        }));
    }

    /**
     * The router (ARouter) keeps the Application of the first test in this sandbox (a process has one Application
     * on a device); this test's app gets it back so the router's navigation() starts activities of this test's app.
     */
    public static void repointRouterToThisApp() throws Exception {
        java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        if (f.get(null) != null) f.set(null, RuntimeEnvironment.getApplication());
    }

    /** The next intent the app started for this screen (others, e.g. system permission screens, are passed over), or null. */
    public static Intent nextStartedFor(Class<? extends Activity> screen) {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Grants the app the phone's microphone, camera and storage permissions (as the user would). */
    public static void grantMediaPermissions() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Launches the app, which must open Home, and waits (idleFor100msUntil) until Home's device list shows a row. */
    public static Activity launchHomeUntilDeviceRowShows() {
        Activity home = launch();
        org.junit.Assert.assertTrue(home.getClass().getName(), home instanceof com.melsatra.mynetvue4.ui.home.HomeActivity);
        android.support.v7.widget.RecyclerView list = home.findViewById(R.id.device_list);
        idleFor100msUntil(() -> list.getAdapter() instanceof com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeEventAdapter
                && list.getChildCount() > 0, 30000);
        return home;
    }

    /** The binding of the item of this device's serial number in Home's device list. */
    public static com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding homeItemBinding(Activity home, String serial) {
        android.support.v7.widget.RecyclerView list = home.findViewById(R.id.device_list);
        com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeEventAdapter adapter =
                (com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeEventAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (serial.equals(adapter.getItemList().get(i).getSerialNumber())) position = i;
        }
        return ((com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeEventAdapter.BindingHolder)
                list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /**
     * Signs in, launches the app to Home and presses the button (Home ignores it while its list refreshes) until
     * the app starts this screen; returns the screen's intent once the main looper is idle (stepClock10msUntil).
     */
    public static Intent signedInHomePressedUntilStarted(String user, String password, int buttonId, Class<? extends Activity> screen) {
        signedIn(user, password);
        Activity home = launch();
        Intent[] started = new Intent[1];
        stepClock10msUntil(() -> {
            View button = home.findViewById(buttonId);
            if (button != null) button.performClick();
            return (started[0] = nextStartedFor(screen)) != null;
        });
        stepClock10msUntil(shadowOf(Looper.getMainLooper())::isIdle);
        return started[0];
    }
}
