/*
 * Builds a vertical button in code: an icon above a centered 12sp label, both taken from its
 * BottomBarItemType. The type is fixed at construction. BottomBar uses getType to find the button
 * and to report it on click, and can later swap its icon or append a count to its label.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One button of a BottomBar: icon over label, with an optional count after the label. */
public class BottomItem extends LinearLayout {
    private final BottomBarItemType mType;
    private final ImageView mIcon;
    private final TextView mLabel;

    public BottomItem(Context context, BottomBarItemType type) {
        super(context);
        mType = type;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLabel.setGravity(Gravity.CENTER);
        // Zero icon or name ids, as UNKNOWN has, are skipped, leaving an empty image or label
        // instead of loading resource 0.
        if (type.ICON != 0) mIcon.setImageResource(type.ICON);
        if (type.NAME != 0) mLabel.setText(type.NAME);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomBarItemType getType() {
        return mType;
    }

    public void setImageResource(int resId) {
        mIcon.setImageResource(resId);
    }

    /** Shows "label (count)"; a count of 0 or less shows the label alone. */
    public void setCount(int count) {
        // The label is rebuilt from the type's string on every call, so counts never accumulate: a
        // count of 3 gives "Label (3)", and a later count of 0 restores "Label".
        String label = mType.NAME == 0 ? "" : getContext().getString(mType.NAME);
        mLabel.setText(count > 0 ? label + " (" + count + ")" : label);
    }
}
