// Stand-in for BGABadgeView (cn.bingoogolapple:bga-badgeview-api, not served): only the members this app calls.
package cn.bingoogolapple.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Keeps a view's badge text and draws it as a red disc at the view's top-right corner. */
public class BGABadgeViewHelper {
    private final View mView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mBadgeText;
    private boolean mShowBadge;
    private BGADragDismissDelegate mDelegate;

    public BGABadgeViewHelper(View view) {
        mView = view;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(10 * view.getResources().getDisplayMetrics().scaledDensity);
    }

    public String getBadgeText() {
        return mBadgeText;
    }

    public void showTextBadge(String text) {
        mBadgeText = text;
        mShowBadge = true;
        mView.postInvalidate();
    }

    /**
     * The delegate is only stored: nothing here calls onDismiss, whereas the library calls it when
     * a draggable badge is dragged away.
     */
    void setDragDismissDelegate(BGADragDismissDelegate delegate) {
        mDelegate = delegate;
    }

    void drawBadge(Canvas canvas) {
        if (!mShowBadge) {
            return;
        }
        String text = mBadgeText == null ? "" : mBadgeText;
        float radius = Math.max(mPaint.getTextSize(), mPaint.measureText(text) / 2 + mPaint.getTextSize() / 3);
        float cx = mView.getWidth() - radius;
        float cy = radius;
        mPaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
