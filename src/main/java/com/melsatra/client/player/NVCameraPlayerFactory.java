/*
 * Returns a new NVCameraPlayerImpl for the given context on each call.
 */
package com.melsatra.client.player;

import android.content.Context;

public class NVCameraPlayerFactory {
    
    public static  INvCameraPlayer getPlayer(Context context) {
        return new NVCameraPlayerImpl(context);
    }
    
}
