/*
 * Shows and changes one device's push settings with three switches. load fetches the setting on an
 * IO thread and stores it in mSetting; refresh copies it into the switches with their listeners
 * detached. Any switch change calls save, which sends all three switch states along with the
 * stored motionCall and period. A successful save copies the states into mSetting; refresh runs
 * after both success and failure, so a failed save puts the switches back. mTask holds the one
 * running request, cancelled when the next starts or when the activity is destroyed.
 */
package com.melsatra.mynetvue4.ui.camera.preference.pns;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;
import com.melsatra.mynetvue4.NotifySetBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Which notices of one device reach this phone: all of them, motion events, doorbell rings.
 * Read from and written to the device's push settings on the server at each change.
 */
public class NotifySetActivity extends BaseDeviceSettingActivity {
    private NotifySetBinding mBinding;
    /**
     * Null until a load succeeds; save does nothing while it is null.
     */
    private NVLocalDevicePNSSetting mSetting;
    /**
     * At most one running request; each new load or save unsubscribes the previous one.
     */
    private Subscription mTask;
    /**
     * The last dialog shown; every showProgress creates a new one.
     */
    private NVDialogFragment mProgress;

    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, NotifySetActivity.class).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a node, the missing-data dialog is shown and no load starts.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_notfy_set);
        mBinding.titleBar.setTitleText(getString(R.string.devsettings_notification));
        load();
    }

    private void load() {
        // Cancels any request still running, so its result handlers don't run.
        RxJavaUtils.unsubscribe(mTask);
        mTask = Observable.fromCallable(() -> deviceManager.getPNSSetting(deviceNode.deviceID, deviceNode.webEndpoint))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .subscribe(setting -> {
                    dismissProgress();
                    // A null answer is replaced by a default setting object.
                    mSetting = setting != null ? setting : new NVLocalDevicePNSSetting();
                    refresh();
                }, e -> {
                    dismissProgress();
                    ExceptionUtils.handleException(this, e);
                });
    }

    private void refresh() {
        // One listener for all three switches; any change saves all three states.
        CompoundButton.OnCheckedChangeListener listener = (button, checked) -> save();
        // Listeners come off before setChecked, so loading values into the switches doesn't call
        // save.
        mBinding.mobileSwitch.setOnCheckedChangeListener(null);
        mBinding.motionSwitch.setOnCheckedChangeListener(null);
        mBinding.bellSwitch.setOnCheckedChangeListener(null);
        mBinding.mobileSwitch.setChecked(mSetting.mobileOn);
        mBinding.motionSwitch.setChecked(mSetting.motionEvent);
        mBinding.bellSwitch.setChecked(mSetting.bellEvent);
        // The sub-switches follow the stored mobile flag rather than the live switch, so they only
        // change enabled state after a save succeeds and refresh runs.
        mBinding.motionSwitch.setEnabled(mSetting.mobileOn);
        mBinding.bellSwitch.setEnabled(mSetting.mobileOn);
        mBinding.mobileSwitch.setOnCheckedChangeListener(listener);
        mBinding.motionSwitch.setOnCheckedChangeListener(listener);
        mBinding.bellSwitch.setOnCheckedChangeListener(listener);
    }

    private void save() {
        if (mSetting == null) return;
        // Read from the switches before the async call, as final copies for the lambda.
        final boolean mobile = mBinding.mobileSwitch.isChecked();
        final boolean motion = mBinding.motionSwitch.isChecked();
        final boolean bell = mBinding.bellSwitch.isChecked();
        // A null period is sent as an empty string.
        final String period = mSetting.motionCallPeriod == null ? "" : mSetting.motionCallPeriod;
        // Starting a save cancels a previous save still running, along with its result handlers.
        RxJavaUtils.unsubscribe(mTask);
        mTask = Observable.fromCallable(() -> {
                    // motionCall is sent unchanged from the stored setting.
                    deviceManager.setPNSSetting(deviceNode.webEndpoint, deviceNode.deviceID, mobile, motion, bell, mSetting.motionCall, period);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .subscribe(ok -> {
                    dismissProgress();
                    // mSetting changes only after the server call succeeds.
                    mSetting.mobileOn = mobile;
                    mSetting.motionEvent = motion;
                    mSetting.bellEvent = bell;
                    refresh();
                }, e -> {
                    dismissProgress();
                    // Puts the switches back to the last stored values after a failed save.
                    refresh();
                    ExceptionUtils.handleException(this, e);
                });
    }

    private void showProgress() {
        mProgress = NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, mProgress);
    }

    private void dismissProgress() {
        // Dismisses the dialog from the most recent showProgress.
        DialogUtils.dismissDialog(this, mProgress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request from calling back into the destroyed screen.
        RxJavaUtils.unsubscribe(mTask);
    }
}
