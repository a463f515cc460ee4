/*
 * Turns a Throwable from a REST call into a message for the user and, when an activity is given, a
 * dialog. All public overloads funnel into the six-argument handleException, filling in defaults.
 * Only an NVAPIException with a non-null activity gets a localized message and a dialog; anything
 * else is logged with its stack trace, which is also returned. API errors that signal a signature
 * or refresh-token problem show a dialog whose button wipes the stored credentials and starts the
 * login or welcome-GIF screen through clearTaskAndStart.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.exception.ApiExceptionDescription;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionUtils
{
    private static final Logger LOG            = LoggerFactory.getLogger(ExceptionUtils.class.getSimpleName());
    /**
     * Fragment tag for the re-login dialog; the tips dialog uses "tips" instead.
     */
    private static final String ERROR_TAG      = "error";

    private ExceptionUtils()
    {
    }

    /**
     * Shortcut with isBack false, no button listener, cancel on outside touch enabled, and the
     * automatic dialog on.
     */
    public static void handleException(BaseActivity baseActivity, Throwable throwable)
    {
        handleException(baseActivity, throwable, false);
    }

    /**
     * Returns the message without showing the tips dialog, because autoShowDialog is false, so the
     * caller can display it. The re-login dialog is still shown when needed, since that branch
     * ignores autoShowDialog.
     */
    public static String handleExceptionTips(BaseActivity baseActivity, Throwable throwable){
        return handleException(baseActivity, throwable, true, null, true, false);
    }

    /**
     * True for a signature error or for either refresh-token result. The first test reads
     * getErrorCode, while the other two read getCodeResult.
     */
    private static boolean isNeedLoginAgain(NVAPIException nvApiException)
    {
        if (nvApiException.getErrorCode() == NVAPIException.SIGN_ERROR)
        {
            return true;
        }
        else if (nvApiException.getCodeResult() == ENvReturnResult.ERR_REFRESH_TOKEN_EXPIRED.getCode())
        {
            return true;
        }
        else if (nvApiException.getCodeResult() == ENvReturnResult.ERR_REFRESH_TOKEN_NOT_MATCH.getCode())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static void handleException(BaseActivity baseActivity, Throwable throwable, boolean isBack)
    {
        handleException(baseActivity, throwable, isBack, null, true);
    }

    /**
     * Same as the full form with autoShowDialog set to true.
     */
    public static String handleException(BaseActivity baseActivity, Throwable throwable, boolean isBack, View.OnClickListener onClickListener, boolean canceledOnTouchOutside){
        return handleException(baseActivity, throwable, isBack, onClickListener, canceledOnTouchOutside, true);
    }

    /**
     * Returns the text that was or would be shown. That is the localized API message when
     * throwable is an NVAPIException and baseActivity is non-null; otherwise it is the full stack
     * trace, which is also logged at error level.
     */
    public static String handleException(BaseActivity baseActivity, Throwable throwable, boolean isBack, View.OnClickListener onClickListener, boolean canceledOnTouchOutside, boolean autoShowDialog)
    {
        String res;

        if (throwable instanceof NVAPIException)
        {
            NVAPIException nvApiException = (NVAPIException) throwable;
            if (baseActivity == null)
            {
                res = Throwables.getStackTraceAsString(throwable);
                LOG.error(res);
            }
            else
            {
                // Re-login takes priority: when it applies, the tips dialog is never shown,
                // whatever autoShowDialog says.
                boolean isNeedLoginAgain = isNeedLoginAgain(nvApiException);
                res = ApiExceptionDescription.getAPIReturnMessage(nvApiException, baseActivity);
                if (isNeedLoginAgain)
                {
                    showNeedLoginAgainDialog(baseActivity, res);
                }
                else if(autoShowDialog)
                {
                    showApiExceptionTipsDialog(baseActivity, res, isBack, onClickListener, canceledOnTouchOutside);
                }
            }
        }
        else
        {
            res = Throwables.getStackTraceAsString(throwable);
            LOG.error(res);
        }
        return res;
    }

    public static void showApiExceptionTipsDialog(final BaseActivity baseActivity, String res, boolean isBack) {
        showApiExceptionTipsDialog(baseActivity, res, isBack, null, true);
    }

    /**
     * Builds a dialog with one acknowledge button that runs onClickListener. Back press always
     * cancels it, and cancelling on an outside touch follows the flag.
     */
    public static void showApiExceptionTipsDialog(final BaseActivity baseActivity, String res, boolean isBack, View.OnClickListener onClickListener, boolean canceledOnTouchOutside)
    {
        if (baseActivity == null) { return; }

        NVDialogFragment dialogFragment = NVDialogFragment.newInstanceWithStyleAndLayout(baseActivity, res)
                .setNeutralButton(R.string.dialog_got_it, onClickListener, true)
                .setCanceledOnBackPressed(true)
                .setCanceledOnTouchOutside(canceledOnTouchOutside);
        // With isBack set, a second button finishes the activity, leaving the current screen.
        if (isBack) {
            dialogFragment.setNegativeBtn(R.string.back_last, new NVDialogFragment.NegativeButtonClickListener() {
                @Override
                public void onClick() {
                    baseActivity.finish();
                }
            });
        }
        DialogUtils.showDialogFragment(baseActivity, dialogFragment, "tips");
    }

    public static void showNeedLoginAgainDialog(final BaseActivity baseActivity, String res)
    {
        if (baseActivity == null) { return; }

        final NVDialogFragment progressDialog = NVDialogFragment.newProgressDialog(baseActivity);
        // The dialog's button is the path that clears the session and leaves the current screen.
        DialogUtils.showDialogFragment(baseActivity,
                       NVDialogFragment.newInstance(baseActivity, res)
                                       .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener()
                                       {
                                           @Override
                                           public void onClick()
                                           {
                                               clearUserCredentialAndGoToLoginPage(baseActivity, progressDialog);
                                           }
                                       }),
                              ERROR_TAG);
    }

    /**
     * The stored key and user info are wiped and the user-scoped component is dropped before the
     * next activity starts, so the new screen finds no leftover session.
     */
    private static void clearUserCredentialAndGoToLoginPage(Activity activity, NVDialogFragment nvDialogFragment)
    {
        NVRestFactory.getKeyManager().wipeUserInfo();
        NVApplication.get(activity).clearUserComponent();
        // The property is cast to Boolean and unboxed, so it must hold a non-null Boolean. True
        // starts WelcomeGifActivity and false starts LoginActivity.
        if((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)){
            WelcomeGifActivity.clearTaskAndStart(activity);
        }else {
            LoginActivity.clearTaskAndStart(activity);
        }
    }
}
