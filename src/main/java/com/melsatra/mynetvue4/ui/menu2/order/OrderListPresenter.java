/*
 * Loads the user's payment orders off the main thread and reports the outcome to
 * OrderListActivity. getOrderList wraps the blocking PaymentManager call in an RxJava Observable,
 * runs it on the IO scheduler and delivers to the main thread. Both the success path and the error
 * path end with completeRefresh.
 */
package com.melsatra.mynetvue4.ui.menu2.order;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.PayOrder;
import com.melsatra.mynetvue4.utils.ExceptionUtils;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderListPresenter {
    private OrderListActivity mActivity;
    private OrderListModel mModel;
    private PaymentManager mPaymentManager;

    public OrderListPresenter(OrderListActivity activity,
                              OrderListModel model, PaymentManager paymentManager) {
        mActivity = activity;
        mModel = model;
        mPaymentManager = paymentManager;
    }

    public void getOrderList() {
        Observable.fromCallable(new Callable<List<PayOrder>>() {
                    @Override
                    public List<PayOrder> call() throws Exception {
                        // The first argument is passed as null. The user id comes from the model,
                        // which was built with the credential's userID.
                        return mPaymentManager.getOrderList(null, mModel.mUserId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PayOrder>>() {
                    @Override
                    public void call(List<PayOrder> payOrders) {
                        mActivity.setPaymentOrderList(payOrders);
                        mActivity.completeRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException(mActivity, throwable);
                        // Also called on the error path, so the pull-to-refresh header stops after
                        // a failure as well.
                        mActivity.completeRefresh();
                    }
                });
    }
}
