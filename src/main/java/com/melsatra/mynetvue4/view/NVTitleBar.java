/*
 * Builds a title bar by inflating a fixed layout into this view and keeping references to its
 * left, center and right images, its texts, a recording label and a right-side check box. The
 * constructor chain runs init() before setAttrs(), because the XML attributes are applied straight
 * onto the child views that init() looks up. Both the attributes and the public setters put
 * content into a child and make that child visible. Clicks are wired either from listeners passed
 * to the setters or from handler method names given in XML, which are resolved by reflection
 * against the hosting context on the first click. The bar never intercepts touches, so they pass
 * on to its children.
 */
package com.melsatra.mynetvue4.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.TextViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTitleBar extends MaterialRelativeLayout {

    private static final Logger LOG     = LoggerFactory.getLogger(NVTitleBar.class.getSimpleName());
    private ImageView           mLeftImage;
    private ImageView           mRightImage;
    private ImageView           mCenterImage;
    private TextView            mLeftTextView;
    private TextView            mRightTextView;
    private TextView            mCenterTextView;
    private TextView            txtRecording;
    private CheckBox            mRightCb;

    /**
     * Root returned by inflate(); the layout is attached to this view, so this is the bar itself,
     * and every child lookup goes through it.
     */
    private View                mView;

    public NVTitleBar(Context context) {
        this(context, null);
    }

    public NVTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NVTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init() must run first, because setAttrs() writes into the child views it finds, and
        // those fields stay null until then.
        init();
        setAttrs(context, attrs);
    }

    private void init() {
        mView = inflate(getContext(), R.layout.nv_title_bar_layout, this);
        mLeftImage = (ImageView)mView.findViewById(R.id.title_bar_back_image);
        mRightImage = (ImageView)mView.findViewById(R.id.title_bar_right_image);
        mCenterImage = (ImageView)mView.findViewById(R.id.title_bar_center_image);

        mLeftTextView = (TextView)mView.findViewById(R.id.title_bar_left_text);
        mCenterTextView = (TextView)mView.findViewById(R.id.title_bar_center_text);
        mRightTextView = (TextView)mView.findViewById(R.id.title_bar_right_text);
        txtRecording = (TextView)mView.findViewById(R.id.title_bar_recording_text);

        mRightCb = (CheckBox)mView.findViewById(R.id.title_bar_right_cb);
        // Applies the shared TextViewUtils ellipsize setting to the left text;
        // initRingCallTitleView() applies it again after it changes that view's layout params.
        setLeftTextViewEllipsize();
    }

    public void setTitleText(String text) {
        mCenterTextView.setText(text);
        mCenterTextView.setVisibility(VISIBLE);
    }

    public void setTitleTextOnClickListener(OnClickListener listener) {
        // Returns quietly if the center text view was not found in the layout.
        if (mCenterTextView == null) {
            return;
        }
        mCenterTextView.setOnClickListener(listener);
    }

    public void setLeftTitleText(String text){
        mLeftTextView.setText(text);
        mLeftTextView.setVisibility(VISIBLE);
    }

    public String getTitle(){
        // Returns an empty string instead of null when the center text has no content.
        if (mCenterTextView.getText() == null) {
            return "";
        }
        return mCenterTextView.getText().toString();
    }

    public String getLeftTitle() {
        if (mLeftTextView.getText() == null) {
            return "";
        }
        return mLeftTextView.getText().toString();
    }

    public ImageView getLeftImageView() {
        return mLeftImage;
    }

    public CheckBox getRightCheckBox() {
        return mRightCb;
    }

    public void setRecordingText(String recordingTime) {
        // Only a GONE label is switched on; an INVISIBLE label stays hidden while its text still
        // updates.
        if (txtRecording.getVisibility() == GONE) {
            txtRecording.setVisibility(VISIBLE);
        }
        txtRecording.setText(recordingTime);
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        // Only attributes actually set in XML are visited, because getIndexCount and getIndex
        // yield just those; unset ones keep the layout's defaults.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NVTitleBar, 0, 0);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i){
            int index = typedArray.getIndex(i);
            // indices into the R.styleable.NVTitleBar attribute array
            switch (index){
                case 0: // center image
                    setImageSrc(index, typedArray, mCenterImage);
                    break;
                case 1: // owner / shared label
                    // Picks the own or shared string; unlike setIsOwner(), this path leaves the
                    // text color unchanged.
                    boolean isOwner = typedArray.getBoolean(index, true);
                    mCenterTextView.setText(isOwner ? R.string.own : R.string.shared);
                    mCenterTextView.setVisibility(VISIBLE);
                    break;
                case 2: // left image
                    setImageSrc(index, typedArray, mLeftImage);
                    break;
                case 3: // left text
                    String leftText = typedArray.getString(index);
                    mLeftTextView.setText(leftText);
                    mLeftTextView.setVisibility(VISIBLE);
                    break;
                case 4: // left click handler
                    // The same handler name is wired to both the left image and the left text, and
                    // the left image is shown even if no left image attribute was given.
                    setOnClickListener(context, index, typedArray, mLeftImage);
                    setOnClickListener(context, index, typedArray, mLeftTextView);
                    mLeftImage.setVisibility(VISIBLE);
                    break;
                case 5: // right click handler
                    setOnClickListener(context, index, typedArray, mRightImage);
                    setOnClickListener(context, index, typedArray, mRightTextView);
                    break;
                case 6: // right text click handler
                    setOnClickListener(context, index, typedArray, mRightTextView);
                    break;
                case 7: // right image
                    setImageSrc(index, typedArray, mRightImage);
                    break;
                case 8: // right check box click handler
                    setOnClickListener(context, index, typedArray, mRightCb);
                    break;
                case 9: // right check box drawable
                    setCheckBoxImageSrc(index, typedArray);
                    break;
                case 10: // right text
                    String rightText = typedArray.getString(index);
                    mRightTextView.setText(rightText);
                    mRightTextView.setVisibility(VISIBLE);
                    break;
                case 11: // right text color
                    int textColor = typedArray.getColor(index, Color.GRAY);
                    mRightTextView.setTextColor(textColor);
                    break;
                case 12: // center text
                    String centerText = typedArray.getString(index);
                    mCenterTextView.setText(centerText);
                    mCenterTextView.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Recycled once the loop ends; the TypedArray must not be read after this.
        typedArray.recycle();
    }

    public ImageView getRightImageView() {
        return mRightImage;
    }

    public void setTitleText(CharSequence charSequence) {
        mCenterTextView.setText(charSequence);
        mCenterTextView.setVisibility(VISIBLE);
    }

    public void setTitleText(@StringRes int id) {
        mCenterTextView.setText(id);
        mCenterTextView.setVisibility(VISIBLE);
    }

    public void setRightTextViewEnable(boolean enable){
        if(enable){
            // Enabled right text is drawn dark gray and disabled text light gray; setEnabled also
            // stops a disabled view from firing its click listener.
            mRightTextView.setTextColor(getContext().getResources().getColor(R.color.nvDarkGray));
        }else{
            mRightTextView.setTextColor(getContext().getResources().getColor(R.color.nvLightGray));
        }
        mRightTextView.setEnabled(enable);
    }
    public void setRightText(CharSequence text) {
        mRightTextView.setText(text);
        mRightTextView.setVisibility(VISIBLE);
    }

    public void setRightText(@StringRes int id) {
        mRightTextView.setText(id);
        mRightTextView.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int textColor) {
        mRightTextView.setTextColor(textColor);
    }

    public void setRightTextVisible(boolean visible) {
        if (mRightTextView == null) {
            return;
        }
        // GONE frees the text's space, unlike setRightImageVisible(), which uses INVISIBLE and
        // keeps the image's slot.
        mRightTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageVisible(boolean visible) {
        mRightImage.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void hideAll() {
        // INVISIBLE keeps each view's space so the layout does not shift; the check box and the
        // recording label are left as they are.
        mLeftImage.setVisibility(INVISIBLE);
        mRightImage.setVisibility(INVISIBLE);
        mLeftTextView.setVisibility(INVISIBLE);
        mRightTextView.setVisibility(INVISIBLE);
        mCenterImage.setVisibility(INVISIBLE);
        mCenterTextView.setVisibility(INVISIBLE);
    }

    public void initRingCallTitleView() {
        mCenterTextView.setVisibility(GONE);
        mRightImage.setVisibility(View.GONE);
        mLeftImage.setVisibility(View.GONE);
        // The cast assumes the left text sits directly in a RelativeLayout; its width and height
        // are reset to wrap content before the new rules are added.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLeftTextView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centers the left text in the bar, bounded on its right by the right image's position.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.title_bar_right_image);
        mLeftTextView.setLayoutParams(layoutParams);
        mLeftTextView.setGravity(Gravity.CENTER);
        setLeftTextViewEllipsize();
    }

    private void setLeftTextViewEllipsize() {
        TextViewUtils.setTextViewEllipsize(mLeftTextView);
    }

    public void setIsOwner(boolean isOwner) {
        // Forces green text before choosing the own or shared label.
        mCenterTextView.setTextColor(getResources().getColor(R.color.nvGreen));
        mCenterTextView.setText(isOwner ? R.string.own : R.string.shared);
        mCenterTextView.setVisibility(VISIBLE);
    }

    public void setOnLeftBtnClick(OnClickListener onClickListener) {
        mLeftImage.setOnClickListener(onClickListener);
        mLeftTextView.setOnClickListener(onClickListener);
        // Registering a left handler also reveals the left image, so callers need not show it
        // separately.
        mLeftImage.setVisibility(VISIBLE);
    }

    public void setOnRightBtnClick(OnClickListener onClickListener) {
        mRightImage.setOnClickListener(onClickListener);
        mRightTextView.setOnClickListener(onClickListener);
    }

    public void setOnCenterImgClick(OnClickListener onClickListener) {
        mCenterImage.setOnClickListener(onClickListener);
    }

    public void setLfetBtnImageSrc(@DrawableRes int resourceId) {
        mLeftImage.setImageResource(resourceId);
        mLeftImage.setVisibility(VISIBLE);
    }

    private void setImageSrc(int index, TypedArray typedArray, ImageView imageView) {
        Drawable drawable = typedArray.getDrawable(index);
        // Nothing changes when the attribute yields no drawable, so the view keeps the visibility
        // it has in the layout.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(VISIBLE);
        }
    }

    private void setCheckBoxImageSrc(int index, TypedArray typedArray) {
        Drawable drawable = typedArray.getDrawable(index);
        if (drawable != null) {
            mRightCb.setButtonDrawable(drawable);
            mRightCb.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The parent's result is discarded and false is returned in every case, so the bar
            // never takes touches from its children; any exception from the parent is printed and
            // swallowed.
            super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    private void setOnClickListener(final Context context, final int index, final TypedArray typedArray, View view) {
        // Skips a child that the layout did not provide.
        if (null == view) {
            return;
        }
        // Check for an onClick attribute set through XML
        if (context.isRestricted()) {
            // A restricted context is rejected at inflation time with an IllegalStateException.
            throw new IllegalStateException();
        }

        final String handlerName = typedArray.getString(index);
        // With no handler name, the view keeps whatever listener it already had.
        if (handlerName != null) {
            view.setOnClickListener(new OnClickListener() {
                // Holds the resolved handler, filled on the first click and reused on later
                // clicks.
                private Method mHandler;

                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    if (mHandler == null) {
                        try {
                            LOG.info("context class name :" + getContext().getClass().getName() + "   handler name : " + handlerName);
                            // getMethod finds only public methods, including inherited ones, with
                            // exactly one View parameter, on the bar's own context class; for
                            // example, a handler name "onBack" needs public void onBack(View) on
                            // that class.
                            mHandler = getContext().getClass().getMethod(handlerName, View.class);
                        } catch (NoSuchMethodException e) {
                            // A missing method shows up only when the view is clicked, not when
                            // the layout is inflated.
                            throw new IllegalStateException("NoSuchMethodException");
                        }
                    }
                    try {
                        // Called with the context as the receiver and the clicked view as the
                        // argument.
                        mHandler.invoke(getContext(), v);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        LOG.error(Throwables.getStackTraceAsString(e));
                        // A failure inside the handler is logged in full and then rethrown with
                        // only its message kept.
                        throw new IllegalStateException(e.getMessage());
                    }
                }
            });
        }
    }
}
