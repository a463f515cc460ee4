/*
 * Measures the app's private cache folder plus the video folder on an io thread and, when their
 * combined size is above the given limit, deletes both folders through FileUtils. Failures are
 * only logged. The call is fire-and-forget, so the caller gets no result and is not told when the
 * work ends.
 */
package com.melsatra.mynetvue4.common.cache;

import android.content.Context;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.Throwables;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CacheHelper {
    private static final Logger LOG = LoggerFactory.getLogger(CacheHelper.class.getSimpleName());

    public static double CACHE_MAX_SIZE = 250;

    private static final Logger mLog = LoggerFactory.getLogger(CacheHelper.class.getSimpleName());

    public static void checkAndDeleteFileCache(Context context, double limitSize){
        Observable.fromCallable(() -> {
            try {
                // Drops the final character of VIDEO_MP4_PATH and uses the rest as the video
                // folder path.
                String videoPath = NVAppConfig.VIDEO_MP4_PATH.substring(0, NVAppConfig.VIDEO_MP4_PATH.length() - 1);
                String nvconfigPath = NVAppConfig.getPrivateCache(context);
                double allSize = FileUtils.getFolderSize(new File(nvconfigPath)) + FileUtils.getFolderSize(new File(videoPath));

                mLog.info("app local file cache size is {}", allSize);
                // Cleaning happens only when the total is strictly greater than limitSize, so an
                // equal size is kept. limitSize must be in the same unit that getFolderSize
                // returns.
                if(limitSize < allSize){
                    FileUtils.deleteFolder(nvconfigPath, true);
                    FileUtils.deleteFolder(videoPath, true);

                    mLog.info("app local file cache size about {}M is cleaned!", allSize);
                }
            } catch (Exception e){
                LOG.error(Throwables.getStackTraceAsString(e));
            }

            // fromCallable needs a return value, and null is returned because no subscriber reads
            // it.
            return null;
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
