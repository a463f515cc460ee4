package com.melsatra.mynetvue4;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF decoder's native library (libpl_droidsonroids_gif.so) has no build for the host JVM: under
 * Robolectric (with instrumentedPackages = "pl.droidsonroids.gif") its handle skips loading it and
 * stands for a 1x1 still picture, so screens showing an animated progress picture can be driven.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
    }

    @Implementation
    protected int getWidth() {
        return 1;
    }

    @Implementation
    protected int getHeight() {
        return 1;
    }
}
