/*
 * An AppCompatImageView subclass whose three constructors only forward to the parent, so it can be
 * declared in XML with or without a style attribute.
 */
package com.melsatra.mynetvue4.view.loadImage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** The image view that LoadHelper fills with downloaded cover pictures. */
public class LoadImage extends AppCompatImageView {
    public LoadImage(Context context) {
        super(context);
    }

    public LoadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
