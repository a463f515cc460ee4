/*
 * Drives the registration screen. validate() checks the model's form fields. onRegister then
 * creates the account and logs in with the same email and password on an IO thread, showing a
 * progress dialog meanwhile. On success it marks the application as logged in, stores the server
 * flag from the login response and opens home; failures dismiss the dialog and go to
 * ExceptionUtils. jumpToLogin and onBuy are view handlers that leave for the login screen or open
 * the shop link.
 */
package com.melsatra.mynetvue4.ui.register;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.response.NVLocalWebUserLoginResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.RegisterBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(RegisterPresenter.class.getSimpleName());

    private BaseActivity        activity;
    private RegisterModel       model;
    private RegisterBinding     binding;
    /**
     * Progress dialog created when the request is subscribed, and dismissed in both the success
     * and the error callback.
     */
    private NVDialogFragment progress;

    private AccountManager      accountManager;

    public RegisterPresenter(BaseActivity activity, RegisterModel model, RegisterBinding binding, AccountManager accountManager){
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.accountManager = accountManager;
        // Builds the hint text by inserting the other app's name string into the form hint format
        // string.
        binding.textView3.setText(String.format(activity.getString(R.string.form_hint_use_renviza_register), activity.getString(R.string.another_app_name)));
    }

    /**
     * Click handler; when validate() fails it only shows that check's error dialog and sends no
     * request.
     */
    public void onRegister(View view){
        if(!validate()){
            return;
        }
        // Both network calls share one callable, so a failed register throws before login is
        // attempted and the error callback receives it.
        Observable.fromCallable(new Callable<NVLocalWebUserLoginResponse>() {
            @Override
            public NVLocalWebUserLoginResponse call() throws Exception {
                accountManager.register(null, model.getEmailVal(), model.password.get(), model.getEmailVal(), NVUtils.getLocale(activity));
                return accountManager.login(model.getEmailVal().trim(), model.password.get(), NVUtils.getLocale(activity));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            // subscribeOn moves the callable to the IO scheduler and observeOn brings results back
            // to the main thread. This hook sits after subscribeOn, so it runs on the subscribing
            // thread when onRegister subscribes, before the network work starts.
            @Override
            public void call() {
                progress = NVDialogFragment.newProgressDialog(activity);
                DialogUtils.showDialogFragment(activity, progress);
            }
        }).subscribe(new Action1<NVLocalWebUserLoginResponse>() {
            @Override
            public void call(NVLocalWebUserLoginResponse result) {
                DialogUtils.dismissDialog(activity, progress);
                // A null login result skips the logged-in flag and the server preference, yet the
                // home screen is still started below.
                if(result != null){
                    NVApplication.get(activity).setLoggedIn(true);
                    PreferencesUtils.setUpdatedToNewServer(activity, result.inNewServer);
                }
                HomeActivity.start(activity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                DialogUtils.dismissDialog(activity, progress);
                LOG.info("register failed, {}", e.getMessage());
                ExceptionUtils.handleException(activity, e);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, showing one dialog: email format,
     * password length, password rule, then an exact confirmation match. A valid email with a
     * password passing both rules but a differing confirmation reaches only the last check.
     */
    private boolean validate(){
        if(!NVUtils.validateEmail(model.getEmailVal())){
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.err_invalid_email)
                    .setPositiveBtn(R.string.dialog_got_it), "error");
            return false;
        }
        if(!NVUtils.validateNewsPasswordLong(model.password.get())){
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.err_invalid_password)
                    .setPositiveBtn(R.string.dialog_got_it), "error");
            return false;
        }
        if (!NVUtils.validatePassword(model.password.get())) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.register_password_tips)
                    .setPositiveBtn(R.string.dialog_got_it), "error");
            return false;
        }
        // Comparison is exact and case-sensitive; neither field is trimmed.
        if(!model.password.get().equals(model.passwordConfirm.get())){
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.err_password_not_match)
                    .setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        return true;
    }

    public void jumpToLogin(View view){
        // The property must hold a non-null Boolean, or the cast and unboxing throw; its value
        // picks which login screen opens.
        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
            Login2Activity.start(activity);
        } else {
            LoginActivity.start(activity);
        }
        // Finishing removes the registration screen, so back navigation from login does not return
        // here.
        activity.finish();
    }

    public void onBuy(View view){
        // Opens the shop address from string resources with a generic view intent, leaving the
        // choice of handler to the system.
        Uri uri = Uri.parse(activity.getString(R.string.shop_url));
        Intent it  = new Intent(Intent.ACTION_VIEW,uri);
        activity.startActivity(it);
    }
}
