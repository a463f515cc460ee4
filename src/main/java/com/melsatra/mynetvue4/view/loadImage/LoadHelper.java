/*
 * Downloads a bucket object through AmazonClientManager to a local path on one background thread,
 * or returns the local file at once when it already exists. Requests are grouped by a cache key of
 * folder name plus an MD5 of the object key. The first request for a key queues the download, and
 * later ones only join that key's listener list. When the task ends, each listener in that list
 * hears done or error under the shared lock and the key is dropped, so a later request starts
 * over.
 */
package com.melsatra.mynetvue4.view.loadImage;

import android.util.Log;

import com.melsatra.client.amazon.AmazonClientManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LoadHelper
{
    public static final String FOLDER_IMAGE = "image";
    public static final String FOLDER_THUMB = "thumb";
    public static LoadHelper   IMAGE_lOADER = null;
    public interface LoaderProgess
    {
        void onStrat(String cacheKey);

        void onProgess(String cacheKey, int presend);

        void onLoaderError(String cacheKey, String url);

        void onLoaderDone(String cacheKey, File file);
    }

    /**
     * Set true by each new request and cleared by stop(). A queued task reads it when it starts,
     * so tasks that start after stop() and before the next request report an error instead of
     * downloading.
     */
    private volatile boolean                 stop;
    private final Object                     lock   = new Object();
    /**
     * One worker, so downloads run one at a time in queue order.
     */
    private final Executor                   pool   = Executors
            .newFixedThreadPool(1);
    /**
     * Maps a cache key to its waiting listeners; a key is present only while its download is
     * pending.
     */
    private final Map<String, List<LoaderProgess>> loader = new HashMap();

    public static LoadHelper getInstance()
    {
        if (IMAGE_lOADER == null)
        {
            IMAGE_lOADER = new LoadHelper();
        }
        return IMAGE_lOADER;
    }

    public void stop()
    {
        stop = false;
    }

    /**
     * Plain concatenation, e.g. folder "thumb" and hash "ab12" give "thumbab12".
     */
    public static String getCacheKey(String key, String folder)
    {
        return folder + key ;
    }

    private void loaderImage(final String localPath, final AmazonClientManager client, final String bucketName, final String key,
                             final String folder, long timestamp)
    {
        stop = true;
        pool.execute(() -> {
            // Rebuilt from the same inputs as in getBitmap so it matches the key the listeners
            // were stored under.
            String cacheKey = getCacheKey(ImageUtil.md5(key), folder);
            if (stop)
            {
                try
                {
                    final File file = new File(localPath);
                    if (!file.getParentFile().exists())
                    {
                        file.getParentFile().mkdirs();
                    }
                    boolean done = client.downloadAwsFile(bucketName, key, file);
                    // Success is reported only when the file exists on disk afterwards.
                    if (done)
                    {
                        if (file != null)
                        {
                            if (file.exists())
                            {
                                onLoaderDone(cacheKey, file);
                            }
                        }
                    }
                    else
                    {
                        onLoaderError(cacheKey, "");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // The exception message is passed in the url argument; the other failure paths
                    // pass an empty string.
                    onLoaderError(cacheKey, e.getMessage());
                }
            }
            else
            {
                onLoaderError(cacheKey, "");
            }
        });
    }

    /**
     * Runs on the worker thread: notifies each waiting listener, then removes the key so the next
     * getBitmap for it queues a new download.
     */
    private void onLoaderError(String key, String url)
    {
        synchronized (lock)
        {
            List<LoaderProgess> s = loader.get(key);
            if (s != null)
            {
                for (LoaderProgess loaderh : s)
                {
                    loaderh.onLoaderError(key, url);
                }
            }
            loader.remove(key);
        }
    }

    private void onLoaderDone(String key, File file)
    {
        synchronized (lock)
        {
            List<LoaderProgess> s = loader.get(key);
            Log.v("ImageLoader", new StringBuilder().append("s:").append(s != null ? s.size() : 0).append("url load done:").append(key)
                    .toString());
            if (s != null)
            {
                for (LoaderProgess loaderh : s)
                {
                    loaderh.onLoaderDone(key, file);
                }
            }
            loader.remove(key);
        }
    }

    /**
     * Returns the file when localPath already exists; otherwise returns null and the result
     * arrives later through the listener. A null or empty localPath returns null without
     * registering anything. Callers that share a cache key share one download.
     */
    public File getBitmap(String localPath, final AmazonClientManager client, String bucketName, final String key, LoaderProgess loader,
            String folder, long timestamp)
    {
        if (localPath == null) return null;
        if (localPath.length() == 0) return null ;
        String cacheKey = getCacheKey(ImageUtil.md5(key), folder);
        File file = getLocalFile(localPath);
        if (file != null)
        {
            return file;
        }
        else
        {
            boolean loaderListener = addListener(cacheKey, loader);
            if (!loaderListener)
            {
                loaderImage(localPath, client, bucketName, key, folder, timestamp);
            }
        }
        return null;
    }

    private File getLocalFile(String loacalIconPath)
    {
        final File file = new File(loacalIconPath);
        if (!file.exists())  
        {
            return null;
        }
        else
        {
            return file;
        }
    }

    /**
     * Returns false only when no list existed for the key, which tells getBitmap this caller must
     * start the download. A listener already in the list is not added again and gets no second
     * onStrat call; onStrat runs on the caller's thread. A null listener throws.
     */
    private boolean addListener(String key, LoaderProgess load)
    {
        if (load == null) throw new RuntimeException(
                "Please set Asynchronous image loading listening LoaderProgess");
        boolean s = true;
        synchronized (lock)
        {
            List<LoaderProgess> loaderh = loader.get(key);
            if (loaderh == null)
            {
                s = false;
                loaderh = new ArrayList();
                loader.put(key, loaderh);
            }
            if (!loaderh.contains(load))
            {
                loaderh.add(load);
                load.onStrat(key);
            }
        }
        return s;
    }
}
