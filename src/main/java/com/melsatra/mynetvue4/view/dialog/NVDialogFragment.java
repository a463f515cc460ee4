/*
 * Builds Android dialogs from inflated layouts and shows them through a DialogFragment. Each
 * static factory creates an instance and calls one of the init methods, which store an
 * AlertDialog.Builder with a theme and an inflated content view; the factory then fills in the
 * title, message, image or web page. Chainable setters change that content view's buttons and
 * flags before the fragment is shown. onCreateDialog hands the content view to the builder and
 * applies the outside-touch and back-key flags. Button clicks can dismiss the fragment before the
 * caller's listener runs, and onDismiss runs a callback and can finish the owning activity.
 */
package com.melsatra.mynetvue4.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.NVStateButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.droidsonroids.gif.GifImageView;

public class NVDialogFragment extends DialogFragment {

    /**
     * The logger is named with the simple class name, not the fully qualified one.
     */
    private final static Logger LOG = LoggerFactory.getLogger(NVDialogFragment.class.getSimpleName());

    /**
     * Created by one of the init methods and read only in onCreateDialog. An instance built
     * without a factory keeps it null, so onCreateDialog shows no dialog for it.
     */
    private AlertDialog.Builder builder;
    private DismissCallback dismissCallback;
    /**
     * Defaults to true. The button setters that make a button visible reset it to false, so a
     * later setCanceledOnTouchOutside call is needed to turn it back on.
     */
    private boolean cancelOnClickOutside = true;
    /**
     * While false, onCreateDialog installs a key listener that consumes the back key.
     */
    private boolean canceledOnBackPressed = false;
    private View contentView;
    /**
     * Set by init and initTransparentDialog only. The progress initialisers leave it null, so
     * finishOnDismiss has no effect on progress dialogs.
     */
    private Context mContext;
    private boolean mShouldFinishActivityOnDismiss = false;
    private boolean needFullScreen = false;
    private int width;
    private int height;
    private int gravity;

    public void setNeedFullScreen(boolean needFullScreen) {
        this.needFullScreen = needFullScreen;
    }

    /**
     * Uses the default image dialog layout. It is inflated with no parent; the dialog becomes its
     * parent later in onCreateDialog.
     */
    private void init(Activity activity, @StyleRes int themeResId) {
        mContext = activity;
        builder = new AlertDialog.Builder(activity, themeResId);
        contentView = activity.getLayoutInflater().inflate(R.layout.image_diaglog_view, null);
    }

    /**
     * The caller's layout must contain the view ids that later setters look up, such as content,
     * content_title and the button ids, wherever those setters dereference the result without a
     * check.
     */
    private void init(Activity activity, @StyleRes int themeResId, int layoutId) {
        mContext = activity;
        builder = new AlertDialog.Builder(activity, themeResId);
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
    }

    /**
     * Same as init, but uses the transparent dialog layout.
     */
    private void initTransparentDialog(Activity activity, @StyleRes int themeResId) {
        mContext = activity;
        builder = new AlertDialog.Builder(activity, themeResId);
        contentView = activity.getLayoutInflater().inflate(R.layout.dialog_transparent, null);
    }

    /**
     * The WebView starts loading the path as soon as the fragment is created, before the dialog is
     * shown. The layout must contain the webwiew id.
     */
    public static NVDialogFragment newUpdateDialogInstance(Activity activity, String path) {
        LOG.debug("newUpdateDialogInstance");
        NVDialogFragment dialogFragment = new NVDialogFragment();
        dialogFragment.init(activity, AlertDialog.THEME_HOLO_LIGHT, R.layout.update_dialog);
        WebView webView = dialogFragment.contentView.findViewById(R.id.webwiew);
        webView.loadUrl(path);
        return dialogFragment;
    }

    /**
     * Prefixing with an empty string makes a null argument display as the text "null" instead of
     * throwing.
     */
    public static NVDialogFragment newUpdateAppDialogInstance(Activity activity, String title, String content) {
        NVDialogFragment dialogFragment = new NVDialogFragment();
        dialogFragment.init(activity, AlertDialog.THEME_HOLO_LIGHT, R.layout.update_layout);
        TextView contentTv = dialogFragment.contentView.findViewById(R.id.tips);
        TextView titleTv = dialogFragment.contentView.findViewById(R.id.title_tv);
        contentTv.setText("" + content);
        titleTv.setText("" + title);
        return dialogFragment;
    }

