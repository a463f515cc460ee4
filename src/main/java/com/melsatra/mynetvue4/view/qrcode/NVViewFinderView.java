/*
 * Draws a QR-code scanner overlay on top of the ZXing ViewfinderView. It shows a dimmed mask
 * around a square frame, a laser line that sweeps up and down inside the frame, candidate result
 * points, corner brackets and a tip text below the frame. onDraw first lets the superclass compute
 * its rectangles, then resize replaces the frame's position with one taken from dimension
 * resources, and every draw helper reads that frame. The line position, its direction and the
 * alpha index persist in fields across frames. drawResultPoint schedules the next redraw, which
 * keeps the animation running.
 */
package com.melsatra.mynetvue4.view.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.List;

public class NVViewFinderView extends ViewfinderView {
    /**
     * Thickness and length in pixels of each corner bracket arm; the arms are drawn just outside
     * the frame.
     */
    private int laserFrameCornerWidth   = 5;
    private int laserFrameCornerLength  = 20;

    /**
     * Pixels the laser line moves per redraw, so 5 px every 80 ms at the redraw interval scheduled
     * in drawResultPoint.
     */
    private int SPEED = 5;
    /**
     * A lineY of 0 acts as "not started", so the next draw places the line at the frame's vertical
     * centre.
     */
    private int lineY;
    private boolean isUp = false;

    public NVViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Centres a square frame horizontally on the screen and takes its top from resources. Example:
     * a screen width of 1080 and a size of 600 give dx 240, so left is 240, right is 840 and
     * bottom is top + 600. framingRect is changed in place, which overrides what refreshSizes
     * computed.
     */
    protected void resize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int size = getResources().getDimensionPixelSize(R.dimen.scanner_framing_rect_width);
        framingRect.top = getResources().getDimensionPixelSize(R.dimen.scanner_framing_rect_top);

        int dx = (width - size) / 2;
        framingRect.left = dx;
        framingRect.right = size + dx;
        framingRect.bottom = size + framingRect.top;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        // refreshSizes fills framingRect and previewFramingRect; while either is still null,
        // nothing is drawn.
        refreshSizes();
        if (framingRect == null || previewFramingRect == null) {
            return;
        }
        resize();

        Rect frame = framingRect;
        Rect previewFrame = previewFramingRect;

        drawPreviewFrame(canvas, frame);
        // Once a result bitmap is set, it is drawn inside the frame at alpha 160 instead of the
        // laser and the candidate points.
        if (resultBitmap != null) {
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            drawCenterLine(canvas, frame);
            drawResultPoint(canvas, frame, previewFrame);
        }
        drawFrameCorner(canvas, framingRect);

        drawText(canvas, framingRect);
    }

    /**
     * The tip text is wrapped to the frame width, centred, and drawn below the frame at
     * scanner_text_margin_top. save and restore keep the translate from shifting later drawing.
     */
    private void drawText(Canvas canvas, Rect frame) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.scanner_text_size));
        int x = frame.left;
        int y = frame.bottom + getResources().getDimensionPixelSize(R.dimen.scanner_text_margin_top);
        StaticLayout textLayout = new StaticLayout(getResources().getString(R.string.add_dev_v2_qrcode_tips), textPaint,
                frame.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(x, y);
        textLayout.draw(canvas);
        canvas.restore();
    }


    private void drawPreviewFrame(Canvas canvas, Rect frame) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Four rectangles cover everything outside the frame: a top band, a left strip, a right
        // strip and a bottom band. Because of the +1 offsets, the frame's right column and bottom
        // row stay unmasked.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    private void drawResultPoint(Canvas canvas, Rect frame, Rect previewFrame) {
        // Points arrive in preview coordinates, and these factors map them onto the frame.
        // Example: a frame width of 600 and a preview width of 300 give scaleX 2, so a point at
        // x=50 is drawn at frame.left + 100.
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();

        List<ResultPoint> currentPossible = possibleResultPoints;
        List<ResultPoint> currentLast = lastPossibleResultPoints;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        // New points are drawn once large (radius 6, alpha 160), then kept as last points and
        // drawn once more, small and faint (radius 3, alpha 80). A fresh list collects the next
        // points. When no new points have arrived, the last set is cleared after this frame, so
        // each point is seen for two frames in total.
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            possibleResultPoints = new ArrayList<>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setColor(resultPointColor);
            paint.setAlpha(160);
            for (ResultPoint point : currentPossible) {
                canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                        frameTop + (int) (point.getY() * scaleY),
                        6.0f, paint);
            }
        }
        if (currentLast != null) {
            paint.setColor(resultPointColor);
            paint.setAlpha(80);
            for (ResultPoint point : currentLast) {
                canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                        frameTop + (int) (point.getY() * scaleY),
                        3.0f, paint);
            }
        }

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
    }

    private void drawCenterLine(Canvas canvas, Rect frame) {
        paint.setColor(laserColor);
        paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
        // Steps through SCANNER_ALPHA so the line pulses, wrapping back to index 0 after the last
        // entry.
        scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;


        // Trace with top 100 and height 200: the line starts at 200 and moves down 5 per draw
        // until it reaches 300. It stays at 300 for one draw and turns up, then climbs to 100,
        // stays there for one draw and turns down again.
        if (isUp) {
            if (lineY == 0) {
                lineY = frame.height() / 2 + frame.top;
            } else if (lineY > frame.top) {
                lineY -= SPEED;
            } else if (lineY <= frame.top) {
                lineY = frame.top;
                isUp = false;
            }
        } else {
            if (lineY == 0) {
                lineY = frame.height() / 2 + frame.top;
            } else if (lineY < frame.top + frame.height()) {
                lineY += SPEED;
            } else if (lineY >= frame.top + frame.height()) {
                lineY = frame.top + frame.height();
                isUp = true;
            }
        }

        // The bar is 3 px tall around lineY and slightly inset from both sides of the frame.
        canvas.drawRect(frame.left + 2, lineY - 1, frame.right - 1, lineY + 2, paint);
    }

    /**
     * Each corner gets two bars, one vertical and one horizontal, placed outside the frame edges
     * so that together they form an L with arms laserFrameCornerLength long and
     * laserFrameCornerWidth thick.
     */
    private void drawFrameCorner(Canvas canvas, Rect frame) {
        if(frame == null) return;
        paint.setColor(laserColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(frame.left - laserFrameCornerWidth, frame.top,
                frame.left, frame.top + laserFrameCornerLength, paint);
        canvas.drawRect(frame.left - laserFrameCornerWidth, frame.top - laserFrameCornerWidth,
                frame.left + laserFrameCornerLength, frame.top, paint);

        canvas.drawRect(frame.right, frame.top,
                frame.right + laserFrameCornerWidth, frame.top + laserFrameCornerLength, paint);
        canvas.drawRect(frame.right - laserFrameCornerLength, frame.top - laserFrameCornerWidth,
                frame.right + laserFrameCornerWidth, frame.top, paint);

        canvas.drawRect(frame.left - laserFrameCornerWidth, frame.bottom - laserFrameCornerLength,
                frame.left, frame.bottom, paint);
        canvas.drawRect(frame.left - laserFrameCornerWidth, frame.bottom,
                frame.left + laserFrameCornerLength, frame.bottom + laserFrameCornerWidth, paint);

        canvas.drawRect(frame.right, frame.bottom - laserFrameCornerLength,
                frame.right + laserFrameCornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - laserFrameCornerLength, frame.bottom,
                frame.right + laserFrameCornerWidth, frame.bottom + laserFrameCornerWidth, paint);
    }
}
