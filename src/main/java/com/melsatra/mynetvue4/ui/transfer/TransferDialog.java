package com.melsatra.mynetvue4.ui.transfer;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

/** Tells the user the account moves to the new server, then starts the move (UserTransferActivity). */
public final class TransferDialog {
    private static final String TAG = "user transfer dialog";

    private TransferDialog() {}

    /**
     * @param cancelable whether the user may put the move off; otherwise the dialog can only be
     *                   confirmed
     */
    public static NVDialogFragment showUserTransforDialog(final BaseActivity activity, boolean cancelable) {
        NVDialogFragment dialog = NVDialogFragment.newInstance(activity, activity.getString(R.string.transfer_user_tips))
                .setPositiveBtn(R.string.dialog_confirm,
                        () -> UserTransferActivity.startUserTransferActivityForResult(activity));
        if (cancelable) {
            dialog.setNegativeBtn(R.string.dialog_cancel, null);
        }
        dialog.setCanceledOnBackPressed(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        DialogUtils.showDialogFragment(activity, dialog, TAG);
        return dialog;
    }
}
