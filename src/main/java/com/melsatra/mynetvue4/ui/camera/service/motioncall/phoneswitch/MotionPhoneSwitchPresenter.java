/*
 * Reads the device's push settings, keeps them in the model and shows their motion-call flag.
 * Changing the switch writes the whole setting back with only that flag changed, and the
 * call-hours screen opens with the cached setting. Load and save share the progress dialog through
 * mProgress.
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

/** Reads the push settings of the device and writes the motion-call switch back into them. */
public class MotionPhoneSwitchPresenter {
    private final MotionPhoneSwitchActivity mActivity;
    private final MotionPhoneSwitchModel mModel;
    private final DeviceManager mDeviceManager;
    private NVDialogFragment mProgress;

    public MotionPhoneSwitchPresenter(MotionPhoneSwitchActivity activity, MotionPhoneSwitchModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    public void load() {
        // getPNSSetting takes the device ID before the endpoint, while setPNSSetting takes the
        // endpoint first.
        Observable.fromCallable(() -> mDeviceManager.getPNSSetting(mModel.mNode.deviceID, mModel.mNode.webEndpoint))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setting -> {
                    dismissProgress();
                    // A null result is replaced by a default setting, so after a successful load
                    // mSetting is not null; after a failed load it keeps its old value, null at
                    // first, and then save and the time screen do nothing.
                    mModel.mSetting = setting != null ? setting : new NVLocalDevicePNSSetting();
                    mModel.isMotionCallOn.set(mModel.mSetting.motionCall);
                }, e -> {
                    dismissProgress();
                    ExceptionUtils.handleException(mActivity, e);
                });
    }

    /** @param on motion calls' new state (the switch shows it inverted: checked is off) */
    public void saveMotionSatus(final boolean on) {
        NVLocalDevicePNSSetting setting = mModel.mSetting;
        // Returning when the flag already matches means that putting the switch back to the cached
        // value sends no request.
        if (setting == null || setting.motionCall == on) return;
        // The other fields are sent unchanged from the cache, and a null period is sent as an
        // empty string.
        final String period = setting.motionCallPeriod == null ? "" : setting.motionCallPeriod;
        Observable.fromCallable(() -> {
                    mDeviceManager.setPNSSetting(mModel.mNode.webEndpoint, mModel.mNode.deviceID, setting.mobileOn,
                            setting.motionEvent, setting.bellEvent, on, period);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    dismissProgress();
                    setting.motionCall = on;
                    mModel.isMotionCallOn.set(on);
                }, e -> {
                    dismissProgress();
                    // The cache was not changed, so this puts the switch back to the last saved
                    // state.
                    mModel.isMotionCallOn.set(setting.motionCall);
                    ExceptionUtils.handleException(mActivity, e);
                });
    }

    public void gotoMotionCallTimeSetting() {
        if (mModel.mSetting == null) return;
        MotionPhoneTimeActivity.start(mActivity, mModel.mNode, mModel.mSetting);
    }

    public void pressBack() {
        mActivity.finish();
    }

    private void showProgress() {
        mProgress = NVDialogFragment.newProgressDialog(mActivity);
        DialogUtils.showDialogFragment(mActivity, mProgress);
    }

    private void dismissProgress() {
        DialogUtils.dismissDialog(mActivity, mProgress);
    }
}
