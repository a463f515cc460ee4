/*
 * Runs the actions of the two-step reset screen. In the first step it validates the username or
 * email and requests a temporary password; in the second it validates the password and logs in
 * with the saved username. Each request runs on the IO scheduler, shows a progress dialog on
 * subscription and delivers results on the main thread. Success of the first step, or an API error
 * saying the reset email was sent, switches the model to the login step. Other failures become
 * inline tips on the model or a blocking error dialog.
 */
package com.melsatra.mynetvue4.ui.reset2;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.exception.ApiExceptionDescription;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Reset2Presenter {
    private final static Logger LOG = LoggerFactory.getLogger(Reset2Presenter.class.getSimpleName());
    private Reset2Activity activity;
    private Reset2Model model;
    private AccountManager accountManager;
    /**
     * Replaced on each request and dismissed by that request's callbacks.
     */
    private NVDialogFragment progress;

    Reset2Presenter(Reset2Activity activity, Reset2Model model, AccountManager accountManager) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.accountManager = accountManager;
    }

    public void selectAction() {
        // The same button triggers both steps; any state other than STATE_GET_PASSWORD is treated
        // as the login step.
        if(model.getState() == Reset2Model.STATE_GET_PASSWORD) {
            onGetPassword();
        } else {
            onLogin();
        }
    }

    private void onGetPassword() {
        if(!validateUsername()) return;

        Observable.fromCallable(() -> accountManager.resetPassword(null, model.getUsername()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    progress = NVDialogFragment.newProgressDialogBlack(activity);
                    DialogUtils.showDialogFragment(activity, progress);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    DialogUtils.dismissDialog(activity, progress);
                    handleSuccess();
                }, ex -> {
                    DialogUtils.dismissDialog(activity, progress);
                    LOG.info("reset failed, {}", ex.getMessage());
                    handleException(ex);
                });
    }

    private boolean validateUsername() {
        String un = model.getUsername();
        if(!NVUtils.validateUsername(un) && !NVUtils.validateEmail(un)) {
            // Clearing first makes the next set a change even when the same message is already
            // shown, so the bound view is notified again.
            model.tips.set("");
            model.tips.set(activity.getResources().getString(R.string.Login_Text_InvalidAccountFormat));
            return false;
        }
        return true;
    }

    private void onLogin() {
        if(!validatePassword()) return;

        // Both values are read when the callable runs: getUsername returns the username saved when
        // the step switched, and getPassword returns the live field text.
        Observable.fromCallable(() -> {
            String user = model.getUsername();
            String pwd = model.getPassword();
            return accountManager.login(user, pwd, NVUtils.getLocale(activity));
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    progress = NVDialogFragment.newProgressDialogBlack(activity);
                    DialogUtils.showDialogFragment(activity, progress, "loading");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    DialogUtils.dismissDialog(activity, progress);
                    // A null response only logs an error; the progress dialog is already dismissed
                    // and the screen stays as it is.
                    if(response != null) {
                        NVApplication.get(activity).setLoggedIn(true);
                        // Stores the response's new-server and temporary-password flags in
                        // preferences before the home screen opens.
                        PreferencesUtils.setUpdatedToNewServer(activity, response.inNewServer);
                        PreferencesUtils.setTempPwdState(activity, response.isTempPassword);
                        HomeActivity.start(activity);
                    } else {
                        LOG.error("user login response null!");
                    }
                }, e -> {
                    DialogUtils.dismissDialog(activity, progress);
                    LOG.info("login failed, {}", e.getMessage());
                    handleException(e);
                });
    }

    private boolean validatePassword() {
        if(!NVUtils.validateLoginPassword(model.getPassword())) {
            model.tips.set("");
            model.tips.set(activity.getResources().getString(R.string.SignUp_Text_InvalidPasswordFormat));
            return false;
        }
        return true;
    }

    private void handleException(Throwable e) {
        if(e instanceof NVAPIException) {
            ApiExceptionDescription d = ApiExceptionDescription.parse(((NVAPIException) e));
            // This API error result is handled like a successful request and moves the form to the
            // login step.
            if(d == ApiExceptionDescription.EMAIL_SENT_RESET_PASSWD) {
                handleSuccess();
            } else if(d == ApiExceptionDescription.USERNAME_OR_PASSWD_WRONG){
                model.tips.set("");
                model.tips.set(activity.getString(R.string.ForgetPassword_Text_WrongPassword));
            } else if(d == ApiExceptionDescription.USERNAME_NOT_EXIST){
                model.tips.set("");
                model.tips.set(activity.getString(d.RESID));
            } else {
                // Any other API error opens a dialog that neither a touch outside nor back can
                // close, with the message taken from the parsed description.
                DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity, R.string.error, d.RESID)
                        .setCanceledOnTouchOutside(false)
                        .setCanceledOnBackPressed(false)
                        .setNeutralButton(R.string.ForgotPassword_Dialog_OK, null, true), "failed");
            }
        } else {
            // Errors that are not API errors are logged and shown to the user as a general error tip.
            LOG.error(Throwables.getStackTraceAsString(e));
            model.tips.set("");
            model.tips.set(activity.getString(R.string.error));
        }

    }

    private void handleSuccess() {
        // Switching state saves the typed username into the model and clears the field for the
        // password.
        model.setState(Reset2Model.STATE_LOG_IN);
        DialogUtils.showDialogFragment(activity, NVDialogFragment
                .newInstanceWithStyleAndLayout(activity, R.string.ForgotPassword_Dialog_Text_OKTitle, R.string.ForgotPassword_Dialog_Text_OKContent)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnBackPressed(false)
                .setNeutralButton(R.string.ForgotPassword_Dialog_OK,view -> model.type.set(0), true), "success");
    }
}
