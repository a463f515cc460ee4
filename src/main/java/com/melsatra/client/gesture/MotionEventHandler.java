/*
 * Feeds each touch event to a scale detector and a gesture detector and maps what they recognise
 * to the callback. Scrolls become moves relative to the view size, pinches become scale factors,
 * taps and long presses are forwarded, and gesture begin and end are reported on down and on up or
 * cancel. A fling becomes a PTZ command through the controller only when the camera supports PTZ,
 * the callback reports the picture at its border, and the drag reaches PTZ_MIN_DISTANCE on an
 * axis. When a controller is set it can switch handling off; the view size passed with each event
 * is stored for the relative values.
 */
package com.melsatra.client.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns touches on the video view into renderer gestures (pan, pinch, double tap, long press) or,
 * when the picture is at its border and the camera can pan/tilt, into PTZ commands.
 */
public class MotionEventHandler {

    /** Asked by the handler whether and how gestures may be used. */
    public interface MotionEventController {
        /**
         * Returning false makes handleNVMotionEvent return false without feeding the detectors.
         */
        boolean onNVMotionEventEnabled();

        boolean isNVPtzSupported();

        boolean canLongPress();

        void dispatchNVMotionEvent(View sender, MotionEvent motionEvent);

        void dispatchPtzDegreeContrl(boolean directionUp, int upOffset, boolean directionLeft, int leftOffset);
    }

    /** Receives the recognised gestures; positions are relative to the view size (0..1). */
    public interface MotionEventCallback {
        boolean onNVBorder();

        void onNVTransByPointF(PointF pointF);

        void onNVScaleByFloat(float scaleFactor);

        void onNVRotateByFloat(float rotateValue);

        boolean onNVDoubleTap(MotionEvent e);

        void onNVLongPress(double x, double y);

        void onNVGestureBegin();

        void onNVGestureEnd();

        boolean onNVSingleTapConfirmed(MotionEvent e);
    }

    /** A fling or drag longer than this many pixels at the border becomes a PTZ step. */
    private static final int PTZ_MIN_DISTANCE = 60;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private MotionEventCallback callback;
    private MotionEventController controller;
    private View sender;
    /**
     * Start at 1 so the divisions below work before the first event; resetBorders keeps both at
     * least 1.
     */
    private int width = 1;
    private int height = 1;

    public MotionEventHandler(Context context, MotionEventCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setMotionEventCallback(MotionEventCallback callback) {
        this.callback = callback;
    }

    public void setMotionEventController(MotionEventController controller) {
        this.controller = controller;
    }

    public void resetBorders(int width, int height) {
        // Clamping avoids division by zero: a width of 0 is stored as 1.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public boolean handleNVMotionEvent(View view, MotionEvent event, int width, int height) {
        // With no controller set, events are always handled.
        if (controller != null && !controller.onNVMotionEventEnabled()) {
            return false;
        }
        this.sender = view;
        resetBorders(width, height);
        if (callback != null) {
            int action = event.getActionMasked();
            // End is reported before the detectors see the up event, so a fling raised by that
            // same event arrives after onNVGestureEnd.
            if (action == MotionEvent.ACTION_DOWN) callback.onNVGestureBegin();
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) callback.onNVGestureEnd();
        }
        // The scale detector runs first so isInProgress is already up to date when onScroll asks
        // it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private boolean ptzAvailable() {
        // onNVBorder is only asked once the controller confirms PTZ support.
        return controller != null && controller.isNVPtzSupported() && callback != null && callback.onNVBorder();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls are ignored during a pinch so two fingers do not pan while zooming.
            if (callback == null || scaleDetector.isInProgress()) return false;
            // distanceX is previous minus current position, hence the sign flip: a finger moving
            // 50 px right on a 500 px wide view gives distanceX -50 and a move of +0.1.
            callback.onNVTransByPointF(new PointF(-distanceX / width, -distanceY / height));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Without a start event or PTZ available, the fling is ignored and false returned.
            if (e1 == null || e2 == null || !ptzAvailable()) return false;
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // When both axes are below 60 px, no PTZ step is sent.
            if (Math.abs(dx) < PTZ_MIN_DISTANCE && Math.abs(dy) < PTZ_MIN_DISTANCE) return false;
            // Dragging the picture down shows what is above: the camera turns up.
            int upOffset = Math.abs(dy) >= PTZ_MIN_DISTANCE ? (int) (Math.abs(dy) * 100 / height) : 0;
            // Offsets are percent of the view size, and an axis under the minimum gets 0: dy 120
            // on a height of 600 gives upOffset 20, while dx 40 gives leftOffset 0.
            int leftOffset = Math.abs(dx) >= PTZ_MIN_DISTANCE ? (int) (Math.abs(dx) * 100 / width) : 0;
            controller.dispatchNVMotionEvent(sender, e2);
            // The raw end event is passed on first; the flags are true when the finger moved down
            // (dy > 0) or right (dx > 0).
            controller.dispatchPtzDegreeContrl(dy > 0, upOffset, dx > 0, leftOffset);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return callback != null && callback.onNVDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return callback != null && callback.onNVSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press is forwarded only when the controller allows it; the position is a
            // fraction of the view, e.g. x 300 on a width of 600 gives 0.5.
            if (callback != null && controller != null && controller.canLongPress()) {
                callback.onNVLongPress(e.getX() / (double) width, e.getY() / (double) height);
            }
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (callback == null) return false;
            // getScaleFactor is the ratio of the current finger span to the previous one, so each
            // call is a step since the last event, not a running total.
            callback.onNVScaleByFloat(detector.getScaleFactor());
            return true;
        }
    }
}
