/*
 * Presenter for the device picker. refreshOwnDeviceList fetches the user's owned devices and
 * passes them to the activity. confirmUseServiceCoupon sends the stored coupon code with the
 * selected device's serial number to PaymentManager. Both make their call on the io scheduler and
 * report back on the main thread.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.mynetvue4.utils.ExceptionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCouponDevicePresenter {
    private DeviceManager mDeviceManager;
    private PaymentManager mPaymentManager;
    private SelectCouponDeviceActivity mActivity;
    private SelectCouponDeviceModel mModel;

    public SelectCouponDevicePresenter(SelectCouponDeviceActivity activity, SelectCouponDeviceModel model,
                                       DeviceManager deviceManager, PaymentManager paymentManager) {
        this.mActivity = activity;
        this.mModel = model;
        this.mDeviceManager = deviceManager;
        this.mPaymentManager = paymentManager;
    }

    public void confirmUseServiceCoupon(View v) {
        // Without a selected device the click does nothing. The callable calls getSelectedNode
        // again when it runs on the io thread, so it uses whatever device is selected at that
        // moment.
        if (mActivity.getSelectedNode() != null) {
            // doOnSubscribe sits after subscribeOn, so showProgress runs on the thread that
            // subscribes, here the clicking thread, before the request moves to io. The returned
            // true only signals success. Both outcomes dismiss the progress dialog first.
            Observable.fromCallable(() -> {
                        mPaymentManager.useServiceCoupon(mModel.mCouponCode, mActivity.getSelectedNode().serialNumber);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> mActivity.showProgress())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        mActivity.dismissProgress();
                        mActivity.showSuccessTips();
                    }, throwable -> {
                        mActivity.dismissProgress();
                        ExceptionUtils.handleException(mActivity, throwable);
                    });
        }
    }

    public void refreshOwnDeviceList() {
        // Both outcomes call completeRefresh, so the pull indicator stops whether the fetch fails
        // or not. A null or empty result makes the activity show the empty-list adapter.
        Observable.fromCallable(() -> mDeviceManager.getListSync(NVGetDevicesCallType.owned, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nvLocalDeviceNodes -> {
                    mActivity.setNodeList(nvLocalDeviceNodes);
                    mActivity.completeRefresh();
                }, throwable -> {
                    ExceptionUtils.handleException(mActivity, throwable);
                    mActivity.completeRefresh();
                });
    }
}
