/*
 * Lets the user pay an order with a saved bank card. The order's service type, amount, count and
 * auto-charge flag are read from the intent or saved state into a BankCardPayModel, and written
 * back when state is saved. onCreate builds the data-bound layout, the presenter and the card list
 * adapter, then sets up pull-to-refresh so that each refresh asks the presenter to reload cards;
 * onStart triggers such a refresh automatically. The presenter calls back into the protected
 * methods here to update the list, show or hide progress and show the success dialog.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityBankCardPayBinding;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.component.PaymentComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class BankCardPayActivity extends BasePaymentActivity {
    // models
    private LinearLayoutManager  mLayoutManager;
    /**
     * Shared with the presenter, which reads the order fields from it and writes the order ID to
     * it.
     */
    private BankCardPayModel     mModel;

    // views
    private ActivityBankCardPayBinding mBinding;

    // adapter
    private BankCardPayAdapter   mAdapter;
    private BankCardPayPresenter mPresenter;
    private NVDialogFragment mProgress;

    @Override
    public void onInstanceStateReadable(ExtrasParser intentExtras) throws Exception {
        super.onInstanceStateReadable(intentExtras);

        // The model is created in this callback, and initBinding dereferences it, so this callback
        // must run before onCreate's setup.
        mModel = new BankCardPayModel();
        mModel.mServiceType = intentExtras.serviceType();
        // The order amount; the presenter logs it as cents and passes it unchanged to the charge.
        mModel.mTotalPrice = intentExtras.orderAmount();
        mModel.mCount = intentExtras.orderCount();
        mModel.mIsAutoCharge = intentExtras.autoCharge();
    }

    @Override
    protected void onPaymentComponentBuilt(PaymentComponent component, ExtrasParser extras) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();

        initPtrLayout();
    }

    /**
     * Order matters here. The device node is copied into the model before the presenter is built
     * from it, and the adapter takes the presenter, so the presenter is created first.
     */
    private void initBinding() {
        mModel.mNode = this.deviceNode;
        mBinding = (ActivityBankCardPayBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_bank_card_pay);
        mPresenter = new BankCardPayPresenter(this, mModel, this.paymentManager);
        mAdapter = new BankCardPayAdapter(this, mPresenter);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.cardList.setLayoutManager(mLayoutManager);
        mBinding.cardList.setItemAnimator(new DefaultItemAnimator());
        mBinding.cardList.setAdapter(mAdapter);
        mBinding.setPresenter(mPresenter);
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // Saves the same four fields that onInstanceStateReadable reads, so the model can be
        // rebuilt with the same order.
        saver.orderAmount(mModel.mTotalPrice)
             .orderCount(mModel.mCount)
             .serviceType(mModel.mServiceType)
             .autoCharge(mModel.mIsAutoCharge);
    }

    private void initPtrLayout() {
        NVHeader header = new NVHeader(this);
        mBinding.payPtrLayout.setHeaderView(header);
        mBinding.payPtrLayout.addPtrUIHandler(header);
        // Each refresh, whether pulled by hand or started by delayAutoRefresh, reloads the card
        // list. The presenter ends it with completeRefresh on both success and failure.
        mBinding.payPtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getCardList();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the card list reloads each time the screen becomes visible
        // again.
        mBinding.payPtrLayout.delayAutoRefresh();
    }

    /**
     * Called by the presenter after a successful payment. "Got it" sends the close action to the
     * third-party pay screen and then finishes this activity. The dialog is shown under the tag
     * "success".
     */
    protected void createSuccessTips() {
        DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, getString(R.string.order_placed), R.drawable.finished)
                .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        ThirdPartyPayActivity.sendCloseAction(BankCardPayActivity.this);
                        finish();
                    }
                }), "success");
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Sets the adapter's edit-mode flag to the checked state of the title bar's right check box.
     */
    public void onEditClick(View view) {
        if(mAdapter != null) {
            mAdapter.mIsEditMode.set(mBinding.titleBar.getRightCheckBox().isChecked());
        }
    }

    /**
     * Returns null when there is no adapter or the adapter reports no selected card. Otherwise it
     * logs the card number and returns the card.
     */
    protected BankCardInfo getSelectedCard() {
        if(mAdapter != null) {
            BankCardInfo card = mAdapter.getSelectedCard();
            if(card != null) {
                LOG.info("pay with card:{}", card.cardNumber);
                return card;
            }
        }
        return null;
    }

    protected void completeRefresh() {
        mBinding.payPtrLayout.refreshComplete();
    }

    protected void setCardList(List<BankCardInfo> infos) {
        // A null list is ignored, so the current cards stay as they are.
        if(infos != null && mAdapter != null) {
            mAdapter.setCardList(infos);
        }
    }

    protected void addCard(BankCardInfo card) {
        if(mAdapter != null) {
            mAdapter.addCard(card);
        }
    }


    protected void deleteCard(BankCardInfo card) {
        if(mAdapter != null) {
            mAdapter.deleteCard(card);
        }
    }

    /**
     * A new progress dialog is created only when none exists or the last one is not visible. This
     * keeps repeated calls from the presenter from stacking dialogs.
     */
    protected void showProgress() {
        if(mProgress == null || !mProgress.isVisible()) {
            mProgress = NVDialogFragment.newProgressDialog(this);
            DialogUtils.showDialogFragment(this, mProgress);
        }
    }

    protected void dismissProgress() {
        DialogUtils.dismissDialog(this, mProgress);
    }

    /**
     * Same as the six-argument start, but it never sets the auto-charge extra.
     */
    @Deprecated
    public static void start(Context context, String serialNumber, SERVICE_TYPE serviceType, int orderAmount, int orderCount) {
        new IntentBuilder(context, BankCardPayActivity.class).serialNum(serialNumber)
                                                             .serviceType(serviceType)
                                                             .orderAmount(orderAmount)
                                                             .orderCount(orderCount)
                                                             .start(context);
    }

    public static void start(Context context, String serialNumber, SERVICE_TYPE serviceType, int orderAmount, int orderCount, boolean isAutoCharge) {
        new IntentBuilder(context, BankCardPayActivity.class).serialNum(serialNumber)
                                                             .serviceType(serviceType)
                                                             .orderAmount(orderAmount)
                                                             .orderCount(orderCount)
                                                             .autoCharge(isAutoCharge)
                                                             .start(context);
    }
}