    /**
     * The layout passed in must contain a WebView with the webwiew id, because the result of
     * findViewById is used without a check.
     */
    public static NVDialogFragment newWebViewDialogInstance(Activity activity, String path, int layoutId) {
        LOG.debug("new webview Instance");
        NVDialogFragment dialogFragment = newInstanceWithStyle(activity, R.style.AgreementDialogStyle, layoutId);
        WebView webView = dialogFragment.contentView.findViewById(R.id.webwiew);
        webView.loadUrl(path);
        return dialogFragment;
    }

    /**
     * Holo light theme with the default image dialog layout.
     */
    public static NVDialogFragment newInstance(Activity activity) {
        return newInstanceWithStyle(activity, AlertDialog.THEME_HOLO_LIGHT);
    }

    public static NVDialogFragment newInstanceNoMinWidth(Activity activity) {
        return newInstanceWithStyle(activity, R.style.NVDialogNoMinWidth);
    }

    /**
     * Skips setMessage and setContentTitle, so the transparent layout is shown exactly as
     * inflated.
     */
    public static NVDialogFragment newNoMinWidthTransparentInstance(Activity activity) {
        NVDialogFragment dialogFragment = new NVDialogFragment();
        dialogFragment.initTransparentDialog(activity, R.style.NVDialogNoMinWidthTransparent);
        return dialogFragment;
    }

    public static NVDialogFragment newInstanceWithStyle(Activity activity, @StyleRes int themeResId) {
        LOG.debug("newInstanceWithStyle");
        NVDialogFragment dialogFragment = new NVDialogFragment();
        dialogFragment.init(activity, themeResId);
        return dialogFragment;
    }

    public static NVDialogFragment newInstanceWithStyle(Activity activity, @StyleRes int themeResId, int layoutId) {
        LOG.debug("newInstanceWithStyle");
        NVDialogFragment dialogFragment = new NVDialogFragment();
        dialogFragment.init(activity, themeResId, layoutId);
        return dialogFragment;
    }

    /**
     * The gravity argument comes before the message, unlike in setMessage.
     */
    public static NVDialogFragment newInstance(Activity activity, int gravity, String msg) {
        NVDialogFragment dialogFragment = newInstance(activity);
        dialogFragment.setMessage(msg, gravity);
        return dialogFragment;
    }

    public static NVDialogFragment newInstance(Activity activity, String content) {
        NVDialogFragment dialogFragment = newInstance(activity);
        dialogFragment.setMessage(content, Gravity.CENTER);
        return dialogFragment;
    }

    /**
     * The string resource is resolved with activity.getString before being passed to setMessage.
     */
    public static NVDialogFragment newInstance(Activity activity, int contentRes) {
        NVDialogFragment dialogFragment = newInstance(activity);
        dialogFragment.setMessage(activity.getString(contentRes), Gravity.CENTER);
        return dialogFragment;
    }

    /**
     * Passing 0 for both ids means the delegate first hides the title and the message:
     * setContentTitle("") gives the message a top margin, and setMessage("") gives the title a
     * bottom margin. A non-null titleTxt then makes the title visible again, and the bottom margin
     * added earlier stays in place.
     */
    public static NVDialogFragment newInstanceWithStyleAndLayout(Activity activity, String titleTxt) {
        NVDialogFragment dialogFragment = newInstanceWithStyleAndLayout(activity, 0, 0, R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view);
        if (titleTxt != null) {
            dialogFragment.setContentTitle(titleTxt);
        }
        return dialogFragment;
    }

    /**
     * Delegates to the string overload with the add-device style and layout.
     */
    public static NVDialogFragment newInstanceWithStyleAndLayout(Activity activity, String titleTxt, String content) {
        return newInstanceWithStyleAndLayout(activity, titleTxt, content, R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view);
    }

    public static NVDialogFragment newInstanceWithStyleAndLayout(Activity activity, int titleRes) {
        return newInstanceWithStyleAndLayout(activity, titleRes, 0, R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view);
    }

    public static NVDialogFragment newInstanceWithStyleAndLayout(Activity activity, int titleRes, int contentRes) {
        return newInstanceWithStyleAndLayout(activity, titleRes, contentRes, R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view);
    }

