/*
 * Drives the menu screen's header and navigation. On construction it shows the locally cached
 * avatar, starts a background download of the user's profile picture into that same file, and
 * shows or hides the discovery and motion buttons from app config. Picking a new photo goes from
 * showPhotoDialog to onActivityResult, then to an upload that also updates the account's picture
 * URL. Click handlers open the account, about, support and motion screens, and cancelTask stops
 * the pending download.
 */
package com.melsatra.mynetvue4.ui.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.about.AboutActivity;
import com.melsatra.mynetvue4.ui.login.LoginPresenter;
import com.melsatra.mynetvue4.ui.menu.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportNoZendeskActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.picselect.CameraUtils;
import com.melsatra.mynetvue4.view.picselect.SelectPicPopupWindow;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(MenuPresenter.class.getSimpleName());
    /**
     * Created by showPhotoDialog and null until then, so onActivityResult ignores any result that
     * arrives before a photo picker has been shown.
     */
    private SelectPicPopupWindow menuWindow;

    /**
     * Local avatar file shared by the cached display, the download target and the reset in
     * setDefaultHead.
     */
    private String headPath;
    private NVUserCredential credential;
    private BaseActivity activity;
    private MenuBinding binding;
    private MenuModel model;
    /**
     * Kept so that cancelTask can stop the avatar download.
     */
    private Subscription downloadHeadPortrait;
    private AmazonClientManager amazonClientManager;
    private AccountManager accountManager;

    public MenuPresenter(BaseActivity activity,
                         MenuModel model,
                         MenuBinding binding,
                         NVUserCredential credential,
                         AmazonClientManager amazonClientManager,
                         AccountManager accountManager) {
        // All fields are assigned before init and initView run, because both use them right away;
        // only the two managers are not null-checked.
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.credential = NVUtils.checkNotNull(credential);
        this.amazonClientManager = amazonClientManager;
        this.accountManager = accountManager;
        init();
        initView();
    }

    private void initView() {
        // Casting to boolean unboxes the stored value, so a missing property throws
        // NullPointerException.
        boolean promotionVisible = (boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_PROMOTION_VISIBLE);
        boolean montionVisible = (boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_MONTION_VISIBLE);

        int promotionVisiable = promotionVisible ? View.VISIBLE : View.GONE;
        int montionVisiable = montionVisible ? View.VISIBLE : View.GONE;

        binding.discoveryBtn.setVisibility(promotionVisiable);
        binding.supportMotion.setVisibility(montionVisiable);
    }


    public void init() {
        // Example: with user ID 42, the path is NVAppConfig.HEAD followed by /42.png.
        headPath = NVAppConfig.HEAD + "/" + credential.userID + ".png";
        // Shows the cached file first, so the header is filled while the download runs.
        setHead(headPath);
        setUrlHead();
    }

    public void updateNikeName() {
        String nikeName = credential.getName();
        binding.nameTv.setText(nikeName);

        int drawableRes;
        // The discovery button's top icon switches to the badged version when preferences flag new
        // activities.
        if (PreferencesUtils.hasNewActivities(activity)) {
            drawableRes = R.drawable.discovery_badge;
        } else {
            drawableRes = R.drawable.discovery;
        }

        Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
        binding.discoveryBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setDefaultHead() {
        setHead(headPath);
    }

    public void setUrlHead() {
        // The download runs on the io scheduler and reports whether the file changed; only in that
        // case is the image redrawn on the main thread. Failures are only logged, and the cached
        // image stays.
        downloadHeadPortrait = Observable.fromCallable(() -> accountManager.downloadUserProfilePicture(credential, headPath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mustClearOldHead -> {
            if (mustClearOldHead) {
                setHead(headPath);
            }
        }, throwable -> {
            LOG.error(Throwables.getStackTraceAsString(throwable));
        });
    }

    public void showPhotoDialog(View view) {
        menuWindow = new SelectPicPopupWindow(activity, this.credential.userID);
        menuWindow.showAtLocation(binding.headMv, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    // activity返回的回调函数
    @SuppressWarnings("unused")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        // The picker result is used only when a window exists and it returns a non-blank path.
        if (this.menuWindow != null && (path = this.menuWindow.onActivityResult(requestCode, resultCode, data)) != null && !path.trim().isEmpty()) {
            this.uploadHead(path);
        }
    }

    private void uploadHead(String path) {
        if (path == null || path.trim().isEmpty()) {
            return;
        }

        NVDialogFragment progressDialog = NVDialogFragment.newProgressDialog(activity);
        Observable.fromCallable(() -> {
            // The account is updated with the returned URL only when the upload gave one; either
            // way, success shows the local file rather than a downloaded copy.
            String amazonUrl = accountManager.uploadUserProfilePicture(credential, new File(path));
            if (amazonUrl != null) { accountManager.updateUserRequest(null, null, null, amazonUrl); }
            return null;
        }).subscribeOn(Schedulers.io()).doOnSubscribe(() -> {
            DialogUtils.showDialogFragment(activity, progressDialog);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            DialogUtils.dismissDialog(activity, progressDialog);
            CameraUtils.setImageView(path, binding.headMv);
        }, throwable -> {
            // The dialog is dismissed on failure too, and the header keeps its previous image.
            DialogUtils.dismissDialog(activity, progressDialog);
            LOG.error(Throwables.getStackTraceAsString(throwable));
        });
    }

    private void setHead(String path) {
        CameraUtils.setImageView(path, binding.headMv);
    }

    public void acountClick(View v) {
        AccountActivity.start(activity);
    }

    public void aboutClick(View v) {
        AboutActivity.start(activity);
    }

    public void supportClick(View v) {
        // A config flag chooses between the two support screens; unboxing a missing value throws.
        if ((boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ZENDSK_SUPPORT)) {
            SupportActivity.start(activity);
        } else {
            activity.startActivity(SupportNoZendeskActivity.class);
        }

    }

    public void vuebellClick(View v) {
        activity.finish();
    }

    public void motionClick(View v) {
        RenvizaMotionActivity.start(activity);
    }

    public void promotionClick(View v) {
    }

    public void cancelTask() {
        // Only the avatar download is cancelled; an upload in progress runs on, so a picked
        // avatar is still saved when the screen closes or is recreated.
        RxJavaUtils.unsubscribe(downloadHeadPortrait);
    }
}
