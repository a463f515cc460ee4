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
}
