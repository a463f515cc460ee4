/*
 * Drives the package screen. The constructor writes the plan name and expiry text into the model,
 * and the change-plan button opens the plan screen with the prices for the status's region. A
 * change of automatic renewal is sent to the server, and only after the server accepts it is the
 * new flag written into the cached status and the bound switch.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Shows the package and changes its plan or its automatic renewal on the server. */
public class MyMotionCallPackagePresenter {
    private final MyMotionCallPackageActivity mActivity;
    private final MyMotionCallPackageModel mModel;
    private final DeviceManager mDeviceManager;
    private final NvDataSet mDataSet;
    private NVDialogFragment mProgress;

    public MyMotionCallPackagePresenter(MyMotionCallPackageActivity activity, MyMotionCallPackageModel model,
                                        DeviceManager deviceManager, NvDataSet dataSet) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
        mDataSet = dataSet;
        refreshTexts();
    }

    void refreshTexts() {
        mModel.mPackageInfo.set(PayUtils.getServiceTypeText(mActivity, mModel.getServiceType().getValue()));
        // Expiry text stays empty when there is no status; the plan text is always set because
        // getServiceType falls back to a default.
        mModel.mExpireInfo.set(mModel.mServiceStatus.get() == null ? ""
                : mActivity.getString(R.string.motion_call_expire_date, MotionCallUtils.getExpiredDate(mModel.mServiceStatus.get().expireTime)));
    }

    public void onChangePlanClick(View view) {
        // Without a status the region is null and is passed on as such to the price lookup.
        String region = mModel.mServiceStatus.get() == null ? null : mModel.mServiceStatus.get().serviceRegion;
        List<ServicePrice> prices = MotionCallUtils.getMotionCallPrices(mActivity, mDataSet, region);
        ChangeMotionCallPlanActivity.start(mActivity, mModel.mNode.getSerialNumber(), mModel.getServiceType(), prices, mModel.mServiceStatus.get());
    }

    /** Asks before turning automatic renewal off. */
    public void showConfirmDisableAutoChargeDialog() {
        DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.motion_call_disable_auto_charge_tips)
                .setPositiveBtn(R.string.form_confirm, () -> setAutoCharge(false))
                .setNegativeBtn(R.string.dialog_cancel, () -> mActivity.refreshView()));
    }

    public void setAutoCharge(boolean autoCharge) {
        NVLocalWebGetMotionCallServiceResponse status = mModel.mServiceStatus.get();
        // Returning when the stored flag already matches means that putting the switch back to the
        // stored value sends no request; with no status there is nothing to update.
        if (status == null || status.autoCharge == autoCharge) return;
        MotionCallUtils.getUpdateMotionCallServiceObservable(mDeviceManager, mModel.mNode.webEndpoint, mModel.mNode.deviceID,
                        autoCharge, mModel.getServiceType().getValue())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // This runs on the thread that calls subscribe, because subscribeOn sits above
                    // doOnSubscribe, so the dialog is shown from the caller's thread while the
                    // request runs on the io scheduler.
                    mProgress = NVDialogFragment.newProgressDialog(mActivity);
                    DialogUtils.showDialogFragment(mActivity, mProgress);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    status.autoCharge = autoCharge;
                    mModel.mAutoCharge.set(autoCharge);
                    // The status object was changed in place, so set would see the same reference
                    // and not notify; notifyChange makes bindings on mServiceStatus read it again.
                    mModel.mServiceStatus.notifyChange();
                }, e -> {
                    DialogUtils.dismissDialog(mActivity, mProgress);
                    // On failure the bound switch is put back to the stored flag, which was not
                    // changed, before the error is reported.
                    mModel.mAutoCharge.set(status.autoCharge);
                    mActivity.refreshView();
                    ExceptionUtils.handleException(mActivity, e);
                });
    }
}