    /**
     * An id of 0 means "none". A zero title hides the title view. A non-zero content id is shown
     * in dark grey, and a zero one hides the message.
     */
    public static NVDialogFragment newInstanceWithStyleAndLayout(Activity activity, int titleRes, int contentRes, int themeResId, int layoutId) {
        NVDialogFragment dialogFragment = newInstanceWithStyle(activity, themeResId, layoutId);
        if (titleRes != 0) {
            dialogFragment.setContentTitle(activity.getString(titleRes));
        } else {
            dialogFragment.setContentTitle("");
        }

        if (contentRes != 0) {
            dialogFragment.setMessage(activity.getString(contentRes), Gravity.CENTER, activity.getResources().getColor(R.color.nv_ued_dark_grey));
        } else {
            dialogFragment.setMessage("", Gravity.CENTER);
        }
        return dialogFragment;
    }

    /**
     * The message is set before the title. An empty title becomes two spaces, which
     * TextUtils.isEmpty treats as non-empty. For example, "" is replaced by "  ", so the title
     * view stays visible as a blank line instead of collapsing.
     */
    public static NVDialogFragment newInstanceWithStyleAndLayout(Activity activity, String titleTxt, String content, int themeResId, int layoutId) {
        NVDialogFragment dialogFragment = newInstanceWithStyle(activity, themeResId, layoutId);
        dialogFragment.setMessage(content, Gravity.CENTER, activity.getResources().getColor(R.color.nv_ued_dark_grey));
        if (!TextUtils.isEmpty(titleTxt)) {
            dialogFragment.setContentTitle(titleTxt);
        } else {
            dialogFragment.setContentTitle("  ");
        }
        return dialogFragment;
    }

    /**
     * Same as the string-title overload, but a titleRes of 0 falls back to the two-space title.
     */
    public static NVDialogFragment newInstanceWithStyleAndLayout(Activity activity, int titleRes, String content, int themeResId, int layoutId) {
        NVDialogFragment dialogFragment = newInstanceWithStyle(activity, themeResId, layoutId);
        dialogFragment.setMessage(content, Gravity.CENTER, activity.getResources().getColor(R.color.nv_ued_dark_grey));
        if (titleRes != 0) {
            dialogFragment.setContentTitle(activity.getString(titleRes));
        } else {
            dialogFragment.setContentTitle("  ");
        }
        return dialogFragment;
    }

    /**
     * The image is made visible before the message text is set. Both views must exist in the
     * default layout.
     */
    public static NVDialogFragment newInstance(Activity activity, String content, @DrawableRes int backgroundId) {
        NVDialogFragment dialogFragment = newInstance(activity);
        dialogFragment.setImageContent(backgroundId);
        dialogFragment.setMessage(content, Gravity.CENTER);
        return dialogFragment;
    }

    /**
     * width and height are written straight into the ImageView's layout params, so they are in
     * pixels, not dp.
     */
    public static NVDialogFragment newInstance(Activity activity, String content, @DrawableRes int backgroundId, int width, int height) {
        NVDialogFragment dialogFragment = newInstance(activity);
        dialogFragment.setImageContent(backgroundId, width, height);
        dialogFragment.setMessage(content, Gravity.CENTER);
        return dialogFragment;
    }

    /**
     * Defaults to cancelling on an outside touch.
     */
    public static NVDialogFragment newProgressDialog(Activity activity) {
        return newProgressDialog(activity, true);
    }

    /**
     * Defaults to cancelling on an outside touch.
     */
    public static NVDialogFragment newProgressDialogBlack(Activity activity) {
        return newProgressDialogBlack(activity, true);
    }

    public static NVDialogFragment newProgressDialog(Activity activity, boolean cancelOnClickOutside) {
        LOG.debug("newProgressDialog");
        NVDialogFragment dialogFragment = new NVDialogFragment();
        dialogFragment.initProgressDialog(activity, cancelOnClickOutside);
        return dialogFragment;
    }

    public static NVDialogFragment newProgressDialogBlack(Activity activity, boolean cancelOnClickOutside) {
        LOG.debug("newProgressDialogBlack");
        NVDialogFragment dialogFragment = new NVDialogFragment();
        dialogFragment.initProgressDialogBlack(activity, cancelOnClickOutside);
        return dialogFragment;
    }

