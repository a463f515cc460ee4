/*
 * Sets an activity's content view, with or without data binding, and then removes the window
 * background in both cases; also maps a boolean to a view visibility constant.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.View;

public class ActivityUtils {
    private ActivityUtils() {
    }

    public static <T extends ViewDataBinding> T setContentViewWithBinding(Activity activity, @LayoutRes int layoutResId) {

        final T dataBinding = DataBindingUtil.setContentView(activity, layoutResId);

        // With a null window background, only the layout's own background is drawn under the
        // content.
        activity.getWindow().setBackgroundDrawable(null);

        return dataBinding;
    }

    public static void setContentViewWithoutBinding(Activity activity, @LayoutRes int layoutResId) {

        activity.setContentView(layoutResId);

        activity.getWindow().setBackgroundDrawable(null);
    }

    public static int getVisibilityInt(boolean booleanFlag) {
        // False maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        return booleanFlag ? View.VISIBLE : View.GONE;
    }

}
