/*
 * Clips the image drawing to a centred circle that is rebuilt on every draw from the current view
 * size.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An image view clipped to the largest circle that fits in it (user and visitor heads). */
public class CircleImageView extends AppCompatImageView {
    /**
     * Reused across draws so no Path is allocated per frame; reset before each use.
     */
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        clip.reset();
        // E.g. a 120x80 view gives a circle at (60, 40) with radius 40, so bands on the left and
        // right are cut off.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restore keep the clip to this view's own drawing so it does not carry into
        // later drawing on the canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
