/*
 * Bound service that gives the platform the sync adapter's binder, but only after the application
 * agrees to inject its members, which the log ties to a completed login.
 */
package com.melsatra.mynetvue4.service.sync;

import android.content.Intent;
import android.os.IBinder;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.base.BaseService;
import com.melsatra.mynetvue4.base.NVApplication;

import javax.inject.Inject;

public class NvDataSyncService extends BaseService {
    @Inject
    NvDataSyncAdapter       mSyncAdapter;

    public NvDataSyncService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns null, meaning no binder, when injection is refused, when no adapter was injected, or
     * when any exception is thrown; the exception is logged with its stack trace.
     */
    @Override
    public synchronized IBinder onBind(Intent intent) {
        super.onBind(intent);
        try {
            if(!NVApplication.get(this).inject(this)){
                LOG.warn("Should not sync data before a login!");
                return null;
            }
            if(mSyncAdapter == null) {
                LOG.warn("adapter null");
                return null;
            }
            return mSyncAdapter.getSyncAdapterBinder();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return null;
    }
}
