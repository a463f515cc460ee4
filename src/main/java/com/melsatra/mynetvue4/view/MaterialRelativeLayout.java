package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Desc： material design ripple bg, as MateriaLinearLayout for a RelativeLayout.
 */
public class MaterialRelativeLayout extends RelativeLayout {

    static final Logger mLoger = LoggerFactory.getLogger(MaterialRelativeLayout.class);

    private static final int DEFAULT_RADIUS = 10; // 默认半径
    private static final int DEFAULT_FRAME_RATE = 10; // 默认帧频率(ms)
    private static final int DEFAULT_DURATION = 50; // 默认动画时间(ms)
    private static final float DEFAULT_SCALE = 1.1f ;
    private static final int DEFAULT_ALPHA = 25 ;
    private static final int DEFAULT_ALPHA_STEP = 20 ;

    private RectF mTargetRectf ;
    private int mFrameRate = DEFAULT_FRAME_RATE;
    private int mDuration = DEFAULT_DURATION;

    private int mRadiusStep = 1;
    private int mAlphaStep = DEFAULT_ALPHA_STEP;
    private Paint mPaint = new Paint();
    private Point mCenterPoint = null;
    private int mRadius = DEFAULT_RADIUS;
    private int mMaxRadius = DEFAULT_RADIUS;

    private int mColorAlpha = DEFAULT_ALPHA;
    private int mBackupAlpha ;
    private int mCirclelColor = -1;
    private float mCircleScale = DEFAULT_SCALE;
    private boolean modelWater = false ;

    private String GONE_PRESS_EFFECT = "gonePressEffect";
    private View  mTargetView; // 保存当前按下的view

    public MaterialRelativeLayout(Context context) {
        this(context,null);
        init(context, null);
    }

