/*
 * Drives the login screen. It pre-fills the stored email, validates the username and password held
 * in the model, and runs the account login on an IO thread; on success it marks the app logged in,
 * saves server flags and opens the home screen. The WeChat and Facebook buttons only show a
 * progress dialog and launch the external flow. The result returns through onOAuthNewIntent, which
 * either logs in with the returned token or shows an error after a one-second delay. The progress
 * field is shared: whichever click set it last is the dialog the later callbacks dismiss.
 */
package com.melsatra.mynetvue4.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.mynetvue4.LoginBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(LoginPresenter.class.getSimpleName());

    private LoginModel      model;
    private LoginBinding    binding;
    private BaseActivity    activity;
    private AccountManager  accountManager;
    private OAuthManager    oAuthManager;
    private NVDialogFragment progress;
    /**
     * Created on first use with the calling thread's looper, then reused for every delayed error
     * message.
     */
    private Handler delayHandler;

    public LoginPresenter(BaseActivity activity, LoginModel model, LoginBinding binding, AccountManager accountManager, OAuthManager oAuthManager) {
        this.activity       = NVUtils.checkNotNull(activity);
        this.model          = NVUtils.checkNotNull(model);
        this.binding        = NVUtils.checkNotNull(binding);
        this.accountManager = NVUtils.checkNotNull(accountManager);
        this.oAuthManager   = oAuthManager;
        // Fills the format placeholder in the hint with the another_app_name string.
        binding.textView3.setText(String.format(activity.getString(R.string.form_hint_use_renviza), activity.getString(R.string.another_app_name)));
        getDefaultUserEmail();
    }

    public void getDefaultUserEmail() {
        final String username = PreferencesUtils.getLastUserEmail(activity);
        // A blank or whitespace-only stored email is ignored, so the model keeps whatever username
        // it already had.
        if(!username.trim().isEmpty()) {
            model.username.set(username);
        }
    }

    public void setDefaultUserEmail() {
        // Reads the edit text directly rather than the model, so it saves what is on screen when
        // called.
        PreferencesUtils.setLastUserEmail(activity, binding.editText2.getText().toString());
    }

    private void startAPP() {
        HomeActivity.start(activity);
    }

    public void onLogin(View view) {
        // validate has already shown the matching dialog, so failing input ends here with no
        // network call.
        if (!validate()) {
            return;
        }

        // fromCallable defers the login until subscription, and the call runs on the IO scheduler
        // chosen by subscribeOn.
        Observable.fromCallable(() -> {
            final String userName = model.getUserNameVal();
            final String pwd      = model.getPasswordVal();
            return accountManager.login(userName, pwd, NVUtils.getLocale(activity));
        }).subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
            // doOnSubscribe sits after subscribeOn, so this runs on the thread that calls
            // subscribe, which is the click thread, and the dialog is never created on the IO
            // thread.
            progress = NVDialogFragment.newProgressDialog(activity);
            DialogUtils.showDialogFragment(activity, progress);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            resp -> {
                // The dialog is dismissed before the response is checked; a null response leaves
                // the user on this screen with only a log entry.
                DialogUtils.dismissDialog(activity, progress);
                if (resp != null) {
                    NVApplication.get(activity).setLoggedIn(true);
                    PreferencesUtils.setUpdatedToNewServer(activity, resp.inNewServer);
                    PreferencesUtils.setTempPwdState(activity, resp.isTempPassword);
                    startAPP();
                } else {
                    LOG.error("user login response null!");
                }
            },
            e -> {
                // The dialog is dismissed first, and then the failure goes to the shared exception
                // handler.
                DialogUtils.dismissDialog(activity, progress);
                LOG.info("login failed, {}", e.getMessage());
                ExceptionUtils.handleException(activity, e);
            }
        );
    }

    private boolean validate() {
        final String username = model.getUserNameVal();
        // Input passes if it is either a valid username or a valid email; the error shows only
        // when both checks fail.
        if (!NVUtils.validateUsername(username) && !NVUtils.validateEmail(username)) {
            DialogUtils.showDialogFragment(activity,
                NVDialogFragment.newInstance(activity, R.string.err_invalid_username_or_email).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }

        if (!NVUtils.validateLoginPassword(model.getPasswordVal())) {
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.err_invalid_password).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        return true;
    }

    public void weChatClick(View view) {
        // When WeChat is missing, the user gets a not-supported dialog and no progress dialog is
        // opened.
        boolean isInstall = oAuthManager.getWxApi().isWXAppInstalled();
        if (!isInstall) {
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.dialog_no_support).setPositiveBtn(R.string.dialog_got_it));
            return;
        }

        // The progress dialog stays up while the WeChat flow runs; the OAuth result handling
        // dismisses it later through this shared field.
        progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress);

        oAuthManager.weChatLogin(activity);
    }

    public void facebookClick(View view) {
        progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress);
        // Opens the Facebook entry screen; as with WeChat, the OAuth result path is left to
        // dismiss the progress dialog.
        activity.startActivity(FacebookEntryActivityImpl.class);
    }

    public void onReset(View view) {
        ResetPwdActivity.start(activity);
    }

    public void onOAuthNewIntent(Intent intent) {
        try {
            ExtrasParser parser = new ExtrasParser(intent);
            final int oAuthErrCode = parser.oauthCode();
            final String oAuthToken = parser.oauthToken();
            final OAUTH_PLATFORM platform = parser.oauthPlatform();
            LOG.info("start LoginActivity for OAuth login : resp token present: {}, Platform:{}", oAuthToken != null, platform);
            // A missing or UNKNOWN platform ends handling here, before any dialog is touched.
            if(platform == null || OAUTH_PLATFORM.UNKNOWN == platform) {
                return;
            }

            // codes 0 and 11 mean the OAuth step delivered a token
            if (oAuthErrCode == 0 || oAuthErrCode == 11) {
                // A success code that arrives without a token is reported as a generic error.
                if (oAuthToken == null) {
                    showOAuthErrorMessageUI(oAuthErrCode);
                    return;
                }
                onAouthTokenLogin(oAuthToken, platform);
            } else {
                showOAuthErrorMessageUI(oAuthErrCode);
            }
        } catch (Exception e) {
            // Any exception from parsing or dispatching is logged with its stack trace and goes no
            // further.
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Every path waits 1000 ms and then dismisses the progress dialog with
     * dismissDialogBackground. Codes -11 and -2 stop there with no message, -5 adds the
     * not-supported dialog, and any other code adds a generic error dialog. For example, a success
     * code 0 that arrived without a token falls to the default case.
     */
    private void showOAuthErrorMessageUI(final int oAuthErrCode) {
        if(delayHandler == null) {
            delayHandler = new Handler();
        }
        delayHandler.postDelayed(() -> {
            switch (oAuthErrCode) {
                case -11:
                case -2: {
                    DialogUtils.dismissDialogBackground(activity, progress);
                    return;
                }
                case -5: {
                    DialogUtils.dismissDialogBackground(activity, progress);
                    DialogUtils.showDialogFragment(activity,
                                    NVDialogFragment.newInstance(activity, R.string.dialog_no_support).setPositiveBtn(R.string.dialog_got_it));
                    return;
                }
                default: {
                    DialogUtils.dismissDialogBackground(activity, progress);
                    DialogUtils.showDialogFragment(activity,
                            NVDialogFragment.newInstance(activity, R.string.error).setPositiveBtn(R.string.dialog_got_it));
                }
            }
        }, 1000);
    }

    private void onAouthTokenLogin(String aouthToken, OAUTH_PLATFORM platform) {
        Observable.fromCallable(() -> {
            // Passes the OAuth token and its platform to getAccessToken on the IO scheduler.
            return oAuthManager.getAccessToken(platform, aouthToken);
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            resp -> {
                DialogUtils.dismissDialog(activity, progress);
                if (resp != null) {
                    NVApplication.get(activity).setLoggedIn(true);
                    // Unlike password login, only the new-server flag is saved; no
                    // temporary-password state is written on this path.
                    PreferencesUtils.setUpdatedToNewServer(activity, resp.isNewServer);
                    startAPP();
                } else {
                    LOG.error("user login response null!");
                }
            },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    DialogUtils.dismissDialog(activity, progress);
                    LOG.info("login failed, {}", e.getMessage());
                    ExceptionUtils.handleException(activity, e);
                }
            }
        );
    }

    public void jumpToRegister(View view) {
        RegisterActivity.start(activity);
        // Finishing removes the login screen, so backing out of registration does not land here.
        activity.finish();
    }

    public void onBuy(View view) {
        // The shop address comes from a string resource and opens in whatever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(activity.getString(R.string.shop_url));
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        activity.startActivity(intent);
    }
}
