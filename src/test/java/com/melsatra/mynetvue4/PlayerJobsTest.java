package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.localmedia.LocalMediaPlayerActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.melsatra.client.packet.camera.cmd.ENvMediaQuality;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.camera.CameraStandIn;
import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Player jobs: live view from Home's device item against the camera and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerJobsTest {
    private static final String EMAIL = "player@example.com", PW = "secret123";
    private static CloudStandIn cloud;
    private static CameraStandIn camera;

    @BeforeClass
    public static void standIns() throws Exception {
        cloud = StandInApplication.useCloud();
        camera = CameraStandIn.start("PLAYCAM1").withAbilities(0x4 | 0x400 | 0x1000000 | 0x2000000 /* talk, night light, two-way audio, door lock */).pointAppHere();
    }

    @AfterClass
    public static void stopCamera() {
        camera.stop();
    }

    private Thread clock;

    /** The pull-to-refresh header re-posts itself until its Scroller's time is up: the clock runs along with real time. */
    @Before
    public void clockRuns() {
        // the phone's H.264 decoder and AAC encoder and decoder (Robolectric's MediaCodec shadow)
        AppRun.addH264AndAacDecoders();
        AppRun.addAacEncoder();
        clock = AppRun.startTestClock(5);
    }

    @After
    public void clockStops() {
        AppRun.stopTestClock(clock);
    }

    /** Lets the main looper's clock run (delayed posts fire) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        AppRun.idleFor100msUntil(condition, 30000);
    }

    /** Signs in, seeds a device bound to the user and opens Home, which lists it. */
    private static Activity home(String serial, boolean online) throws Exception {
        AppRun.signedIn(EMAIL, PW);
        cloud.addDevice(EMAIL, "{\"DSN\":\"" + serial + "\",\"DN\":\"Porch\",\"OE\":" + online
                + ",\"CF\":\"0x010401010\",\"DA\":\"" + camera.media().address() + "\",\"wifiIP\":\"127.0.0.1\"}");
        AppRun.grantMediaPermissions();
        return AppRun.launchHomeUntilDeviceRowShows();
    }

    /** Clicks the device item (its title) of this serial number on Home. */
    private static void clickDevice(Activity home, String serial) {
        AppRun.homeItemBinding(home, serial).mainTitleLayout.performClick();
    }

    /** The positive button of the newest app dialog on show (the what's-new tip passed over), or null. */
    private static View dialogButton(Activity activity) {
        View button = null;
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && !"udpate-tip".equals(f.getTag()) && f.isAdded()) {
                View b = ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
                if (b != null && b.getVisibility() == View.VISIBLE) button = b;
            }
        }
        return button;
    }

    private static boolean dialogShows(Activity activity, String text) {
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && f.isAdded() && ((NVDialogFragment) f).getContentView() != null
                    && texts(((NVDialogFragment) f).getContentView()).contains(text)) return true;
        }
        return false;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
        }
        return b.toString();
    }

    /** Live view from Home's device item over LAN; quality, light on then off, unlock, talk and snapshot reach the camera. */
    @Test
    public void liveViewFromHomeConnectsAndPlays() throws Exception {
        Activity home = home("PLAYCAM1", true);
        clickDevice(home, "PLAYCAM1");
        Intent started = AppRun.nextStarted();
        assertEquals(MediaPlayerActivity.class.getName(), started.getComponent().getClassName());
        MediaPlayerActivity player = AppRun.open(started);
        MediaPlayerView view = player.findViewById(R.id.media_player);
        waitFor(() -> camera.media().framesSent() > 0 && view.getModel().videoOn.get());
        assertEquals(EMAIL, camera.media().logins().get(0));
        assertEquals(1, camera.media().selects().get(0).path("task").asInt());

        // quality: HD (the stream spinner's third entry) selects the channel again at the HD level
        view.getBinding().videoStreamSpinner.setSelection(2);
        waitFor(() -> {
            List<JsonNode> selects = camera.media().selects();
            return selects.get(selects.size() - 1).path("media").path("1").asInt(-1) == ENvMediaQuality.HD.LEVEL;
        });

        // light and unlock from the bottom bar
        BottomBar bar = player.findViewById(R.id.bottom_bar);
        bar.findItem(BottomBarItemType.LIGHT).performClick();
        waitFor(() -> camera.media().pluginOn(3) && view.getModel().lightState.get());
        bar.findItem(BottomBarItemType.LIGHT).performClick();
        waitFor(() -> !camera.media().pluginOn(3));
        bar.findItem(BottomBarItemType.LOCK).performClick();
        waitFor(() -> dialogButton(player) != null);
        dialogButton(player).performClick();
        waitFor(() -> camera.media().pluginOn(12));

        // talk: the microphone's audio goes to the camera
        ViewGroup controls = view.getBinding().mediaController;
        controls.getChildAt(0).performClick();
        waitFor(() -> camera.media().talkFrames() > 0);

        // snapshot: a picture file in the app's media folder
        controls.getChildAt(2).performClick();
        File dir = new File(view.getModel().getMediaSaveDir());
        waitFor(() -> dir.list() != null && dir.list().length > 0);
    }

    /** Record from the player's controls; the saved-recording dialog's play button opens the file in LocalMediaPlayerActivity. */
    @Test
    public void recordThenPlayTheRecordingLocally() throws Exception {
        Activity home = home("PLAYCAM1", true);
        clickDevice(home, "PLAYCAM1");
        MediaPlayerActivity player = AppRun.open(AppRun.nextStarted());
        MediaPlayerView view = player.findViewById(R.id.media_player);
        waitFor(() -> view.getModel().videoOn.get());

        ViewGroup controls = view.getBinding().mediaController;
        controls.getChildAt(3).performClick();
        waitFor(() -> view.getModel().recording.get());
        int sent = camera.media().framesSent();
        waitFor(() -> camera.media().framesSent() > sent + 16);   // 1.6 s of the camera's stream, a key frame among it
        controls.getChildAt(3).performClick();
        waitFor(() -> player.getFragmentManager().findFragmentByTag("recorder dialog") != null && dialogButton(player) != null);
        dialogButton(player).performClick();

        Intent started = AppRun.nextStarted();
        assertEquals(LocalMediaPlayerActivity.class.getName(), started.getComponent().getClassName());
        LocalMediaPlayerActivity local = AppRun.open(started);
        ShadowVideoView video = shadowOf((VideoView) local.findViewById(R.id.video_view));
        File mp4 = new File(video.getVideoPath());
        assertEquals(new File(view.getModel().getMediaSaveDir()), mp4.getParentFile());
        assertTrue(mp4.getName(), mp4.getName().endsWith(".mp4") && mp4.length() > 0);
        // started in onCreate, resumed in onResume
        assertEquals(ShadowVideoView.START, video.getPrevVideoState());
        assertEquals(ShadowVideoView.RESUME, video.getCurrentVideoState());
    }

    /** Once the player's controls have hidden themselves, a single tap on the live video shows them again. */
    @Test
    public void tapOnLiveVideoShowsTheControls() throws Exception {
        MediaPlayerView view = playLive(home("PLAYCAM1", true), "PLAYCAM1");
        View controls = view.getBinding().mediaController;
        waitFor(() -> controls.getVisibility() == View.VISIBLE);
        waitFor(() -> controls.getVisibility() == View.GONE);   // hidden 5 s after playback starts

        View video = view.getBinding().videoview;
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        waitFor(() -> controls.getVisibility() == View.VISIBLE);
    }

    /**
     * A camera found only on the LAN (no cloud path, so no relay to fall back on) drops off the network while its
     * live view plays: the app's reconnect is refused, and the player stops loading and offers the play button again.
     */
    @Test
    public void lanOnlyCameraGoneEndsLoading() throws Exception {
        CameraStandIn lanOnly = CameraStandIn.start("PLAYCAM7").pointAppHere();
        try {
            PreferencesUtils.setLocalDevicesVisible(AppRun.app(), true);   // the back door's "local devices: visible"
            AppRun.signedIn(EMAIL, PW);
            AppRun.grantMediaPermissions();
            Activity home = AppRun.launchHomeUntilDeviceRowShows();
            MediaPlayerView view = playLive(home, "PLAYCAM7");

            lanOnly.media().goSilent();   // no more frames; its TCP port refuses from now on
            waitFor(() -> view.getModel().btnPlayVisibility.get() == View.VISIBLE
                    && view.getModel().loadingVisibility.get() == View.GONE);
        } finally {
            lanOnly.stop();
            camera.pointAppHere();
        }
    }

    /** Taps the device's row on Home and waits until its live video plays in the player. */
    private static MediaPlayerView playLive(Activity home, String name) {
        clickDevice(home, name);
        MediaPlayerActivity player = AppRun.open(AppRun.nextStarted());
        MediaPlayerView view = player.findViewById(R.id.media_player);
        waitFor(() -> view.getModel().videoOn.get());
        return view;
    }

    /** An offline device's live screen: play shows retry, and a tap on retry fetches the device from the cloud up to the retry limit, 3 times. */
    @Test
    public void retryOnOfflineLiveViewFetchesTheDeviceThreeTimes() throws Exception {
        String email = "retry@example.com";   // a user of its own, so the other tests' Home lists keep their rows
        AppRun.signedIn(email, PW);
        cloud.addDevice(email, "{\"DSN\":\"PLAYCAM8\",\"DN\":\"Porch\",\"OE\":false,\"CF\":\"0x010401010\"}");
        AppRun.grantMediaPermissions();
        RenvizaHomeItemBinding item = AppRun.homeItemBinding(AppRun.launchHomeUntilDeviceRowShows(), "PLAYCAM8");
        String liveInfo = "device/" + item.getItem().mNode.deviceID + "/liveinfo";
        item.deviceLiveEntry.performClick();
        MediaPlayerView view = AppRun.open(AppRun.nextStarted()).findViewById(R.id.media_player);
        waitFor(() -> view.getModel().btnPlayVisibility.get() == View.VISIBLE);
        view.getBinding().btnPlay.performClick();
        waitFor(() -> view.getModel().isOfflineUI());
        view.getBinding().btnRetryPlay.performClick();
        long end = System.currentTimeMillis() + 5000;
        waitFor(() -> cloud.receivedFrom(email, liveInfo).size() >= 3 || System.currentTimeMillis() > end);
        assertEquals(3, cloud.receivedFrom(email, liveInfo).size());
    }

    /** An offline device shows the offline dialog on Home instead of opening the player. */
    @Test
    public void offlineDeviceShowsOfflineDialog() throws Exception {
        Activity home = home("PLAYCAM9", false);
        clickDevice(home, "PLAYCAM9");
        waitFor(() -> dialogShows(home, home.getString(R.string.Home_Dialog_Offline_Content)));
        for (Intent i; (i = shadowOf(AppRun.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(MediaPlayerActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
    }
}
