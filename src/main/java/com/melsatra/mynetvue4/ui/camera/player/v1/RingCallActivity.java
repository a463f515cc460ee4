/*
 * Runs the incoming doorbell call screen on top of the media player activity. It rings while
 * visible, lets the user answer with audio only or with audio and video, and hangs up either at
 * once or after sending a chosen voice message. Player events reach the activity through
 * DoorBellMediaStateListener, and recording progress goes to the title bar through
 * DoorBellOnMediaRecorderCallback. The flags isCallAnswered, isHangUp and isCallConnectionLost are
 * shared by the missed-call timer, onPause and the failure handler to decide whether a call counts
 * as missed. Ringing starts in onResume and stops on pause, destroy, answer or hang-up.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.melsatra.client.packet.relay.ENvRelayHangUpResult;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.player.OnMediaRecorderCallback;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.home.renviza.OwnDeviceEventCountUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;

public class RingCallActivity extends MediaPlayerActivity {
    private static final Logger LOG = LoggerFactory.getLogger(RingCallActivity.class.getSimpleName());
    /**
     * 35 seconds expressed in milliseconds (35000): how long an unanswered call may ring before
     * the activity closes itself and flags a missed call.
     */
    private static final long MISS_CALL_TIMEOUT = TimeUnit.SECONDS.toMillis(35);
    /**
     * 5 seconds in milliseconds (5000): how long hangUpWithMessage waits for the relay's hang-up
     * result before hanging up anyway.
     */
    private static final long LEAVE_A_MESSAGE_TIMEOUT = TimeUnit.SECONDS.toMillis(5);

    private HomeButtonListener mHomeBtnListener;
    private DoorBellNotifier doorBellNotifier;
    /**
     * Created with the activity but inert until initDoorBellPlayer binds it to the title bar and
     * media parameters.
     */
    private final DoorBellOnMediaRecorderCallback recorderCallback = new DoorBellOnMediaRecorderCallback();
    /**
     * Holds this activity only weakly, so the player presenter that keeps the listener cannot keep
     * a finished activity alive.
     */
    private final DoorBellMediaStateListener mediaStateListener = new DoorBellMediaStateListener(this);

    /**
     * Set only in handleDoorBellAnswered, after the player confirms the answer. It blocks the
     * missed-call flag and the new-ring count, and once set, hang-up no longer offers voice
     * messages.
     */
    private boolean isCallAnswered = false;
    /**
     * Set when the connection-lost dialog is shown; the missed-call timer then does nothing,
     * leaving the dialog's button to finish the activity.
     */
    private boolean isCallConnectionLost = false;
    /**
     * Set by hangUpImmediately. Once true, the call no longer counts as missed on timeout or
     * pause, and a later connection failure shows no dialog.
     */
    private boolean isHangUp;
    private Subscription missCallTimer;
    private Subscription leaveAMessageTimer;
    /**
     * True while a hang-up message is waiting for its result. The completion handler clears it so
     * the 5 s timer does not hang up a second time.
     */
    private boolean leaveAMessageTimeout = false;
    private HangUpFeedback hangUpFeedback;

    public RingCallActivity() {
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser extrasParser) throws Exception {
        super.onInstanceStateReadable(extrasParser);
    }

    @Override
    protected void onMediaComponentBuilt(MediaComponent mediaComponent, ExtrasParser extrasParser) throws Exception {
        mediaComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.doorBellNotifier = new DoorBellNotifier(this);
        // A home press closes the call screen; a long press only logs.
        this.mHomeBtnListener = new HomeButtonListener(this, new HomeButtonListener.OnHomeBtnPressListener() {
            @Override
            public void onHomeBtnPress() {
                LOG.info("home btn press, close ring call activity");
                finish();
            }

            @Override
            public void onHomeBtnLongPress() {
                LOG.info("home btn long press");
            }
        });
    }

    @Override
    public boolean isCallAnswered(){
        return isCallAnswered;
    }

    @Override
    protected void initDoorBellPlayer(NVTitleBar titleBar, MediaPlayerViewPresenter viewPresenter, MediaPlayerParam mediaParam) {
        super.initDoorBellPlayer(titleBar, viewPresenter, mediaParam);
        if (viewPresenter == null) {
            return;
        }
        // The recorder callback and state listener are wired only for screens launched as a call;
        // start() always sets isACall to true.
        if (this.isACall()) {
            this.recorderCallback.bind(titleBar, mediaParam);
            viewPresenter.setOnMediaRecorderCallback(this.recorderCallback);
            viewPresenter.setDoorBellStateListener(this.mediaStateListener);
        }
    }

    @Override
    protected void updatePlayParams(NVLocalDeviceNode node) {
        super.updatePlayParams(node);
        TextView ringCallFromTv = (TextView) findViewById(R.id.ring_call_from_tv);
        TextView ringCallFromInfo = (TextView) findViewById(R.id.ring_call_from_info);
        // Visitor name and intent type come from the node's ticket manager; both views are hidden
        // when it is null.
        VisitorInfoUtils.setVisitorInfoMessage(this, node.getTicketManager(), ringCallFromTv, ringCallFromInfo);
    }

    @Override
    protected void doPlayDoorBell(MediaPlayerParam mediaParam) {
        super.doPlayDoorBell(mediaParam);
        if (this.isACall()) {
            LOG.info("start call timeout timer");
            // An unanswered call is closed after the timeout and a missed-call notification is flagged
            this.missCallTimer = NVUtils.runTimerOnce(MISS_CALL_TIMEOUT, null, aLong -> {
                // A connection-lost dialog is already showing and finishes the activity from its
                // own button, so the timer steps aside.
                if (isCallConnectionLost) {
                    LOG.warn("call hangup or connection lost, ignore");
                    return;
                }

                // Only a call that is neither answered nor hung up after 35000 ms is treated as
                // missed: the flag is stored under the device serial number before closing.
                if (!isCallAnswered && !isHangUp) {
                    LOG.warn("finish call activity when timeout, show miss call dialog");
                    PreferencesUtils.setNeedShowMissCallNotification(RingCallActivity.this, true, deviceNode.getSerialNumber());
                    finish();
                } else {
                    LOG.warn("call has been answered, ignore");
                }
            });
        }
    }

    @Override
    protected void onDoorBellBottomBarItemClick(BottomBar bottomBar, MediaPlayerViewPresenter viewPresenter, BottomBarItemType itemType) {
        super.onDoorBellBottomBarItemClick(bottomBar, viewPresenter, itemType);
        // Both answer items stop the ring and swap the bar to LOCK and CALL_HANGUP; they differ
        // only in the media type requested. isCallAnswered is not set here but when the player
        // reports onCallAnswered.
        switch (itemType) {
            case CALL_VOICE:
                stopRingCalling();
                if (bottomBar != null) {
                    bottomBar.updateItems(BottomBarItemType.LOCK, BottomBarItemType.CALL_HANGUP);
                }
                viewPresenter.answerCall(ENvConnectionMediaType.AUDIO_ONLY);
                break;
            case CALL_ANSWER:
                stopRingCalling();
                if (bottomBar != null) {
                    bottomBar.updateItems(BottomBarItemType.LOCK, BottomBarItemType.CALL_HANGUP);
                }
                viewPresenter.answerCall(ENvConnectionMediaType.AUDIO_VIDEO);
                break;
            case CALL_HANGUP:
                checkIfHangUpWithMessage(bottomBar);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // When dismiss reports true, an open hang-up message picker is closed and the back press
        // is consumed, so the call screen stays.
        if (HangUpFeedback.dismiss(this.hangUpFeedback)) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRingCalling();
        if (this.mHomeBtnListener != null) {
            this.mHomeBtnListener.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRingCalling();
        if (this.mHomeBtnListener != null) {
            this.mHomeBtnListener.stop();
        }

        // Leaving the screen while it is still ringing counts a new ring for the device and
        // notifies the node's observers. Each such pause adds one.
        if(!isHangUp && !isCallAnswered && deviceNode != null){
            OwnDeviceEventCountUtils.addNewRingCount(this, deviceNode.deviceID);
            deviceNode.notifyChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Any open message picker is closed before the activity tears down.
        HangUpFeedback.dismiss(this.hangUpFeedback);
        super.onDestroy();
        LOG.warn("stop ring call on destroy!");
        stopRingCalling();
        // Cancelling both timers keeps a pending timeout from calling finish or hangUpImmediately
        // after destroy.
        RxJavaUtils.unsubscribe(this.missCallTimer);
        RxJavaUtils.unsubscribe(this.leaveAMessageTimer);
    }

    /**
     * Launches the call screen for a device. It returns after logging if the context or node is
     * null or the serial number is empty. The intent carries the serial, notification id, the call
     * flag and the replay time. Any launch exception is logged and swallowed.
     */
    public static void start(Context context, NVLocalDeviceNode localDeviceNode, int notifyId, long replayTime) {
        if (context == null || localDeviceNode == null || TextUtils.isEmpty(localDeviceNode.getSerialNumber())) {
            LoggerFactory.getLogger(RingCallActivity.class.getSimpleName()).error("start failed for null ctx or node!!!");
            return;
        }

        try {
            new IntentBuilder(context, RingCallActivity.class)
                    .serialNum(localDeviceNode.getSerialNumber())
                    .notifyId(notifyId)
                    .isACall(true)
                    .newTask()
                    .replayTime(replayTime)
                    .start(context);
        } catch (Exception e) {
            LoggerFactory.getLogger(RingCallActivity.class.getSimpleName()).error("start failed: {}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * doorBellNotifier is created in onCreate; the null check covers calls that reach here before
     * it exists.
     */
    private void startRingCalling() {
        if (this.doorBellNotifier != null) {
            this.doorBellNotifier.startRingCalling();
        }
    }

    private void stopRingCalling() {
        if (this.doorBellNotifier != null) {
            this.doorBellNotifier.stopRingCalling();
        }
    }

    /**
     * Voice messages are offered only when some are saved and the call is not yet answered;
     * otherwise the call ends at once. The previous picker is dismissed first so only one is ever
     * attached to the bottom bar.
     */
    private void checkIfHangUpWithMessage(BottomBar bottomBar) {
        List<String> messages = PreferencesUtils.getVoiceMessages(this.getBaseContext());
        if (messages != null && !messages.isEmpty() && !this.isCallAnswered) {
            HangUpFeedback.dismiss(this.hangUpFeedback);
            this.hangUpFeedback = HangUpFeedback
                    .create(this)
                    .view(messages, new HangUpFeedbackPresenter.View() {
                        @Override
                        public void leaveAMessage(String message, int index) {
                            hangUpWithMessage(message, index);
                        }

                        @Override
                        public void finishTheCall() {
                            LOG.info("finish the call");
                            hangUpImmediately();
                        }
                    })
                    .at(bottomBar);

        } else {
            hangUpImmediately();
        }
    }

    /**
     * Shows progress, arms the 5000 ms fallback timer, then sends the message off the main thread.
     * The result normally arrives through onHangUpWithMessageCompleted, which clears
     * leaveAMessageTimeout. If nothing arrives in time, the timer hangs up directly.
     */
    private void hangUpWithMessage(String message, int index) {
        LOG.info("hangUpWithMsg: {}, {}", index, message);
        progressDialog(true);
        this.leaveAMessageTimeout = true;
        this.leaveAMessageTimer = NVUtils.runTimerOnce(LEAVE_A_MESSAGE_TIMEOUT, null, aLong -> {
            if (leaveAMessageTimeout) {
                LOG.warn("leave a message timeout !!!");
                hangUpImmediately();
            }
        });
        doExecuteHangUpDoorBell(this.deviceNode, message);
    }

    /**
     * Each call starts a new thread for node.hangUp. An exception is only logged, so a failed send
     * ends the call through the 5 s timer.
     */
    private void doExecuteHangUpDoorBell(final NVLocalDeviceNode node, final String message) {
        (new java.lang.Thread(() -> {
            try {
                node.hangUp(message);
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        })).start();
    }

    /**
     * isHangUp is set before anything else so the timer, onPause and the failure handler treat the
     * call as ended, even when the presenter is null and cancelCall is skipped.
     */
    private void hangUpImmediately() {
        this.isHangUp = true;
        stopRingCalling();
        MediaPlayerViewPresenter vp = this.getViewPresenter();
        if (vp == null) {
            LOG.warn("viewPresenter null!");
            return;
        }
        vp.cancelCall();
    }

    private void handleDoorBellAnswered(ENvConnectionMediaType mediaType) {
        // Only the audio-video and audio-only types count as an answer; any other type is ignored.
        switch (mediaType) {
            case AUDIO_VIDEO:
            case AUDIO_ONLY:
                stopRingCalling();
                this.isCallAnswered = true;
                break;
            default:
                break;
        }
    }

    /**
     * The player reported that the call was canceled: ringing stops and the screen closes.
     */
    private void handleDoorBellRejected() {
        LOG.warn("finish");
        stopRingCalling();
        finish();
    }

    private void handleDoorBellConnectionFailed(ENvConnectionMediaType mediaType) {
        LOG.debug("mediaType={}", mediaType);
        // A null type is ignored. For audio types, a failure after the user hung up shows nothing;
        // otherwise the dialog is shown and the activity finishes only when its button is pressed.
        if(mediaType == null) { return; }
        switch (mediaType) {
            case AUDIO_VIDEO:
            case AUDIO_ONLY:
                if (!this.isHangUp) {
                    this.isCallConnectionLost = true;
                    DialogUtils.showDialogFragment(RingCallActivity.this,
                            NVDialogFragment.newInstance(RingCallActivity.this, getString(R.string.ringcall_connection_lost))
                                    .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                                        @Override
                                        public void onClick() {
                                            LOG.warn("finish");
                                            RingCallActivity.this.finish();
                                        }
                                    }), "connection_lost");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Progress and the timeout flag are cleared first, so the pending timer becomes a no-op. A
     * null result hangs up at once. ALREADY_ANSWERED shows a toast, and every other result is only
     * logged before the same final hang-up.
     */
    private void handleHangUpWithMessageCompleted(ENvRelayHangUpResult result) {
        progressDialog(false);
        this.leaveAMessageTimeout = false;
        if (result == null) {
            LOG.warn("unknown reason !!!");
            hangUpImmediately();
            return;
        }

        switch (result) {
            case ALREADY_ANSWERED:
                Toast.makeText(this, R.string.ringcall_hangup_already_answered, Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                LOG.info("leave a message done.");
                break;
            default:
                LOG.info("leave a message failed: {}", result);
        }
        hangUpImmediately();
    }

    /**
     * Static class with no reference to the activity. Each recorder event is dropped with a
     * warning until bind supplies both the title bar and the media parameters. A successful start
     * shows 00:00:00, each tick shows the formatted elapsed time, and the end clears the text.
     */
    private static class DoorBellOnMediaRecorderCallback implements OnMediaRecorderCallback {
        private NVTitleBar titleBar;
        private MediaPlayerParam mediaParams;

        DoorBellOnMediaRecorderCallback() {

        }

        void bind(NVTitleBar titleBar, MediaPlayerParam mediaParams) {
            this.titleBar = titleBar;
            this.mediaParams = mediaParams;
        }

        @Override
        public void onMediaRecorderStart(boolean success) {
            if (mediaParams == null || titleBar == null) {
                LOG.warn("invalid args: titleBar:{}, mediaParam:{}, success:{}", titleBar == null, mediaParams == null, success);
                return;
            }
            if (success) {
                titleBar.setRecordingText("00:00:00");
            }
        }

        @Override
        public void onMediaRecorderTick(long mills) {
            if (mediaParams == null || titleBar == null) {
                LOG.warn("invalid args: titleBar:{}, mediaParam:{}, mills:{}", titleBar == null, mediaParams == null, mills);
                return;
            }
            // mills is the elapsed recording time, rendered by NVUtils.formatTimestamp into the
            // title bar text.
            String recordTimeString = NVUtils.formatTimestamp(mills);
            titleBar.setRecordingText(recordTimeString);
        }

        @Override
        public void onMediaRecorderEnd() {
            if (mediaParams == null || titleBar == null) {
                LOG.warn("invalid args: titleBar:{}, mediaParam:{}", titleBar == null, mediaParams == null);
                return;
            }
            titleBar.setRecordingText("");
        }

        @Override
        public void onMediaRecorderCompressed(Context context, String filePath) {
        }
    }

    /**
     * Every callback resolves the weak reference and drops the event if the activity has been
     * collected or is finishing. This keeps late player events from acting on a closed screen.
     */
    private static class DoorBellMediaStateListener implements com.melsatra.mynetvue4.view.player.DoorBellMediaStateListener {
        private final WeakReference<RingCallActivity> reference;

        private DoorBellMediaStateListener(RingCallActivity activity) {
            this.reference = new WeakReference<RingCallActivity>(activity);
        }

        @Override
        public void stopNotifier() {
            RingCallActivity activity = this.reference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.stopRingCalling();
        }

        @Override
        public void onCallAnswered(ENvConnectionMediaType mediaType) {
            RingCallActivity activity = this.reference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.handleDoorBellAnswered(mediaType);
        }

        @Override
        public void onCallCanceled() {
            RingCallActivity activity = this.reference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.handleDoorBellRejected();
        }

        @Override
        public void onCallConnectionFailed(ENvConnectionMediaType mediaType) {
            RingCallActivity activity = this.reference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.handleDoorBellConnectionFailed(mediaType);
        }

        @Override
        public void onHangUpWithMessageCompleted(ENvRelayHangUpResult result) {
            RingCallActivity activity = this.reference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.handleHangUpWithMessageCompleted(result);
        }
    }
}
