/*
 * Runs the data sync when the platform's sync manager calls onPerformSync on its worker thread.
 * Each run first asks NvDataSyncUtils.shouldSynchronize whether the account changed or an hour has
 * passed. If not, it only sleeps briefly; otherwise it runs NvDataSyncExecutor.synchronizeAll over
 * the injected data set, using a flag to skip a run that starts while another is in progress.
 */
package com.melsatra.mynetvue4.service.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.mynetvue4.service.sync.task.NvDataSyncExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(NvDataSyncAdapter.class.getSimpleName());

    private static final long FAKE_SYNC_PERIOD = 3000;
    private final NvDataSet dataSet;
    private final DeviceNodeManager nodeManager;
    /**
     * Volatile so a run on another sync thread sees the latest value.
     */
    private volatile boolean mRunning;

    public NvDataSyncAdapter(Context context, NvDataSet dataSet, DeviceNodeManager nodeManager) {
        // The true argument asks the framework to auto-initialize the syncable state for new
        // accounts.
        super(context, true);
        this.dataSet = dataSet;
        this.nodeManager = nodeManager;
        this.mRunning = false;
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient provider, SyncResult resp) {
        if(!NvDataSyncUtils.shouldSynchronize(dataSet, account)) {
            performFakeSync();
            return;
        }
        if(mRunning) {
            LOG.warn("another sync task is running");
            return;
        }
        mRunning = true;
        LOG.info("all sync task start...");
        NvDataSyncExecutor.synchronizeAll(dataSet);
        mRunning = false;
    }

    /**
     * Sleeps for FAKE_SYNC_PERIOD, 3000 ms, so a skipped sync still takes about three seconds; an
     * interrupt just ends the wait early.
     */
    private void performFakeSync() {
        try {
            LOG.info("ignore sync task...");
            Thread.sleep(FAKE_SYNC_PERIOD);
        } catch (InterruptedException e) {
            // ignore
        }
    }
}
