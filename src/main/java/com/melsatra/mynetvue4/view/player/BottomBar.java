/*
 * Fills a horizontal bar with one BottomItem per type passed to updateItems, each weighted to
 * share the width evenly. Every click goes to the single listener set on the bar. Lookups by type
 * scan the children, so the visibility, icon and count updates do nothing for types missing from
 * the current set.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of equally wide BottomItems; a click reports the item and its type. */
public class BottomBar extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(BottomBar bar, BottomItem item, BottomBarItemType type);
    }

    /**
     * May be null or replaced at any time; each click reads it then, so a listener set after
     * updateItems still receives clicks.
     */
    private OnItemClickListener mListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Replaces all buttons with the given ones, in order. */
    public void updateItems(BottomBarItemType... types) {
        // Old buttons are removed first, so calling this with null or with no types leaves the bar
        // empty.
        removeAllViews();
        if (types == null) return;
        for (BottomBarItemType type : types) {
            final BottomItem item = new BottomItem(getContext(), type);
            item.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(this, item, item.getType());
            });
            // Zero width with weight 1 splits the bar equally: with three items, each takes a
            // third.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public BottomItem findItem(BottomBarItemType type) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Returns the first match, so when a type was passed twice only the earlier button is
            // found and updated.
            if (child instanceof BottomItem && ((BottomItem) child).getType() == type) {
                return (BottomItem) child;
            }
        }
        return null;
    }

    public void lightViewVisibility(boolean visible) {
        setItemVisibility(BottomBarItemType.LIGHT, visible);
    }

    public void lockViewVisibility(boolean visible) {
        setItemVisibility(BottomBarItemType.LOCK, visible);
    }

    public void updateLightItemImage(int resId) {
        BottomItem item = findItem(BottomBarItemType.LIGHT);
        if (item != null) item.setImageResource(resId);
    }

    public void setSharedUsersCount(int count) {
        BottomItem item = findItem(BottomBarItemType.SHARED_USERS);
        if (item != null) item.setCount(count);
    }

    private void setItemVisibility(BottomBarItemType type, boolean visible) {
        BottomItem item = findItem(type);
        if (item != null) item.setVisibility(visible ? VISIBLE : GONE);
    }
}
