/*
 * Paints a press effect over the clickable descendant under a finger. On touch-down,
 * onInterceptTouchEvent picks the target with findTarget and stores its bounds in this layout's
 * coordinates; dispatchDraw then shades that rectangle until up or cancel, or in water mode grows
 * a circle over it frame by frame. Touches are only observed: the interception result stays
 * RelativeLayout's, so children still receive their events.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;

/**
 * Desc： material design press effect for a RelativeLayout, as MateriaLinearLayout gives a LinearLayout.
 * While a finger is down on a clickable child (one not tagged "gonePressEffect") the child is shaded
 * with the MaterialLayout colour and alpha; with mlA_waterMode a circle grows from the child's centre
 * over mlE_duration ms instead (one frame every mlF_frameRate ms, clipped to the child).
 */
public class MaterialRelativeLayout extends RelativeLayout {

    /**
     * Radius in pixels of the water circle before it starts growing.
     */
    private static final int START_RADIUS = 10;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds of the pressed view in this layout's coordinates, valid while mPressed is true.
     */
    private final Rect mTargetRect = new Rect();
    private boolean mPressed;
    private boolean mWaterMode;
    private int mAlpha = 25;
    private int mDuration = 50;
    private int mFrameRate = 10;
    private float mScale = 1.1f;
    /**
     * Water-mode frames drawn since the press; reset on each touch-down.
     */
    private int mFrame;

    public MaterialRelativeLayout(Context context) {
        this(context, null);
    }

    public MaterialRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialLayout);
            // With attributes the colour defaults to black; only layouts built from code keep the
            // white set above.
            mPaint.setColor(a.getColor(R.styleable.MaterialLayout_mlD_circleColor, Color.BLACK));
            mAlpha = a.getInteger(R.styleable.MaterialLayout_mlB_alpha, mAlpha);
            mDuration = a.getInteger(R.styleable.MaterialLayout_mlE_duration, mDuration);
            mFrameRate = a.getInteger(R.styleable.MaterialLayout_mlF_frameRate, mFrameRate);
            mScale = a.getFloat(R.styleable.MaterialLayout_mlG_scale, mScale);
            mWaterMode = a.getBoolean(R.styleable.MaterialLayout_mlA_waterMode, false);
            a.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            View target = findTarget(this, ev.getX(), ev.getY());
            // A press with no clickable view under it leaves mPressed false, so nothing is drawn.
            mPressed = target != null;
            if (mPressed) {
                // getDrawingRect includes the target's own scroll, and the offset call then maps
                // it through each parent up to this layout.
                target.getDrawingRect(mTargetRect);
                offsetDescendantRectToMyCoords(target, mTargetRect);
                mFrame = 0;
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPressed = false;
            invalidate();
        }
        // Returning super's result keeps the effect from ever taking the gesture away from
        // children.
        return super.onInterceptTouchEvent(ev);
    }

    /** The innermost clickable view under (x, y), given in the group's own coordinates. */
    private static View findTarget(ViewGroup group, float x, float y) {
        // Walks children from last to first, so a view drawn on top wins over one beneath it.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            // Turns the point into the child's coordinates, e.g. point (50, 30) with no scroll and
            // a child at left 40, top 10 gives (10, 20).
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            // Invisible children, children tagged gonePressEffect together with their whole
            // subtree, and children not under the point are passed over.
            if (child.getVisibility() != VISIBLE || "gonePressEffect".equals(child.getTag())
                    || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            View inner = child instanceof ViewGroup ? findTarget((ViewGroup) child, cx, cy) : null;
            // The deepest clickable view wins; a non-clickable group with no clickable descendant
            // under the point lets the search go on to lower siblings.
            if (inner != null || child.isClickable()) {
                return inner != null ? inner : child;
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the effect paints over them.
        super.dispatchDraw(canvas);
        if (!mPressed) {
            return;
        }
        // Flat mode shades the whole target rectangle at mAlpha until the finger lifts.
        if (!mWaterMode) {
            mPaint.setAlpha(mAlpha);
            canvas.drawRect(mTargetRect, mPaint);
            return;
        }
        // Frame count from duration and frame rate, at least 1: the defaults 50 / 10 give 5
        // frames.
        int frames = Math.max(1, mDuration / mFrameRate);
        // Half the longer side, halved as an int, then scaled: a 200x80 target with scale 1.1
        // gives 110.
        float maxRadius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2 * mScale;
        mFrame++;
        // Alpha climbs in integer steps from mAlpha to 100: with 25 and 5 frames it goes 40, 55,
        // 70, 85, 100.
        mPaint.setAlpha(mAlpha + (100 - mAlpha) * mFrame / frames);
        canvas.save();
        // The circle can be larger than the target, so it is clipped to the target's rectangle.
        canvas.clipRect(mTargetRect);
        // Radius grows linearly from START_RADIUS to maxRadius: with 110 and 5 frames, 30 on frame
        // 1 and 110 on frame 5.
        canvas.drawCircle(mTargetRect.exactCenterX(), mTargetRect.exactCenterY(),
                START_RADIUS + (maxRadius - START_RADIUS) * mFrame / frames, mPaint);
        canvas.restore();
        // mFrame advances once per draw pass; after the last frame mPressed goes false, so the
        // next pass draws nothing even while the finger is still down.
        mPressed = mFrame < frames;
        // This delayed invalidate schedules the next frame and is what keeps the animation
        // running.
        postInvalidateDelayed(mFrameRate);
    }
}
