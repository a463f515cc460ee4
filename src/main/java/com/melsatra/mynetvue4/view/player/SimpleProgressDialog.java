package com.melsatra.mynetvue4.view.player;

import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

/**
 * One progress dialog of the player screen that can be shown and dismissed repeatedly; at most
 * one is on screen at a time.
 */
public class SimpleProgressDialog {
    private final BaseActivity mActivity;
    private NVDialogFragment mDialog;

    public SimpleProgressDialog(BaseActivity activity) {
        mActivity = activity;
    }

    public void show() {
        if (mActivity.isFinishing()) return;
        dismiss();
        mDialog = NVDialogFragment.newProgressDialog(mActivity);
        DialogUtils.showDialogFragment(mActivity, mDialog);
    }

    public void dismiss() {
        if (mDialog != null) {
            DialogUtils.dismissDialog(mActivity, mDialog);
            mDialog = null;
        }
    }

    /** Dismisses without waiting for the activity to be in the foreground. */
    public void dismissDialogBackground() {
        if (mDialog != null) {
            DialogUtils.dismissDialogBackground(mActivity, mDialog);
            mDialog = null;
        }
    }
}
