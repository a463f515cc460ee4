/*
 * Android bitmap helpers: a bounds-only check that a file decodes as an image, a heuristic that
 * compares corner and center pixels, and several save overloads. The overloads funnel into one PNG
 * writer, optionally scaling or blurring first, and ask the media scanner to index the result when
 * a Context is given. Save failures are logged and swallowed, so callers get no signal that a
 * write failed.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.melsatra.client.media.NvMediaUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BitmapUtils {
    private static final Logger LOG = LoggerFactory.getLogger(BitmapUtils.class.getSimpleName());

    public static boolean isValidBitmap(String path, boolean removeIfInvalidFile) {
        if (!FileUtils.isFileExist(path)) return false;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header to fill outWidth and outHeight without
        // allocating pixel memory; a file that cannot be decoded leaves them non-positive, which
        // the check below treats as invalid.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        if (options.mCancel || options.outWidth <= 0 || (options.outHeight <= 0)) {
            if (removeIfInvalidFile) FileUtils.safeDelete(path);
            return false;
        }

        return true;
    }

    /**
     * Counts sample points where the pixel at (i, j), its three mirror positions near the other
     * corners, and the pixel at the same offset inside a centered errZoneWidth square all share
     * one color, for i and j from 1 up to errZoneWidth - 1. Returns true when more than
     * errorThreshold squared points agree.
     */
    public static boolean matchZone(Bitmap bmp, int errZoneWidth, int errorThreshold) {
        if(bmp == null || errZoneWidth < errorThreshold) return false;

        int bitmapWidth = bmp.getWidth();
        int bitmapHeight = bmp.getHeight();

        if(bitmapWidth < errorThreshold || bitmapHeight < errorThreshold) return false;

        // Example: a 100x80 bitmap with errZoneWidth 20 and errorThreshold 10 gives offsets 40 and
        // 30 and samples 19x19 = 361 points. It compares (5, 7) with (5, 73), (95, 7), (95, 73)
        // and (45, 37), and needs more than 100 matches. At most (errZoneWidth - 1) squared points
        // are sampled, so a width equal to the threshold can never return true.
        int errOffsetX = bitmapWidth/2;
        int errOffsetY = bitmapHeight/2;
        errOffsetX = errOffsetX - errZoneWidth/2;
        errOffsetY = errOffsetY - errZoneWidth/2;
        // A zone wider than the bitmap would start at a negative offset, so it is rejected here.
        if(errOffsetX < 0 || errOffsetY < 0) return false;

        int matchNum = 0;
        for(int i = 1; i < errZoneWidth && i < bitmapWidth; i++){
            for(int j = 1; j < errZoneWidth && j < bitmapHeight; j++){
                int p1 = bmp.getPixel(i, j);
                int p2 = bmp.getPixel(i, bitmapHeight - j);
                int p3 = bmp.getPixel(bitmapWidth - i, j);
                int p4 = bmp.getPixel(bitmapWidth - i, bitmapHeight - j);
                int p5 = bmp.getPixel(errOffsetX + i, errOffsetY + j);
                if(p1 == p2 && p2 == p3 && p3 == p4 && p4 == p5) matchNum ++;
            }
        }

        if(matchNum > errorThreshold * errorThreshold) {
            return true;
        }
        return false;
    }

    public static void save(Bitmap bmp, String bitmapPath, int width, int height, boolean antiAlias) {
        save(null, bmp, bitmapPath, width, height, antiAlias, false);
    }

    public static void save(Context context, Bitmap bmp, String bitmapPath, int width, int height, boolean antiAlias, boolean overwrite) {
        try {
            // An empty path, a null bitmap or a non-positive size returns without writing; the
            // scaled copy is always saved at quality 100.
            if (TextUtils.isEmpty(bitmapPath) || bmp == null || width <= 0 || height <= 0) return;
            Bitmap profile = Bitmap.createScaledBitmap(bmp, width, height, antiAlias);
            save(context, profile, bitmapPath, overwrite, 100);
        } catch (Exception e) {
            LOG.error("{}: {}", bitmapPath, com.google.common.base.Throwables.getStackTraceAsString(e));
        }
    }

    public static void save(Bitmap bmp, String bitmapPath) {
        // Writes in non-overwrite mode, at quality 100 and without a media scan.
        save(bmp, bitmapPath, false, 100);
    }

    public static void saveBlur(Context context, Bitmap bmp, String bitmapPath, int blur) {
        saveBlur(context, bmp, bitmapPath, false, blur);
    }

    public static void saveBlur(Context context, Bitmap bmp, String bitmapPath, boolean overwrite, int blur) {
        // The blur needs a Context, so a null context skips the save entirely.
        if (context == null || bmp == null) return;
        Bitmap bmpBlur = BlurUtils.blur(context, bmp, false);
        save(bmpBlur, bitmapPath, overwrite, blur);
    }

    public static void save(Bitmap bmp, String bitmapPath, boolean overwrite, int blur) {
        save(null, bmp, bitmapPath, overwrite, blur);
    }

    public static void save(@Nullable Context context, Bitmap bmp, String bitmapPath, boolean overwrite, int blur) {
        try {
            if (TextUtils.isEmpty(bitmapPath) || bmp == null) return;

            boolean needRename = false;
            File file = new File(bitmapPath);
            // Overwrite mode writes to a .tmp sibling first and then renames it over the target,
            // so the old image stays in place until the new one is fully written. Otherwise the
            // stream opens the path directly, which truncates any existing file.
            if (file.exists() && overwrite) {
                needRename = true;
                file = new File(bitmapPath + ".tmp");
            }

            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // The blur parameter is passed through as the PNG compress quality.
                bmp.compress(Bitmap.CompressFormat.PNG, blur, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            if (needRename) file.renameTo(new File(bitmapPath));
            // The media scan runs on the final path, after any rename.
            if (context != null) NvMediaUtils.scanMediaFile(context, bitmapPath);
        } catch (Exception e) {
            LOG.warn("{}: {}", bitmapPath, com.google.common.base.Throwables.getStackTraceAsString(e));
        }
    }
}
