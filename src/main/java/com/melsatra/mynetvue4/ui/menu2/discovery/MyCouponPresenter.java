/*
 * Presenter for the coupon list screen. getCoupons loads coupons of one type from PaymentManager
 * off the main thread and hands them to MyCouponActivity. goToSelectDevice opens the device picker
 * for a chosen coupon.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.Coupon;
import com.melsatra.mynetvue4.utils.ExceptionUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCouponPresenter {
    public final static Logger LOG = LoggerFactory.getLogger(MyCouponPresenter.class.getSimpleName());
    private PaymentManager mPaymentManager;
    private MyCouponActivity mActivity;
    private MyCouponModel mModel;

    public MyCouponPresenter(MyCouponActivity activity, MyCouponModel model, PaymentManager paymentManager) {
        this.mPaymentManager = paymentManager;
        this.mActivity = activity;
        this.mModel = model;
    }

    /**
     * The call runs on the io scheduler and results arrive on the main thread, so the activity is
     * only touched from the UI thread. The success path and the error path both end with
     * completeRefresh, so the pull-to-refresh indicator stops either way.
     */
    protected void getCoupons(final int type) {
        Observable.fromCallable(new Callable<List<Coupon>>() {
            @Override
            public List<Coupon> call() throws Exception {
                return mPaymentManager.getCoupons(type);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Coupon>>() {
                    @Override
                    public void call(List<Coupon> list) {
                        // A null result leaves the shown list unchanged but still ends the
                        // refresh.
                        if (list != null) {
                            mActivity.setCouponsList(list);
                        }
                        mActivity.completeRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException(mActivity, throwable);
                        mActivity.completeRefresh();
                    }
                });
    }

    public void goToSelectDevice(Coupon coupon) {
        // Only couponStatus 2 opens the device picker with the coupon code; any other status is
        // only logged.
        if (coupon.couponStatus == 2) {
            SelectCouponDeviceActivity.start(mActivity, coupon.couponCode);
        } else
            LOG.info("coupon not valid, do nothing.couponCode:{}", coupon.couponCode);

    }
}