    public NVDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    public NVDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public NVDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Does not set mContext, so a later button colour lookup through ContextCompat.getColor has no
     * context to use.
     */
    private void initProgressDialog(Activity activity, boolean cancelOnClickOutside) {
        builder = new AlertDialog.Builder(activity, R.style.NVDialogNoMinWidth);
        contentView = activity.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        this.cancelOnClickOutside = cancelOnClickOutside;
    }

    /**
     * The dark progress layout gets its loading animation from NVUtils.getStatusDrawable, built
     * from the loading drawable.
     */
    private void initProgressDialogBlack(Activity activity, boolean cancelOnClickOutside) {
        builder = new AlertDialog.Builder(activity, R.style.LoginProgressStyle);
        contentView = activity.getLayoutInflater().inflate(R.layout.progress_dialog_black, null);
        GifImageView gifImageView = contentView.findViewById(R.id.progress_loading);
        gifImageView.setImageDrawable(NVUtils.getStatusDrawable(activity, R.drawable.loading, 10000));
        this.cancelOnClickOutside = cancelOnClickOutside;
    }

    /**
     * The layout must contain image_content. The view starts hidden and is shown here.
     */
    private void setImageContent(@DrawableRes int drawableId) {
        ImageView imageView = contentView.findViewById(R.id.image_content);
        imageView.setImageResource(drawableId);
        contentView.findViewById(R.id.image_content).setVisibility(View.VISIBLE);
    }

    /**
     * The ImageView's existing layout params are changed in place, without calling
     * setLayoutParams.
     */
    private void setImageContent(@DrawableRes int drawableId, int width, int height) {
        ImageView imageView = contentView.findViewById(R.id.image_content);
        imageView.setImageResource(drawableId);
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        contentView.findViewById(R.id.image_content).setVisibility(View.VISIBLE);
    }

    /**
     * When true, onDismiss finishes the activity stored by init, after the dismiss callback has
     * run.
     */
    public NVDialogFragment finishOnDismiss(boolean shouldFinishActivityOnDismiss) {
        mShouldFinishActivityOnDismiss = shouldFinishActivityOnDismiss;
        return this;
    }

