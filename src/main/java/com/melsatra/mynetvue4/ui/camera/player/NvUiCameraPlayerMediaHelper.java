/*
 * Has no members; NvUiCameraPlaybackMediaFragment only declares a field of this type.
 */
package com.melsatra.mynetvue4.ui.camera.player;

public class NvUiCameraPlayerMediaHelper {
}
