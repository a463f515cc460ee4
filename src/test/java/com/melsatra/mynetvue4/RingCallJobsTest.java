package com.melsatra.mynetvue4;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.RingCallActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.player.v1.WindowFeedbackOnHangUpBinding;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.view.player.MediaControllerView;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import standin.camera.CameraRelayServer;
import standin.camera.CameraStandIn;
import standin.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ring call jobs: a doorbell press reaches the phone as a push; the ring call is answered or hung up through the relay stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RingCallJobsTest {
    private static final String PW = "secret123", MESSAGE = "We will be right with you";
    private static CloudStandIn cloud;
    private static CameraStandIn bell;
    private static CameraRelayServer relay;
    private static int seq;

    @BeforeClass
    public static void standIns() throws Exception {
        cloud = StandInApplication.useCloud();
        cloud.addVoiceMessage("en", MESSAGE);
        bell = CameraStandIn.start("RINGBELL0000000");
        relay = CameraRelayServer.start(bell).trustedByApp();
    }

    @AfterClass
    public static void stopStandIns() {
        relay.stop();
        bell.stop();
    }

    private Thread clock;

    @Before
    public void phone() throws Exception {
        // the router keeps the first test's Application in this sandbox; each test's app gets it back
        AppRun.repointRouterToThisApp();
        // the phone's H.264 decoder and AAC codecs (Robolectric's MediaCodec shadow), as in PlayerJobsTest
        AppRun.addH264AndAacDecoders();
        AppRun.addAacEncoder();
        // delayed posts (pull-to-refresh, timers) run along with real time
        clock = AppRun.startTestClock(5);
    }

    @After
    public void clockStops() {
        AppRun.stopTestClock(clock);
    }

    private static void waitFor(BooleanSupplier condition) {
        AppRun.idleFor100msUntil(condition, 30000);
    }

    private static long deviceId(String serial) {
        for (NVLocalDeviceNode n : NvManagers.SERVICE.node().getNodes()) {
            if (serial.equals(n.getSerialNumber())) return n.deviceID;
        }
        return 0;
    }

    private String email;

    private ActivityController<RingCallActivity> ringing() throws Exception {
        return ringing(relay.ring("Courier"));
    }

    /**
     * A user with a doorbell, signed in, Home open (the start syncs the voice messages); then the doorbell is
     * pressed: its ring push (with the relay's tickets, authInfo) opens the ring call screen.
     */
    private ActivityController<RingCallActivity> ringing(String authInfo) throws Exception {
        email = "ring" + (++seq) + "@example.com";
        String serial = "RINGBELL000000" + seq;
        AppRun.signedIn(email, PW);
        cloud.addDevice(email, "{\"DSN\":\"" + serial + "\",\"DN\":\"Front door\",\"OE\":true,\"CF\":\"0x04010101\","
                + "\"AY\":\"{\\\"CN\\\":4,\\\"CN2\\\":4}\"}");
        AppRun.grantMediaPermissions();
        assertTrue(AppRun.launch() instanceof HomeActivity);
        waitFor(() -> deviceId(serial) > 0 && PreferencesUtils.getVoiceMessages(AppRun.app()) != null
                && PreferencesUtils.getVoiceMessages(AppRun.app()).contains(MESSAGE));
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) { }

        // the phone's ringtone (a bundled sound when the phone has no default) can be played
        Uri tone = RingtoneManager.getActualDefaultRingtoneUri(AppRun.app(), RingtoneManager.TYPE_RINGTONE);
        if (tone == null) tone = Uri.parse("android.resource://" + AppRun.app().getPackageName() + "/" + R.raw.doorbell_calling);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRun.app(), tone), new ShadowMediaPlayer.MediaInfo(3000, 0));

        String push = "{\"deviceID\":" + deviceId(serial) + ",\"type\":9,\"time\":" + System.currentTimeMillis()
                + ",\"deviceName\":\"Front door\",\"usernamesV2\":\"" + email + "\",\"authInfo\":" + authInfo + "}";
        AppRun.app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(AppRun.app().getPackageName()).putExtra("cn.jpush.android.MESSAGE", push));
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null && started[0].getComponent() != null);
        assertEquals(RingCallActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<RingCallActivity> call = Robolectric.buildActivity(RingCallActivity.class, started[0]).setup();
        assertEquals(call.get().getString(R.string.ring_call_from, "Courier"),
                ((TextView) call.get().findViewById(R.id.ring_call_from_tv)).getText().toString());
        // the phone rings, and the doorbell's video comes through the relay before the call is answered
        waitFor(() -> relay.logins().contains(email + " video") && view(call).getModel().videoOn.get() && phoneRings());
        return call;
    }

    /** The ring's vibration runs (it goes with the ringtone). */
    private static boolean phoneRings() {
        return shadowOf((Vibrator) AppRun.app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    private static MediaPlayerView view(ActivityController<RingCallActivity> call) {
        return call.get().findViewById(R.id.media_player);
    }

    private static void click(ActivityController<RingCallActivity> call, BottomBarItemType item) {
        ((BottomBar) call.get().findViewById(R.id.bottom_bar)).findItem(item).performClick();
    }

    /** The screen closes: Android pauses, stops and destroys the finished activity. */
    private static void closes(ActivityController<RingCallActivity> call) {
        waitFor(() -> call.get().isFinishing());
        call.pause().stop().destroy();
    }

    /** The hang-up window on show, once drawn (its bindings done). */
    private static WindowFeedbackOnHangUpBinding hangUpWindow() {
        PopupWindow popup = shadowOf(AppRun.app()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        WindowFeedbackOnHangUpBinding window = DataBindingUtil.getBinding(popup.getContentView());
        waitFor(() -> !window.hasPendingBindings());
        return window;
    }

    private static TextView messageItem(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (MESSAGE.equals(item.getText().toString())) return item;
        }
        return null;
    }

    @Test
    public void answerWithAudioTalksWithTheVisitor() throws Exception {
        ActivityController<RingCallActivity> call = ringing();
        click(call, BottomBarItemType.CALL_VOICE);
        waitFor(() -> call.get().isCallAnswered());
        assertFalse(phoneRings());
        assertTrue(relay.logins().contains(email + " audio"));
        assertTrue(view(call).getModel().isAudioOnly.get());
        assertEquals(MediaControllerView.DisplayMode.AUDIO_ONLY, view(call).getBinding().mediaController.getMode());
        // the phone's microphone reaches the doorbell through the relay
        int talked = bell.media().talkFrames();
        waitFor(() -> bell.media().talkFrames() > talked);
    }

    @Test
    public void answerWithAudioAndVideoThenHangUp() throws Exception {
        ActivityController<RingCallActivity> call = ringing();
        click(call, BottomBarItemType.CALL_ANSWER);
        waitFor(() -> call.get().isCallAnswered());
        assertTrue(relay.logins().contains(email + " audio"));
        assertFalse(view(call).getModel().isAudioOnly.get());
        assertEquals(MediaControllerView.DisplayMode.RING_AUDIO_VIDEO, view(call).getBinding().mediaController.getMode());
        assertTrue(view(call).getModel().videoOn.get());

        // an answered call hangs up at once: the screen closes and the relay session is stopped
        int stops = relay.sessionStops();
        click(call, BottomBarItemType.CALL_HANGUP);
        closes(call);
        waitFor(() -> relay.sessionStops() > stops);
    }

    @Test
    public void hangUpWithAVoiceMessageForTheVisitor() throws Exception {
        ActivityController<RingCallActivity> call = ringing();
        click(call, BottomBarItemType.CALL_HANGUP);
        WindowFeedbackOnHangUpBinding window = hangUpWindow();
        window.btnLeaveAMessage.performClick();
        // the window turns to the list of voice messages the app synced from the cloud
        waitFor(() -> messageItem(window.recyclerView) != null);
        messageItem(window.recyclerView).performClick();
        waitFor(() -> relay.messages().contains(MESSAGE));
        closes(call);
    }

    @Test
    public void hangUpFeedbackCancelKeepsTheCallAndHangUpNowEndsIt() throws Exception {
        ActivityController<RingCallActivity> call = ringing();
        click(call, BottomBarItemType.CALL_HANGUP);
        hangUpWindow().btnCancel.performClick();
        waitFor(() -> !shadowOf(AppRun.app()).getLatestPopupWindow().isShowing());
        assertFalse(call.get().isFinishing());

        int stops = relay.sessionStops(), messages = relay.messages().size();
        click(call, BottomBarItemType.CALL_HANGUP);
        hangUpWindow().btnHangUpNow.performClick();
        closes(call);
        waitFor(() -> relay.sessionStops() > stops);
        assertEquals(messages, relay.messages().size());
    }

    /** Another phone of the family answered first: this phone's answer is refused by the relay and the user is told. */
    @Test
    public void answerAfterAnotherPhoneAnsweredShowsTheNotice() throws Exception {
        String ring = relay.ring("Courier");
        ActivityController<RingCallActivity> call = ringing(ring);
        relay.answeredElsewhere(ring, "family@example.com");
        click(call, BottomBarItemType.CALL_VOICE);
        waitFor(() -> call.get().getString(R.string.ringcall_already_login).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(call.get().isCallAnswered());
        assertFalse(relay.logins().contains(email + " audio"));
    }
}
