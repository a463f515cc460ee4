/*
 * Builds five equally wide image buttons in code, each forwarding its click to the current
 * callback when one is set. refreshButtons recomputes visibility whenever the mode or the ability
 * source changes. The set*State methods only swap a button's icon and selected flag, so changing a
 * state never shows or hides a button. The callback and the ability can be set in either order,
 * because the constructor has already applied DEFAULT mode with no ability.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.R;

/**
 * Control bar over the live video: talk, sound, snapshot, record and full screen. Which buttons
 * show depends on the display mode and on what the device supports (DisplayViewAbility); clicks go
 * to the MediaControllerCallback.
 */
public class MediaControllerView extends LinearLayout {

    public enum DisplayMode {
        DEFAULT, LIVE, REPLAY, AUDIO_ONLY, RING_VIDEO_ONLY, RING_AUDIO_VIDEO
    }

    private final ImageView mTalk;
    private final ImageView mSound;
    private final ImageView mSnapshot;
    private final ImageView mRecord;
    private final ImageView mFullScreen;
    /**
     * Null until set; clicks made before then are dropped.
     */
    private MediaControllerCallback mCallback;
    /**
     * Null means the device's support is unknown, and refreshButtons then treats both mic and
     * speaker as supported.
     */
    private DisplayViewAbility mAbility;
    private DisplayMode mMode = DisplayMode.DEFAULT;

    public MediaControllerView(Context context) {
        this(context, null);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The order of these calls fixes the buttons' left-to-right order in the bar.
        mTalk = addButton(R.drawable.media_talk_off, v -> { if (mCallback != null) mCallback.requestTalkToggle(v); });
        mSound = addButton(R.drawable.media_sound_on, v -> { if (mCallback != null) mCallback.requestAudioToggle(v); });
        mSnapshot = addButton(R.drawable.media_snapshot, v -> { if (mCallback != null) mCallback.requestSnapshot(v); });
        mRecord = addButton(R.drawable.media_record_off, v -> { if (mCallback != null) mCallback.requestMediaRecordingToggle(v); });
        mFullScreen = addButton(R.drawable.media_full_screen, v -> { if (mCallback != null) mCallback.requestFullScreenToggle(v); });
        refreshButtons();
    }

    private ImageView addButton(int icon, OnClickListener listener) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public void setMediaControllerCallback(MediaControllerCallback callback) {
        mCallback = callback;
    }

    public void setDisplaySupportCallback(DisplayViewAbility ability) {
        mAbility = ability;
        refreshButtons();
    }

    public DisplayMode getMode() {
        return mMode;
    }

    public void switchMode(DisplayMode mode) {
        // Null falls back to DEFAULT, so mMode is never null when refreshButtons compares it.
        mMode = mode == null ? DisplayMode.DEFAULT : mode;
        refreshButtons();
    }

    private void refreshButtons() {
        // Worked case: in RING_VIDEO_ONLY, audio is false, so talk and sound hide while snapshot,
        // record and full screen show; in AUDIO_ONLY, those three hide, and talk and sound follow
        // device support.
        boolean mic = mAbility == null || mAbility.isSupportMic();
        boolean speak = mAbility == null || mAbility.isSupportSpeak();
        boolean video = mMode != DisplayMode.AUDIO_ONLY;
        boolean audio = mMode != DisplayMode.RING_VIDEO_ONLY;
        // Talk is also hidden in REPLAY, while sound still follows speaker support, so a replay
        // can offer sound but never a talk button.
        show(mTalk, mic && audio && mMode != DisplayMode.REPLAY);
        show(mSound, speak && audio);
        show(mSnapshot, video);
        show(mRecord, video);
        show(mFullScreen, video);
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take no space and their weight share goes to
     * the visible ones.
     */
    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVoiceState(boolean on) {
        mTalk.setImageResource(on ? R.drawable.media_talk_on : R.drawable.media_talk_off);
        mTalk.setSelected(on);
    }

    public void setSoundState(boolean on) {
        mSound.setImageResource(on ? R.drawable.media_sound_on : R.drawable.media_sound_off);
        mSound.setSelected(on);
    }

    public void setRecordingState(boolean recording) {
        mRecord.setImageResource(recording ? R.drawable.media_record_on : R.drawable.media_record_off);
        mRecord.setSelected(recording);
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen.setImageResource(fullScreen ? R.drawable.media_exit_full_screen : R.drawable.media_full_screen);
        mFullScreen.setSelected(fullScreen);
    }
}
