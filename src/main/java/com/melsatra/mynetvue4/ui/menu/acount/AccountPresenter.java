/*
 * Handles the account screen's actions: showing and sharing the user name, renaming, changing the
 * password, opening orders and payments, and logging out. The server calls for rename and logout
 * run with fromCallable on the io scheduler and return to the main thread. There a progress dialog
 * is dismissed, and either a result dialog or ExceptionUtils handles the outcome. The shared
 * credential changes locally only after the rename request succeeds. The progressBar and
 * passDialog fields hold whichever dialog was shown last, and later handlers dismiss that one.
 */
package com.melsatra.mynetvue4.ui.menu.acount;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.utils.AccountUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(AccountPresenter.class.getSimpleName());
    private final BaseActivity activity;
    private final NVKeyManager keyManager;
    /**
     * Updated in place by a successful rename, so anything holding this object sees the new
     * nickname.
     */
    private NVUserCredential credential;
    /**
     * Holds the rename or password dialog currently shown; the rename callbacks dismiss it once
     * the request ends.
     */
    private NVDialogFragment passDialog;
    private NVDialogFragment progressBar;
    private AccountManager accountManager;

    public AccountPresenter(BaseActivity activity,
                            NVKeyManager keyManager,
                            NVUserCredential credential,
                            AccountManager accountManager) {
        this.activity = NVUtils.checkNotNull(activity);
        this.keyManager = NVUtils.checkNotNull(keyManager);
        this.credential = NVUtils.checkNotNull(credential);
        this.accountManager = accountManager;
    }

    public void showUserNmae(View v) {
        FirebaseLogUtils.logEventClick(activity, "account", "user_name", "user_name", "account");
        // Concatenating with an empty string shows the text null when the user name is null; the
        // positive button shares the user name through IntentBuilder.
        DialogUtils.showDialogFragment(activity, NVDialogFragment
                .newInstance(activity, "" + credential.getUserName())
                .setPositiveBtn(R.string.share, () ->
                        IntentBuilder.shareText(activity, R.string.shared, R.string.shared, credential.getUserName()
                        ))
                .setNegativeBtn(R.string.dialog_got_it, null), "username");
    }

    public void showOrderDetails(View v) {
        OrderListActivity.start("");
    }

    public boolean canChangePassword() {
        // Returns false for OAuth credentials and true otherwise.
        return !this.credential.isOauth;
    }

    public boolean needPayGone() {
        // True means the payment entry should be hidden; a missing property fails on unboxing.
        return  (boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_SUPORT_PAY_GONE);
    }

    public void showChangeName(View v) {
        final View passChangeView = LayoutInflater.from(activity).inflate(R.layout.view_change_name, null);
        EditText name = (EditText) passChangeView.findViewById(R.id.name_et);
        String hintName = credential.getName();
        // The hint is the current name, or nothing when that name is empty or null, so the field
        // itself starts empty.
        name.setHint(TextUtils.isEmpty(hintName) ? "" : hintName);
        passDialog = NVDialogFragment.newInstance(activity).setContentView(passChangeView).setPositiveBtn(R.string.form_confirm, R.color.nvGreen, () -> {
            FirebaseLogUtils.logEventClick(activity, "account", "change_nickname", "change_nickname", "account");
            // Input is trimmed before checking, so a name of only spaces becomes empty and is
            // rejected.
            String nikeName = name.getText().toString().trim();
            if (validate(nikeName)) {
                // The dialog stays open until the request finishes; the request's handlers then
                // dismiss it in both outcomes.
                doChangeUserNickName(nikeName, passDialog);
            }
        }, false, new NVStateButton.EnableStateController()).setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(activity, passDialog);
    }

    private boolean validate(String nikeName) {
        nikeName = nikeName == null ? "" : nikeName;

        // A name fails if it contains emoji, is empty, or fails NVUtils.validateNikeName; the user
        // then sees the invalid-nickname dialog and no request is sent.
        if (NVTextUtils.hasEmoji(nikeName) || nikeName.isEmpty() || !NVUtils.validateNikeName(nikeName)) {
            DialogUtils.showDialogFragment(
                    activity, NVDialogFragment
                            .newInstance(activity, R.string.err_invalid_nikename)
                            .setPositiveBtn(R.string.dialog_got_it), "text error");
            return false;
        }

        return true;
    }

    private void doChangeUserNickName(String nickName, NVDialogFragment passDialog) {
        progressBar = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progressBar, "progressName");
        Observable.fromCallable(() -> {
            // Only the nickname argument is set; the other three are passed as null.
            accountManager.updateUserRequest(null, null, nickName, null);
            return nickName;
        }).subscribeOn(Schedulers.io()).doOnSubscribe(() -> {
            DialogUtils.showDialogFragment(activity, progressBar);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            DialogUtils.dismissDialog(activity, progressBar);
            DialogUtils.dismissDialog(activity, passDialog);
            // The local credential is updated only after the server call succeeds, so a failed
            // rename leaves the old name.
            credential.setNickName(nickName);
            DialogUtils.showDialogFragment(activity, NVDialogFragment
                    .newInstance(activity, activity.getString(R.string.succ_str))
                    .setPositiveBtn(R.string.dialog_got_it), "success");
        }, throwable -> {
            DialogUtils.dismissDialog(activity, progressBar);
            DialogUtils.dismissDialog(activity, passDialog);
            // On failure both dialogs close, and ExceptionUtils decides what the user sees.
            LOG.info("change name failed, {}", throwable.getMessage());
            ExceptionUtils.handleException(activity, throwable);
        });
    }

    public void showChangePSW(View v) {
        // The temporary-password flag from preferences is passed on to the password dialog
        // builder.
        boolean isKeepPwd = PreferencesUtils.checkIsTempPwd(activity);
        passDialog = AccountUtils
                .createUpdatePwdDialog(activity, credential, accountManager, isKeepPwd);
        DialogUtils.showDialogFragment(activity, passDialog);
    }

    public void startCadList(View v) {
        FirebaseLogUtils.logEventClick(activity, "account", "open_pay", "open_pay", "account");
        PayListActivity.start(activity);
    }

    public void onLogOut(View v) {
        // Logout needs confirmation; the request is sent only from the red confirm button.
        NVDialogFragment fragment = NVDialogFragment
                .newInstance(activity, activity.getResources().getString(R.string.logout_info))
                .setPositiveBtn(R.string.form_confirm, R.color.nvRed, () -> {
                    FirebaseLogUtils.logEventClick(activity, "account", "logout", "logout", "account");
                    logoutRequest();
                })
                .setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(activity, fragment);
    }

    private void logoutRequest() {
        progressBar = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progressBar);
        // The io-thread call returns TRUE only to emit one item, so that the success branch runs.
        Observable.fromCallable(() -> {
            accountManager.logout(null);
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> {
              DialogUtils.dismissDialog(activity, progressBar);
              logoutActivity();
          }, throwable -> {
              // If logout fails, the user stays on this screen and the error is handled.
              DialogUtils.dismissDialog(activity, progressBar);
              ExceptionUtils.handleException(activity, throwable);
          });
    }

    private void logoutActivity() {
        // User-scoped objects are dropped before the task is cleared and the entry screen started.
        NVApplication.get(activity).clearUserComponent();
        // Config picks either the animated welcome screen or the login screen as the new root.
        if ((boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
            WelcomeGifActivity.clearTaskAndStart(activity);
        } else {
            LoginActivity.clearTaskAndStart(activity);
        }
    }
}
