package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Preview of a saved snapshot or recording, with the recording length over it. */
public class RecordingSavedView extends FrameLayout {
    private final ImageView mPreview;
    private final TextView mDescription;

    public RecordingSavedView(Context context) {
        this(context, null);
    }

    public RecordingSavedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPreview.setAdjustViewBounds(true);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDescription = new TextView(context);
        addView(mDescription, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getPreviewImage() {
        return mPreview;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mPreview.setImageBitmap(bitmap);
    }

    /** Length of the recording, e.g. "00:12"; null or empty hides it. */
    public void setDuration(String duration) {
        mDescription.setText(duration);
        mDescription.setVisibility(duration == null || duration.isEmpty() ? GONE : VISIBLE);
    }

    public void hideDescription() {
        mDescription.setVisibility(GONE);
    }
}
