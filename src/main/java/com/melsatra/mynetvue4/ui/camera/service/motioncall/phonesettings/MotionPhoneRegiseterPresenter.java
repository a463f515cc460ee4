/*
 * Handles SMS verification of a phone. getCode asks the server for a code and, once it is sent,
 * starts a 60-second countdown during which canRequest stays false. submit sends the typed code
 * with the phone to add it and, on success, returns to the phone list. mCountDown holds first the
 * code request and then the countdown, and release cancels whichever is running.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.text.TextUtils;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server to text a code to the phone (again after 60 s at the earliest), then adds the
 * phone with the code the user typed.
 */
public class MotionPhoneRegiseterPresenter {
    private static final int WAIT_SECONDS = 60;

    private final MotionPhoneRegisterActivity mActivity;
    private final MotionPhoneRegisterModel mModel;
    private final DeviceManager mDeviceManager;
    private Subscription mCountDown;
    private NVDialogFragment mProgress;

    public MotionPhoneRegiseterPresenter(MotionPhoneRegisterActivity activity, MotionPhoneRegisterModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    public void getCode(View view) {
        if (!mModel.canRequest.get()) return;
        // Clearing the flag before the request stops a second tap from sending a second request; a
        // failure sets it back.
        mModel.canRequest.set(false);
        mCountDown = Observable.fromCallable(() -> mDeviceManager.getVerificationCode(mModel.mPhonePrefix, null,
                        mModel.mPhoneNumber, System.currentTimeMillis()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> startCountDown(), e -> {
                    mModel.canRequest.set(true);
                    ExceptionUtils.handleException(mActivity, e);
                });
    }

    private void startCountDown() {
        // The code request has already finished here; unsubscribing it just frees the field for
        // the timer.
        RxJavaUtils.unsubscribe(mCountDown);
        mModel.canRequest.set(false);
        mModel.mWaitTIme.set(WAIT_SECONDS + "s");
        // The first tick (0) comes after one second and shows 59s; take(60) stops after tick 59,
        // which shows 0s, and completion then allows a new request.
        mCountDown = Observable.interval(1, TimeUnit.SECONDS)
                .take(WAIT_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> mModel.mWaitTIme.set((WAIT_SECONDS - tick - 1) + "s"),
                        e -> mModel.canRequest.set(true),
                        () -> mModel.canRequest.set(true));
    }

    public void submit(String code) {
        if (TextUtils.isEmpty(code)) {
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.motion_call_phone_code_empty)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        Observable.fromCallable(() -> {
                    // The code is trimmed before it is sent; prefix and number come from the
                    // model, which never holds null for them.
                    mDeviceManager.addMotionCallPhoneInfo(mModel.mNode.webEndpoint, mModel.mNode.deviceID, 0,
                            mModel.mPhonePrefix, code.trim(), mModel.mPhoneNumber);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mProgress = NVDialogFragment.newProgressDialog(mActivity);
                    DialogUtils.showDialogFragment(mActivity, mProgress);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    // On success the existing list screen is brought back, where onResume reloads
                    // the phones, and this screen is finished.
                    MotionPhoneListActivity.startClearTop(mActivity);
                    mActivity.finish();
                }, e -> {
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    ExceptionUtils.handleException(mActivity, e);
                });
    }

    public void release() {
        // Called from the activity's onDestroy, so the countdown or a pending code request stops
        // updating the model after the screen is gone.
        RxJavaUtils.unsubscribe(mCountDown);
    }
}
