package com.melsatra.client.player;

import android.content.Context;

/**
 * Recording progress of a player: started, elapsed time, stopped, and the finished mp4.
 */
public interface OnMediaRecorderCallback {

    void onMediaRecorderStart(boolean success);

    void onMediaRecorderTick(long durationMills);

    void onMediaRecorderEnd();

    void onMediaRecorderCompressed(Context context, String filePath);
}