    /**
     * Null-checked, so layouts without a btn_layout are left unchanged.
     */
    public NVDialogFragment hideBtnLayout() {
        LinearLayout linearLayout = contentView.findViewById(R.id.btn_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Swaps the content_view placeholder for the given view at the same position. Nothing changes
     * if the placeholder has no parent.
     */
    public NVDialogFragment setContentView(View view) {
        replaceView(contentView.findViewById(R.id.content_view), view);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * The index is read before removal, so the new view takes the old one's slot among its
     * siblings. Removing newView first keeps addView from rejecting a view that is already a child
     * of this same parent.
     */
    private void replaceView(View oldView, View newView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(oldView);
        parent.removeView(oldView);
        parent.removeView(newView);
        parent.addView(newView, index);
    }

    /**
     * A colour of 0 keeps the text colour defined by the layout.
     */
    public NVDialogFragment setMessage(String content, int gravity) {
        return setMessage(content, gravity, 0);
    }

    /**
     * Empty or null content hides the message and gives the title a bottom margin of
     * dialog_margin_vertical. The title's layout params must be LinearLayout params, or the cast
     * fails. Otherwise the text and gravity are applied, and the colour too when it is non-zero.
     */
    public NVDialogFragment setMessage(String content, int gravity, int color) {
        TextView tv = contentView.findViewById(R.id.content);
        TextView tvTitle = contentView.findViewById(R.id.content_title);
        if (TextUtils.isEmpty(content)) {
            tv.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            lp.bottomMargin = (int) contentView.getResources().getDimension(R.dimen.dialog_margin_vertical);
            tvTitle.setLayoutParams(lp);
        } else {
            tv.setText(content);
            tv.setGravity(gravity);
            if (color != 0) {
                TextView tvSetColor = contentView.findViewById(R.id.content);
                tvSetColor.setTextColor(color);
            }
        }
        return this;
    }

    /**
     * Mirrors setMessage. An empty title hides the title view and gives the message a top margin.
     * A non-empty title is shown only when the layout has a content_title view.
     */
    public NVDialogFragment setContentTitle(String contentTitle) {
        TextView tv = contentView.findViewById(R.id.content);
        TextView tvTitle = contentView.findViewById(R.id.content_title);

        if (TextUtils.isEmpty(contentTitle)) {
            tvTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            lp.topMargin = (int) contentView.getResources().getDimension(R.dimen.dialog_margin_vertical);
            tv.setLayoutParams(lp);
        } else {
            if (tvTitle != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(contentTitle);
            }
        }
        return this;
    }

    /**
     * The positive overloads default to the nvGreen colour and, unless told otherwise, dismiss on
     * click.
     */
    public NVDialogFragment setPositiveBtnDissmiss(@StringRes int resId, final NVDialogFragment.PositiveButtonClickListener listener, boolean isDissmiss) {
        return setPositiveBtn(resId, R.color.nvGreen, listener, isDissmiss);
    }

    public NVDialogFragment setPositiveBtn(@StringRes int resId, final NVDialogFragment.PositiveButtonClickListener listener) {
        return setPositiveBtn(resId, R.color.nvGreen, listener, true);
    }

    public NVDialogFragment setPositiveBtn(@StringRes int resId, final NVDialogFragment.PositiveButtonClickListener listener, NVStateButton.EnableStateController controller) {
        return setPositiveBtn(resId, R.color.nvGreen, listener, true, controller);
    }

    public NVDialogFragment setPositiveBtn(String content) {
        return setPositiveBtn(content, R.color.nvGreen, null, true, null);
    }

    public NVDialogFragment setPositiveBtn(String content, final NVDialogFragment.PositiveButtonClickListener listener) {
        return setPositiveBtn(content, R.color.nvGreen, listener, true, null);
    }

    /**
     * The default listener calls dismiss itself, so the dialog closes on click even when
     * isDissmiss is false.
     */
    public NVDialogFragment setPositiveBtn(@StringRes int resId, boolean isDissmiss) {
        return setPositiveBtn(resId, R.color.nvGreen, new PositiveButtonClickListener() {
            @Override
            public void onClick() {
                dismiss();
            }
        }, isDissmiss);
    }

    /**
     * Like the overload above, but dismissAfterClick is always true.
     */
    public NVDialogFragment setPositiveBtn(@StringRes int resId) {
        return setPositiveBtn(resId, R.color.nvGreen, new PositiveButtonClickListener() {
            @Override
            public void onClick() {
                dismiss();
            }
        }, true);
    }


    /**
     * Passes a null controller and dismisses after the click.
     */
    public NVDialogFragment setPositiveBtn(@StringRes int resId, @ColorRes int buttonColor, PositiveButtonClickListener listener) {
        return setPositiveBtn(resId, buttonColor, listener, null);
    }


    /**
     * No listener: the click only dismisses.
     */
    public NVDialogFragment setPositiveBtn(@StringRes int resId, @ColorRes int buttonColor, NVStateButton.EnableStateController controller) {
        return setPositiveBtn(resId, buttonColor, null, true, controller);
    }


    public NVDialogFragment setPositiveBtn(@StringRes int resId,
                                           @ColorRes int buttonColor,
                                           NVDialogFragment.PositiveButtonClickListener positiveBtnListener,
                                           NVStateButton.EnableStateController controller) {
        return setPositiveBtn(resId, buttonColor, positiveBtnListener, true, controller);
    }

    public NVDialogFragment setPositiveBtn(@StringRes int resId,
                                           @ColorRes int buttonColor,
                                           final NVDialogFragment.PositiveButtonClickListener positiveBtnListener,
                                           boolean dismissAfterClick) {
        return setPositiveBtn(resId, buttonColor, positiveBtnListener, dismissAfterClick, null);
    }

    /**
     * Returns unchanged when the layout has no positive_btn. Colour, text and controller are
     * applied only when the view is an NVStateButton, and a colour or text id of 0 keeps the
     * layout's value.
     */
    public NVDialogFragment setPositiveBtn(@StringRes int resId,
                                           @ColorRes int buttonColor,
                                           final NVDialogFragment.PositiveButtonClickListener positiveBtnListener,
                                           final boolean dismissAfterClick,
                                           NVStateButton.EnableStateController controller) {

        View positiveButton = contentView.findViewById(R.id.positive_btn);
        if (positiveButton == null) {
            return this;
        }

        if (positiveButton instanceof NVStateButton) {
            if (buttonColor != 0) {
                ((NVStateButton) positiveButton).setNormalBackgroundColor(ContextCompat.getColor(mContext, buttonColor));
            }

            if (resId != 0) {
                ((NVStateButton) positiveButton).setText(resId);
            }
            ((NVStateButton) positiveButton).setEnableStateController(controller);
        }

        // Having a visible button turns off cancel-on-outside-touch until
        // setCanceledOnTouchOutside is called again.
        cancelOnClickOutside = false;
        positiveButton.setVisibility(View.VISIBLE);
        // executePendingTransactions applies the dismiss transaction right away, so the fragment
        // is already removed when the listener runs.
        positiveButton.setOnClickListener(v -> {
            if (dismissAfterClick) {
                dismiss();
                getFragmentManager().executePendingTransactions();
            }
            if (positiveBtnListener != null) {
                positiveBtnListener.onClick();
            }
        });

        return this;
    }

    /**
     * Only replaces the click handler. Visibility, text and the outside-touch flag are untouched,
     * and the view must exist and be an NVStateButton.
     */
    public NVDialogFragment setPositiveBtnClickListener(final NVDialogFragment.PositiveButtonClickListener positiveBtnListener) {
        return setPositiveBtnClickListener(positiveBtnListener, true);
    }

    public NVDialogFragment setPositiveBtnClickListener(final NVDialogFragment.PositiveButtonClickListener positiveBtnListener, boolean dismissAfterClick) {
        NVStateButton positiveBtnV = contentView.findViewById(R.id.positive_btn);
        positiveBtnV.setOnClickListener(v -> {
            if (dismissAfterClick) {
                dismiss();
                getFragmentManager().executePendingTransactions();
            }
            if (positiveBtnListener != null) {
                positiveBtnListener.onClick();
            }
        });

        return this;
    }

    /**
     * Unlike the id-based variant, there is no null check and no zero check. buttonColor must be a
     * real colour resource, and the controller is set after the click handler.
     */
    public NVDialogFragment setPositiveBtn(String text,
                                           @ColorRes int buttonColor,
                                           PositiveButtonClickListener positiveBtnListener,
                                           boolean dismissAfterClick,
                                           NVStateButton.EnableStateController controller) {
        NVStateButton postiveBtn = contentView.findViewById(R.id.positive_btn);
        postiveBtn.setNormalBackgroundColor(ContextCompat.getColor(mContext, buttonColor));

        cancelOnClickOutside = false;
        postiveBtn.setVisibility(View.VISIBLE);
        postiveBtn.setText(text);
        postiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissAfterClick) {
                    dismiss();
                    getFragmentManager().executePendingTransactions();
                }
                if (positiveBtnListener != null) {
                    positiveBtnListener.onClick();
                }
            }
        });
        postiveBtn.setEnableStateController(controller);

