package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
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

    /** Puts WeChat on the phone: its package signed with WeChat's certificate and its pay entry, as the WeChat SDK checks them. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERT)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /**
     * WeChat answers as its SDK does: the answer and the message extras, sent to the app's entry screen of that name
     * (".wxapi.WXEntryActivity", ".wxapi.WXPayEntryActivity"); the screen that the manifest resolves it to is built.
     */
    public static Activity answerFromWeChat(String entry, Bundle answer, String appId, int commandType) {
        String content = "weixin://sendresp?appid=" + appId;
        Intent fromWeChat = new Intent().setClassName(app().getPackageName(), app().getPackageName() + entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 620823552).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 620823552, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", commandType);
        ResolveInfo screen = app().getPackageManager().resolveActivity(fromWeChat, 0);
        if (screen == null) {
            throw new AssertionError("no screen answers to " + entry);
        }
        String name = screen.activityInfo.targetActivity != null ? screen.activityInfo.targetActivity : screen.activityInfo.name;
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), fromWeChat).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** WeChat's signing certificate, as the WeChat SDK (WXApiImplComm) checks it. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";
}
