/*
 * Each method wraps its arguments in a Runnable and hands it to post, which either runs it at once
 * or queues it on the main looper. The wrapped callback is fixed at construction and receives
 * every call in the order the calls were posted.
 */
package com.melsatra.client.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Forwards every player callback to the wrapped one on the main thread.
 */
class NVCameraPlayerCallbackOnUIThread implements NVCameraPlayerCallback {
    private final NVCameraPlayerCallback callback;
    /**
     * Bound to the main looper when the wrapper is built, so the wrapper can be created on any
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    NVCameraPlayerCallbackOnUIThread(NVCameraPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * On the main thread the callback runs inline and has finished before this returns; from any
     * other thread it is queued and runs later, after the caller has moved on.
     */
    private void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void onAudioPlayerStart(final boolean success) {
        // success is captured by value, so a queued call reports the value given at call time.
        post(() -> callback.onAudioPlayerStart(success));
    }

    @Override
    public void onAudioPlayerStop() {
        post(callback::onAudioPlayerStop);
    }

    @Override
    public void onVideoPlayerStart(final boolean success) {
        post(() -> callback.onVideoPlayerStart(success));
    }

    @Override
    public void onVideoPlayerStop() {
        post(callback::onVideoPlayerStop);
    }

    @Override
    public void onMediaRecorderStart(final boolean success) {
        post(() -> callback.onMediaRecorderStart(success));
    }

    @Override
    public void onMediaRecorderTick(final long durationMills) {
        post(() -> callback.onMediaRecorderTick(durationMills));
    }

    @Override
    public void onMediaRecorderEnd() {
        post(callback::onMediaRecorderEnd);
    }

    /**
     * The Context is passed through unchanged and stays referenced by the queued Runnable until it
     * runs.
     */
    @Override
    public void onMediaRecorderCompressed(final Context context, final String filePath) {
        post(() -> callback.onMediaRecorderCompressed(context, filePath));
    }
}
