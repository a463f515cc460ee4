/*
 * Rings and vibrates for an incoming doorbell call until told to stop. startRingCalling throws
 * away any earlier player, picks the system default ringtone or falls back to a bundled raw sound,
 * and prepares the player asynchronously so that it starts once preparation finishes. It also
 * starts a repeating vibration. stopRingCalling releases the player and cancels the vibration that
 * these shared fields hold.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.NVUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoorBellNotifier {
    private static final Logger LOG = LoggerFactory.getLogger(DoorBellNotifier.class.getSimpleName());
    private Context context;
    private Vibrator vibrator;
    private MediaPlayer androidMediaPlayer;
    public DoorBellNotifier(Context context){
        this.context = context;
    }

    public void startRingCalling() {
        try {
            // Releasing the earlier player first means a second start call does not leave two
            // sounds looping.
            if (androidMediaPlayer != null) {
                androidMediaPlayer.release();
            }
            androidMediaPlayer = new MediaPlayer();
            androidMediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
            androidMediaPlayer.setLooping(true);
            Uri uri = NVUtils.getSystemDefaultRingtoneUri(context);
            if(uri == null){
                uri = NVUtils.getResourceUri(context.getPackageName(), R.raw.doorbell_calling);
            }
            // If neither source resolves, this returns before the vibration is started.
            if (uri == null) {
                return;
            }
            androidMediaPlayer.setDataSource(context, uri);
            // Playback begins only in this callback, after prepareAsync completes off the calling
            // thread.
            androidMediaPlayer.setOnPreparedListener(player -> {
                if (androidMediaPlayer != null) {
                    LOG.debug("start media player...");
                    androidMediaPlayer.start();
                }

            });
            androidMediaPlayer.prepareAsync();

            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 1000 ms, vibrates 50 ms, pauses 50 ms, vibrates 100 ms and pauses
            // 50 ms; repeat index 0 loops from the start until cancel is called.
            vibrator.vibrate(new long[]{1000, 50, 50, 100, 50}, 0);
        }
        catch (Exception e){
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }

    public void stopRingCalling() {
        if (androidMediaPlayer != null ) {
            androidMediaPlayer.release();
        }

        if (vibrator != null) {
          vibrator.cancel();
        }
    }
}
