/*
 * Extends the pull-to-refresh frame with helpers for delayed completion and delayed auto-refresh,
 * and consumes all touches while a refresh runs. setPtrHandler() keeps its own copy of the handler
 * so that dispatchTouchEvent() can tell whether one is set.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvPtrFrameLayout extends PtrFrameLayout {

    private final static Logger LOG                         = LoggerFactory.getLogger(NvPtrFrameLayout.class.getSimpleName());
    private static final long DEFAULT_AUTO_REFRESH_DELAY = 200L;
    private static final int  DEFAULT_AUTO_REFRESH_DURATION = 2000;
    private PtrHandler ptrHandler;

    public NvPtrFrameLayout(Context context) {
        super(context);
    }

    public NvPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NvPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void postRefreshComplete() {
        // Completion is posted to run 200 ms later instead of at once.
        this.postDelayed(()->refreshComplete(), DEFAULT_AUTO_REFRESH_DELAY);
    }

    public void delayAutoRefresh() {
        // Defaults: refresh at once, with a 2000 ms duration, starting after 200 ms.
        delayAutoRefresh(true,  DEFAULT_AUTO_REFRESH_DURATION, DEFAULT_AUTO_REFRESH_DELAY);
    }

    public void delayAutoRefresh(boolean atOnce, int duration, long delayed) {
        this.postDelayed(()->autoRefresh(atOnce, duration), delayed);
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
        super.setPtrHandler(this.ptrHandler);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (ptrHandler == null) {
            // Without a handler, events go through the library's dispatchTouchEventSupper instead
            // of the pull-to-refresh dispatch.
            return dispatchTouchEventSupper(event);
        }
        if (isRefreshing()) {
            // consume touch events while refreshing
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Left abstract so that subclasses supply the refresh itself; it refuses to start a new pull
     * while the frame is already refreshing.
     */
    public static abstract class NvPtrDefaultHandler extends PtrDefaultHandler {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return !frame.isRefreshing() && super.checkCanDoRefresh(frame, content, header);
        }
    }
}
