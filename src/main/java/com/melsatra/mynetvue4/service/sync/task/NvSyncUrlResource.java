/*
 * Template for sub-tasks that fetch a .tar.gz bundle from a URL and unpack it. doSynchronize asks
 * the subclass for the resource, makes sure its archive exists at the cache path and is extracted,
 * then calls publishResource only if that worked. The resource's notifyChanged runs afterwards on
 * success, failure or exception, but not when getResource returns null.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.NvIoUtils;
import com.melsatra.mynetvue4.common.log.CompressUtils;
import com.melsatra.mynetvue4.pojo.NvUrlResource;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NvSyncUrlResource extends BaseNvDataSyncTask {
    private static final Logger LOG = LoggerFactory.getLogger(NvSyncUrlResource.class.getSimpleName());
    public NvSyncUrlResource(int taskType) {
        super(taskType);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet dataSet) {
        boolean result = true;
        NvUrlResource resource = getResource(dataSet);
        // A null resource means nothing to sync and counts as success.
        if(resource == null)
            return result;
        try {
            result = doSynchronizeResource(dataSet, resource);
            if (result)
                result = publishResource(dataSet, resource);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            result = false;
        } finally {
            // Runs in finally, so notifyChanged is called after every attempt, including one that
            // threw.
            resource.notifyChanged(dataSet);
        }
        return result;
    }

    private boolean doSynchronizeResource(NvDataSet dataSet, NvUrlResource resource) {
        String tarGzPath = resource.generateCachePath();
        String extractedDir = resource.generateExtractedDir();
        LOG.info("tarGzPath:{}, extractedDir:{}", tarGzPath, extractedDir);
        boolean tarFileExistsAndNotEmpty = checkCompressedResource(dataSet, resource);
        LOG.info("tarFileExistsAndNotEmpty:{}", tarFileExistsAndNotEmpty);
        // An existing non-empty archive is not downloaded again. It is extracted again only if
        // the extracted folder is empty.
        if (tarFileExistsAndNotEmpty) {
            if (checkDecompressedResource(dataSet, resource, extractedDir))
                return true;
            if (!extractResources(dataSet, resource, extractedDir)) {
                LOG.warn("failed to extract: {}", resource.getResourceUrl());
                return false;
            }
            return true;
        }

        if (resource.isDownloaded() && tarFileExistsAndNotEmpty)
            return true;

        // Reached only when no non-empty archive is cached: download it, then extract it; either
        // step failing returns false.
        if (!downloadResource(resource, tarGzPath)) {
            LOG.warn("failed to download: {}", resource.getResourceUrl());
            return false;
        }
        if (!extractResources(dataSet, resource, extractedDir)) {
            LOG.warn("failed to extract: {}", resource.getResourceUrl());
            return false;
        }
        return true;
    }

    private boolean downloadResource(NvUrlResource resource, String tarGzPath) {
        if (resource == null)
            return false;
        String url = resource.getResourceUrl();
        if (TextUtils.isEmpty(url))
            return false;

        InputStream urlInputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (TextUtils.isEmpty(tarGzPath)) {
                LOG.warn("tarGzPath invalid!");
                return false;
            }
            // The body is written to a .tmp file and renamed onto tarGzPath afterwards, so an
            // interrupted download leaves only the .tmp file and not a partial archive at the
            // cache path.
            String tmpFile = tarGzPath + ".tmp";
            // The parent folder is created first, or opening the output stream would fail.
            FileUtils.checkAndMkdirs(new File(tarGzPath).getParent());
            urlInputStream = NvIoUtils.getUrlInputStream(url, 60000);
            outputStream = new FileOutputStream(tmpFile);
            int bytes = IOUtils.copy(urlInputStream, outputStream);
            // Closed before the rename so the file is no longer held open.
            FileUtils.close(outputStream);

            try {
                Thread.sleep(100);
            } catch (Exception ignored) {
            }
            boolean renameResult = FileUtils.rename(tmpFile, tarGzPath);
            LOG.warn("{} bytes downloaded: {} <= {} (renameResult:{})",bytes, tarGzPath, url, renameResult);
            return true;
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        } finally {
            FileUtils.close(urlInputStream);
            FileUtils.close(outputStream);
        }
        // Any exception, including a failed connection or write, ends here with false after the
        // streams are closed.
        return false;
    }

    private boolean checkCompressedResource(@NonNull NvDataSet dataSet, NvUrlResource resource) {
        if (resource == null)
            return false;
        String cacheDir = resource.generateCachePath();
        LOG.info("cachePath:{}", cacheDir);
        // Delegates to FileUtils.isValidFile on the cache path; doSynchronizeResource treats true
        // as an existing non-empty archive.
        return FileUtils.isValidFile(cacheDir);
    }

    private boolean extractResources(@NonNull NvDataSet dataSet, NvUrlResource resource, String extractedPath) {
        // Creates the extraction folder if missing; if that fails, extraction is not attempted and
        // false is returned.
        boolean resourceDirExists = FileUtils.checkAndMkdirs(extractedPath);
        boolean result = false;
        if (!resourceDirExists)
            return result;
        String tagGzPath = resource.generateCachePath();
        LOG.info("NvSyncUrlResource: tagGzPath:{}, extractedPath:{}", tagGzPath, extractedPath);
        // extract the downloaded .tar.gz archive
        int res = CompressUtils.extractTarGz(tagGzPath, extractedPath);
        // Only result code 3 from CompressUtils.extractTarGz counts as success; every other code
        // returns false.
        return res == 3;
    }

    private boolean checkDecompressedResource(@NonNull NvDataSet dataSet, NvUrlResource resource, String extractedPath) {
        // A non-empty folder counts as already extracted; its contents are not checked against the
        // archive.
        return !FileUtils.isEmptyFolder(extractedPath);
    }

    /**
     * Subclasses supply the URL resource to sync, or null to skip.
     */
    protected abstract NvUrlResource getResource(@NonNull NvDataSet dataSet);
    /**
     * Called only after download and extraction succeeded; its return value becomes
     * doSynchronize's result.
     */
    protected abstract boolean publishResource(NvDataSet dataSet, NvUrlResource resource);
}
