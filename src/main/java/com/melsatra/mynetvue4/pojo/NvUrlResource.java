/*
 * Describes a downloadable resource archive by URL and version and tracks whether it is downloaded
 * and extracted. The constructor marks it downloaded when the cache file derived from the URL and
 * version already exists. notifyChanged saves the URL and version as the screenAD entry of the
 * stored client configuration.
 */
package com.melsatra.mynetvue4.pojo;

import android.text.TextUtils;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvUrlResource {
    private static final Logger LOG = LoggerFactory.getLogger(NvUrlResource.class.getSimpleName());
    private String resourceUrl;
    private long   version;
    private boolean downloaded;
    private boolean extracted;

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setExtracted(boolean extracted) {
        this.extracted = extracted;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public long getVersion() {
        return version;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isExtracted() {
        return extracted;
    }

    public NvUrlResource(String url, long version) {
        this.resourceUrl = url;
        this.version     = version;
        LOG.info("url:{}, ver:{}",url, version);
        // Downloaded is read from disk, so a changed URL or version points to a different cache
        // file; extracted always starts false.
        setDownloaded(FileUtils.isFileExist(generateCachePath()));
        setExtracted(false);
    }
    public void notifyChanged(final NvDataSet nvDataSet) {
        NVLocalWebGetClientConfigurationResponseV2 clientConfiguration =
                PreferencesUtils.getClientConfiguration(nvDataSet.getContext(), nvDataSet.getUserName());
        // When no configuration is saved for this user, nothing is written.
        if (null != clientConfiguration) {
            clientConfiguration.screenAD.url = resourceUrl;
            clientConfiguration.screenAD.version = version;
            PreferencesUtils.saveClientConfiguration(nvDataSet.getContext(), clientConfiguration, nvDataSet.getUserName());
        }
    }

    public String generateCachePath() {
        // Example: temporary dir "/cache", URL digest "ab12" and version 7 give
        // "/cache/ab12-7.tar.gz". An empty digest or directory returns null.
        String urlMd5 = MD5Utils.getMD5(resourceUrl);
        String path = NVAppConfig.getTemporaryDir(null);
        if (!TextUtils.isEmpty(urlMd5) && !TextUtils.isEmpty(path)) {
            return String.format("%s/%s-%d.tar.gz", path, urlMd5, version);
        }
        return null;
    }

    public String generateExtractedDir() {
        // A fixed directory, the same for every URL and version.
        return NVAppConfig.ACTIVITIES_PATH;
    }


}
