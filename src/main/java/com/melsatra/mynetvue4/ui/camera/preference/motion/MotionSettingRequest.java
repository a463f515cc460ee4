/*
 * Static helpers that copy a device function setting and push it to the device through
 * DeviceManager, off the main thread. sendMotionSetting shows a progress dialog and runs
 * setFunctionSetting on the IO scheduler. Back on the main thread it then dismisses the progress
 * dialog and any input dialog, shows an optional success dialog and may finish the activity. On an
 * error it dismisses the progress dialog and passes the throwable to ExceptionUtils. The short
 * overload sends with no input dialog and no success dialog.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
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

public class MotionSettingRequest {
    public static final Logger LOG = LoggerFactory.getLogger(MotionSettingRequest.class.getSimpleName());

    /**
     * Returns a clone, or null when the input is null or cloning throws, so callers must handle a
     * null copy.
     */
    public static NVLocalDeviceFunctionSetting copySettingObj(NVLocalDeviceFunctionSetting motionSettingOld) {
        if (motionSettingOld != null) {
            try {
                return (NVLocalDeviceFunctionSetting) motionSettingOld.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static void sendMotionSetting(final NVLocalDeviceFunctionSetting newSetting,
            final long nvUsrId, final String sn, final DeviceManager deviceManager, final NVDialogFragment progressDialogFragment,
            final BaseActivity baseActivity, final NVDialogFragment inputFargment,
            final NVDialogFragment scuessDialog, final boolean isFinish) {
        Observable
                .fromCallable(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        deviceManager.setFunctionSetting(newSetting, nvUsrId, sn);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DialogUtils.showDialogFragment(baseActivity, progressDialogFragment);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   // On success the progress dialog closes first, then the input
                                   // dialog closes, then the success dialog shows, and finishing
                                   // comes last.
                                   DialogUtils.dismissDialog(baseActivity, progressDialogFragment);
                                   if(inputFargment != null){
                                       inputFargment.dismiss();
                                   }
                                   if (scuessDialog != null) {
                                       DialogUtils.showDialogFragment(baseActivity, scuessDialog, "scuess dialog");
                                   }
                                   if (isFinish) {
                                       baseActivity.finish();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // On error only the progress dialog is dismissed: the input
                                   // dialog stays open and the activity is not finished, whatever
                                   // isFinish says.
                                   DialogUtils.dismissDialog(baseActivity, progressDialogFragment);
                                   ExceptionUtils.handleException(baseActivity, throwable, true);
                               }
                           }
                );
    }

    public static void sendMotionSetting(final NVLocalDeviceFunctionSetting newSetting,
            final long nvUsrId, final String sn, final DeviceManager deviceManager, final NVDialogFragment progressDialogFragment,
            final BaseActivity baseActivity, final boolean isFinish) {
        // Passing null for both dialogs skips the input-dismiss and success steps in the full
        // overload.
        sendMotionSetting(newSetting, nvUsrId, sn, deviceManager, progressDialogFragment, baseActivity, null, null, isFinish);
    }
}
