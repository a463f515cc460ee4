/*
 * Result codes passed to SimpleRequest callbacks: 1 success, 0 failure, -1 timeout.
 */
package com.melsatra.mynetvue4.view.player;

public interface SimpleRequestCallback {
    int SUCCESS = 1;
    int FAILED = 0;
    int TIMEOUT = -1;

    void onCameraPlayerSimpleRequest(final int result);
}
