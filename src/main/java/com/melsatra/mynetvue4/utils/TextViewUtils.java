/*
 * Makes a text view show one line cut with an ellipsis at its end; a null view is ignored.
 */
package com.melsatra.mynetvue4.utils;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewUtils {
    private TextViewUtils() {}

    public static void setTextViewEllipsize(TextView textView) {
        if (textView == null) return;
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
