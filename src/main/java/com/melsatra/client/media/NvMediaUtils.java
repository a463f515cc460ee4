package com.melsatra.client.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.StringUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gallery helpers: copy into the public media folders, register with the media store, open with
 * the system viewer.
 */
public class NvMediaUtils {
    private static final Logger LOG = LoggerFactory.getLogger(NvMediaUtils.class.getSimpleName());

    private NvMediaUtils() {}

    public static void scanMediaFile(Context context, String path) {
        if (context == null || StringUtils.isNullOrEmpty(path)) return;
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * Copies srcPath to dstPath (kept when it already exists) and registers the copy as an image
     * or video taken at timestamp. Returns its media store uri, or the file uri when the store
     * refused the entry; null when the copy failed.
     */
    public static Uri systemMediaSave(Context context, String srcPath, String dstPath, String mimeType, long timestamp, boolean isVideo) {
        if (!FileUtils.isFileExist(dstPath) && !FileUtils.copyFile(srcPath, dstPath, false, false)) {
            LOG.warn("save to gallery failed: {} -> {}", srcPath, dstPath);
            return null;
        }
        File dst = new File(dstPath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, dst.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, dst.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, dst.length());
        values.put(isVideo ? MediaStore.Video.Media.DATE_TAKEN : MediaStore.Images.Media.DATE_TAKEN, timestamp);
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(
                    isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LOG.warn("media store insert failed: {}", e.getMessage());
        }
        scanMediaFile(context, dstPath);
        return uri != null ? uri : Uri.fromFile(dst);
    }

    /**
     * A content uri from the media store is turned into the file uri of its data column; other
     * uris are returned unchanged.
     */
    public static Uri getFileSchemeUri(Context context, Uri uri) {
        if (context == null || uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!StringUtils.isNullOrEmpty(path)) {
                    return Uri.fromFile(new File(path));
                }
            }
        } catch (Exception e) {
            LOG.warn("resolve {} failed: {}", uri, e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return uri;
    }

    /** Opens the file in the system viewer for its type. */
    public static void displayMediaFile(Context context, String path) {
        if (context == null || !FileUtils.isFileExist(path)) return;
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LOG.warn("no viewer for {}: {}", path, e.getMessage());
        }
    }
}
