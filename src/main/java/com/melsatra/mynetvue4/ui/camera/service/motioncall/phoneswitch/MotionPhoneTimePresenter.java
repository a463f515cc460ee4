/*
 * pressBack is the only entry point. It compares the model's period text with the setting's and
 * closes at once when nothing changed. Otherwise it sends the new period, together with the
 * setting's other flags, to the device manager off the main thread and shows a progress dialog
 * meanwhile. mProgress is shared between the subscribe step that shows the dialog and the result
 * callbacks that dismiss it.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Saves the call hours when leaving the screen, if they changed. */
public class MotionPhoneTimePresenter {
    private final MotionPhoneTimeActivity mActivity;
    private final MotionPhoneTimeModel mModel;
    private final DeviceManager mDeviceManager;
    private NVDialogFragment mProgress;

    public MotionPhoneTimePresenter(MotionPhoneTimeActivity activity, MotionPhoneTimeModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    public void pressBack() {
        final NVLocalDevicePNSSetting setting = mModel.mSetting;
        final String period = mModel.getPeriod();
        // Equal start and stop hours are not saved and the screen just closes, since the model
        // would read them back as the whole day.
        if (period.equals(setting.motionCallPeriod) || mModel.mStartTime.get() == mModel.mStopTime.get()) {
            mActivity.finish();
            return;
        }
        Observable.fromCallable(() -> {
                    // The other four values are sent as they are in the setting, so only the
                    // period differs from what the setting holds.
                    mDeviceManager.setPNSSetting(mModel.mNode.webEndpoint, mModel.mNode.deviceID, setting.mobileOn,
                            setting.motionEvent, setting.bellEvent, setting.motionCall, period);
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
                    // The in-memory setting is updated only after the device call succeeds, so a
                    // failed save keeps the old period and a later back press sends the request
                    // again.
                    setting.motionCallPeriod = period;
                    mActivity.finish();
                }, e -> {
                    // On failure the screen stays open.
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    ExceptionUtils.handleException(mActivity, e);
                });
    }
}
