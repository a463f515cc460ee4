/*
 * Runs the third-party login flow for LoginOAuthActivity and supplies the icon and label helpers
 * for its data-bound layout. When third-party login is enabled by property, it registers a local
 * receiver for the "oauth_login_action" broadcast, which passes each intent to onOAuthNewIntent. A
 * WeChat or Facebook click shows a progress dialog and hands off to that platform. A success code
 * with a token is then exchanged for a login on an io thread, which marks the app logged in and
 * opens the home screen. Failure codes and API errors close the progress dialog and may show an
 * error dialog. onDestroy must be called to unregister the receiver.
 */
package com.melsatra.mynetvue4.ui.login2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.exception.ApiExceptionDescription;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginOAuthPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(LoginOAuthPresenter.class.getSimpleName());

    LoginOAuthActivity activity;
    private OAuthManager oAuthManager;
    /**
     * Created on first use in showOAuthErrorMessageUI; the no-argument Handler binds to the
     * calling thread's Looper, which is the main thread when called from the local broadcast
     * receiver.
     */
    private Handler      handler;
    /**
     * Set by the click handlers and dismissed once a result or error is handled.
     */
    private NVDialogFragment progress;
    /**
     * Stays null when the property turns third-party login off, and onDestroy checks for that
     * before unregistering.
     */
    BroadcastReceiver receiverr;

    public LoginOAuthPresenter(LoginOAuthActivity activity, OAuthManager oAuthManager) {
        this.activity     = activity;
        this.oAuthManager = oAuthManager;
        initOAuth();
    }

    private void initOAuth() {
        if ((boolean)NVPropertyManager.get(NVPropertyKey.OAUTH_3RD_SUPPORT)) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("oauth_login_action");
            receiverr =  new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        onOAuthNewIntent(intent);
                    }
                }
            };

            // LocalBroadcastManager delivers only within this app's process, and it calls
            // onReceive on the main thread.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiverr, filter);
        }
    }

    public void rigisterClick(View view) {
        RegisterActivity.start(activity);
    }

    public void loginClick(View view) {
        LoginActivity.start(activity);
    }

    public void onBuy(View view) {
        // Opens the shop_url string resource in whichever app handles ACTION_VIEW for it.
        final Uri uri = Uri.parse(activity.getString(R.string.shop_url));
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public void facebookClick(View view) {
        progress = NVDialogFragment.newProgressDialogBlack(activity);
        DialogUtils.showDialogFragment(activity,  progress);
        // The progress dialog shown here stays up until a result reaches onOAuthNewIntent.
        activity.startActivity(FacebookEntryActivityImpl.class);
    }

    public void weChatClick(View view) {
        // When WeChat is not installed, the dialog is shown and the method returns before any
        // progress dialog is created.
        if (!oAuthManager.getWxApi().isWXAppInstalled()) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                    R.string.error, R.string.dialog_no_support)
                    .setCanceledOnTouchOutside(false)
                    .setCanceledOnBackPressed(false)
                    .setNeutralButton(R.string.dialog_got_it, null, true));
            return;
        }
        progress = NVDialogFragment.newProgressDialogBlack(activity);
        DialogUtils.showDialogFragment(activity,  progress);
        oAuthManager.weChatLogin(activity);
    }

    public void onOAuthNewIntent(Intent intent) {
        try {
            final ExtrasParser parser = new ExtrasParser(intent);
            int    code     = parser.oauthCode();
            String token    = parser.oauthToken();
            OAUTH_PLATFORM platform = parser.oauthPlatform();
            LOG.info("start LoginActivity for OAuth login : resp token: {}, Platform:{}", token, platform);
            // A missing or UNKNOWN platform ends the handling at once, without touching the
            // progress dialog.
            if(platform == null || OAUTH_PLATFORM.UNKNOWN == platform) {
                return ;
            }
            // Codes 0 and 11 go on to the token exchange only when a token is present; a null
            // token with either code, and every other code, goes to showOAuthErrorMessageUI. For
            // example, code 11 with a null token reaches it with 11, which matches none of -11, -5
            // or -2 and so gets the unknown-error dialog.
            if(code == 0 || code == 11) {
                if(token == null) {
                    showOAuthErrorMessageUI(code);
                    return ;
                }
                onAouthTokenLogin(token, platform);
            } else {
                showOAuthErrorMessageUI(code);
            }
        } catch (Exception e) {
            // Any exception while parsing or dispatching is logged and not rethrown, so onReceive
            // never throws.
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    private void showOAuthErrorMessageUI(int code) {
        if (handler == null) {
            handler = new Handler();
        }
        // Every branch runs one second later on the handler's thread, and each one dismisses the
        // progress dialog through dismissDialogBackground.
        handler.postDelayed(() -> {
            if (code != -11) {
                // Code -5 gets the no-support dialog, and any code other than -11, -5 and -2 gets
                // the unknown-error dialog; for example, code 3 ends up with the unknown-error
                // dialog.
                if (code == -5) {
                    DialogUtils.dismissDialogBackground(activity, progress);
                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                            R.string.error, R.string.dialog_no_support)
                            .setCanceledOnTouchOutside(false)
                            .setCanceledOnBackPressed(false)
                            .setNeutralButton(R.string.dialog_got_it, null, true));
                    return;
                }
                if (code != -2) {
                    DialogUtils.dismissDialogBackground(activity, progress);
                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                            R.string.error, R.string.error_unknow_str)
                            .setCanceledOnTouchOutside(false)
                            .setCanceledOnBackPressed(false)
                            .setNeutralButton(R.string.dialog_got_it, null, true));
                    return;
                }
            }
            // -11 and -2 only close the progress dialog
            DialogUtils.dismissDialogBackground(activity, progress);
        }, 1000L);
    }

    private void onAouthTokenLogin(String oauthToken, OAUTH_PLATFORM Platform) {
        // The token exchange runs on the io scheduler, and its result is used as the login
        // response in the success callback.
        Observable.fromCallable(() -> oAuthManager.getAccessToken(Platform, oauthToken))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLoginResponse -> {
                    DialogUtils.dismissDialog(activity, progress);
                    // On success it marks the app logged in, stores the server flag and opens the
                    // home screen; a null response is only logged.
                    if(userLoginResponse != null) {
                        NVApplication.get(activity).setLoggedIn(true);
                        PreferencesUtils.setUpdatedToNewServer(activity, userLoginResponse.isNewServer);
                        startAPP();
                    } else {
                        LOG.error("user login response null!");
                    }
                }, throwable -> {
                    DialogUtils.dismissDialog(activity, progress);
                    LOG.info("login failed, {}", throwable.getMessage());
                    // A failure that isn't an NVAPIException gets the generic unknown-error
                    // dialog, while API errors show the message parsed from the exception.
                    if (!(throwable instanceof NVAPIException)) {
                        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                                R.string.error, R.string.error_unknow_str)
                                .setCanceledOnTouchOutside(false)
                                .setCanceledOnBackPressed(false)
                                .setNeutralButton(R.string.dialog_got_it, null, true));
                        return;
                    }
                    final NVAPIException nvapiException = (NVAPIException) throwable;
                    final ApiExceptionDescription description = ApiExceptionDescription.parse(nvapiException);
                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                            R.string.error, description.RESID)
                            .setCanceledOnTouchOutside(false)
                            .setCanceledOnBackPressed(false)
                            .setNeutralButton(R.string.dialog_got_it, null, true));
                });
    }

    private void startAPP() {
        HomeActivity.start(activity);
    }

    public void onDestroy() {
        if(receiverr != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiverr);
        }
    }

    public Drawable getOAuthImage(Context context, OAUTH_PLATFORM platform) {
        // A null platform, and every platform other than FACEBOOK, gets the WeChat icon.
        if(platform == null) {
            return ContextCompat.getDrawable(context, R.drawable.wechat_icon_small);
        }
        int clzz = R.drawable.wechat_icon_small;
        switch (platform) {
            case FACEBOOK:
                clzz = R.drawable.facebook_icon_small;
                break;
            default:break;
        }
        return ContextCompat.getDrawable(context, clzz);
    }

    public String getOAuthButtonString(Context context, OAUTH_PLATFORM platform) {
        // Every platform other than FACEBOOK, UNKNOWN included, falls back to the WeChat label.
        switch (platform) {
            case WECHAT:
                return context.getString(R.string.OAuth_Button_Wechat);
            case FACEBOOK:
                return context.getString(R.string.OAuth_Button_Facebook);
            default:
                return context.getString(R.string.OAuth_Button_Wechat);
        }
    }
}
