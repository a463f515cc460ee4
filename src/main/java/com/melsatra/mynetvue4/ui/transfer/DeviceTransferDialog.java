/*
 * Runs a dialog flow that moves a device. show opens a tips dialog whose button starts the REST
 * call. A progress dialog stays up during the call. On success it is replaced by a success dialog
 * whose button runs the caller's listener; on failure the error is handled. The infoDialog and
 * progressDialog fields are shared between show and the callbacks, so show must run before any
 * request.
 */
package com.melsatra.mynetvue4.ui.transfer;

import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceTransferDialog {

    /**
     * infoDialog is set by show and later dismissed on success; progressDialog is created each
     * time a request subscribes.
     */
    NVDialogFragment infoDialog;
    NVDialogFragment progressDialog;
    BaseActivity mActivity;
    private Logger LOG = LoggerFactory.getLogger(DeviceTransferDialog.class);
    /**
     * The stored activity is not used by show, which works with the activity passed to it.
     */
    public DeviceTransferDialog(final BaseActivity activity) {
        mActivity = activity;
    }

    public void show(final BaseActivity activity, final long deviceid,final NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {
        infoDialog = NVDialogFragment.newInstance(activity, activity.getString(R.string.transfer_device_tips))
                  .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                      @Override
                      public void onClick() {
                          // The infoDialog passed here is the field assigned by show, which is set
                          // by the time the button can be clicked.
                          requestDeviceTranserfer(activity, deviceid, infoDialog, successPositiveBtnListener);
                      }
                  });
        DialogUtils.showDialogFragment(activity, infoDialog, "dialog info");
    }

    private void requestDeviceTranserfer(final BaseActivity activity, final long deviceId,
                                         final NVDialogFragment infoDialog, final NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {
        // The callable returns null, which RxJava 1 emits as a single onNext(null) before
        // completing.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                NVRestFactory.getRestClient().updateDeviceID(deviceId);
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialog = NVDialogFragment.newProgressDialog(activity);
                        DialogUtils.showDialogFragment(activity, progressDialog);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aV) {
                        // Closes the progress and tips dialogs before opening the success dialog,
                        // whose button runs the caller's listener.
                        DialogUtils.dismissDialog(activity, progressDialog);
                        DialogUtils.dismissDialog(activity,infoDialog);
                        DialogUtils.showDialogFragment(activity,
                                NVDialogFragment.newInstance(activity, activity.getString(R.string.transfer_device_success))
                                        .setPositiveBtn(R.string.dialog_got_it, successPositiveBtnListener));
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the progress dialog is dismissed here; infoDialog is left as it is.
                        DialogUtils.dismissDialog(activity, progressDialog);
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }
}
