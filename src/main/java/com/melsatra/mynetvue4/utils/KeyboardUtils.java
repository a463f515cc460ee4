/*
 * Static wrappers around InputMethodManager that hide, show or toggle the soft keyboard for a
 * given view or for an activity's focused view. Every method is marked deprecated. The Context
 * parameters are only used to look up the system service, except in hideSoftInput(Context), which
 * also casts the context to Activity.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

@Deprecated
public class KeyboardUtils {

    /**
     * 隐藏软键盘并返回传入的 view
     */
    @Deprecated
    public static View hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            //Hide Keyboard
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        return view;
    }

    /**
     * Forces the keyboard open for view and then hides it straight away with flag 0, which also
     * closes a forced keyboard.
     */
    @Deprecated
    public static void hideSoftInputNotAlways(View view) {
        //软键盘管理类
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制显示键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        //隐藏键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘 首先获得当前焦点，再根据焦点获取键盘
     */
    @Deprecated
    public static void hideSoftInput(Context context) {

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // context must be an Activity, or the cast throws ClassCastException. When nothing has
        // focus or the focused view has no window token, nothing happens.
        View focusView = ((Activity) context).getCurrentFocus();
        if (focusView != null) {
            IBinder imBinder = focusView.getWindowToken();
            if (imm != null && imBinder != null) {
                imm.hideSoftInputFromWindow(imBinder, 0);
            }
        }
    }

    /**
     * 调用系统API切换键盘显示状态
     */
    @Deprecated
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS is
            // the hide flag used when the toggle closes it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Deprecated
    public static void showSoftInput(Context context, View focusView) {
        InputMethodManager imm = (InputMethodManager) (context.
                getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            //The InputMethodManager object was initially created when the activity is created, so change to isAcitive(view) will be better.
            if (!imm.isActive()) {
                // When no view is active for input, the toggle opens the keyboard first, and
                // showSoftInput then requests it for focusView.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            imm.showSoftInput(focusView, 0);
        }
    }
}
