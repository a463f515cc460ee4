/*
 * Sub-task that keeps the screen-advertisement bundle current. Its URL and version come from the
 * client configuration saved per user, which NvSyncConfiguration fetches before its sub-tasks run.
 * The base class downloads and extracts the bundle, and publishResource then parses the
 * advertisement list and stores it in preferences.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.utils.NvIoUtils;
import com.melsatra.mynetvue4.pojo.Advertise;
import com.melsatra.mynetvue4.pojo.NvUrlResource;
import com.melsatra.mynetvue4.pojo.RemoteAdvertiseList;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvSyncAdvertisements extends NvSyncUrlResource {
    private static final Logger LOG = LoggerFactory.getLogger(NvSyncAdvertisements.class.getSimpleName());

    NvSyncAdvertisements() {
        super(14000);
    }

    @Override
    protected NvUrlResource getResource(@NonNull NvDataSet dataSet) {
        NVLocalWebGetClientConfigurationResponseV2 response
                = PreferencesUtils.getClientConfiguration(dataSet.getContext(), dataSet.getUserName());
        if (response == null) {
            LOG.warn("ignore without configuration/v2 downloaded!");
            // Returning null makes the base class skip the download and report success.
            return null;
        }
        return new NvUrlResource(response.screenAD.url, response.screenAD.version);
    }

    @Override
    protected boolean publishResource(NvDataSet dataSet, NvUrlResource resource) {
        String storedPath = NVAppConfig.getAdvertiseDir();
        if (storedPath != null) {
            // Reads the text at the advertise directory path; if nothing is read, the stored list
            // is left unchanged.
            String jsonString = NvIoUtils.readString(storedPath);
            LOG.info("jsonString: {}", jsonString);
            if (jsonString != null) {
                List<Advertise> list = RemoteAdvertiseList.makeList(jsonString);
                PreferencesUtils.saveAdvertiseList(dataSet.getContext(), list);
            }
        }
        // Reports success even when nothing was read or saved.
        return true;
    }
}
