/*
 * Drives the single-step password reset screen. onReset checks that the entered text is a valid
 * username or email, shows a progress dialog, and calls the account manager's resetPassword on the
 * IO scheduler. Results come back on the main thread, where the progress dialog is dismissed and
 * either a success dialog or the shared exception handling is shown. jumpToLogin just closes the
 * activity.
 */
package com.melsatra.mynetvue4.ui.reset;

import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ResetBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPresenter {
    private final static Logger LOG = LoggerFactory.getLogger(ResetPresenter.class.getSimpleName());
    private ResetPwdActivity activity;
    private ResetModel model;
    private ResetBinding binding;
    private AccountManager accountManager;
    /**
     * Holds the dialog of the latest onReset call so that both result callbacks dismiss the same
     * one.
     */
    private NVDialogFragment progress;

    public ResetPresenter(ResetPwdActivity activity, ResetModel model, ResetBinding binding, AccountManager accountManager) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.accountManager = accountManager;
    }

    public void onReset(View v) {
        String text = model.getUserNameVal();
        // Input passes if it matches either format; only when both checks fail is the error dialog
        // shown and no request sent.
        if(!NVUtils.validateUsername(text) && !NVUtils.validateEmail(text)) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment
                    .newInstance(activity, R.string.err_invalid_register_username_or_email)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }

        // The dialog is shown before subscribing, on the click's thread, so it stays visible for
        // the whole network call.
        progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress);

        // fromCallable defers resetPassword until subscription, and subscribeOn moves it to the IO
        // scheduler; observeOn brings both callbacks back to the main thread, where dialogs can be
        // touched.
        Observable.fromCallable(() -> accountManager.resetPassword(null, model.username.get()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    DialogUtils.dismissDialog(activity, progress);
                    DialogUtils.showDialogFragment(activity, NVDialogFragment
                            .newInstance(activity, activity.getString(R.string.recoverpassword_success_str_1))
                            .setPositiveBtn(R.string.dialog_got_it));
                }, ex -> {
                    LOG.info("reset failed, {}", ex.getMessage());
                    DialogUtils.dismissDialog(activity, progress);
                    ExceptionUtils.handleException(activity, ex);
                });
    }

    /**
     * Finishing this activity returns to the screen below it on the back stack.
     */
    public void jumpToLogin(View v) {
        activity.finish();
    }
}
