/*
 * Leaves the Interceptor onCreate abstract; the no-argument onCreate simply runs Application's.
 */
package com.melsatra.android.app;

public abstract class NvApplicationTpl extends NvApplicationBuild {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
