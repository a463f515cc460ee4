/*
 * Checks a new device name and, if it is acceptable, sends the rename to the server on an IO
 * thread while a progress dialog is shown, then tells a subclass that it succeeded.
 * sendRenameRequest runs canSend first, which shows an error dialog and stops the request for a
 * bad name. The update call runs off the main thread, and both outcomes come back on the main
 * thread, where the progress dialog is dismissed. Success calls the abstract updateNameScuess
 * hook. Failure is logged and passed to ExceptionUtils. mProgress is set when the request is
 * subscribed and read by both result callbacks.
 */
package com.melsatra.mynetvue4.ui.camera.preference.generic;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseNameChangePresenter {
    private static Logger LOG = LoggerFactory.getLogger(BaseNameChangePresenter.class);
    private DeviceManager mDeviceSettingManager;
    private NVDialogFragment mProgress;
    BaseActivity changeActivity;

    public BaseNameChangePresenter(BaseActivity changeActivity, DeviceManager mDeviceSettingManager) {
        this.changeActivity = changeActivity;
        this.mDeviceSettingManager = mDeviceSettingManager;
    }

    private boolean canSend(String newName) {
        // A null name is treated as empty so the checks below cannot throw, and the blank check
        // then rejects it.
        if (newName == null)  newName = "";
        boolean hasEmoji = NVTextUtils.hasEmoji(newName) ;
        boolean validateDeviceName = NVUtils.validateDeviceName(newName) ;
        // All three conditions must hold: no emoji, not blank after trimming, and
        // validateDeviceName passes. For example, "   " fails on the trim check, and any failure
        // shows the invalid-name dialog.
        if( !hasEmoji &&  !newName.trim().isEmpty() && validateDeviceName) {
            return true;
        }else{
            DialogUtils.showDialogFragment(changeActivity, NVDialogFragment.newInstance(changeActivity, R.string.err_invalid_device_name)
                    .setPositiveBtn(R.string.dialog_got_it), "text error");
        }
        return false;
    }

    public void sendRenameRequest(final String webEndpoint, final long deviceId, final String name) {
        if(!canSend(name)) {
            return;
        }
        // The emitted value is ignored, because the subscribers only care whether the update
        // finished or threw.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mDeviceSettingManager.update(webEndpoint, deviceId, name);
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mProgress = NVDialogFragment.newProgressDialog(changeActivity);
                        DialogUtils.showDialogFragment(changeActivity, mProgress);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        DialogUtils.dismissDialog(changeActivity, mProgress);
                        updateNameScuess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(changeActivity, mProgress);
                        LOG.info("modify device name failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(changeActivity, throwable, true);
                    }
                });
    }

    /**
     * Called on the main thread only after the server update returned without an exception.
     */
    public abstract void updateNameScuess() ;
}
