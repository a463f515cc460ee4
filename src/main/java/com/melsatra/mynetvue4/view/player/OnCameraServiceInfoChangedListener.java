/*
 * Callback for changes in camera service information and stream information strings.
 */
package com.melsatra.mynetvue4.view.player;

public interface OnCameraServiceInfoChangedListener {
    void onCameraServiceInfoChanged(String info);
    void onCameraServiceStreamInfoChanged(String streamInfo);
}
