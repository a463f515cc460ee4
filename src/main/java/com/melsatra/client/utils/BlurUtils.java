/*
 * Blurs a bitmap by shrinking it by 8, averaging each pixel with its 5×5 neighbourhood, and
 * scaling it back up to the original size.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Cheap blur: the bitmap is shrunk to 1/8 and box-blurred, then scaled back to its size.
 */
public class BlurUtils {
    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    private BlurUtils() {}

    /**
     * @param recycleSource recycle the input once the blurred copy exists
     */
    public static Bitmap blur(Context context, Bitmap source, boolean recycleSource) {
        if (source == null) return null;
        // Integer division shrinks each side by 8, with a floor of 1; a 100×20 bitmap becomes
        // 12×2.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        // copy makes a mutable ARGB_8888 bitmap, so setPixels can write the blurred pixels back.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = y + dy;
                    // Neighbours outside the image are skipped, and n counts only those inside. A
                    // corner pixel on a large enough image averages 9 samples, not 25.
                    if (yy < 0 || yy >= h) continue;
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) continue;
                        int c = px[yy * w + xx];
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                        n++;
                    }
                }
                // Each channel, alpha included, is averaged on its own. n is at least 1, because
                // the pixel itself is always counted.
                out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        small.setPixels(out, 0, w, 0, 0, w, h);
        Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        // The source is recycled only when asked and only when the scaled result is a different
        // bitmap.
        if (recycleSource && result != source) source.recycle();
        return result;
    }
}
