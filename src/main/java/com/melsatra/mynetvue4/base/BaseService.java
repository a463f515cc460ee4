/*
 * Writes an info log line at service creation, bind, unbind and destruction; onBind returns null,
 * and onUnbind returns whatever Service itself returns.
 */
package com.melsatra.mynetvue4.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the app's services: lifecycle logging; binding returns no binder unless a subclass
 * provides one.
 */
public abstract class BaseService extends Service {
    /**
     * getClass() gives the running subclass, so each service logs under its own simple name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.info("onCreate()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LOG.info("onBind: {}", intent);
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LOG.info("onUnbind: {}", intent);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.info("onDestroy()");
    }
}