    public MaterialRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaterialRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MaterialRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The layout editor gets no paint setup. setWillNotDraw(false) makes a RelativeLayout without a
     * background still run its draw passes.
     */
    private void init(Context context, AttributeSet attrs) {
        if(isInEditMode()){
            return ;
        }
        if(attrs != null){
            initTypedArray(context, attrs);
        }
        initPaint();

        setWillNotDraw(false);
        setDrawingCacheEnabled(true);

    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        if(attrs == null){
            return ;
        }
        // Indices 0–6 follow the attribute order of R.styleable.MaterialLayout; they shift if that
        // styleable is reordered.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialLayout);
        mCirclelColor = a.getColor(3, 0xff000000);
        mDuration = a.getInteger(4, DEFAULT_DURATION);
        mFrameRate = a.getInteger(5, DEFAULT_FRAME_RATE);
        mColorAlpha = a.getInteger(1, DEFAULT_ALPHA) ;
        mCircleScale  = a.getFloat(6, DEFAULT_SCALE);
        modelWater  = a.getBoolean(0, false);
        a.recycle();
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCirclelColor);
        mPaint.setAlpha(mColorAlpha);
        mBackupAlpha = mColorAlpha;
    }


    /**
     * Side effect: `mTargetRectf` is overwritten with the child's screen rect, so after a search
     * it holds the rect of the last view tested.
     */
    private boolean isInFrame(View childView, float x, float y) {
        initViewRect(childView);
        mLoger.debug("mTargetRectf contains: top{}, bottom{}, left{}, right{}, event x:{} ,event y{}",
                mTargetRectf.top, mTargetRectf.bottom, mTargetRectf.left, mTargetRectf.right, x, y);
         return  mTargetRectf.contains(x, y);
    }

    private void initViewRect(View childView) {
        int[] pNums = new int[2];
        childView.getLocationOnScreen(pNums);
        mLoger.debug("touchView: x{}, y{}", pNums[0], pNums[1]);
        mTargetRectf = new RectF(pNums[0],pNums[1], pNums[0] + childView.getWidth(), pNums[1] + childView.getHeight());
    }

    /**
     * 1) 转换为相对本布局的坐标
     * 2) 计算中心位置
     */
    private void removeExtraHeight() {
        int[] pNums = new int[2];
        getLocationOnScreen(pNums);

        mTargetRectf.top -= pNums[1];
        mTargetRectf.bottom -= pNums[1];
        mTargetRectf.left -= pNums[0];
        mTargetRectf.right -= pNums[0];
        mLoger.debug("mTargetRectf: top{}, bottom{}, left{}, right{}",
                mTargetRectf.top, mTargetRectf.bottom, mTargetRectf.left, mTargetRectf.right);


        int centerX = (int) (mTargetRectf.left + mTargetRectf.right)/2;
        int centerY = (int) ((mTargetRectf.top + mTargetRectf.bottom) / 2.0f);
        mCenterPoint = new Point(centerX, centerY);

    }
    /**
     * Children ending above `y`, or tagged "gonePressEffect", are skipped. The first remaining
     * ViewGroup child ends the search with its result, even null; a clickable group is returned
     * only when no descendant matched.
     */
    private View findTargetView(ViewGroup viewGroup, float x, float y) {
        for(int i=0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);

            int[] pNums = new int[2];
            childView.getLocationOnScreen(pNums);
            if(pNums[1] + childView.getHeight()  < y || GONE_PRESS_EFFECT.equals(childView.getTag())) {
                // 这个子View不在范围里面,且这个子View的Y值肯定小于要找的View的Y值
                continue;
            }

            if(childView instanceof  ViewGroup  ){
                View targetView = findTargetView((ViewGroup) childView, x, y);
                if(targetView == null && childView.isClickable() && isInFrame(childView, x, y)){
                    targetView = childView;
                }
                return targetView;
            }

            if (isInFrame(childView, x, y)) {
                if(childView.isClickable()) {
                    return childView;
                }
            }
        }
        return null;
    }

    private boolean isAnimEnd() {
        return mRadius >= mMaxRadius ;
    }


    private void calculateMaxRadius(View childView){
        // Integer halving happens before scaling. E.g. 200×100 gives 200/2=100, times 1.1 gives
        // 110.
        mMaxRadius = (int) (Math.max(childView.getWidth(), childView.getHeight())/2  * mCircleScale) ;
        // `mDuration` must be at least `mFrameRate`, or `frames` is 0 and the divisions throw.
        // Defaults give 50/10=5 frames.
        int frames = mDuration / mFrameRate;
        // E.g. (110−10)/5 = 20 pixels of radius per frame.
        mRadiusStep = (mMaxRadius - DEFAULT_RADIUS) / frames;
        // Defaults give (25−100)/5 = −15, so the subtraction in drawRippleIfNecessary raises alpha
        // by 15 each frame.
        mAlphaStep = (mColorAlpha - 100) / frames ;
    }

    private void deliveryTouchDownEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-relative, matching the getLocationOnScreen rects.
            mTargetView = findTargetView(this, event.getRawX(), event.getRawY());

            if(mTargetView != null ) {
                // Must run before calculateMaxRadius so the drawn rect and center are local to
                // this layout.
                removeExtraHeight();    // 去除多余的高度
                calculateMaxRadius(mTargetView);
                invalidate();
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
              reset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        deliveryTouchDownEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the effect paints over them.
        super.dispatchDraw(canvas);
        if(modelWater) {
            drawRippleIfNecessary(canvas);
        }else {
            drawRectIfNecessary(canvas);
        }
    }

    private void drawRippleIfNecessary(Canvas canvas) {
        if (isFoundTouchedSubView()) {
            // 圆的半径逐渐变大
            mRadius += mRadiusStep;
            mColorAlpha -= mAlphaStep ;
            // The circle is clipped to the target's bounds, so it never spills onto neighbours.
            canvas.clipRect(mTargetRectf);
            mPaint.setAlpha(mColorAlpha);
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius, mPaint);
        }

        if (isAnimEnd()) {
            // 半径已达到最大值，不需要再动画了，并重置回原始状态
            reset();
        } else {
            // 继续进行缩放效果
            invalidateDelayed();
        }
    }
    /**
     * Draws the whole target rect at a fixed alpha until reset clears the target.
     */
    private void drawRectIfNecessary(Canvas canvas) {
        if (isFoundTouchedSubView()) {
            mPaint.setAlpha(mColorAlpha);
            canvas.drawRect(mTargetRectf, mPaint);
        }
    }

    /**
     * 延迟触发View进行重新绘制
     */
    private void invalidateDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, mFrameRate);
    }

    private boolean isFoundTouchedSubView() {
        return mTargetView != null ;
    }
    /**
     * Clears the target so the next draw paints nothing, and restores the alpha from the
     * attributes.
     */
    private void reset() {
        mCenterPoint = null;
        mTargetRectf = null;
        mRadius = DEFAULT_RADIUS;
        mColorAlpha = mBackupAlpha;
        mTargetView = null ;
        invalidate();
    }
}
