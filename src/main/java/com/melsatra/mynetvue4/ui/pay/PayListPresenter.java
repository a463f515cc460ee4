/*
 * Drives the saved bank card list screen. It wires the binding's recycler view and pull-to-refresh
 * layout to a PayListAdapter, then loads the cards from PaymentManager off the main thread.
 * Pulling down reloads the list, and the title-right action flips the adapter between normal and
 * delete mode. A checked item is deleted through the manager and then removed from the adapter.
 * The add action opens a shared card input dialog, and a loaded list that turns out empty opens
 * that dialog on its own.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.mynetvue4.PayListBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayListPresenter extends BasePresenter<Context, PayListMode, PayListBinding> {

    private static final Logger LOG = LoggerFactory.getLogger(PayListPresenter.class.getSimpleName());

    private PayListAdapter adapter;
    /**
     * Delete mode flag, starting false and copied into the adapter each time onTitleRightClick
     * flips it.
     */
    private boolean        isDel;
    private BaseActivity   activity;
    private PaymentManager manager;
    /**
     * Created on the first addCard call and reused afterwards, so later calls show the same dialog
     * with the same add callback.
     */
    private PayInputDialog mPayAddCardDialog;
    /**
     * Holds the progress dialog of the latest delete so the success and error handlers dismiss the
     * instance that doOnSubscribe showed.
     */
    private NVDialogFragment progressDialogFragment;
    public PayListPresenter(BaseActivity activity, PayListMode model, PayListBinding binding, PaymentManager manager) {
        super(activity, model, binding);
        isDel = false;
        this.activity = activity;
        this.manager = manager;
        // init must run first, because getCardList's result handlers use the adapter and the
        // refresh layout that init sets up.
        init();
        getCardList();
    }

    private void init() {
        adapter = new PayListAdapter(activity);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        adapter.setFooterView();
        NVHeader header = new NVHeader(activity);
        binding.payPtrLayout.setHeaderView(header);
        binding.payPtrLayout.addPtrUIHandler(header);
        // Each pull-down gesture reloads the whole list; both result paths of getCardList call
        // refreshComplete so the header resets.
        binding.payPtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getCardList();
            }
        });
        adapter.setCardItemListener(new PayListAdapter.cardItemListener() {

            @Override
            public void onItemCheck(BankCardInfo info) {
                delCardInfo(info);

            }

            @Override
            public void onAddItemClick() {
                addCard();
            }
        });

    }

    /**
     * Each call toggles delete mode and pushes the new value to the adapter, which decides how its
     * items change.
     */
    public void onTitleRightClick(View v) {
        if (isDel) {
            isDel = false;
        } else {
            isDel = true;
        }

        adapter.setMode(isDel);

    }


    @SuppressWarnings("ConstantConditions")
    public void getCardList() {
        // The cards are fetched on an io thread. doOnSubscribe shows the progress bar on the
        // thread that calls getCardList, and the results are handled on the main thread.
        Observable.fromCallable(() -> manager.getCardList())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> binding.payPb.setVisibility(View.VISIBLE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    binding.payPb.setVisibility(View.GONE);
                    binding.payPtrLayout.refreshComplete();
                    adapter.notifyDataSetChanged(s);
                    // An empty list leads straight into the add card dialog, so a user with no
                    // saved cards is prompted to add one.
                    if (s.isEmpty()){
                        addCard();
                    }
                }, e -> {
                    binding.payPb.setVisibility(View.GONE);
                    binding.payPtrLayout.refreshComplete();
                    ExceptionUtils.handleException(activity, e);
                });
    }

    private void delCardInfo(BankCardInfo cardInfo) {
        // The callable returns the same BankCardInfo it deleted, so the success handler removes
        // exactly that item from the adapter.
        Observable.fromCallable(() -> {
            manager.deleteCard(null, cardInfo.cardNumber);
            return cardInfo;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    progressDialogFragment = NVDialogFragment.newProgressDialogBlack(activity);
                    DialogUtils.showDialogFragment(activity, progressDialogFragment);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    DialogUtils.dismissDialog(activity, progressDialogFragment);
                    adapter.removeNotifyDataSetChanged(s);
                }, e -> {
                    // On failure the dialog is dismissed and the list is left as it was; the error
                    // goes to ExceptionUtils.
                    DialogUtils.dismissDialog(activity, progressDialogFragment);
                    LOG.info("login failed, {}", e.getMessage());
                    ExceptionUtils.handleException(activity, e);
                });
    }

    @SuppressWarnings("ConstantConditions")
    private void addCard() {
        if (mPayAddCardDialog == null) {
            // The callback receives the new card's number. The item is appended locally with only
            // cardNumber filled in, without reloading the list from the manager.
            mPayAddCardDialog = new PayInputDialog(manager, activity,  s -> {
                if (adapter != null) {
                    BankCardInfo info = new BankCardInfo();
                    info.cardNumber = s;
                    adapter.addNotifyDataSetChanged(info);
                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.add_card_successfully)
                            .setPositiveBtn(R.string.dialog_got_it)
                            .setCanceledOnTouchOutside(true)
                            .setCanceledOnBackPressed(true));
                }
            });
        }
        mPayAddCardDialog.show();
    }

}
