/*
 * Submits the selected motion-call plan for the model's device and closes the activity on success.
 * onChangePlanClick builds the update observable from the node's endpoint and ID, the current
 * autoCharge flag and the chosen type's value. It runs the request on an IO thread and handles the
 * result on the main thread, showing a progress dialog at subscription and dismissing it on both
 * outcomes.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import android.app.Activity;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChangeMotionCallPlanPresenter {

    private ChangeMotionCallPlanActivity mActivity;
    private ChangeMotionCallPlanModel mModel;
    private DeviceManager mDeviceManager;
    /**
     * Replaced on each showProgress call, so dismissProgress closes only the latest progress
     * dialog.
     */
    private NVDialogFragment mProgress;

    public ChangeMotionCallPlanPresenter(ChangeMotionCallPlanActivity activity, ChangeMotionCallPlanModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    /**
     * Reads the model at click time, so the pack last picked in the radio group is sent; a null
     * mNode, mServiceStatus or mServiceType throws before anything is subscribed.
     */
    public void onChangePlanClick(View view) {
        MotionCallUtils
            .getUpdateMotionCallServiceObservable(
                mDeviceManager,
                mModel.mNode.webEndpoint,
                mModel.mNode.deviceID,
                mModel.mServiceStatus.autoCharge,
                mModel.mServiceType.getValue()
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    showProgress();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    dismissProgress();
                    // RESULT_OK tells the caller, which started this activity with request code 1,
                    // that the plan changed; on error the activity stays open.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dismissProgress();
                    ExceptionUtils.handleException(mActivity, throwable);
                }
            });
    }

    private void showProgress() {
        mProgress = NVDialogFragment.newProgressDialog(mActivity);
        DialogUtils.showDialogFragment(mActivity, mProgress, "progress");
    }

    private void dismissProgress() {
        DialogUtils.dismissDialog(mActivity, mProgress);
    }

}
