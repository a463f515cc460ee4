/*
 * Draws a row of page dots for a ViewPager and fills the selected one. It adds itself as a page
 * listener on the pager, tracks the selected page from onPageSelected, and passes every page event
 * on to an optional listener set through setOnPageChangeListener. The page count is read once in
 * setViewPager and otherwise changes only through notifyDataSetChanged.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** Page dots under a ViewPager; the selected page's dot is filled. */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Optional listener that receives every page callback after this view has handled it.
     */
    private ViewPager.OnPageChangeListener listener;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the count only if the pager already has an adapter; later adapter changes need
     * notifyDataSetChanged.
     */
    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            notifyDataSetChanged(pager.getAdapter().getCount(), pager.getCurrentItem());
        }
    }

    public void notifyDataSetChanged(int count, int selected) {
        this.count = count;
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page or none draws no dots.
        if (count <= 1) return;
        // Dots are sized from the height: radius a quarter of it and centres three radii apart,
        // e.g. height 24 gives radius 6 and gap 18.
        float r = getHeight() / 4f;
        float gap = r * 3;
        // Centres the row: width 200 with 3 dots gives start (200 - 36) / 2 = 82, so dots at 82,
        // 100 and 118.
        float start = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == selected ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
