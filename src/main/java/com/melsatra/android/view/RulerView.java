/*
 * Draws a ruler that scrolls without end. One RulerUnit template holds the tick layout of a single
 * unit in unit-relative coordinates, and a deque of RulerUnitAttributes slots says where each copy
 * of that template is drawn and which index its label shows. onLayout sizes the template and the
 * deque from the view size. onDraw snaps the scroll position down to a whole unit, draws every
 * slot at that snapped position plus its own offset, and then draws a red selection line at the
 * centre. Touch drags and OverScroller flings both end in scrollTo, which renumbers the slots and
 * posts a delayed message to a main-looper handler that reports the unit index and fraction under
 * the centre line to the listener.
 */
package com.melsatra.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RulerView extends View {
    private static final Logger LOG = LoggerFactory.getLogger(RulerView.class.getSimpleName());
    private static final float DEFAULT_VIEW_ALPHA       = 1.0f;
    private static final int   DEFAULT_TEXT_COLOR       = 0xff808080;
    private static final int   DEFAULT_TEXT_SIZE       = 8;
    private static final int   DEFAULT_CALIBRATION_COLOR = 0xff808080;
    private static final int   DEFAULT_BACKGROUND_COLOR = 0xe5f7f7f7;
    private static final boolean DRAW_BACKGROUND        = true;
    /**
     * Tick lengths are these fractions of the view height, so a 100 px tall ruler gets short,
     * middle and long ticks of 10, 18 and 25 px.
     */
    private static final float DEFAULT_SHORT_CALIBRATION_LENGTH_RATIO      = 0.1f;
    private static final float DEFAULT_MIDDLE_CALIBRATION_LENGTH_RATIO    = 0.18f;
    private static final float DEFAULT_LONG_CALIBRATION_LENGTH_RATIO       = 0.25f;
    /**
     * The label baseline sits at this fraction of the height, or of the width when vertical; at
     * 100 px that is 64 px down.
     */
    private static final float DEFAULT_TEXT_VERTICAL_OFFSET_RATIO = 0.64f;
    /**
     * Stroke widths are these fractions of calibrationStrokeWidth, which is 4, giving 2, 3 and 4
     * px.
     */
    private static final float DEFAULT_SHORT_CALIBRATION_STROKE_WIDTH_RATIO = 0.5f;
    private static final float DEFAULT_MIDDLE_CALIBRATION_STROKE_WIDTH_RATIO = 0.75f;
    private static final float DEFAULT_LONG_CALIBRATION_STROKE_WIDTH_RATIO  = 1f;
    /**
     * Every orientation test in this class compares against ORIENTATION_VERTICAL, so any value
     * other than that one is drawn and scrolled as horizontal.
     */
    public  static final int   ORIENTATION_HORIZONTAL   = 0x00000001;
    public  static final int   ORIENTATION_VERTICAL     = 0x00000002;
    /**
     * Tick kinds passed to the size and paint adapters; unknown values fall through to the long
     * settings in both.
     */
    public  static final int   TYPE_SHORT               = 1;
    public  static final int   TYPE_MIDDLE              = 2;
    public  static final int   TYPE_LONG                = 3;

    /**
     * Slots drawn in order, each holding an offset from the snapped scroll position and a label
     * index. All reads and changes of it are made while holding its own monitor.
     */
    private final BlockingDeque<RulerUnitAttributes> rulerUnitsQueue = new LinkedBlockingDeque<>();
    /**
     * Delivers the delayed value-changed notifications on the main thread.
     */
    private final RulerUiHandler handler = new RulerUiHandler(this);

    /**
     * Shared tick layout for one unit; rebuilt only when the per-unit tick counts change.
     */
    private       RulerUnit       rulerUnit;
    private       OverScroller    scroller;
    private       VelocityTracker tracker;

    private       Paint paintBackground   = new Paint();
    private final PointF  fingerPosition   = new PointF();
    /**
     * Scroll position rounded to a whole unit, refreshed at the start of each draw and added to
     * every slot's offset.
     */
    private final PointF  lastScrollPosition = new PointF(0.0f, 0.0f);
    /**
     * Fling thresholds in pixels per second from ViewConfiguration; flings at or below velocityMin
     * are dropped and faster ones are capped at velocityMax.
     */
    private int   velocityMin;
    private int   velocityMax;
    /**
     * Finger x at ACTION_DOWN, compared with the x at ACTION_UP to detect a tap.
     */
    private float xONActionDown = 0.0f;

    private float shortCalibrationLengthRatio = DEFAULT_SHORT_CALIBRATION_LENGTH_RATIO;
    private float middleCalibrationLengthRatio = DEFAULT_MIDDLE_CALIBRATION_LENGTH_RATIO;
    private float longCalibrationLengthRatio = DEFAULT_LONG_CALIBRATION_LENGTH_RATIO;
    private float calibrationTextOffsetRatio = DEFAULT_TEXT_VERTICAL_OFFSET_RATIO;

    private float shortCalibrationStrokeWidthRatio = DEFAULT_SHORT_CALIBRATION_STROKE_WIDTH_RATIO;
    private float middleCalibrationStrokeWidthRatio = DEFAULT_MIDDLE_CALIBRATION_STROKE_WIDTH_RATIO;
    private float longCalibrationStrokeWidthRatio = DEFAULT_LONG_CALIBRATION_STROKE_WIDTH_RATIO;
    private float rulerAlpha                = DEFAULT_VIEW_ALPHA;
    /**
     * Stays 0 when no attributes are given, in which case the value paint keeps its own default
     * size.
     */
    private float calibrationTextSize;
    private float calibrationStrokeWidth = 4f;

    /**
     * Distance between ticks, initialised after the superclass constructor has set the context. At
     * a density of 2 this is 10 px, and with 12 ticks a unit is 120 px long.
     */
    private float calibrationSpacing        = dp2px(5f);

    private int   calibrationTextColor      = DEFAULT_TEXT_COLOR;
    private int   rulerBackgroundColor      = DEFAULT_BACKGROUND_COLOR;
    private int   calibrationColor          = DEFAULT_CALIBRATION_COLOR;
    private int   rulerOrientation          = ORIENTATION_HORIZONTAL;
    /**
     * With 12 ticks and 1 middle tick, tick 0 is long, tick 6 is middle and the rest are short
     * (see resetCalibrations).
     */
    private int   calibrationsPerUnit       = 12;
    private int   middleCalibrationsPerUnit = 1;

    private Paint paintCalibrationValue;
    private Paint paintCalibration;
    private Paint paintSelectedCalibration;
    /**
     * Optional; when null, value changes are computed but not reported.
     */
    private OnRulerSelectedCalibrationChangedListener listener;

    /**
     * Optional; when null, labels are the index zero-padded to three digits.
     */
    private RulerCalibrationValueFormatter formatter;

    /**
     * True from the first ACTION_MOVE until ACTION_UP or ACTION_CANCEL; read by isScrolling.
     */
    private boolean isDragging = false;
    private boolean isSelectedCalibrationVisible = true;

    /**
     * Maps a tick type to its length from the current view height and supplies the label offset.
     * resetCalibrations calls it while laying out the template, so its values are only refreshed
     * on layout.
     */
    private final RulerCalibrationSizeAdapter sizeAdapter = new RulerCalibrationSizeAdapter() {
        @Override
        public float getCalibrationLength(int type) {
            float calibrationLength;
            switch (type) {
                case TYPE_SHORT:
                    calibrationLength = getShortCalibrationLength();
                    break;
                case TYPE_MIDDLE:
                    calibrationLength = getMiddleCalibrationLength();
                    break;
                case TYPE_LONG:
                default:
                    calibrationLength = getLongCalibrationLength();
                    break;
            }
            return calibrationLength;
        }

        @Override
        public float getCalibrationTextOffset() {
            return RulerView.this.getCalibrationValueOffset();
        }
    };

    /**
     * Sets the stroke width for the tick type on the paint it is given and hands back that same
     * paint, so the single calibration paint is retuned before every tick is drawn.
     */
    private final RulerCalibrationPaintAdapter paintAdapter = (type, paint) -> {
        float strokeWidth;
        switch (type) {
            case TYPE_SHORT:
                strokeWidth = getShortCalibrationStrokeWidth();
                break;
            case TYPE_MIDDLE:
                strokeWidth = getMiddleCalibrationStrokeWidth();
                break;
            case TYPE_LONG:
            default:
                strokeWidth = getLongCalibrationStrokeWidth();
                break;
        }
        paint.setStrokeWidth(strokeWidth);
        return paint;
    };

    /**
     * All constructors end in init, so every instance gets the same paints, scroller and attribute
     * handling.
     */
    public RulerView(Context context) {
        super(context);
        init(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Creates the scroller, the first velocity tracker and the three paints. loadAttributeSet must
     * run last because the colour setters it calls compare against and write to these paints.
     */
    private void init(Context context, AttributeSet attrs) {
        scroller = new OverScroller(context);
        tracker  = VelocityTracker.obtain();

        velocityMin = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        velocityMax = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        paintCalibrationValue = new Paint();
        paintCalibrationValue.setAntiAlias(true);
        paintCalibrationValue.setTextAlign(Paint.Align.CENTER);

        paintCalibration = new Paint();
        paintCalibration.setAntiAlias(true);
        paintCalibration.setTextAlign(Paint.Align.CENTER);
        paintCalibration.setFakeBoldText(false);
        paintCalibration.setTextSkewX(0);
        paintCalibration.setUnderlineText(false);
        paintCalibration.setStrikeThruText(false);

        paintSelectedCalibration = new Paint();
        paintSelectedCalibration.setAntiAlias(true);
        paintSelectedCalibration.setStrokeWidth(0x3);
        paintSelectedCalibration.setColor(Color.RED);

        loadAttributeSet(context, attrs);
    }

    private void loadAttributeSet(Context context, AttributeSet attrs) {
        // Without attributes only the default colors are applied. The other paint settings keep
        // their Paint defaults, and the background paint gets no anti-aliasing.
        if (attrs == null) {
            setTextColor(calibrationTextColor);
            setCalibrationColor(calibrationColor);
            paintBackground.setColor(rulerBackgroundColor);
            return;
        }
        // The TypedArray indices used below follow the order of this array: 1 is textColor, 2
        // textSize, 3 alpha, 4 color and 5 colorBackground.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{
                        android.R.attr.text,
                        android.R.attr.textColor,
                        android.R.attr.textSize,
                        android.R.attr.alpha,
                        android.R.attr.color,
                        android.R.attr.colorBackground
                }, 0, 0);

        calibrationTextColor = ta.getColor(1, DEFAULT_TEXT_COLOR);
        // The default 8 is taken as a pixel size, not scaled by density.
        calibrationTextSize = ta.getDimensionPixelSize(2, DEFAULT_TEXT_SIZE);
        rulerAlpha = ta.getFloat(3, DEFAULT_VIEW_ALPHA);
        calibrationColor = ta.getColor(4, DEFAULT_CALIBRATION_COLOR);
        rulerBackgroundColor = ta.getColor(5, DEFAULT_BACKGROUND_COLOR);
        ta.recycle();

        // The size read above is already in pixels, so it goes straight to the paint.
        paintCalibrationValue.setTextSize(calibrationTextSize);
        setTextColor(calibrationTextColor);
        setCalibrationColor(calibrationColor);
        // Applies the alpha to the whole view through View.setAlpha rather than to a single paint.
        setAlpha(rulerAlpha);

        paintBackground.setAntiAlias(true);
        paintBackground.setColor(rulerBackgroundColor);
    }

    public void setOnCalibrationChangedListener(OnRulerSelectedCalibrationChangedListener listener) {
        this.listener = listener;
    }

    public void setCalibrationValueFormatter(RulerCalibrationValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int getCalibrationPerUnit() {
        return calibrationsPerUnit;
    }

    public int getMiddleCalibrationPerUnit() {
        return middleCalibrationsPerUnit;
    }

    public int getRulerOrientation() {
        return rulerOrientation;
    }

    /**
     * Horizontally a unit spans its length across and the full view height; vertically it spans
     * the full width and its length down.
     */
    public float getRulerUnitWidth() {
        return getRulerOrientation() != ORIENTATION_VERTICAL
                ? getRulerUnitLength() : getWidth();
    }

    public float getRulerUnitHeight() {
        return getRulerOrientation() != ORIENTATION_VERTICAL
                ? getHeight() : getRulerUnitLength();
    }

    /**
     * Spacing times tick count, for example 10 px × 12 = 120 px.
     */
    public float getRulerUnitLength() {
        return getCalibrationSpacing() * getCalibrationPerUnit();
    }

    /**
     * Returns early when the paint already has the colour, which avoids a redraw; a new Paint
     * starts out black, so the grey default is still applied.
     */
    public void setCalibrationColor(int color) {
        if (paintCalibration.getColor() == color) {
            return;
        }
        this.calibrationColor = color;
        paintCalibration.setColor(color);
        invalidate();
    }

    /**
     * Same early return as setCalibrationColor, checked against the value paint.
     */
    public void setTextColor(int color) {
        if (paintCalibrationValue.getColor() == color) {
            return;
        }
        this.calibrationTextColor = color;
        paintCalibrationValue.setColor(color);
        invalidate();
    }

    /**
     * Takes a size in sp and converts it to pixels before comparing, so setting the same sp value
     * twice causes no second redraw. Falls back to system resources when there is no context.
     */
    public void setTextSize(float textSize) {
        Context context = getContext();
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, r.getDisplayMetrics());
        if (textSize == paintCalibrationValue.getTextSize()) {
            return;
        }
        this.calibrationTextSize = textSize;
        paintCalibrationValue.setTextSize(textSize);
        invalidate();
    }

    public boolean isSelectedCalibrationVisible() {
        return isSelectedCalibrationVisible;
    }

    /**
     * Does not invalidate; the change shows on the next draw.
     */
    public void setSelectedCalibrationVisible(boolean visible) {
        this.isSelectedCalibrationVisible = visible;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // desired height is five times the height of a sample calibration label
        Rect rect = new Rect();
        paintCalibrationValue.getTextBounds("23:59", 0, 5, rect);
        // Only the height spec is rewritten; the width spec passes through untouched.
        heightMeasureSpec = makeMeasureSpec(heightMeasureSpec, rect.height() * 5);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Hook for subclasses, run before the template and slots are rebuilt.
        resetRuler();
        int width                   = getWidth();
        int height                  = getHeight();
        // Runs on every layout pass, so a size change regrows or shrinks the slot queue and lays
        // out the tick template again.
        int unitCount               = getUnitCount();
        float rulerUnitWidth        = getRulerUnitWidth();
        float rulerUnitHeight       = getRulerUnitHeight();

        LOG.warn("view:{}x{}, rulerUnitWidth:{}, rulerUnitHeight:{}", width, height, rulerUnitWidth, rulerUnitHeight);

        resetRulerUnit(unitCount, rulerUnitWidth, rulerUnitHeight);
        // Renumbers the slots from the current scroll, which also replaces the provisional indices
        // given to slots added by resizeRulerUnitsQueue.
        updateUnitPositions();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Every event, ACTION_DOWN included, is fed to the tracker so the fling velocity at
        // ACTION_UP covers the whole gesture.
        addVelocityTrackerMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling so the finger takes over, and returns true so the rest
                // of the gesture is delivered to this view.
                abortScrollerAnimation();
                fingerPosition.set(x, y);
                xONActionDown = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                // Scrolls by previous minus current position so the content follows the finger:
                // moving the finger 20 px right scrolls by -20.
                performScrollBy(fingerPosition.x - x, fingerPosition.y - y);
                fingerPosition.set(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // The tap check runs before the fling; the tracker is recycled afterwards and
                // obtained again with the next event.
                performActionClick(x);
                performFling();
                recycleVelocityTracker();
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture stops the scroller and drops the tracker without flinging.
                isDragging = false;
                abortScrollerAnimation();
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // UP, CANCEL and any other actions also reach the base View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Called by the framework while drawing. While the fling is running, this applies its
        // current position and requests another frame, which keeps the animation going until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        LOG.debug("x:{}, y:{}", x, y);
        // View.scrollBy goes through scrollTo, so drags, flings and direct calls all renumber the
        // slots and queue a value notification here. A message is queued for every call, so a
        // fling produces one listener call per frame, each about 30 ms later.
        updateUnitPositions();
        handler.notifyCalibrationValueChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selection line is drawn after the ruler so it stays on top.
        drawRuler(canvas);
        drawSelectedCalibration(canvas);
    }

    private void notifyCalibrationValueChanged() {
        float unitLength = getRulerUnitLength();
        // This finds the unit under the centre line. With a unit of 60, scrollX 100 and width 300,
        // the distance is 250, giving index 5 (drawn labels start one slot earlier) and percent
        // 10/60 ≈ 0.17.
        float scrollDistance = getScrollDistance(false) + getWidth() / 2;
        // For a negative distance the index is floored like the drawn slots and % keeps the sign.
        // So -30 with a unit of 60 gives index 0 and percent -0.5.
        int index = (int) Math.floor(scrollDistance / unitLength) + 1;
        float percent = (scrollDistance % unitLength) / unitLength;

        // Runs on the main thread, delivered through the handler.
        if (listener != null) {
            listener.onRulerSelectedCalibrationChanged(index, percent);
        }
    }

    /**
     * Empty by default; subclasses may override it to reset their own state on each layout.
     */
    protected void resetRuler() {}

    private void drawRuler(Canvas canvas) {
        if (rulerUnit == null) {
            return;
        }
        // Snaps first so every slot in this pass is offset from the same whole-unit position.
        updateScrollIndexedOffset();
        // Drawing holds the same lock as resizing and renumbering, so the loop never sees a
        // half-resized queue.
        synchronized (rulerUnitsQueue) {
            int orientation = getRulerOrientation();
            for (RulerUnitAttributes unit : rulerUnitsQueue) {
                rulerUnit.drawBackground(canvas, paintBackground, unit, lastScrollPosition);
                rulerUnit.drawCalibrations(canvas, paintCalibration, unit, lastScrollPosition, paintAdapter);

                int index = unit.getIndex();
                // Without a formatter, index 7 becomes "007" and index -5 becomes "-05".
                String value = formatter == null ? String.format("%03d", index) : formatter.format(index);
                rulerUnit.drawCalibrationValue(canvas, paintCalibrationValue, value, unit, lastScrollPosition, orientation);
            }
        }
    }

    private void drawSelectedCalibration(Canvas canvas) {
        if (!isSelectedCalibrationVisible) {
            return;
        }

        // Coordinates are in content space, which the canvas shifts by the scroll, so adding the
        // scroll keeps the line at the centre of the visible area: with scrollX 500 and width 300
        // it is drawn at x = 650 across the full height.
        int width = getWidth(), height = getHeight(), startX = 0, startY = 0, stopX = width, stopY = height;
        if (getRulerOrientation() != ORIENTATION_VERTICAL) {
            startX = getScrollX() + width / 2;
            stopX  = startX;
        } else {
            startY = getScrollY() + height / 2;
            stopY  = startY;
        }
        canvas.drawLine(startX, startY, stopX, stopY, paintSelectedCalibration);
    }

    // Scroll & Fling

    private void abortScrollerAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    private void performFling() {
        // Velocity in pixels per second, clamped to velocityMax; only the horizontal component is
        // read.
        tracker.computeCurrentVelocity(1000, velocityMax);
        int velocityX = (int) tracker.getXVelocity();

        if (Math.abs(velocityX) > velocityMin) {
            // The velocity is negated because scrolling runs opposite to the finger: a swipe of
            // -2000 px/s to the left flings the scroll at +2000.
            fling(-velocityX);
        }
    }

    private void performActionClick(float x) {
        // A release counts as a tap when the down and up x fall in the same 10 px bucket: 123 and
        // 129 both give 12, while 119 and 121 give 11 and 12. The result is only logged.
        int foffsetX = (int) x / 10;
        int loffsetX = (int) xONActionDown / 10;
        if (foffsetX == loffsetX) {
            LOG.debug("点选模式: chooseX:{}", x);
        }
    }

    private void performScrollBy(float distanceX, float distanceY) {
        // Only the axis of the orientation scrolls; the int cast cuts off the fractional part of
        // the distance.
        if (getRulerOrientation() != ORIENTATION_VERTICAL) {
            scrollBy((int) distanceX, 0);
        } else {
            scrollBy(0, (int) distanceY);
        }
    }

    private void addVelocityTrackerMovement(MotionEvent event) {
        // The tracker is nulled on ACTION_UP and ACTION_CANCEL, so a fresh one is obtained with
        // the first event of the next gesture.
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (tracker != null) {
            tracker.recycle();
            tracker = null;
        }
    }

    private void fling(int velocityX) {
        // Starts from the current horizontal scroll with no vertical motion; the x range is
        // unbounded, so a fling stops only by friction.
        int startX = getScrollX();
        int startY = 0;
        int velocityY = 0;
        int minX = getFlingMinX();
        int maxX = getFlingMaxX();
        int minY = 0;
        int maxY = 30;
        LOG.debug("start({}, {}), velocity({}, {}), x({} -> {}), y({} -> {})", startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        // Only configures the scroller; computeScroll, triggered by the invalidate, moves the view
        // frame by frame.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        invalidate();
    }

    private float getCalibrationValueOffset() {
        // Label baseline as a fraction of the cross-axis size: the height when horizontal, the
        // width when vertical.
        return getRulerOrientation() != ORIENTATION_VERTICAL
                ? (getHeight() * calibrationTextOffsetRatio)
                : (getWidth() * calibrationTextOffsetRatio);
    }

    private float getCalibrationStrokeWidth() {
        return calibrationStrokeWidth;
    }

    private float getShortCalibrationStrokeWidth() {
        return getCalibrationStrokeWidth() * shortCalibrationStrokeWidthRatio;
    }

    private float getMiddleCalibrationStrokeWidth() {
        return getCalibrationStrokeWidth() * middleCalibrationStrokeWidthRatio;
    }

    private float getLongCalibrationStrokeWidth() {
        return getCalibrationStrokeWidth() * longCalibrationStrokeWidthRatio;
    }

    private float getShortCalibrationLength() {
        // Tick lengths always scale with the view height, whatever the orientation.
        return getHeight() * shortCalibrationLengthRatio;
    }

    private float getMiddleCalibrationLength() {
        return getHeight() * middleCalibrationLengthRatio;
    }

    private float getLongCalibrationLength() {
        return getHeight() * longCalibrationLengthRatio;
    }

    private float getCalibrationSpacing() {
        return calibrationSpacing;
    }

    private int dp2px(float value) {
        // Rounds to the nearest pixel: 5 dp at density 2.625 is 13.125, plus 0.5 gives 13.625,
        // cast to 13.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    private int sp2px(float value) {
        // Same rounding as dp2px, using the font scale factor.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * fontScale + 0.5f);
    }

    private int getFlingMinX() {
        // Together with getFlingMaxX, this leaves the fling range open on both sides.
        return Integer.MIN_VALUE;
    }

    private int getFlingMaxX() {
        return Integer.MAX_VALUE;
    }

    private int makeMeasureSpec(int measureSpec, int desiredSize) {
        // A desired size equal to MATCH_PARENT (-1) leaves the spec as it is. EXACTLY keeps the
        // parent's spec. AT_MOST gives the smaller of the limit and the desired size, so a 200 px
        // limit with 75 desired yields exactly 75. UNSPECIFIED gives the desired size exactly.
        if (desiredSize == ViewGroup.LayoutParams.MATCH_PARENT) return measureSpec;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int measureSize;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                measureSize = measureSpec;
                break;
            case MeasureSpec.AT_MOST:
                measureSize = Math.min(specSize, desiredSize);
                measureSize = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                measureSize = MeasureSpec.makeMeasureSpec(desiredSize, MeasureSpec.EXACTLY);
                break;
            default:
                // MeasureSpec has only the three modes above, so this is reached only with a
                // malformed spec.
                throw new IllegalArgumentException("Unknown measure mode: " + specMode);

        }
        return measureSize;
    }

    public int getUnitCount() {
        // Units that fit along the axis, plus 3 extra. A 1080 px wide view with 120 px units gets
        // 9 + 3 = 12 slots, enough for the slot placed one unit before the start and for partial
        // units at both ends while scrolling.
        float unitLength = getRulerUnitLength();
        int compensation = 3;
        int unitCount;
        if (getRulerOrientation() != ORIENTATION_VERTICAL) {
            unitCount = (int) (getWidth() / unitLength) + compensation;
        } else {
            unitCount = (int) (getHeight() / unitLength) + compensation;
        }
        return unitCount;
    }

    private void resetRulerUnit(int unitCount, float width, float height) {
        int orientation = getRulerOrientation();
        int calibrationCount = getCalibrationPerUnit();
        int middleCalibrationCount = getMiddleCalibrationPerUnit();

        // Reuses the template when the tick counts are unchanged and only its geometry needs
        // updating.
        if (rulerUnit == null || !rulerUnit.isMatched(calibrationCount, middleCalibrationCount)) {
            rulerUnit = new RulerUnit(calibrationCount, middleCalibrationCount);
        }

        float left = 0;
        float top = 0;
        float right = left + width;
        float bottom = top + height;
        // The template is laid out at the origin; slot offsets and the snapped scroll position
        // move it into place when drawing.
        RectF rect = new RectF(left, top, right, bottom);
        rulerUnit.resetCalibrations(rect, orientation, sizeAdapter);

        resizeRulerUnitsQueue(orientation, unitCount, width, height);
    }

    private void resizeRulerUnitsQueue(int orientation, int size, float unitWidth, float unitHeight) {
        synchronized (rulerUnitsQueue) {
            // Returns before repositioning when the count already matches, so slot offsets are
            // recomputed only when the number of slots changes.
            int oldSize = rulerUnitsQueue.size();
            if (size == oldSize) {
                return;
            }

            if (size < oldSize) {
                // Shrinking removes slots from the end.
                while (rulerUnitsQueue.size() > size) {
                    rulerUnitsQueue.removeLast();
                }
            } else {
                RulerUnitAttributes first = rulerUnitsQueue.peekFirst();
                for (int i = 0, c = size - oldSize; i < c; i++) {
                    RulerUnitAttributes unit = new RulerUnitAttributes();
                    // Indices given here are provisional; onLayout calls updateUnitPositions right
                    // after, which renumbers every slot.
                    unit.setIndex(first == null ? i : first.getIndex() + i);
                    rulerUnitsQueue.addLast(unit);
                }
            }
            LOG.debug("resize: size:{}", size);

            int index = 0;
            float offsetX;
            float offsetY;
            if (orientation != ORIENTATION_VERTICAL) {
                // Slots start one unit before the origin and follow each other a unit apart: with
                // 120 px units the offsets are -120, 0, 120, 240 and so on.
                offsetX = -unitWidth;
                offsetY = 0;
            } else {
                offsetX = 0;
                offsetY = -unitHeight;
            }

            for (RulerUnitAttributes unit : rulerUnitsQueue) {
                float x = offsetX;
                float y = offsetY;
                if (orientation != ORIENTATION_VERTICAL) {
                    x += index * unitWidth;
                } else {
                    y += index * unitHeight;
                }
                unit.set(x, y);
                index++;
            }
        }
    }

    private void updateUnitPositions() {
        synchronized (rulerUnitsQueue) {
            // Numbers slots consecutively in queue order, starting from the scroll index, so the
            // labels move on by one each time the scroll crosses a unit boundary.
            Iterator<RulerUnitAttributes> iterator = rulerUnitsQueue.iterator();
            int index = getScrollIndex();
            while (iterator.hasNext()) {
                RulerUnitAttributes unit = iterator.next();
                unit.setIndex(index);
                index++;
            }
        }
    }

    private int getScrollIndex() {
        float unitLength = getRulerUnitLength();
        float scroll = getRulerOrientation() != ORIENTATION_VERTICAL
                ? getScrollX()
                : getScrollY();
        // Truncates toward zero, matching how updateScrollIndexedOffset snaps: a scroll of 250
        // with 120 px units gives 2, and -130 gives -1.
        return (int) (scroll / unitLength);
    }

    private float getScrollDistance(boolean offset) {
        float unitLength = getRulerUnitLength();
        float scroll = getRulerOrientation() != ORIENTATION_VERTICAL
                ? getScrollX()
                : getScrollY();
        if (offset) {
            // When offset is true, the distance is rounded toward zero to a whole unit;
            // notifyCalibrationValueChanged passes false to keep the raw distance.
            scroll -= (scroll % unitLength);
        }
        return scroll;
    }

    private void updateScrollIndexedOffset() {
        float unitLength = getRulerUnitLength();
        if (getRulerOrientation() != ORIENTATION_VERTICAL) {
            float scrollX = getScrollX();
            // Java % keeps the sign of the dividend, so this rounds toward zero: with 120 px
            // units, 250 becomes 240 and -130 becomes -120. Because the canvas is shifted by the
            // real scroll, the slots appear at snapped minus real scroll (-10 px and +10 px here).
            // They jump by a whole unit when a boundary is crossed, while updateUnitPositions
            // shifts their indices by one, so the picture stays continuous.
            scrollX -= (scrollX % unitLength);
            lastScrollPosition.set(scrollX, 0);
        } else {
            float scrollY = getScrollY();
            scrollY -= (scrollY % unitLength);
            lastScrollPosition.set(0, scrollY);
        }
    }

    public boolean isScrolling() {
        // True while a fling is still animating or a finger is dragging.
        return !scroller.isFinished() || isDragging;
    }

    public interface OnRulerSelectedCalibrationChangedListener {
        /**
         * number is the index of the unit under the centre line, and point is the fraction of that
         * unit past its start, which is negative for negative distances.
         */
        void onRulerSelectedCalibrationChanged(int number, float point);
    }

    public interface RulerCalibrationValueFormatter {
        /**
         * Turns a unit index into the label drawn at that unit's first tick.
         */
        String format(int number);
    }

    /**
     * Bound to the main looper so listener calls run on the UI thread. The weak reference keeps
     * queued messages from holding the view alive, and messages that arrive after the view is
     * detached or collected are dropped.
     */
    static class RulerUiHandler extends Handler {
        private static final int MSG_VALUE_CHANGED = 0x00000000;
        private static final int MSG_RULER_RESET = 0x00000001;
        private static final long DELAYED_NOTIFY = 30;

        private WeakReference<RulerView> reference;

        RulerUiHandler(RulerView view) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(view);
        }

        void notifyRulerReset() {
            // Removes any pending reset before scheduling a new one 300 ms out, so a burst of
            // calls leaves a single message.
            removeMessages(MSG_RULER_RESET);
            sendEmptyMessageDelayed(MSG_RULER_RESET, 300);
        }

        void notifyCalibrationValueChanged() {
            // Unlike notifyRulerReset, this keeps earlier pending messages, so each call gets its
            // own delivery.
            sendEmptyMessageDelayed(MSG_VALUE_CHANGED, DELAYED_NOTIFY);
        }

        @Override
        public void handleMessage(Message msg) {
            RulerView view = reference.get();
            if (view == null || !view.isAttachedToWindow()) {
                return;
            }
            switch (msg.what) {
                case MSG_VALUE_CHANGED:
                    view.notifyCalibrationValueChanged();
                    break;
                case MSG_RULER_RESET:
                default:
                    break;
            }
        }
    }

    /**
     * Supplies per-type tick lengths and the label offset to RulerUnit.resetCalibrations.
     */
    interface RulerCalibrationSizeAdapter {
        float getCalibrationLength(int type);
        float getCalibrationTextOffset();
    }

    /**
     * Lets the caller adjust the paint for a tick type; returning null makes RulerUnit use the
     * unchanged base paint.
     */
    interface RulerCalibrationPaintAdapter {
        Paint getPaintByCalibrationType(int type, Paint paint);
    }

    /**
     * The x and y inherited from PointF hold the slot's offset from the snapped scroll position;
     * index is the label number, set by updateUnitPositions.
     */
    static class RulerUnitAttributes extends PointF {
        private int index;

        int getIndex() {
            return index;
        }

        void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * One unit's ticks, laid out once in unit-relative coordinates and redrawn for every slot;
     * finalRect and textPosition are scratch objects reused on each draw call.
     */
    static class RulerUnit {
        final int count;
        private RectF relativeRect;
        RulerCalibration[] calibrations;
        float textOffset;
        final int middle;

        private final PointF textPosition = new PointF();
        private final RectF finalRect;

        RulerUnit(int calibrationCount, int middleCalibrationCount) {
            // The count is held to at least 1 and the middle count to at least 0.
            this.count = calibrationCount < 1 ? 1 : calibrationCount;
            this.middle = middleCalibrationCount < 0 ? 0 : middleCalibrationCount;
            this.calibrations = new RulerCalibration[calibrationCount];
            this.finalRect = new RectF();
        }

        void resetCalibrations(RectF rect, int orientation, RulerCalibrationSizeAdapter adapter) {
            this.relativeRect = rect;

            float calibrationSpacing;
            if (orientation != ORIENTATION_VERTICAL) {
                calibrationSpacing = (rect.right - rect.left) / count;
            } else {
                calibrationSpacing = (rect.bottom - rect.top) / count;
            }

            // Every interval-th tick after the first is a middle tick. With 12 ticks and 1 middle
            // tick the interval is 12 / 2 = 6, so tick 6 is middle; with 2 middle ticks the
            // interval is 4, marking ticks 4 and 8.
            int middleCalibrationNumInterval = count / (middle + 1);
            for (int i = 0; i < count; i++) {
                RulerCalibration calibration = calibrations[i];

                int calibrationType;
                if (i == 0) {
                    calibrationType = TYPE_LONG;
                } else if (i % middleCalibrationNumInterval == 0) {
                    calibrationType = TYPE_MIDDLE;
                } else {
                    calibrationType = TYPE_SHORT;
                }

                // Existing tick objects are reused, and only their type and position are updated.
                if (calibration == null) {
                    calibration = new RulerCalibration(calibrationType);
                } else {
                    calibration.setType(calibrationType);
                }

                // Without an adapter, a tick is as long as the spacing between ticks. Horizontal
                // ticks hang down from the rect top at x = i × spacing, so with 10 px spacing tick
                // 3 is at x = 30; vertical ticks run right from the left edge.
                float calibrationLength = adapter != null ? adapter.getCalibrationLength(calibrationType) : calibrationSpacing;
                float top, bottom, left, right;
                if (orientation != ORIENTATION_VERTICAL) {
                    top = rect.top;
                    left = rect.left + (i * calibrationSpacing);
                    right = left;
                    bottom = top + calibrationLength;
                } else {
                    left = rect.left;
                    right = left + calibrationLength;
                    top = rect.top + (i * calibrationSpacing);
                    bottom = top;
                }

                calibration.setRelativeRect(left, top, right, bottom);
                calibrations[i] = calibration;
            }

            // Without an adapter, the label sits halfway across the cross axis.
            textOffset = adapter != null
                    ? adapter.getCalibrationTextOffset()
                    : (orientation != ORIENTATION_VERTICAL
                        ? (rect.top + (rect.bottom - rect.top) / 2)
                        : (rect.left + (rect.right - rect.left) / 2));
        }

        void drawBackground(Canvas canvas, Paint paintBackground, RulerUnitAttributes unitAttrs, PointF offset) {
            // Moves the template rect by the slot offset plus the snapped scroll before filling
            // it.
            finalRect.set(relativeRect);
            finalRect.offset(unitAttrs.x + offset.x, unitAttrs.y + offset.y);
            canvas.drawRect(finalRect, paintBackground);
        }

        void drawCalibrations(Canvas canvas, Paint paint, RulerUnitAttributes unitAttrs, PointF offset, RulerCalibrationPaintAdapter adapter) {
            // Logs which inputs are present (Y) or missing (N), and draws nothing when any
            // required one is null.
            if (canvas == null || paint == null || unitAttrs == null || calibrations == null) {
                LOG.warn("invalid param: canvas:{}, paint:{}, unitAttrs:{}, offset:{}, calibrations:{}",
                        canvas == null ? "N" : "Y", paint == null ? "N" : "Y", unitAttrs == null ? "N" : "Y",
                        offset == null ? "N" : "Y", calibrations == null ? "N" : "Y");
                return;
            }

            Paint calibrationPaint;
            for (RulerCalibration calibration : calibrations) {
                // The adapter may return a different paint; a null result or a missing adapter
                // falls back to the base paint.
                calibrationPaint = adapter != null ? adapter.getPaintByCalibrationType(calibration.getType(), paint) : null;
                if (calibrationPaint == null) {
                    calibrationPaint = paint;
                }
                calibration.draw(canvas, calibrationPaint, unitAttrs, offset);
            }
        }

        public void drawCalibrationValue(Canvas canvas, Paint paint, String value, RulerUnitAttributes unitAttrs, PointF offset, int orientation) {
            // Horizontally, the slot's own y is cancelled, so the label sits at textOffset below
            // the snapped scroll. With the centred text alignment set in init, it is centred on
            // the unit's first tick. Vertically, the same holds with the axes swapped.
            this.textPosition.set(unitAttrs);
            if (orientation != ORIENTATION_VERTICAL) {
                this.textPosition.offset(relativeRect.left + offset.x, textOffset - unitAttrs.y + offset.y);
            } else {
                this.textPosition.offset(textOffset - unitAttrs.x + offset.x, relativeRect.top + offset.y);
            }
            canvas.drawText(value, textPosition.x, textPosition.y, paint);
        }

        boolean isMatched(int calibrationCount, int middleCalibrationCount) {
            // Used to decide whether the template can be reused after a layout.
            return this.count == calibrationCount && this.middle == middleCalibrationCount;
        }
    }

    /**
     * One tick stored as a zero-thickness line in unit coordinates; draw shifts it by the slot
     * offset and the snapped scroll.
     */
    static class RulerCalibration {
        private int   type;
        private RectF relativeRect;
        private RectF finalRect;

        RulerCalibration(int calibrationType) {
            this.type = TYPE_LONG;
            this.relativeRect = new RectF();
            this.finalRect = new RectF();
            setType(calibrationType);
        }

        void setType(int calibrationType) {
            this.type = calibrationType;
        }

        int getType() {
            return this.type;
        }

        void setRelativeRect(float left, float top, float right, float bottom) {
            // Horizontal ticks have left equal to right and vertical ones have top equal to
            // bottom, so each rect describes a line, not an area.
            this.relativeRect.set(left, top, right, bottom);
        }

        void draw(Canvas canvas, Paint paint, RulerUnitAttributes unitAttrs, PointF offset) {
            // finalRect is reused across calls, so draw allocates nothing per call.
            this.finalRect.set(relativeRect);
            this.finalRect.offset(unitAttrs.x + offset.x, unitAttrs.y + offset.y);
            canvas.drawLine(finalRect.left, finalRect.top, finalRect.right, finalRect.bottom, paint);
        }
    }
}
