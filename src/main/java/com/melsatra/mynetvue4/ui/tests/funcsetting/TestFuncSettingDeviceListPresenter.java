/*
 * Loads the user's owned devices off the main thread and hands them to the activity it was built
 * with. The activity, model and both managers are supplied once through the constructor and kept
 * for the presenter's lifetime.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.mynetvue4.utils.ExceptionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestFuncSettingDeviceListPresenter {

    private TestFuncSettingDeviceListActivity mActivity;
    private TestFuncSettingDeviceListModel mModel;

    private DeviceManager mDeviceManager;
    private PaymentManager mPaymentManager;

    public TestFuncSettingDeviceListPresenter(TestFuncSettingDeviceListActivity activity,
                                              TestFuncSettingDeviceListModel model,
                                              DeviceManager deviceManager,
                                              PaymentManager paymentManager) {
        mActivity = activity;
        mModel = model;

        mDeviceManager = deviceManager;
        mPaymentManager = paymentManager;
    }

    /**
     * Calls the blocking getListSync for owned devices on an io thread, then moves to the main
     * thread so the activity's view methods run there. completeRefresh is called on both the
     * success and the error path, so the refresh indicator ends either way.
     */
    public void refreshOwnDeviceList() {
        Observable.fromCallable(() -> mDeviceManager.getListSync(NVGetDevicesCallType.owned, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nodeContainers -> {
                    mActivity.setNodeList(nodeContainers);
                    mActivity.completeRefresh();
                }, e -> {
                    ExceptionUtils.handleException(mActivity, e);
                    mActivity.completeRefresh();
                });
    }
}
