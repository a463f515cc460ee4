/*
 * Runs the change-password flow behind a dialog. createUpdatePwdDialog inflates the form, and its
 * confirm button reads the three fields into an UpdatePwdPair. checkUpdatePwdPair validates that
 * pair, and only if it passes does sendUpdatePwdRequest call the account manager on an IO thread
 * behind a progress dialog. On success the temporary-password flag is cleared and the activity
 * finishes; on failure the throwable goes to ExceptionUtils. The forceChange flag is threaded
 * through every step, switching between the temporary-password path and the normal old-password
 * path.
 */
package com.melsatra.mynetvue4.utils;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.business.util.NVBusinessUtil;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.utils.ErrorUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ViewChangePassBinding;
import com.melsatra.mynetvue4.pojo.UpdatePwdPair;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountUtils {

    public static final Logger LOG = LoggerFactory.getLogger(AccountUtils.class.getSimpleName());

    private AccountUtils() {
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, showing one error
     * dialog and returning false. The business-rule code is computed before any check runs, but
     * its message only appears when every earlier check has passed. For example, a mismatched
     * repeat plus a bad format shows only the "not same" dialog.
     */
    public static boolean checkUpdatePwdPair(BaseActivity activity, UpdatePwdPair updatePwdPair, boolean checkTempPwd) {
        final int pwdValidRet = NVBusinessUtil.validatePassword(updatePwdPair.newPwd);
        // A forced change skips the old-password check because the forced dialog hides that field,
        // so it would be empty.
        if (!checkTempPwd && !validateLoginPassword(updatePwdPair.oldPwd, updatePwdPair.oldPwdHashInCredential)) {
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.ChangePassword_Dialog_WrongPassword_Content), R.string.ChangePassword_Dialog_Positive);
            return false;
        } else if (!updatePwdPair.newPwd.equals(updatePwdPair.newPwdRepeat)) {
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.ChangePassword_Dialog_NotSamePassword_Title), R.string.ChangePassword_Dialog_Positive);
            return false;
        } else if (!NVUtils.validateNewsPasswordLong(updatePwdPair.newPwd)) {
            DialogUtils.showErrorDialog(activity, R.string.ChangePassword_Dialog_PasswordFormatInvalid_Title, R.string.ChangePassword_Dialog_PasswordFormatInvalid_Content, R.string.ChangePassword_Dialog_Positive);
            return false;
        } else if (!NVUtils.validatePassword(updatePwdPair.newPwd)) {
            DialogUtils.showErrorDialog(activity, R.string.ChangePassword_Dialog_PasswordFormatInvalid_Title, R.string.ChangePassword_Dialog_PasswordFormatInvalid_Content, R.string.ChangePassword_Dialog_Positive);
            return false;
        } else if (pwdValidRet != 0) {
            final String message = ErrorUtils.getMessageByUtilCode(pwdValidRet, activity);
            DialogUtils.showErrorDialog(activity, message, R.string.ChangePassword_Dialog_Positive);
            return false;
        }
        return true;
    }

    /**
     * Logs, then returns the result of NVUtils.validateLoginPassword on the typed old password.
     */
    private static boolean validateLoginPassword(String oldPassword, String passhsInCredential) {

        LOG.info("validate old password");

        return NVUtils.validateLoginPassword(oldPassword);
    }

    /**
     * 是否强制修改密码,不可取消
     */
    public static NVDialogFragment createUpdatePwdDialog(final BaseActivity activity, final NVUserCredential userCredential,
                                                         final AccountManager accountManager, final boolean forceChange) {
        // Inflated with no parent and not attached, because the dialog fragment hosts the view.
        final ViewChangePassBinding passBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_change_pass, null, false);

        final NVDialogFragment updatePwdDialog = NVDialogFragment
                .newInstance(activity)
                .setContentView(passBinding.getRoot().getRootView());

        updatePwdDialog.setPositiveBtn(R.string.pass_comfrom, R.color.nvGreen, () -> {
            FirebaseLogUtils.logEventClick(activity, "account", "change_pwd"
                    , "change_pwd", "account") ;
            final String oldPwd = passBinding.oldPwd.getText().toString();
            final String newPwd = passBinding.newPwd.getText().toString();
            final String newPwdRepeat = passBinding.repeatNewPwd.getText().toString();

            // The stored credential hash travels with the pair so the forced path can send it in
            // place of a typed old password.
            final UpdatePwdPair updatePwdPair = new UpdatePwdPair(
                    oldPwd, userCredential.passhash, newPwd, newPwdRepeat);

            // The form is dismissed only after validation passes. On failure it stays open under
            // the error dialog so the user can correct the input.
            if (checkUpdatePwdPair(activity, updatePwdPair, forceChange)) {
                sendUpdatePwdRequest(activity, updatePwdPair, userCredential.userID, accountManager,forceChange);
                // Dismissing right after starting the request is fine because sendUpdatePwdRequest
                // runs asynchronously and shows its own progress dialog.
                DialogUtils.dismissDialog(activity, updatePwdDialog);
            }
        }, false, new NVStateButton.EnableStateController());

        // A forced change hides the old-password input, adds no cancel button, and blocks back and
        // outside-touch dismissal, so submitting is the only way out.
        if (forceChange) {
            passBinding.oldPwdPanel.setVisibility(View.GONE);
            updatePwdDialog.setCanceledOnBackPressed(false);
            updatePwdDialog.setCanceledOnTouchOutside(false);
        } else {
            updatePwdDialog.setNegativeBtn(R.string.dialog_cancel, null);
            updatePwdDialog.setCanceledOnBackPressed(true);
            updatePwdDialog.setCanceledOnTouchOutside(true);
        }

        return updatePwdDialog;
    }

    /**
     * Shows a blocking progress dialog, performs the update off the main thread, and handles the
     * result back on the main thread.
     */
    public static void sendUpdatePwdRequest(final BaseActivity activity, final UpdatePwdPair updatePwdPair,
                                            final long userID, AccountManager accountManager, final boolean forceChange) {

        final NVDialogFragment changePwdProgress = NVDialogFragment.newProgressDialogBlack(activity);
        // Uses its own tag, so this dialog is refused only if another "progressPws" fragment is
        // already present.
        DialogUtils.showDialogFragment(activity, changePwdProgress, "progressPws");

        Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws NVAPIException {
                        // The forced path authenticates with the stored credential hash; the
                        // normal path uses the old password the user typed.
                        if (forceChange) {
                            accountManager.updateTempPassword(updatePwdPair.oldPwdHashInCredential,
                                    updatePwdPair.newPwd, userID);
                        } else {
                            accountManager.updatePassword(
                                    updatePwdPair.oldPwd, updatePwdPair.newPwd, userID);
                        }
                        return updatePwdPair.newPwd;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String newPassword) {
                        // Clearing the temporary-password flag stops the forced dialog from being
                        // demanded again; the activity is then closed.
                        PreferencesUtils.setTempPwdState(activity, false);
                        DialogUtils.dismissDialog(activity, changePwdProgress);
                        activity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The progress dialog is dismissed on both the success and the failure
                        // path so it never stays on screen.
                        DialogUtils.dismissDialog(activity, changePwdProgress);
                        LOG.info("change password failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }

}
