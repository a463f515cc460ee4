/*
 * Shows a dialog that renames the visitor contact attached to a ring event. show inflates the
 * form, fills in the current visitor name, loads the avatar in the background and wires the
 * confirm button to sendRenameRequest. sendRenameRequest checks the name with canSend, sends the
 * update through DeviceManager off the main thread and, on success, closes the dialogs and calls
 * the stored changeVisitorCallback. Each show call replaces the stored callback, managers, binding
 * and dialog, so the fields always describe the most recently shown dialog.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.DialogUpdateContactBinding;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HistoryUpdateContactDialog {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryUpdateContactDialog.class.getSimpleName());

    private DeviceManager manager;
    private DialogUpdateContactBinding binding;
    private NVDialogFragment updateContactDialog;
    private NVDialogFragment mProgress;
    private changeVisitorCallback callback;
    private AmazonClientManager mAmazonClientManager;

    /**
     * Receives the new name after the update call returns without error; the presenter uses it to
     * reload its lists.
     */
    public interface changeVisitorCallback{
        void changeVisitorScuess(String name);
    }

    public void show(changeVisitorCallback callback, DeviceManager manager, AmazonClientManager amazonClientManager, HistoryItem historyItem, final BaseActivity mActivity, final String endpoint) {
        this.callback = callback;
        LOG.info("Show update visitor info dialog!");
        this.manager = manager;
        this.mAmazonClientManager = amazonClientManager;
        // Kept in a field because the confirm action reads the typed name from it when the button
        // is pressed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_update_contact, null, false);
        binding.nameTv.setText(historyItem.getSmartGuardDescription().getVisitorName());
        downloadHeadImage(historyItem, mActivity, binding.vistorHead);
        updateContactDialog = NVDialogFragment
                .newInstance(mActivity)
                .setContentView(binding.getRoot().getRootView())
                .setPositiveBtn(R.string.form_confirm, R.color.nvGreen, () -> {
                            FirebaseLogUtils.logEventClick(mActivity, "history"
                                    , "update_vistor_name", "update_vistor_name", "history");
                            // The typed name is trimmed before it is checked, so leading and
                            // trailing spaces are never sent.
                            sendRenameRequest(mActivity, endpoint, binding.visitorEt.getText().toString().trim(), historyItem);
                        }, false
                        , new NVStateButton.EnableStateController())
                .setNegativeBtn(R.string.dialog_cancel, null)
                .setDismissCallback(() -> {
                    updateContactDialog.dismiss();
                });
        DialogUtils.showDialogFragment(mActivity, updateContactDialog, "update contact");
    }

    /**
     * A null name counts as empty. Names that are blank or contain emoji are rejected with an
     * error dialog; for example, "  " fails and "Guest" passes.
     */
    private boolean canSend(String newName, BaseActivity mActivity){
        if(newName == null){
            newName = "";
        }
        boolean hasEmoji = NVTextUtils.hasEmoji(newName);
        boolean isEmpty = newName.trim().isEmpty();
        if(hasEmoji || isEmpty){
            DialogUtils.showDialogFragment(mActivity
                    , NVDialogFragment
                            .newInstance(mActivity, R.string.err_invalid_visitor_name)
                            .setPositiveBtn(R.string.dialog_got_it), "name error");
            return false;
        }
        return true;
    }

    private void sendRenameRequest(final BaseActivity mActivity, final String endpoint, final String newName, final HistoryItem item){
        if(!canSend(newName, mActivity)){
            return;
        }
        // Without a contact there is no id to update, so the request is skipped without any
        // message.
        if (item.getSmartGuardDescription().contact == null) {
            return;
        }
        Observable
            .fromCallable(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Only the name changes; the contact's current avatar key is passed back as it
                    // is.
                    manager.updateContact(endpoint
                            , item.getSmartGuardDescription().contact.contactId
                            , newName
                            , item.getSmartGuardDescription().contact.avatar);
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    // Runs on the subscribing thread because doOnSubscribe is below subscribeOn,
                    // so the progress dialog appears before the io work starts.
                    mProgress = NVDialogFragment.newProgressDialog(mActivity);
                    DialogUtils.showDialogFragment(mActivity, mProgress);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Both the progress dialog and the rename dialog close before the callback
                    // triggers the refresh.
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    DialogUtils.dismissDialog(mActivity, updateContactDialog);
                    // 更改成功后刷新界面
                    if(callback != null){
                        callback.changeVisitorScuess(newName);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On failure only the progress dialog is closed here, and the error is
                    // reported through ExceptionUtils.
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    LOG.info("modify vistor name failed, {}", throwable.getMessage());
                    ExceptionUtils.handleException(mActivity, throwable, true);
                }
            });
    }

    /**
     * The avatar is displayed inside map on the io scheduler. A null contact throws there and ends
     * up in the error handler, which only logs; a null item returns at once.
     */
    private void downloadHeadImage(final HistoryItem historyItem, final Context mContext, final ImageView imageView){
        if(historyItem == null){
            return;
        }
        Observable.just(historyItem)
                .map(messageinfo -> {
                    String key = messageinfo.getSmartGuardDescription().contact.avatar;
                    HistoryUtils.displaySmartGuardAvatar(mContext, imageView, mAmazonClientManager, key);
                    return key;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(key -> LOG.info("show visitor head image successfully avatar: {}", key)
                        , throwable -> {
                    LOG.info("download visitor head image failed, {}", throwable.getMessage());
                    LOG.error(Log.getStackTraceString(throwable));
                });
    }
}
