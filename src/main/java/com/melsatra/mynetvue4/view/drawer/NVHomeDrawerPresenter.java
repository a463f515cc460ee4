/*
 * Handles the drawer's user actions and keeps its profile data current. On creation it fills the
 * nickname and username in the model and starts an avatar download into a local file path that the
 * drawer then displays. It opens the photo popup, uploads the picked image when the popup returns
 * a path through onActivityResult, and runs the log-out confirmation, request and screen change.
 * Network work runs on the io scheduler and results are handled on the main thread. The host
 * context must be a BaseActivity for the popup, upload and log-out paths, or the casts throw
 * ClassCastException.
 */
package com.melsatra.mynetvue4.view.drawer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.drawer.popupwindow.SetPhotoPopupWindow;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NVHomeDrawerPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(NVHomeDrawerPresenter.class.getSimpleName());

    private NVHomeDrawer nvHomeDrawer;
    private NVHomeDrawerModel model;
    private NVUserCredential credential;
    private AccountManager accountManager;
    private SetPhotoPopupWindow popupWindow;
    /**
     * Local avatar file path, for example NVAppConfig.HEAD + "/42.png" for userID 42. It stays
     * null when the credential was null at init.
     */
    private String headPath;
    /**
     * Only the avatar download subscription is kept here; the upload and log-out streams are not
     * stored.
     */
    private Subscription downloadHeadPortrait;

    NVHomeDrawerPresenter(NVHomeDrawer nvHomeDrawer, NVHomeDrawerModel model, NVUserCredential credential, AccountManager accountManager) {
        this.nvHomeDrawer = nvHomeDrawer;
        this.model = model;
        this.credential = credential;
        this.accountManager = accountManager;
        init();
    }

    public void init() {
        // With no credential nothing is set: headPath stays null and the model keeps its empty
        // strings.
        if(credential == null) {
            LOG.error("invalid credential!");
            return;
        }
        headPath = NVAppConfig.HEAD + "/" + credential.userID + ".png";
        // Shows whatever file is already at headPath before the download finishes; setUrlHead
        // reloads it if the download reports success.
        nvHomeDrawer.setUserImage(headPath);
        setUrlHead();
        String nickname = credential.getNickName();
        if(TextUtils.isEmpty(nickname)) {
            model.nickname.set(nvHomeDrawer.getResources().getString(R.string.Drawer_Text_Nickname));
        } else {
            model.nickname.set(nickname);
        }
        model.username.set(credential.getUserName());
    }

    private void setUrlHead() {
        downloadHeadPortrait = Observable.fromCallable(() -> {
                LOG.info("bucket:{}, path:{}", credential.getIconBucket(), headPath);
            return accountManager.downloadUserProfilePicture(credential, headPath);
            }
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(b -> {
            // A false result leaves the current image in place; errors are only logged.
            if(b) {
                nvHomeDrawer.setUserImage(headPath);
            }
        }, e ->
                LOG.error(Throwables.getStackTraceAsString(e))
        );
    }

    public void cancelTask() {
        // Affects only the avatar download started in init.
        RxJavaUtils.unsubscribe(downloadHeadPortrait);
    }

    public String getHeadPath() {
        return headPath;
    }

    public void onUserInfoClick(View view) {
        UserInfoActivity.start(nvHomeDrawer.getContext());
    }

    public void showPhotoDialog(View view) {
        if(credential == null) {
            LOG.error("invalid credential!");
            return;
        }
        popupWindow = new SetPhotoPopupWindow((BaseActivity) nvHomeDrawer.getContext(), credential.userID);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(popupWindow != null) {
            String path = popupWindow.onActivityResult(requestCode, resultCode, data);
            // Null or blank paths start no upload.
            if(path != null && !path.trim().isEmpty()) {
                uploadHead(path);
            }
        }
    }

    private void uploadHead(final String path) {
        if(credential == null) {
            LOG.error("invalid credential!");
            return;
        }
        if(path == null || path.trim().isEmpty()) {
            LOG.error("invalid path");
            return;
        }
        BaseActivity activity = (BaseActivity) nvHomeDrawer.getContext();
        NVDialogFragment dialog = NVDialogFragment.newProgressDialog(activity);
        Observable.fromCallable(() -> {
            // The user update request gets the returned download URL as its fourth argument only
            // when the upload produced one; the stream ends in success either way.
            String downloadURL = accountManager.uploadUserProfilePicture(credential, new File(path));
            if(downloadURL != null) {
                accountManager.updateUserRequest(null, null, null, downloadURL);
            }
            return null;
        }).subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> DialogUtils.showDialogFragment(activity, dialog))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
                DialogUtils.dismissDialog(activity, dialog);
                // The avatar is set from the local picked file, not downloaded again.
                nvHomeDrawer.setUserImage(path);
            }, e -> {
                DialogUtils.dismissDialog(activity, dialog);
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        );
    }

    public void onLogOut(View view) {
        BaseActivity activity = (BaseActivity) nvHomeDrawer.getContext();
        // Logging out needs confirmation; the negative button has no callback.
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity, R.string.Drawer_Text_Logout, R.string.Drawer_Dialog_LogoutContent)
                .setPositiveBtn(R.string.form_confirm, R.color.nvGreen, () -> {
                    // The click event is logged before the request starts.
                    FirebaseLogUtils.logEventClick(
                            activity,
                            "account",
                            "logout",
                            "logout",
                            "account");
                    logoutRequest(activity); })
                .setNegativeBtn(R.string.dialog_cancel, null));
    }

    private void logoutRequest(final BaseActivity activity) {
        if(accountManager == null) {
            LOG.error("invalid account manager!");
            return;
        }
        // Back presses and outside touches cannot dismiss this dialog, so the user waits for the
        // logout call to finish.
        NVDialogFragment dialog = NVDialogFragment.newProgressDialogBlack(activity).setCanceledOnBackPressed(false).setCanceledOnTouchOutside(false);
        DialogUtils.showDialogFragment(activity, dialog, "logout-dialog");
        Observable.fromCallable(() -> {
            accountManager.logout(null);
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(b -> {
            DialogUtils.dismissDialog(activity, dialog);
            logoutActivity(activity);
        }, e -> {
            DialogUtils.dismissDialog(activity, dialog);
            // On failure no screen change happens and the error goes to ExceptionUtils.
            ExceptionUtils.handleException(activity, e);
        });
    }

    private void logoutActivity(BaseActivity activity) {
        // Clears the user component first; the APP_CFG_WELCOME_GIF_SUPPORT property then picks the
        // welcome animation screen or the login screen.
        NVApplication.get(activity).clearUserComponent();
        if((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
            WelcomeGifActivity.clearTaskAndStart(activity);
        } else {
            LoginActivity.clearTaskAndStart(activity);
        }
    }
}
