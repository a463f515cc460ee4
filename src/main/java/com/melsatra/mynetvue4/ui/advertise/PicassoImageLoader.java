/*
 * Adapts the banner library's image-loader callback to Picasso, choosing the load overload by the
 * runtime type of the path.
 */
package com.melsatra.mynetvue4.ui.advertise;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

/** Loads banner pages (local files, URLs or resources) with Picasso. */
public class PicassoImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso picasso = Picasso.with(context);
        // Checks run in this order: File, Integer resource id, Uri, then any other object through
        // toString, such as a String URL. A null path loads nothing.
        if (path instanceof File) {
            picasso.load((File) path).into(imageView);
        } else if (path instanceof Integer) {
            picasso.load((Integer) path).into(imageView);
        } else if (path instanceof Uri) {
            picasso.load((Uri) path).into(imageView);
        } else if (path != null) {
            picasso.load(path.toString()).into(imageView);
        }
    }
}
