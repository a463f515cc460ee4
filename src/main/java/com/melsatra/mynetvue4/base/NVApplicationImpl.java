/*
 * Passes onCreate straight through to the NvApplicationTpl base class.
 */
package com.melsatra.mynetvue4.base;

import com.melsatra.android.app.NvApplicationTpl;

public abstract class NVApplicationImpl extends NvApplicationTpl {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
