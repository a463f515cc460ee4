/*
 * Reads a device's function setting from its web endpoint, copies the fields it shows into
 * FuncSettingTestModel, and writes an edited copy back through MotionSettingRequest. refreshFunc
 * must run before sendNewFunc can do anything, because sending builds on the last setting that was
 * read. When nothing has been read yet, sendNewFunc falls back to a fresh read. The switch
 * handlers only change the model's observables, and nothing goes to the device until sendNewFunc
 * is called.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSettingRequest;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the raw function setting of a device from its web endpoint and writes an edited copy back,
 * for testing the device side without the regular settings screens.
 */
public class FuncSettingTestPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(FuncSettingTestPresenter.class.getSimpleName());

    private final FuncSettingTestActivity mActivity;
    private final FuncSettingTestModel mModel;
    private final DeviceManager mDeviceManager;
    /**
     * The progress dialog of the running read; it is set when the read is subscribed and dismissed
     * on its result or error.
     */
    private NVDialogFragment mProgress;

    public FuncSettingTestPresenter(FuncSettingTestActivity activity, FuncSettingTestModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    public void refreshFunc() {
        // The request runs on the io scheduler. The progress dialog is shown from doOnSubscribe,
        // which comes after subscribeOn, so it runs on the thread that calls refreshFunc. Results
        // come back on the main thread.
        Observable.fromCallable(() -> mDeviceManager.getFunctionSetting(mModel.node.deviceID, mModel.node.webEndpoint))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mProgress = NVDialogFragment.newProgressDialog(mActivity);
                    DialogUtils.showDialogFragment(mActivity, mProgress);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setting -> {
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    // A null result is still stored, so a later sendNewFunc re-reads instead of
                    // sending. The switches keep their old values, and the raw text shown is
                    // "null".
                    mModel.setting = setting;
                    if (setting != null) {
                        mModel.isMotionOn.set(setting.motionOn);
                        mModel.isDaylightOn.set(setting.isSummerTime);
                        mModel.smartGuardOn.set(setting.smartGuardOn);
                        setTimePeriod(setting.alarmTimePeriod);
                    }
                    mActivity.showOrigin(String.valueOf(setting));
                }, e -> {
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    ExceptionUtils.handleException(mActivity, e);
                });
    }

    /** "H:00-H:00"; equal hours mean the whole day. */
    private void setTimePeriod(String period) {
        // Without a usable period the window is the whole day, from 0 to 24.
        int start = 0;
        int end = 24;
        try {
            if (period != null && period.split("-").length == 2) {
                // Only the hour before the first ":" of each side counts. For example,
                // "8:00-18:00" gives start 8 and end 18.
                start = Integer.parseInt(period.split("-")[0].split(":")[0].trim());
                end = Integer.parseInt(period.split("-")[1].split(":")[0].trim());
                // Equal hours, such as "0:00-0:00", are read as the whole day (0 to 24). This
                // matches sendNewFunc, which writes an end of 24 as 0.
                if (start == end) {
                    start = 0;
                    end = 24;
                }
            }
        } catch (NumberFormatException e) {
            // When parsing fails part way, the hours already parsed are kept. For example,
            // "8:00-x:00" gives start 8 and end 24.
            LOG.warn("time period {}: {}", period, e.getMessage());
        }
        mModel.mStartTime.set(start);
        mModel.mStopTime.set(end);
    }

    public void sendNewFunc() {
        // Works on a copy of the last setting read, so the stored one only changes after the send
        // is started.
        NVLocalDeviceFunctionSetting setting = MotionSettingRequest.copySettingObj(mModel.setting);
        if (setting == null) {
            refreshFunc();
            return;
        }
        setting.motionOn = mModel.isMotionOn.get();
        setting.isSummerTime = mModel.isDaylightOn.get();
        setting.smartGuardOn = mModel.smartGuardOn.get();
        int start = mModel.mStartTime.get();
        // The modulo turns a stop hour of 24 into 0. A window of 0 to 24 is therefore sent as
        // "0:00-0:00", and setTimePeriod reads that back as the whole day.
        int end = mModel.mStopTime.get() % 24;
        setting.alarmTimePeriod = start + ":00-" + end + ":00";
        MotionSettingRequest.sendMotionSetting(setting, mModel.node.deviceID, mModel.node.webEndpoint, mDeviceManager,
                NVDialogFragment.newProgressDialog(mActivity), mActivity, false);
        // Later sends start from this edited setting rather than from the last read.
        mModel.setting = setting;
    }

    /**
     * The argument is negated before it is stored, so passing true turns the switch off; the two
     * handlers below work the same way.
     */
    public void setFlipSetting(boolean off) {
        mModel.isFlipOn.set(!off);
    }

    public void setDaylight(boolean off) {
        mModel.isDaylightOn.set(!off);
    }

    public void saveMotionSatus(boolean off) {
        mModel.isMotionOn.set(!off);
    }

    /**
     * Closes the screen only when the argument is true.
     */
    public void onBackPressed(boolean finish) {
        if (finish) mActivity.finish();
    }
}
