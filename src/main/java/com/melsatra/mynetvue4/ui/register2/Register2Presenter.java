/*
 * Runs the second registration screen and reports most problems inline. Validation failures and an
 * already-used email or username are written into the model's tip fields rather than shown in
 * dialogs. onRegister validates, then registers and logs in on an IO thread behind a black
 * progress dialog. On success it marks the app as logged in, stores the server flag and an
 * agreement flag for the trimmed email, and opens home.
 */
package com.melsatra.mynetvue4.ui.register2;

import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.service.rest.NVAPIException;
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

public class Register2Presenter {
    private static final Logger LOG = LoggerFactory.getLogger(Register2Presenter.class.getSimpleName());

    private BaseActivity  activity;
    private Register2Model model;
    private NVDialogFragment progress;

    private AccountManager      accountManager;

    Register2Presenter(BaseActivity activity, Register2Model model, AccountManager accountManager){
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.accountManager = accountManager;
    }

    public void onRegister(View view){
        if(!validate()){
            return;
        }
        // Register and login share one callable, so a register failure skips login and reaches the
        // error callback. The callable runs on the IO scheduler; the callbacks run on the main
        // thread.
        Observable.fromCallable( () -> {
            accountManager.register(null, model.getEmailVal(), model.password.get(), model.getEmailVal(), NVUtils.getLocale(activity));
            return accountManager.login(model.getEmailVal().trim(), model.password.get(), NVUtils.getLocale(activity));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
            progress = NVDialogFragment.newProgressDialogBlack(activity);
            DialogUtils.showDialogFragment(activity, progress);
        }).subscribe( result -> {
            DialogUtils.dismissDialog(activity, progress);
            if(result != null){
                NVApplication.get(activity).setLoggedIn(true);
                PreferencesUtils.setUpdatedToNewServer(activity, result.inNewServer);
                // Keyed by the trimmed email, the same form used for the login call above.
                PreferencesUtils.setAgreementVisible(activity, model.getEmailVal().trim(), true);
            }
            HomeActivity.start(activity);
        }, e -> {
            DialogUtils.dismissDialog(activity, progress);
            LOG.info("register failed, {}", e.getMessage());
            handleException(e);
        });
    }

    /**
     * Stops at the first failing check and writes only that field's tip: email format, then
     * password rule, then confirmation match. There is no separate length check here.
     */
    private boolean validate(){
        if (!NVUtils.validateEmail(model.getEmailVal())) {
            // Clearing first makes the stored value change even when the same message is set twice
            // in a row, so a view that reacts only to changes shows the tip again.
            model.emailTips.set("");
            model.emailTips.set(activity.getResources().getString(R.string.SignUp_Text_InvalidEmailFormat));
            return false;
        }
        if (!NVUtils.validatePassword(model.password.get())) {
            model.passwordTips.set("");
            model.passwordTips.set(activity.getResources().getString(R.string.SignUp_Text_InvalidPasswordFormat));
            return false;
        }
        // TextUtils.equals treats two nulls as equal and does not throw when the password is null.
        if (!TextUtils.equals(model.password.get(), model.passwordConfirm.get())) {
            model.passwordConfirmTips.set("");
            model.passwordConfirmTips.set(activity.getResources().getString(R.string.SignUp_Text_PasswordNotMatch));
            return false;
        }
        return true;
    }

    /**
     * Only NVAPIException gets user feedback. Email or username in use becomes an inline tip on
     * the email field. Any other parsed code opens a dialog with that code's message, closable
     * only by its button, not by touching outside or pressing back.
     */
    private void handleException(Throwable exception) {
        if(exception instanceof NVAPIException) {
            ApiExceptionDescription id = ApiExceptionDescription.parse((NVAPIException)exception);
            if(id == ApiExceptionDescription.EMAIL_IN_USED || id == ApiExceptionDescription.USERNAME_IN_USED) {
                model.emailTips.set("");
                final String string = activity.getString(R.string.SignUp_Text_EmailExists);
                model.emailTips.set(string);
            } else {
                DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity, R.string.error, id.RESID).setCanceledOnTouchOutside(false).setCanceledOnBackPressed(false).setNeutralButton(R.string.dialog_got_it, null, true));
            }
        }else {
            // Other exceptions are only logged with their stack trace; the user sees just the
            // progress dialog disappear.
            LOG.error(Throwables.getStackTraceAsString(exception));
        }
    }
}
