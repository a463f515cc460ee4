package com.melsatra.mynetvue4;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsatra.android.view.PlayerTimePicker;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding;
import com.melsatra.mynetvue4.ui.camera.player.live.NvUiCameraLivePlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackBottomBarFragment;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackControlBarFragment;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackMediaFragment;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackTitleBarFragment;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudInfoActivity;
import com.melsatra.mynetvue4.view.PlayTimeSeekBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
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

import java.util.function.BooleanSupplier;

import standin.camera.CameraIIServer;
import standin.camera.CameraMasterServer;
import standin.camera.CameraStandIn;
import standin.cloud.CloudStandIn;
import standin.storage.StorageStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New player screens from Home's device item (live, replay), cloud playback and the full-record trial. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPlayerJobsTest {
    private static final String PW = "secret123", CLIPS = "newplay-clips";
    private static final long DAY = 24 * 3600_000L;
    /** full-record (7x24) ability bit of the device's ability JSON and its clip bucket */
    private static final String FULL_RECORD = ",\"AY\":\"{\\\"CN2\\\":1}\",\"DB\":\"" + CLIPS + "\",\"region\":\"us-east-1\"";
    private static CloudStandIn cloud;
    private static StorageStandIn storage;
    private static CameraStandIn camera;
    private Thread clock;

    @BeforeClass
    public static void standIns() throws Exception {
        cloud = StandInApplication.useCloud();
        storage = StandInApplication.useStorage();
        camera = CameraStandIn.start("NEWPLAYCAM000001").pointAppHere();
    }

    @AfterClass
    public static void stopCamera() {
        camera.stop();
    }

    @Before
    public void clockRuns() throws Exception {
        AppRun.addH264AndAacDecoders();
        clock = AppRun.startTestClock(5);
        // the router keeps the first test's Application; give it this test's one (see MenuJobsTest)
        AppRun.repointRouterToThisApp();
    }

    @After
    public void clockStops() {
        AppRun.stopTestClock(clock);
    }

    private static void waitFor(BooleanSupplier condition) {
        AppRun.idleFor100msUntil(condition, 30000);
    }

    /** Signs this user in, binds a device to them and opens Home, which lists it. */
    private static Activity home(String email, String serial, String json) throws Exception {
        AppRun.signedIn(email, PW);
        cloud.addDevice(email, "{\"DSN\":\"" + serial + "\",\"DN\":\"Porch\",\"OE\":true,\"CF\":\"0x010401010\"" + json + "}");
        AppRun.grantMediaPermissions();
        return AppRun.launchHomeUntilDeviceRowShows();
    }

    /** The footer bar of this device's item on Home. */
    private static RenvizaHomeItemBinding item(Activity home, String serial) {
        return AppRun.homeItemBinding(home, serial);
    }

    /** Clicks Home's replay button of the device and opens the playback screen it starts. */
    private static NvUiCameraPlaybackPlayerActivity replay(Activity home, String serial) {
        item(home, serial).devicePlaybackEntry.performClick();
        Intent started = AppRun.nextStarted();
        assertEquals(NvUiCameraPlaybackPlayerActivity.class.getName(), started.getComponent().getClassName());
        return AppRun.open(started);
    }

    /** The time bar under the playback screen's video. */
    private static PlayTimeSeekBar timeBar(Activity playback) {
        return ((MediaPlayerView) playback.findViewById(R.id.media_player)).getBinding().playSeekbar;
    }

    private static View dialogButton(Activity activity, String text) {
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && f.isAdded() && ((NVDialogFragment) f).getContentView() != null
                    && texts(((NVDialogFragment) f).getContentView()).contains(text)) {
                return ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
            }
        }
        return null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
        }
        return b.toString();
    }

    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Home's "live" button opens the new live screen, which plays the camera over LAN. */
    @Test
    public void newLiveFromHomePlaysCamera() throws Exception {
        Activity home = home("newlive@example.com", camera.serial(), ",\"DA\":\"" + camera.media().address() + "\",\"wifiIP\":\"127.0.0.1\"");
        int logins = camera.media().logins().size();
        item(home, camera.serial()).deviceLiveEntry.performClick();
        Intent started = AppRun.nextStarted();
        assertEquals(NvUiCameraLivePlayerActivity.class.getName(), started.getComponent().getClassName());
        NvUiCameraLivePlayerActivity live = AppRun.open(started);
        MediaPlayerView view = live.findViewById(R.id.media_player);
        waitFor(() -> camera.media().logins().size() > logins && view.getModel().videoOn.get());
        assertEquals("newlive@example.com", camera.media().logins().get(logins));
    }

    /** A camera that is not on the phone's LAN is reached through the relay: a master ticket, then the relay's session. */
    @Test
    public void cameraOffLanPlaysThroughRelay() throws Exception {
        CameraStandIn far = CameraStandIn.start("NEWPLAYREMOTE001");
        CameraMasterServer master = CameraMasterServer.start(far, "relaykey1").trustedByApp();
        try {
            Activity home = home("newrelay@example.com", far.serial(), ",\"SA\":\"" + master.masterAddress() + "\",\"KEY\":\"relaykey1\"");
            item(home, far.serial()).deviceLiveEntry.performClick();
            NvUiCameraLivePlayerActivity live = AppRun.open(AppRun.nextStarted());
            MediaPlayerView view = live.findViewById(R.id.media_player);
            waitFor(() -> far.media().framesSent() > 0 && view.getModel().videoOn.get());
            assertTrue(master.ticketRequests().get(0), master.ticketRequests().get(0).endsWith("/" + far.serial()));
            assertEquals(1, master.relayLogins().size());
            assertEquals(1, far.media().selects().get(0).path("task").asInt());
        } finally {
            master.stop();
            far.stop();
        }
    }

    /** A first-generation camera (its firmware says camera II) is played through its app server and data port. */
    @Test
    public void cameraIIPlaysOverItsOwnProtocol() throws Exception {
        CameraIIServer old = CameraIIServer.start("NEWPLAYCAMII0001");
        try {
            Activity home = home("newcamii@example.com", old.serial(), ",\"CF\":\"0x00060101\",\"SA\":\"" + old.appServerAddress() + "\"");
            item(home, old.serial()).deviceLiveEntry.performClick();
            NvUiCameraLivePlayerActivity live = AppRun.open(AppRun.nextStarted());
            MediaPlayerView view = live.findViewById(R.id.media_player);
            waitFor(() -> old.framesSent() > 0 && view.getModel().videoOn.get());
            assertEquals(1, old.logins().size());
            assertTrue(old.commands().toString(), old.commands().contains(16) && old.commands().contains(20));
        } finally {
            old.stop();
        }
    }

    /** Camera II live asks its channel from now on: the first select-channel command already carries the live start time. */
    @Test
    public void cameraIILiveSelectsChannelFromNow() throws Exception {
        CameraIIServer old = CameraIIServer.start("NEWPLAYCAMII0002");
        try {
            Activity home = home("newcamiitime@example.com", old.serial(), ",\"CF\":\"0x00060101\",\"SA\":\"" + old.appServerAddress() + "\"");
            long opened = System.currentTimeMillis();
            item(home, old.serial()).deviceLiveEntry.performClick();
            AppRun.open(AppRun.nextStarted());
            waitFor(() -> !old.selectStarts().isEmpty());
            long start = old.selectStarts().get(0);
            assertTrue("first select-channel start " + start + ", opened at " + opened, Math.abs(start - opened) < 60_000);
        } finally {
            old.stop();
        }
    }

    /** Home's "replay" button opens the playback screen: its four parts, live from the camera, the day picker. */
    @Test
    public void replayFromHomeShowsPartsAndTimePicker() throws Exception {
        Activity home = home("newreplay@example.com", camera.serial(), ",\"DA\":\"" + camera.media().address() + "\",\"wifiIP\":\"127.0.0.1\"");
        int selects = camera.media().selects().size();
        NvUiCameraPlaybackPlayerActivity playback = replay(home, camera.serial());
        for (Class<?> part : new Class<?>[]{NvUiCameraPlaybackTitleBarFragment.class, NvUiCameraPlaybackMediaFragment.class,
                NvUiCameraPlaybackBottomBarFragment.class, NvUiCameraPlaybackControlBarFragment.class}) {
            assertNotNull(part.getSimpleName(), fragment(playback, part));
        }
        waitFor(() -> camera.media().selects().size() > selects);

        playback.findViewById(R.id.btn_show_time_picker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow picker = shadowOf(AppRun.app()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        assertTrue(picker.getContentView().findViewWithTag("binding_1") instanceof PlayerTimePicker);
    }

    /** Dragging the time bar back an hour on a 7x24 device plays the cloud clip of that time and the bar stays on it; a second drag reaches the earlier clip. */
    @Test
    public void cloudPlaybackPlaysClipOfThatTime() throws Exception {
        String serial = "NEWPLAY000000003";
        long recent = System.currentTimeMillis() - 50 * 60_000L, earlier = recent - 60 * 60_000L;
        storage.put(CLIPS, serial + "/" + earlier + "_V.nvt3", clip());
        PlayTimeSeekBar bar = timeBar(replayCloudClip("newcloud@example.com", serial, recent));
        dragAnHourBack(bar);
        waitFor(() -> bar.getCurrentMills() == earlier / 1000 * 1000);
    }

    /** While a cloud clip plays, dragging the time bar on past now and letting go goes back to live, not to a replay of the moment let go. */
    @Test
    public void timeBarDraggedPastNowGoesBackToLive() throws Exception {
        NvUiCameraPlaybackPlayerActivity playback = replayCloudClip("newcloudlive@example.com", "NEWPLAY000000006", System.currentTimeMillis() - 50 * 60_000L);
        MediaPlayerView view = playback.findViewById(R.id.media_player);
        PlayTimeSeekBar bar = timeBar(playback);
        // the bar's whole width to the left: two hours on from the clip, past now; the time tip shows while dragging
        drag(bar, bar.getWidth(), 0);
        assertEquals(View.VISIBLE, view.getModel().timeSeekBarTipVisibility.get());
        // the bar has rested (its move-wait time) and the tip is gone: the player has been told where to go
        waitFor(() -> view.getModel().timeSeekBarTipVisibility.get() == View.GONE);
        assertFalse("dropped past now, the player still replays (the cloud asked for a clip of the moment let go) instead of going live",
                view.getModel().params.isReplay);
    }

    /** A 7x24 device with a cloud clip recorded at {@code recent}: the user opens its replay and drags the time bar an hour back, onto that clip, which plays. */
    private static NvUiCameraPlaybackPlayerActivity replayCloudClip(String email, String serial, long recent) throws Exception {
        storage.put(CLIPS, serial + "/" + recent + "_V.nvt3", clip());
        Activity home = home(email, serial, FULL_RECORD + ",\"FR\":true");
        NvUiCameraPlaybackPlayerActivity playback = replay(home, serial);
        MediaPlayerView view = playback.findViewById(R.id.media_player);
        PlayTimeSeekBar bar = timeBar(playback);
        waitFor(() -> bar.getWidth() > 0);
        dragAnHourBack(bar);
        // the device has no live source here (no LAN, no relay): the picture can only come from the clip;
        // the bar shows the time of the clip whose frames play
        waitFor(() -> view.getModel().params.isReplay && view.getModel().videoOn.get() && bar.getCurrentMills() == recent / 1000 * 1000);
        return playback;
    }

    /** Drags the time bar half its width (it is two hours wide) to the right: an hour back. */
    private static void dragAnHourBack(PlayTimeSeekBar bar) {
        drag(bar, 0, bar.getWidth() / 2f);
    }

    /** Presses the time bar at x {@code from}, moves to {@code to} and lets go. */
    private static void drag(PlayTimeSeekBar bar, float from, float to) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /** Two seconds of a recorded clip as the camera uploads it (frames, each after its little-endian size), a key frame each 10. */
    private static byte[] clip() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] key = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, (byte) 0xf4, 0x05, 0x01, 0x6c, (byte) 0x80, 0, 0, 0, 1, 0x68, (byte) 0xce,
                0x3c, (byte) 0x80, 0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84};
        for (int i = 0; i < 30; i++) {
            byte[] nal = i % 10 == 0 ? key : new byte[]{0, 0, 0, 1, 0x41, (byte) 0x9a, 0x02, (byte) i};
            byte[] raw = new NvCameraMediaFrame(NVTMediaType.H264, i % 10 == 0, 1000 + i * 66, nal).encode().getRawdata();
            out.write(new byte[]{(byte) raw.length, (byte) (raw.length >> 8), 0, 0}, 0, 4);
            out.write(raw, 0, raw.length);
        }
        return out.toByteArray();
    }

    /** The time bar of a device without 7x24 offers the trial; confirming starts it at the cloud for the days offered. */
    @Test
    public void timeBarOffersFullRecordTrial() throws Exception {
        String serial = "NEWPLAY000000004";
        Activity home = home("newtrial@example.com", serial, FULL_RECORD);
        NvUiCameraPlaybackPlayerActivity playback = replay(home, serial);
        timeBar(playback).performClick();
        String offer = playback.getString(R.string.cloud_service_trial, "14", playback.getString(R.string.cloud_service_724));
        waitFor(() -> dialogButton(playback, offer) != null);
        dialogButton(playback, offer).performClick();
        waitFor(() -> dialogButton(playback, playback.getString(R.string.cloud_try_open)) != null);
        assertTrue(cloud.fullRecordTrialStart(serial) > 0);
        // the trial runs for the days offered: the bar's next click tells the days left
        timeBar(playback).performClick();
        waitFor(() -> dialogButton(playback, playback.getString(R.string.cloud_info_724_day_str, "14")) != null);
    }

    /** After the trial has run out, the time bar offers to buy; the order button opens the service's info. */
    @Test
    public void endedTrialOffersCloudInfo() throws Exception {
        String serial = "NEWPLAY000000005";
        Activity home = home("newbuy@example.com", serial, FULL_RECORD);
        cloud.setFullRecordTrialStart(serial, System.currentTimeMillis() - 30 * DAY);
        NvUiCameraPlaybackPlayerActivity playback = replay(home, serial);
        timeBar(playback).performClick();
        String expired = playback.getString(R.string.cloud_info_724_day_expired);
        waitFor(() -> dialogButton(playback, expired) != null);
        dialogButton(playback, expired).performClick();
        Intent started = AppRun.nextStarted();
        assertEquals(CloudInfoActivity.class.getName(), started.getComponent().getClassName());
        CloudInfoActivity info = AppRun.open(started);
        assertEquals(expired, ((TextView) info.findViewById(R.id.service_info)).getText().toString());
    }
}
