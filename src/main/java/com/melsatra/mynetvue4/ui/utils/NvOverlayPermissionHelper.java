/*
 * Makes sure the app may draw overlay windows before it calls a grant callback. Below Android M,
 * or when Settings.canDrawOverlays is already true, the callback fires at once. Otherwise a dialog
 * offers to open the system overlay settings for this package with startActivityForResult. The
 * host must pass onActivityResult data to checkPermissionResult, which checks again and, on API 26
 * only, polls in the background. While polling is pending, resumeLoading can show a
 * non-cancellable progress dialog, and release cancels the poll and dismisses that dialog.
 */
package com.melsatra.mynetvue4.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NvOverlayPermissionHelper {
    private static final Logger LOG = LoggerFactory.getLogger(NvOverlayPermissionHelper.class.getSimpleName());
    /**
     * Tags the settings request so that checkPermissionResult can ignore results from other
     * requests.
     */
    private static final int REQUEST_CODE_WINDOW_PERMISSION = 1000;
    private OnOverlayPermissionCheckCallback callback;
    private NVDialogFragment  loadingDialog;
    private Subscription      subscription;
    /**
     * Set when a poll is subscribed and cleared when it ends or on release. resumeLoading uses it
     * to show the progress dialog only once per poll.
     */
    private boolean           resumeLoadingDialog;

    public NvOverlayPermissionHelper(final @NonNull OnOverlayPermissionCheckCallback callback) {
        this.callback = callback;
    }

    public void release(final @NonNull BaseActivity activity) {
        this.resumeLoadingDialog = false;
        RxJavaUtils.unsubscribe(subscription);
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(activity, loadingDialog);
        }
    }

    /**
     * Clears the flag before showing, so repeated calls during one poll create only one dialog,
     * which back press and outside taps cannot cancel.
     */
    public void resumeLoading(final @NonNull BaseActivity activity) {
        if (resumeLoadingDialog) {
            resumeLoadingDialog = false;
            loadingDialog = NVDialogFragment.newProgressDialogBlack(activity)
                    .setCanceledOnBackPressed(false).setCanceledOnTouchOutside(false);
            DialogUtils.showDialogFragment(activity, loadingDialog, "overlay-permission-check");
        }
    }

    public void checkPermission(final @NonNull BaseActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            doCheckPermission(activity);
        } else if (callback != null) {
            callback.onOverlayPermissionGranted();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void doCheckPermission(final @NonNull BaseActivity activity) {
        final Context context = activity.getApplicationContext();
        // Uses the application context both for the check and for building the settings intent's
        // package URI.
        if (Settings.canDrawOverlays(context)) {
            if (callback != null) {
                callback.onOverlayPermissionGranted();
            }
        } else {
            final String appName = context.getString(R.string.app_name);
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                    context.getString(R.string.PopupWindow_Open_Title, appName),
                    context.getString(R.string.PopupWindow_Open_Tips, appName, appName))
                    .setPositiveBtn(R.string.ChangePassword_Dialog_Positive,
                    () -> {
                        final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The package: URI limits the system settings screen to this app's overlay
                        // toggle.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        activity.startActivityForResult(intent, REQUEST_CODE_WINDOW_PERMISSION);
                    })
                    .setNegativeBtn(R.string.ChangePassword_Button_Negative, null)
                    .setCanceledOnTouchOutside(true).setCanceledOnBackPressed(true));
        }
    }

    public void checkPermissionResult(final @NonNull BaseActivity activity,
                                      final int requestCode, final int resultCode) {
        // A null activity or any request code other than REQUEST_CODE_WINDOW_PERMISSION is
        // ignored.
        if(activity == null) return;
        if (REQUEST_CODE_WINDOW_PERMISSION == requestCode) {
            LOG.info("requestCode:{}, resultCode:{}", requestCode, resultCode);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (callback != null) {
                    callback.onOverlayPermissionGranted();
                }
            } else if (Settings.canDrawOverlays(activity)) {
                if (callback != null) {
                    callback.onOverlayPermissionGranted();
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                RxJavaUtils.unsubscribe(subscription);
                subscription = Observable.fromCallable(() -> {
                    // Checks up to 30 times at 500 ms intervals, so it waits about 15 seconds at
                    // most. A grant ends the loop early.
                    for (int i = 0; i < 30; i++) {
                        if (Settings.canDrawOverlays(activity)) {
                            return true;
                        }
                        Thread.sleep(500);
                    }
                    return false;
                }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> resumeLoadingDialog = true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isCanDrawOverlays -> {
                            resumeLoadingDialog = false;
                            DialogUtils.dismissDialog(activity, loadingDialog);
                            checkPermission(activity);
                        }, throwable -> {
                            resumeLoadingDialog = false;
                            DialogUtils.dismissDialog(activity, loadingDialog);
                            ExceptionUtils.handleException(activity, throwable);
                        });
            }
        }
    }

    /**
     * Called on the main thread when the overlay permission is present or not needed.
     */
    public interface OnOverlayPermissionCheckCallback {
        void onOverlayPermissionGranted();
    }
}