        return this;
    }

    /**
     * Button setters later in the chain reset this to false, so call this one after them.
     */
    public NVDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.cancelOnClickOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * When true, onCreateDialog installs no back-key listener, so the back key cancels the dialog
     * normally.
     */
    public NVDialogFragment setCanceledOnBackPressed(boolean canceled) {
        canceledOnBackPressed = canceled;
        return this;
    }

    /**
     * The negative button defaults to the nvNormalGray colour and dismisses on click.
     */
    public NVDialogFragment setNegativeBtn(@StringRes int resId, final NegativeButtonClickListener listener) {
        return setNegativeBtn(resId, R.color.nvNormalGray, listener);
    }

    /**
     * Reads the colour resource as a string and parses it with Color.parseColor. The colour is
     * written into the background according to its drawable type; backgrounds of any other type
     * are left unchanged.
     */
    private void setBackgroundColor(View view, @ColorRes int colorId) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(Color.parseColor(view.getResources().getString(colorId)));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(Color.parseColor(view.getResources().getString(colorId)));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(Color.parseColor(view.getResources().getString(colorId)));
        }
    }

    public NVDialogFragment setNegativeBtn(@StringRes int resId, @ColorRes int buttonColor, final NegativeButtonClickListener negativeBtnListener) {
        return setNegativeBtn(resId, buttonColor, negativeBtnListener, true);
    }

    /**
     * Returns unchanged when the layout has no negative_btn. A colour or text id of 0 keeps the
     * layout's value.
     */
    public NVDialogFragment setNegativeBtn(@StringRes final int resId,
                                           @ColorRes int buttonColor,
                                           final NegativeButtonClickListener negativeBtnListener,
                                           final boolean isDimiss) {
        NVStateButton dividerBtn = contentView.findViewById(R.id.negative_btn);

        if (dividerBtn == null) {
            return this;
        }

        if (buttonColor != 0) {
            dividerBtn.setNormalBackgroundColor(ContextCompat.getColor(mContext, buttonColor));
        }

        cancelOnClickOutside = false;
        dividerBtn.setVisibility(View.VISIBLE);

        if (resId != 0) {
            dividerBtn.setText(resId);
        }

        // Dismisses and flushes transactions before calling the listener, in the same order as the
        // positive button.
        dividerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDimiss) {
                    dismiss();
                    getFragmentManager().executePendingTransactions();
                }
                if (negativeBtnListener != null) {
                    negativeBtnListener.onClick();
                }
            }
        });

        return this;
    }


    /**
     * The string resource is resolved through the content view's resources.
     */
    public NVDialogFragment setNeutralButton(@StringRes int resId) {
        return setNeutralButton(contentView.getResources().getString(resId));
    }

    public NVDialogFragment setNeutralButton(String text) {
        return setNeutralButton(text, null, true);
    }

    public NVDialogFragment setNeutralButton(@StringRes int resId, final View.OnClickListener listener, boolean isDimiss) {
        return setNeutralButton(contentView.getResources().getString(resId), listener, isDimiss);
    }

    /**
     * There is no null check, so the layout must contain neutral_btn. Pending transactions are
     * executed on every click, dismissing or not, and the listener receives the clicked view.
     */
    public NVDialogFragment setNeutralButton(String text, final View.OnClickListener listener, final boolean isDimiss) {
        NVStateButton dividerBtn = contentView.findViewById(R.id.neutral_btn);

        cancelOnClickOutside = false;
        dividerBtn.setVisibility(View.VISIBLE);
        dividerBtn.setText(text);

        dividerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDimiss) {
                    dismiss();
                }
                getFragmentManager().executePendingTransactions();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }


    /**
     * The callback runs from onDismiss, after the framework's own dismiss handling.
     */
    public NVDialogFragment setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    /**
     * Sets the AlertDialog's own title above the custom view. It must be called before
     * onCreateDialog, which is where the builder is read.
     */
    public NVDialogFragment setTitle(int resId) {
        builder.setTitle(resId);
        return this;
    }

    /**
     * Uses DialogFragment.setCancelable, which controls whether the dialog can be cancelled at
     * all, separately from the outside-touch and back-key flags.
     */
    public NVDialogFragment setDialogCancelable(boolean flag) {
        this.setCancelable(flag);
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same inflated contentView is given to the builder each time a dialog is created.
        if (builder != null && contentView != null) {
            builder.setView(contentView);
            Dialog dialog = builder.create();

            Window dialogWindow = dialog.getWindow();
            // A transparent window background lets the layout's own background and shape show,
            // without the theme's frame around them.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

            // Uses whatever value the last factory or setter call left.
            dialog.setCanceledOnTouchOutside(cancelOnClickOutside);
            // The listener returns true only for the back key, so every other key is handled as
            // usual.
            if (!canceledOnBackPressed) {
                // Swallow the back key so the dialog stays open
                dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
            return dialog;
        } else {
            // With showsDialog off, the fragment does not try to show the null dialog returned
            // below.
            super.setShowsDialog(false);
            return null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework's dismiss handling runs first, then the caller's callback, then the
        // optional activity finish.
        super.onDismiss(dialog);

        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        if (mShouldFinishActivityOnDismiss && mContext != null) {
            try {
                ((Activity) mContext).finish();
            } catch (Exception e) {

                // A failure to finish is logged with the fragment tag and stack trace instead of
                // being thrown out of onDismiss.
                LOG.error("finishOnDismiss:{}, tag:{}, err:{}",
                        mShouldFinishActivityOnDismiss,
                        this.getTag(),
                        Throwables.getStackTraceAsString(e));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Invoked with no arguments from onDismiss whenever one is set.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Called after the dialog is dismissed when dismissAfterClick is true, and without dismissing
     * otherwise.
     */
    public interface PositiveButtonClickListener {
        void onClick();
    }

    /**
     * Called after dismissal when isDimiss is true, the same way as the positive listener.
     */
    public interface NegativeButtonClickListener {
        void onClick();
    }
}
