/*
 * AppCompatTextView subclass that adds no behaviour of its own; each constructor just passes
 * through to the parent.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NVTextView extends AppCompatTextView {
    public NVTextView(Context context) {
        super(context);
    }

    public NVTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NVTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
