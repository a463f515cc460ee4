/*
 * Shows a device's motion-call package and lets the user change plan or switch auto-renewal. The
 * service status from the extras seeds a MyMotionCallPackageModel, which a presenter shares with
 * this activity along with deviceManager and dataSet. refreshView copies the model's texts and
 * auto-charge flag onto the views. After a successful plan change, onActivityResult fetches the
 * status again, updates the model, asks the presenter to rebuild the texts, and refreshes the
 * views.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMyMotionCallPackageBinding;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The motion-call package of a device, with plan change and automatic renewal. */
public class MyMotionCallPackageActivity extends BaseMotionCallActivity {
    /**
     * Filled by component.inject in onMotionCallComponentBuilt and passed to the presenter.
     */
    @Inject
    NvDataSet dataSet;

    /**
     * Read from extras before onCreate builds the model; it may be null.
     */
    private NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    private ActivityMyMotionCallPackageBinding mBinding;
    private MyMotionCallPackageModel mModel;
    private MyMotionCallPackagePresenter mPresenter;

    /**
     * The status travels in the intent, so the page can show it without fetching first.
     */
    public static void start(Context context, String serialNumber, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        new IntentBuilder(context, MyMotionCallPackageActivity.class)
                .serialNum(serialNumber)
                .motionCallServiceStatus(serviceStatus)
                .start(context);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        mServiceStatus = parser.motionCallServiceStatus();
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this returns early, mModel stays null, which onActivityResult checks for.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        mModel = new MyMotionCallPackageModel(deviceNode, mServiceStatus);
        // The presenter gets the same model instance that refreshView reads.
        mPresenter = new MyMotionCallPackagePresenter(this, mModel, deviceManager, dataSet);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_my_motion_call_package);
        mBinding.titleBar.setTitleText(getString(R.string.motion_call_my_package));
        mBinding.changePlanBtn.setOnClickListener(mPresenter::onChangePlanClick);
        refreshView();
    }

    /**
     * Call after the presenter has updated the model's texts; this only copies values onto the
     * views.
     */
    void refreshView() {
        mBinding.packageInfoTv.setText(mModel.mPackageInfo.get());
        mBinding.expireTv.setText(mModel.mExpireInfo.get());
        // The listener is removed first so that the programmatic setChecked does not turn auto
        // charge on or open the disable dialog.
        mBinding.autoChargeSb.setOnCheckedChangeListener(null);
        mBinding.autoChargeSb.setChecked(mModel.mAutoCharge.get());
        mBinding.autoChargeSb.setOnCheckedChangeListener((button, checked) -> {
            // Turning it on applies at once, while turning it off goes through a confirmation
            // dialog first.
            if (checked) mPresenter.setAutoCharge(true);
            else mPresenter.showConfirmDisableAutoChargeDialog();
        });
    }

    /** After a plan change, reloads the package from the server. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result triggers a reload, and only when onCreate got far enough to
        // build the model.
        if (resultCode != Activity.RESULT_OK || mModel == null) return;
        MotionCallUtils.getMotionCallStatusObservable(deviceNode, deviceManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    mModel.mServiceStatus.set(status);
                    // A null status counts as auto charge off.
                    mModel.mAutoCharge.set(status != null && status.autoCharge);
                    // Texts are rebuilt before refreshView reads them from the model.
                    mPresenter.refreshTexts();
                    refreshView();
                }, e -> ExceptionUtils.handleException(this, e));
    }
}
