/*
 * Root of the sync chain, run in parallel mode, with sub-tasks allowed to run even if the
 * configuration fetch fails. The constructor picks sub-tasks once, from the state at construction
 * time. Log upload, voice messages and advertisements each join only when their own check or the
 * advertise-visible property says so. doSynchronize refreshes the per-user configuration that the
 * advertisements task reads afterwards.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.mynetvue4.common.log.UploadLogTask;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Fetches the client configuration (v2) and runs the sync sub-tasks in parallel.
 */
class NvSyncConfiguration extends BaseNvDataSyncTaskChain {
    private static final Logger LOG = LoggerFactory.getLogger(NvSyncConfiguration.class.getSimpleName());

    NvSyncConfiguration(Context context) {
        super(10000, CHAIN_TYPE_PARALLEL, true);
        // With a null context no sub-tasks are added, so synchronize runs only doSynchronize.
        if (context == null) {
            LOG.warn("invalid context");
        } else {
            if(UploadLogTask.needUpload(context))
                addSubTasks(new NvSyncUploadLog());
            if(NvSyncVoiceMessages.needToBeUpdated(context))
                addSubTasks(new NvSyncVoiceMessages());
            if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ADVERTISE_VISIBLE))
                addSubTasks(new NvSyncAdvertisements());
        }
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet dataSet) {
        try {
            Context context = dataSet.getContext();
            long lastConfigurationTime = PreferencesUtils.getLastConfigurationsCheck(context);
            long currentTime = System.currentTimeMillis();
            // Math.abs makes a stored check time that lies ahead of the clock by more than the
            // sync frequency count as expired too, so it also triggers a fetch.
            boolean expired = Math.abs(currentTime - lastConfigurationTime) > NvDataSyncUtils.getSyncFrequency();
            NVLocalWebGetClientConfigurationResponseV2 clientDownloaded = PreferencesUtils.getClientConfiguration(context, dataSet.getUserName());
            boolean exists = clientDownloaded != null;
            if (expired || !exists) {
                AccountManager accountManager = NvManagers.checkIfUpdate(context).account();
                LOG.info("sync configuration/v2");
                NVLocalWebGetClientConfigurationResponseV2 newClient = accountManager.getConfigurationV2(null);
                PreferencesUtils.saveClientConfiguration(context, newClient, dataSet.getUserName());
                // The time is stamped only after the configuration is saved, so a fetch that
                // throws leaves the old time and the next run retries.
                PreferencesUtils.setLastConfigurationsCheck(context, System.currentTimeMillis());
            } else {
                LOG.warn("isExpired:{}, exists:{}", expired, exists);
            }
            return true;
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        // Reached only through an exception; since sub-tasks run on failure too, they still go
        // ahead.
        return false;
    }
}
