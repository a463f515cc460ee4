/*
 * Draws a divider drawable under each child currently laid out in a RecyclerView, spanning the
 * list's width inside its padding.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable mDivider;

    public RecyclerViewItemDecoration(Context context) {
        mDivider =  ContextCompat.getDrawable(context, R.drawable.recyclerview_item_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider's thickness is the drawable's intrinsic height.
        int size = mDivider.getIntrinsicHeight();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i ++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 300, a 4 px bottom margin and a 2 px divider gets
            // bounds from 304 to 306; because this runs in onDrawOver, the divider paints over
            // item content.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + size;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
