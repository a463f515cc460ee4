/*
 * Abstract Application base that requires subclasses to implement an onCreate variant taking an
 * OkHttp Interceptor.
 */
package com.melsatra.android.app;

import android.app.Application;

import okhttp3.Interceptor;

@SuppressWarnings("ALL")
abstract class NvApplicationBuild extends Application {

    private static final String TAG = "SampleDebugApplication";

    protected abstract void onCreate(Interceptor interceptorDebug);

}
