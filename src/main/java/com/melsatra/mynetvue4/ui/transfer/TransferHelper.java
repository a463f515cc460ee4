/*
 * Checks whether a stored credential still has to be logged in against the new server, and reports
 * the outcome through TransferToNewServerListener. It returns without any callback if preferences
 * mark the move as done, if the activity or credential is null, or if the hash is null. Otherwise
 * it either reports readiness at once or logs in on an io thread. The login result is delivered on
 * the main thread, where the listener method is chosen from the response or the exception.
 */
package com.melsatra.mynetvue4.ui.transfer;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.exception.ApiExceptionDescription;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferHelper {
    private static final Logger LOG = LoggerFactory.getLogger(TransferHelper.class);

    public static void transferOldUserCheck(final BaseActivity activity,
                                            final AccountManager accountManager,
                                            final NVUserCredential credential,
                                            final TransferToNewServerListener transferListener) {
        // In each of the three early returns below the listener is never called, so callers must
        // not wait for a callback.
        if (PreferencesUtils.isUpdatedToNewServer(activity)) {
            return;
        }
        if (activity == null || credential == null) {
            LOG.warn("failed: activity={}, credential={}", activity, credential);
            return;
        }
        if (credential.getHashPassword() == null) {
            LOG.warn("failed: passhash null !!!");
            return;
        }
        // Any value shorter than 32 characters after trimming counts as an old-style password. For
        // example, "secret" (6 characters) is MD5-hashed before login, while a 32-character hex
        // MD5 is sent as is.
        final boolean usingOldPwd = credential.getHashPassword().trim().length() < 32;
        final boolean hasLoggedIn = NVApplication.get(activity).hasLoggedIn();
        LOG.info("using old pwd={}, login to new server={}", usingOldPwd, hasLoggedIn);
        // A login is made when the password is old-style or the app has not logged in yet. Only
        // when both checks pass is onTransferReady reported without a network call.
        if (usingOldPwd || !hasLoggedIn) {
            // login to new server
            if (usingOldPwd) {
                // This works on the caller's credential object: the MD5 of its current value goes
                // to hashPassword, and the login below reads getHashPassword again.
                credential.hashPassword(MD5Utils.getMD5(credential.getHashPassword()));
            }
            Observable.fromCallable(() -> accountManager.loginWithHashedPasswd(
                    credential.getUserName(),
                    credential.getHashPassword(),
                    NVUtils.getLocale(activity),
                    null
            )).subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginResponse -> {
                        // Set before the listener check, so a later call with a 32-character hash
                        // skips the login even when no listener was given.
                        NVApplication.get(activity).setLoggedIn(true);
                        if (transferListener != null) {
                            // inNewServer selects onTransferred; otherwise the account is still on
                            // the old server and onTransferReady is sent.
                            if (loginResponse.inNewServer) {
                                transferListener.onTransferred();
                            } else {
                                transferListener.onTransferReady();
                            }
                        }
                    }, (Throwable e) -> {
                        if (transferListener != null) {
                            // Only an NVAPIException parsed as USERNAME_OR_PASSWD_WRONG yields
                            // true. Every other API error and every other throwable reports false.
                            boolean isUsernameOrPasswordIncorrect = false;
                            if (e != null && e instanceof NVAPIException) {
                                switch (ApiExceptionDescription.parse((NVAPIException) e)) {
                                    case USERNAME_OR_PASSWD_WRONG://登录用户名或密码错误
                                        isUsernameOrPasswordIncorrect = true;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            transferListener.onTransferFailed(isUsernameOrPasswordIncorrect);
                        }
                    });
        } else {
            if (transferListener != null) {
                transferListener.onTransferReady();
            }
        }
    }

    /**
     * When a listener is given and none of the early returns applies, exactly one of these methods
     * is called for each check.
     */
    public interface TransferToNewServerListener {
        /**
         * at old server, and ok to transferred
         */
        void onTransferReady();

        /**
         * already at new server
         */
        void onTransferred();

        /**
         * not able to transfer with local password
         */
        void onTransferFailed(boolean isUsernameOrPasswordIncorrect);
    }
}
