/*
 * Lists the signed-in user's payment orders with pull-to-refresh. Dagger fills the payment manager
 * and credential, ARouter fills the optional back-label title, and onCreate builds the binding,
 * model, presenter and list before wiring the refresh header. Each refresh asks OrderListPresenter
 * to fetch, and the presenter calls back into setPaymentOrderList and completeRefresh on the main
 * thread. A placeholder adapter is shown until a non-empty result arrives, and an empty result
 * brings back a "no orders" placeholder.
 */
package com.melsatra.mynetvue4.ui.menu2.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.pojo.PayOrder;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityOrderListBinding;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.EmptyListAdapter;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/menu/my_order")
public class OrderListActivity extends BaseUserActivity {

    @Inject
    PaymentManager paymentManager;
    private LinearLayoutManager mLayoutManager;
    private ActivityOrderListBinding mBinding;
    /**
     * Filled from the "my_order_pre_title" extra by the generated ARouter injector, and null when
     * the caller passed none.
     */
    @Autowired(name = "my_order_pre_title")
    String preTitle;

    private OrderListModel mModel;
    private OrderListPresenter mPresenter;
    private OrderListAdapter  mAdapter;

    @Inject
    NVUserCredential userCredential;

    @Override
    protected void onUserComponentBuilt(UserComponent userComponent, ExtrasParser parser) throws Exception {
        userComponent.inject(this);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser extrasParser) throws Exception {
        super.onInstanceStateReadable(extrasParser);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initBinding creates mBinding and mPresenter, and initView and the
        // refresh handler set up in initPtrList both use them.
        super.onCreate(savedInstanceState);

        initBinding();
        initView();
        initPtrList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including returns from other screens, so the list is fetched
        // again each time the screen becomes visible.
        mBinding.orderPtrList.delayAutoRefresh();
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_order_list);

        // userCredential must already be injected at this point, otherwise this dereference
        // throws.
        mModel = new OrderListModel(userCredential.userID);
        mPresenter = new OrderListPresenter(this, mModel, paymentManager);

        mLayoutManager = new LinearLayoutManager(this);
        mBinding.orderList.setLayoutManager(mLayoutManager);
        mBinding.orderList.setItemAnimator(new DefaultItemAnimator());
        // A placeholder adapter that setPaymentOrderList replaces once the first fetch returns.
        mBinding.orderList.setAdapter(new EmptyListAdapter());
    }

    private void initView() {
        if(preTitle != null) {
            mBinding.titleBar.setLeftTitleText(preTitle);
        }
    }

    private void initPtrList() {
        NVHeader headerView = new NVHeader(this);
        mBinding.orderPtrList.setHeaderView(headerView);
        mBinding.orderPtrList.addPtrUIHandler(headerView);
        mBinding.orderPtrList.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs both for a manual pull and for the delayed auto-refresh from onStart. The
                // presenter calls completeRefresh to end the header animation on both success and
                // error.
                mPresenter.getOrderList();
            }
        });
    }

    protected void completeRefresh() {
        mBinding.orderPtrList.refreshComplete();
    }

    public void onBackClick(View view) {
        finish();
    }

    protected void setPaymentOrderList(List<PayOrder> list) {
        // The adapter is created once and reused across refreshes; after that only its data list
        // is swapped.
        if(list != null && list.size() > 0) {
            if(mAdapter == null) {
                mAdapter = new OrderListAdapter();
                mBinding.orderList.setAdapter(mAdapter);
            }
            mAdapter.setOrderList(list);
        } else {
            // Clearing mAdapter makes the next non-empty result create and attach a new adapter,
            // instead of updating one that is no longer attached to the list.
            mAdapter = null;
            mBinding.orderList.setAdapter(new EmptyListAdapter(getString(R.string.Orders_Text_NoOrder)));
        }
    }

    /**
     * Navigates through the route rather than an explicit intent. sourcePage becomes the left
     * title text of the title bar.
     */
    public static void start(String sourcePage) {
        Router.with("/menu/my_order")
                .withString("my_order_pre_title", sourcePage)
                .navigation();
    }
}
