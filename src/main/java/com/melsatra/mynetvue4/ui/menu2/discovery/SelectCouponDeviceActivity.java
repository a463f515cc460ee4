/*
 * Screen where the user picks one of their owned devices to apply a service coupon to. The coupon
 * code comes from the launching intent or saved state into SelectCouponDeviceModel. The presenter
 * loads devices into SelectCouponDeviceAdapter through setNodeList, and on confirm it reads the
 * choice back through getSelectedNode. The presenter reports back through completeRefresh, the
 * progress dialog methods and showSuccessTips.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivitySelectCouponDeviceBinding;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.EmptyListAdapter;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class SelectCouponDeviceActivity extends BaseUserActivity {
    private ActivitySelectCouponDeviceBinding mBinding;
    private SelectCouponDeviceAdapter mAdapter;
    private SelectCouponDevicePresenter mPresenter;
    private SelectCouponDeviceModel mModel;
    private LinearLayoutManager mLayoutManager;
    private NVDialogFragment mProgress;

    @Inject
    DeviceManager deviceManager;
    @Inject
    PaymentManager paymentManager;

    @Override
    protected void onUserComponentBuilt(UserComponent component, ExtrasParser parser) throws Exception {
        // Fills deviceManager and paymentManager. initBinding passes both to the presenter, which
        // keeps those references, so injection has to be done by then.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding(savedInstanceState);
        initPtrLayout();
    }

    protected void showProgress() {
        // The null check stops repeated calls from stacking a second dialog. dismissProgress
        // clears the field so the next call shows a new one.
        if (mProgress == null) {
            mProgress = NVDialogFragment.newProgressDialogBlack(this);
            DialogUtils.showDialogFragment(this, mProgress);
        }
    }

    protected void dismissProgress() {
        DialogUtils.dismissDialog(this, mProgress);
        mProgress = null;
    }

    protected void showSuccessTips() {
        DialogUtils.showDialogFragment(this,
                NVDialogFragment.newInstanceWithStyleAndLayout(this, R.string.coupon_use_success)
                        .setNeutralButton(R.string.dialog_got_it)
                        .setCanceledOnBackPressed(true)
                        .setCanceledOnTouchOutside(true));
    }

    private void initBinding(@Nullable Bundle savedInstanceState) {
        mBinding = (ActivitySelectCouponDeviceBinding) ActivityUtils.setContentViewWithBinding(this,
                R.layout.activity_select_coupon_device);
        mModel = new SelectCouponDeviceModel();
        mPresenter = new SelectCouponDevicePresenter(this, mModel, deviceManager, paymentManager);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.ownDeviceList.setLayoutManager(mLayoutManager);
        mBinding.ownDeviceList.setItemAnimator(new DefaultItemAnimator());

        // If the extras cannot be parsed, the stack trace is printed and mCouponCode stays null.
        try {
            ExtrasParser extrasParser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mCouponCode = extrasParser.couponCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty-list adapter is shown until the first device list arrives through setNodeList.
        mBinding.ownDeviceList.setAdapter(new EmptyListAdapter());

        mBinding.setPresenter(mPresenter);
    }

    private void initPtrLayout() {
        NVHeader header = new NVHeader(this);
        mBinding.ownDevicePtrLayout.setHeaderView(header);
        mBinding.ownDevicePtrLayout.addPtrUIHandler(header);
        // Every pull-to-refresh goes to refreshOwnDeviceList, which ends by calling
        // completeRefresh.
        mBinding.ownDevicePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshOwnDeviceList();
            }
        });
    }

    protected NVLocalDeviceNode getSelectedNode() {
        // Null while no device list is shown, which makes the presenter skip the coupon request.
        return mAdapter == null ? null : mAdapter.getSelectedNode();
    }

    protected void setNodeList(List<NVLocalDeviceNode> nodes) {
        // A null or empty list drops mAdapter, so getSelectedNode returns null until devices
        // arrive again. Otherwise the existing adapter is reused, and its setNodeList moves the
        // selection back to the first device.
        if (nodes == null || nodes.size() == 0) {
            this.mAdapter = null;
            mBinding.ownDeviceList.setAdapter(new EmptyListAdapter());
        } else {
            if (mAdapter == null) {
                mAdapter = new SelectCouponDeviceAdapter(this, mPresenter);
                mBinding.ownDeviceList.setAdapter(mAdapter);
            }
            mAdapter.setNodeList(nodes);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks the pull-to-refresh layout for an automatic refresh each time the activity starts.
        mBinding.ownDevicePtrLayout.delayAutoRefresh();
    }

    protected void completeRefresh() {
        mBinding.ownDevicePtrLayout.refreshComplete();
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver instanceStateSaver) {
        super.onSaveInstanceState(instanceStateSaver);
        // Saving the coupon code lets initBinding's ExtrasParser get it back when the activity is
        // recreated from savedInstanceState.
        instanceStateSaver.couponCode(mModel.mCouponCode);
    }

    public static void start(Context context, String couponCode) {
        // The coupon code travels as an intent extra, and ExtrasParser reads it back in
        // initBinding.
        new IntentBuilder(context, SelectCouponDeviceActivity.class)
                .couponCode(couponCode)
                .start(context);
    }
}
