/*
 * Drives the email and password login. It prefills and saves the last used email, validates the
 * model's input, and runs the login call on an io thread before handling the result on the main
 * thread. Bad input and two known API errors show up as tips in the model's fields, and other API
 * errors show as a dialog. On success it marks the app logged in, stores the server and
 * temporary-password flags along with the email, and opens the home screen. The
 * loginRequestSubmitted flag drops further clicks while a request is in flight.
 */
package com.melsatra.mynetvue4.ui.login2;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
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

public class Login2Presenter {
    private static final Logger LOG = LoggerFactory.getLogger(Login2Presenter.class.getSimpleName());

    private BaseActivity activity;
    /**
     * Created in doOnSubscribe and dismissed in both the success and the error callback.
     */
    private NVDialogFragment progress;
    /**
     * Set when a request starts and cleared at the end of both callbacks; it is only read and
     * written on the main thread, since onLogin runs from a click and the callbacks observe on the
     * main thread.
     */
    private boolean loginRequestSubmitted = false;
    private AccountManager accountManager;
    private Login2Model model;

    Login2Presenter(BaseActivity activity, Login2Model model, AccountManager accountManager) {
        this.activity         = NVUtils.checkNotNull(activity);
        this.model            = NVUtils.checkNotNull(model);
        this.accountManager   = NVUtils.checkNotNull(accountManager);
    }

    public void getDefaultUserEmail() {
        final String email = PreferencesUtils.getLastUserEmail(activity);
        // A blank or whitespace-only saved email leaves the username field at its empty default; a
        // non-blank one is set untrimmed.
        if (!email.trim().isEmpty()) {
            model.username.set(email);
        }
    }

    public void setDefaultUserEmail() {
        // Saves the trimmed username; it is only called from the success path of onLogin.
        PreferencesUtils.setLastUserEmail(activity, model.getUserNameVal());
    }

    private void startAPP() {
        HomeActivity.start(activity);
    }

    public void onLogin() {
        // Validation runs before the flag check, so tips still update on a click made while a
        // request is pending, but no second request starts.
        if (validate() && !loginRequestSubmitted) {
            loginRequestSubmitted = true;
            // The username and password are read when the callable runs on the io scheduler, not
            // at the moment onLogin is called.
            Observable.fromCallable(() -> {
                final String username = model.getUserNameVal();
                final String password = model.getPasswordVal();
                return accountManager.login(username, password, NVUtils.getLocale(activity));
            })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        // Because doOnSubscribe sits after subscribeOn, this runs on the
                        // subscribing thread, here the main thread, which lets it hide the
                        // keyboard and show the dialog.
                        activity.hideSoftInput();
                        progress = NVDialogFragment.newProgressDialogBlack(activity);
                        DialogUtils.showDialogFragment(activity, progress);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userLoginResponse -> {
                        DialogUtils.dismissDialog(activity, progress);
                        // A null response leaves the user on this screen with only a log entry;
                        // the flag is still cleared below so they can try again.
                        if(userLoginResponse != null) {
                            NVApplication.get(activity).setLoggedIn(true);
                            PreferencesUtils.setUpdatedToNewServer(activity, userLoginResponse.inNewServer);
                            PreferencesUtils.setTempPwdState(activity, userLoginResponse.isTempPassword);
                            setDefaultUserEmail();
                            startAPP();
                        } else {
                            LOG.error("user login response null!");
                        }
                        loginRequestSubmitted = false;
                    }, throwable -> {
                        DialogUtils.dismissDialog(activity, progress);
                        LOG.info("login failed, {}", throwable.getMessage());
                        // The dialog is dismissed before handleException, so an error dialog never
                        // opens on top of the progress dialog.
                        handleException(throwable);
                        loginRequestSubmitted = false;
                    });
        }
    }

    private boolean validate() {
        final String username = model.getUserNameVal();
        // The username is rejected only when it fails both the username rule and the email rule,
        // and the password is checked only after the username passes, so at most one tip is set
        // per call.
        if (!NVUtils.validateUsername(username) && !NVUtils.validateEmail(username)) {
            // Blanking the tip first means the field changes even when the same message is set
            // twice, so bound views are told of it each time.
            model.usernameTips.set("");
            model.usernameTips.set(activity.getResources().getString(R.string.Login_Text_InvalidAccountFormat));
            return false;
        }
        if (!NVUtils.validateLoginPassword(model.getPasswordVal())) {
            model.passwordTips.set("");
            model.passwordTips.set(activity.getResources().getString(R.string.SignUp_Text_InvalidPasswordFormat));
            return false;
        }
        return true;
    }

    private void handleException(Throwable t) {
        // Only NVAPIException is turned into feedback the user can see; any other failure is only
        // logged.
        if (t instanceof NVAPIException) {
            final NVAPIException nvapiException = (NVAPIException)t;
            final ApiExceptionDescription description = ApiExceptionDescription.parse(nvapiException);
            // An unknown account shows the description's own message under the username, while
            // wrong credentials show a fixed message under the password.
            if (description == ApiExceptionDescription.USERNAME_NOT_EXIST) {
                model.usernameTips.set("");
                model.usernameTips.set(activity.getString(description.RESID));
            } else if (description == ApiExceptionDescription.USERNAME_OR_PASSWD_WRONG) {
                model.passwordTips.set("");
                model.passwordTips.set(activity.getResources().getString(R.string.Login_Text_WrongPassword));
            } else {
                // Every other parsed API error shows a dialog that can't be dismissed by touching
                // outside or pressing back, only by its single neutral button.
                DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                        R.string.error, description.RESID)
                        .setCanceledOnTouchOutside(false)
                        .setCanceledOnBackPressed(false)
                        .setNeutralButton(R.string.dialog_got_it, null, true));
            }
        } else {
            LOG.error(Throwables.getStackTraceAsString(t));
        }
    }
}
