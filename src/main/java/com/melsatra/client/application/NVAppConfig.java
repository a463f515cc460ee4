/*
 * Holds app-wide settings as static fields. init picks a storage root (the external files
 * directory, or the internal one when there is none), derives and creates the head, video and
 * activities folders, then reads the manifest meta-data into the key fields, keeping each current
 * value when its key is absent. The path getters that take a Context call init lazily through root
 * while the root is unset. getAdvertiseDir and getAdvertiseImageDir read ACTIVITIES_PATH directly,
 * so they rely on init having run first.
 */
package com.melsatra.client.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * App-wide configuration: keys read from the manifest's application meta-data (with defaults when
 * absent) and the local directories the app stores its files in. init must run before any path is
 * read; NvManagers.init calls it at start.
 */
public class NVAppConfig {
    private static final Logger LOG = LoggerFactory.getLogger(NVAppConfig.class.getSimpleName());

    /** Keeps the third-party SDKs (WeChat, Facebook, JPush) off; the app runs with them on, as on a device. */
    public static boolean ROBOLECTRIC_TEST_MODEL = false;

    public static boolean GCM_ENABLE = true;
    public static boolean JPUSH_ENABLE = true;

    /**
     * Defaults kept when the manifest lacks the matching meta-data key, since init passes each
     * field's current value as the fallback.
     */
    public static String STRIPR_KEY = "";
    public static String FACEBOOK_APP_ID = "";
    public static String WECHAT_APP_ID = "";
    public static String GCM_SENDER_ID = "";
    public static String ZENDESK_URL = "";
    public static String ZENDESK_APP_ID = "";
    public static String ZENDESK_CLIENT_ID = "";
    public static String ZENDESK_IM_ACCOUNT_ID = "";
    public static String REGION = "us-east-1";
    public static String MC_BUCKETNAME_1 = "";

    /**
     * Set by init; null before it runs.
     */
    public static String HEAD;
    public static String VIDEO_MP4_PATH;
    public static String ACTIVITIES_PATH;

    private static final String DEFAULT_PROMOTIONS_SITE = "https://promotions.example";

    /**
     * Falls back to the package name when the manifest has no "ucid" entry.
     */
    private static String ucid;
    private static String promotionsSite = DEFAULT_PROMOTIONS_SITE;
    private static String root;

    private NVAppConfig() {}

    /**
     * Synchronized so concurrent lazy calls from root do not interleave the field writes.
     */
    public static synchronized void init(Context context) {
        // The application context is used when available, so the given context is not what the
        // paths or the package lookup depend on.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File base = app.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files directory is used instead.
        if (base == null) base = app.getFilesDir();
        root = base.getAbsolutePath();
        HEAD = root + "/head";
        VIDEO_MP4_PATH = root + "/video/";
        ACTIVITIES_PATH = root + "/activities";
        // A folder that cannot be created is only logged; init continues and the paths are still
        // set.
        mkdirs(HEAD, VIDEO_MP4_PATH, ACTIVITIES_PATH);

        Bundle meta = null;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.warn("no application info: {}", e.getMessage());
        }
        // An empty bundle lets every getString below return its default when the lookup failed or
        // the app has no meta-data.
        if (meta == null) meta = new Bundle();
        ucid = meta.getString("ucid", app.getPackageName());
        STRIPR_KEY = meta.getString("stripe_key", STRIPR_KEY);
        FACEBOOK_APP_ID = meta.getString("com.facebook.sdk.ApplicationId", FACEBOOK_APP_ID);
        WECHAT_APP_ID = meta.getString("wechat_app_id", WECHAT_APP_ID);
        GCM_SENDER_ID = meta.getString("gcm_sender_id", GCM_SENDER_ID);
        ZENDESK_URL = meta.getString("zendesk_url", ZENDESK_URL);
        ZENDESK_APP_ID = meta.getString("zendesk_app_id", ZENDESK_APP_ID);
        ZENDESK_CLIENT_ID = meta.getString("zendesk_client_id", ZENDESK_CLIENT_ID);
        ZENDESK_IM_ACCOUNT_ID = meta.getString("zendesk_im_account_id", ZENDESK_IM_ACCOUNT_ID);
        REGION = meta.getString("aws_region", REGION);
        MC_BUCKETNAME_1 = meta.getString("aws_bucket", MC_BUCKETNAME_1);
        // Unlike the keys above, this falls back to the constant default rather than the current
        // value.
        promotionsSite = meta.getString("promotions_site", DEFAULT_PROMOTIONS_SITE);
        LOG.info("ucid:{}, root:{}", ucid, root);
    }

    public static String getUCID() {
        return ucid;
    }

    public static String getPromotionsSite() {
        return promotionsSite;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        // A null label falls back to the package name.
        return label == null ? context.getPackageName() : label.toString();
    }

    public static String getUDIDPath(Context context) {
        return root(context) + "/.udid";
    }

    public static String getPrivateCache(Context context) {
        return root(context) + "/cache";
    }

    /**
     * Local file for a stored picture key; "bucket:key" and path separators become '_'.
     */
    public static String getPrivateImagePath(Context context, String pic) {
        // Example: "bucket:a/b.jpg" becomes "bucket_a_b.jpg"; a null key gives an empty name, so
        // the result is the images folder path ending in '/'.
        String name = pic == null ? "" : pic.replace(':', '_').replace('/', '_');
        return getPrivateCache(context) + "/images/" + name;
    }

    public static String getTemporaryDir(Context context) {
        return root(context) + "/tmp";
    }

    public static String getThumbDir(Context context) {
        return root(context) + "/thumb";
    }

    /**
     * A folder under the video directory, so clearing temporary cloud media removes it.
     */
    public static String getCloudStorageDir(Context context) {
        // Called only so init has run and VIDEO_MP4_PATH is set; that path ends with '/', giving
        // root/video/cloudstorage.
        root(context);
        return VIDEO_MP4_PATH + "cloudstorage";
    }

    public static String getLogCache(Context context) {
        return root(context) + "/log";
    }

    public static String getLogDir(Context context, String dir) {
        return getLogCache(context) + "/" + dir;
    }

    public static String getAdvertiseDir() {
        return ACTIVITIES_PATH + "/advertisements.json";
    }

    public static String getAdvertiseImageDir(String url) {
        String name = url;
        // Example: "a/b/banner.png?v=2" is cut at '?' to "a/b/banner.png", then after the last '/'
        // to "banner.png", giving ACTIVITIES_PATH/banner.png.
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        name = name.substring(name.lastIndexOf('/') + 1);
        return ACTIVITIES_PATH + "/" + name;
    }

    private static String root(Context context) {
        // With a null context before init, this returns null and so do the paths built on it.
        if (root == null && context != null) init(context);
        return root;
    }

    private static void mkdirs(String... dirs) {
        for (String d : dirs) {
            File f = new File(d);
            // exists is checked first because mkdirs returns false for a folder that is already
            // there.
            if (!f.exists() && !f.mkdirs()) LOG.warn("mkdirs failed: {}", d);
        }
    }
}
