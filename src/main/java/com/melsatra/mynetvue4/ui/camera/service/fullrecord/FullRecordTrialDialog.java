/*
 * Offers a full-record trial or a purchase prompt for one device through confirmation dialogs.
 * needShow decides eligibility from the service info and from whether the signed-in user owns the
 * device. show displays a trial offer whose confirm button runs cloudStartRequest, which calls the
 * device manager on an IO thread and reports success or the error on the main thread. showToBuy
 * instead opens CloudInfoActivity for the full-record pay service. Both show and showToBuy return
 * at once when the APP_CFG_CLOUD_TRIAL_NOT_SUPPORT property is true, and each call replaces the
 * dialog references stored in the fields.
 */
package com.melsatra.mynetvue4.ui.camera.service.fullrecord;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVFullRecordServiceInfo;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudInfoActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FullRecordTrialDialog {
    /**
     * The confirm listener built in show reads this field when it is clicked, not when it is
     * built, so it passes on whatever dialog the latest show or showToBuy call stored.
     */
    NVDialogFragment infoDialog;
    /**
     * Set in cloudStartRequest's doOnSubscribe and dismissed by both its success and error
     * handlers.
     */
    NVDialogFragment progressDialog;

    public FullRecordTrialDialog() {

    }

    /**
     * True only when the service reports ableToTrial and the device's ownerID equals the user ID
     * from the key manager's credential; a null argument throws NullPointerException.
     */
    public static boolean needShow(NVFullRecordServiceInfo nvFullRecordServiceInfo, NVLocalDeviceNode deviceNode) {
       return nvFullRecordServiceInfo.ableToTrial && deviceNode.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;
    }

    public void show(final BaseActivity activity, final DeviceManager deviceManager, final String webEndPoint, final long deviceID, final NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {
        // The property value is cast and unboxed, so it must be a non-null Boolean; a null value
        // would throw NullPointerException here.
        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_CLOUD_TRIAL_NOT_SUPPORT)) {
            return;
        }

        // The message formats cloud_service_trial with the literal "14" and the cloud_service_724
        // string; confirming starts the trial request, and cancel has no listener.
        infoDialog = NVDialogFragment.newInstance(activity, activity.getString(R.string.cloud_service_trial, "14", activity.getString(R.string.cloud_service_724)))
                .setPositiveBtn(R.string.form_confirm, new NVDialogFragment.PositiveButtonClickListener() {
            @Override
            public void onClick() {
                cloudStartRequest(activity, deviceManager, webEndPoint, deviceID, infoDialog, successPositiveBtnListener);
            }
        }).setNegativeBtn(R.string.cancel_str, null);
        DialogUtils.showDialogFragment(activity, infoDialog, "7x24ServiceInfo");
    }


    public void showToBuy(final BaseActivity activity, final NVLocalDeviceNode nvLocalDeviceNode, final int fullRecoredServiceExpire) {

        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_CLOUD_TRIAL_NOT_SUPPORT)) {
            return;
        }

        // A positive day count selects the message that shows the count, and zero or a negative
        // value selects the expired message; for example 5 gives cloud_info_724_day_str with "5",
        // while 0 gives cloud_info_724_day_expired.
        final boolean expired = fullRecoredServiceExpire > 0;
        final String info;
        if (expired) {
            info = activity.getString(R.string.cloud_info_724_day_str, String.valueOf(fullRecoredServiceExpire));
        } else {
            info = activity.getString(R.string.cloud_info_724_day_expired);
        }

        infoDialog = NVDialogFragment.newInstance(activity, info)
                .setPositiveBtn(R.string.place_order, new NVDialogFragment.PositiveButtonClickListener() {
            @Override
            public void onClick() {
                // The same day count goes on to CloudInfoActivity together with the serial number
                // and PAY_SERVICE.FULL_RECORD.
                CloudInfoActivity.start(activity, nvLocalDeviceNode.getSerialNumber(), PAY_SERVICE.FULL_RECORD, fullRecoredServiceExpire);
            }
        }).setNegativeBtn(R.string.cancel_str, null);
        DialogUtils.showDialogFragment(activity, infoDialog, "gotoBuy7x24");
    }

    private void cloudStartRequest(final BaseActivity activity, final DeviceManager deviceManager, final String webEndPoint, final long deviceID, final NVDialogFragment preDialog, final NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {
        // The callable runs startFullRecordService on an IO thread and returns TRUE only so that
        // one item is emitted; any exception it throws reaches the error handler instead.
        Observable
                .fromCallable(() -> {
                    deviceManager.startFullRecordService(webEndPoint, deviceID);
                    return Boolean.TRUE;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    progressDialog = NVDialogFragment.newProgressDialog(activity);
                    DialogUtils.showDialogFragment(activity, progressDialog);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        b -> {
                            // Both handlers dismiss the progress dialog first; on success a
                            // cloud_try_open notice appears whose button runs the caller's
                            // successPositiveBtnListener.
                            DialogUtils.dismissDialog(activity, progressDialog);
                                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.cloud_try_open))
                                            .setPositiveBtn(R.string.dialog_got_it, successPositiveBtnListener));
                        },
                        e -> {
                            DialogUtils.dismissDialog(activity, progressDialog);
                            ExceptionUtils.handleException(activity, e);
                        }
                );
    }
}
