/*
 * Shows the user's coupons in a pull-to-refresh list backed by MyCouponPresenter. onCreate builds
 * the binding, model and presenter, then wires the refresh header. Each onStart schedules an
 * automatic refresh, whose handler asks the presenter for coupons of type mType. Results come back
 * through setCouponsList and completeRefresh, which swap between the coupon adapter and an
 * empty-state adapter and stop the refresh animation.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.Coupon;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMyCouponBinding;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.EmptyListAdapter;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class MyCouponActivity extends BaseUserActivity {
    /**
     * Coupon type passed to every fetch; nothing here changes it from 0.
     */
    private int mType = 0;

    private ActivityMyCouponBinding mBinding;
    private MyCouponModel mModel;
    private MyCouponPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private MyCouponAdapter mAdapter;

    /**
     * Must be set before initBinding, which hands it to the presenter.
     */
    @Inject PaymentManager paymentManager;

    @Override
    protected void onUserComponentBuilt(UserComponent component, ExtrasParser parser) throws Exception {
    component.inject(this);
}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding must run first, because initPtrList works on the binding it creates.
        initBinding();
        initPtrList();
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_my_coupon);
        mModel = new MyCouponModel();
        mPresenter = new MyCouponPresenter(this, mModel, paymentManager);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.couponList.setLayoutManager(mLayoutManager);
        mBinding.couponList.setItemAnimator(new DefaultItemAnimator());
        // The empty-state adapter is shown until the first non-empty result arrives.
        mBinding.couponList.setAdapter(new EmptyListAdapter(getString(R.string.coupon_empty_description)));
    }

    private void initPtrList() {
        NVHeader header = new NVHeader(this);
        mBinding.couponsPtrLayout.setHeaderView(header);
        // The header is also added as a UI handler, so it follows the pull and refresh states it
        // draws.
        mBinding.couponsPtrLayout.addPtrUIHandler(header);
        mBinding.couponsPtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getCoupons(mType);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen refetches the list.
        mBinding.couponsPtrLayout.delayAutoRefresh();
    }

    protected void setCouponsList(List<Coupon> couponsList) {
        // A non-empty list reuses one adapter, created on first use. A null or empty list drops it
        // and restores the empty-state adapter, so the next non-empty list builds a fresh
        // MyCouponAdapter.
        if (couponsList != null && couponsList.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new MyCouponAdapter(mPresenter);
                mBinding.couponList.setAdapter(mAdapter);
            }
            mAdapter.setCouponList(couponsList);
        } else {
            mAdapter = null;
            mBinding.couponList.setAdapter(new EmptyListAdapter(getString(R.string.coupon_empty_description)));
        }
    }

    protected void completeRefresh() {
        mBinding.couponsPtrLayout.refreshComplete();
    }

public void onBackClick(View v) {
    finish();
}

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }
}
