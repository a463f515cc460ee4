/*
 * Gallery that shrinks and fades each child by its distance from the gallery's centre, through the
 * static transformation Gallery applies to each child when drawing.
 */
package com.melsatra.mynetvue4.view.coverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Horizontal cover flow: the centred item is shown full size, the others smaller and faded in
 * proportion to their distance from the centre.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {
    private float mUnselectedScale = 0.8f;
    private float mUnselectedAlpha = 0.6f;

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for getChildStaticTransformation to be called for each child.
        setStaticTransformationsEnabled(true);
        setSpacing(0);
    }

    public void setUnselectedScale(float scale) {
        mUnselectedScale = scale;
    }

    public void setUnselectedAlpha(float alpha) {
        mUnselectedAlpha = alpha;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // Distance from the centre as a fraction of half the width, capped at 1: on a 1000 px
        // gallery a child centred at 750 gives 0.5.
        float offset = center == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / (float) center);
        // Linear blend: offset 0.5 gives scale 0.9 with 0.8 and alpha 0.8 with 0.6.
        float scale = 1f - (1f - mUnselectedScale) * offset;
        // Clears the previous matrix and alpha before the new values are set.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - mUnselectedAlpha) * offset);
        Matrix matrix = t.getMatrix();
        // Scales about the child's own centre so it stays centred in its slot.
        matrix.postScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        return true;
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
