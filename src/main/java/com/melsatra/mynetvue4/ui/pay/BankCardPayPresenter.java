/*
 * Runs the network work of the bank card payment screen on the io scheduler and reports back to
 * the activity on the main thread. getCardList loads the saved cards and opens the add-card dialog
 * when there are none. pay creates an order ID and charges the selected card through the payment
 * manager. deleteCard removes a card remotely before removing it from the list. pay and deleteCard
 * show progress while they run, and each Rx request sends its failures to the shared exception
 * handler.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BankCardPayPresenter {
    public static final Logger LOG = LoggerFactory.getLogger(BankCardPayPresenter.class.getSimpleName());

    private BankCardPayModel     mModel;
    private BankCardPayActivity  mActivity;
    private PaymentManager       mPayManager;

    public BankCardPayPresenter(
            BankCardPayActivity activity, BankCardPayModel model, PaymentManager pManager) {
        mActivity = activity;
        mModel = model;
        mPayManager = pManager;
    }

    /**
     * The selected card is read on the calling thread, before the background work starts. The
     * callable then stores a fresh order ID on the model and submits the charge with the node's
     * endpoint and device ID plus the model's service type, amount, count, order ID and
     * auto-charge flag.
     */
    public void pay(View view) {
        final BankCardInfo card = mActivity.getSelectedCard();
        Observable.fromCallable(new Callable<List<BankCardInfo>>() {
            @Override
            public List<BankCardInfo> call() throws Exception {
                mModel.mOrderId = PayUtils.createOrderId(mActivity);
                LOG.info("price :{} Cents, auto charge:{}", mModel.mTotalPrice, mModel.mIsAutoCharge);
                mPayManager.stripePayV2(mModel.mNode.webEndpoint, card.cardNumber, mModel.mNode.deviceID, mModel.mServiceType, mModel.mTotalPrice, mModel.mCount, mModel.mOrderId, null, mModel.mIsAutoCharge);
                // The value is null because only success or failure matters, and the success
                // callback ignores it.
                return null;
            }
        }).subscribeOn(Schedulers.io())
          .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                  mActivity.showProgress();
              }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<BankCardInfo>>() {
              @Override
              public void call(List<BankCardInfo> list) {
                  mActivity.dismissProgress();
                  mActivity.createSuccessTips();
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  mActivity.dismissProgress();
                  ExceptionUtils.handleException(mActivity, throwable);
              }
          });

    }

    protected void getCardList() {
        Observable.fromCallable(new Callable<List<BankCardInfo>>() {

            @Override
            public List<BankCardInfo> call() throws Exception {
                return mPayManager.getCardList();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BankCardInfo>>() {
              @Override
              public void call(List<BankCardInfo> cardInfos) {
                  // An empty result opens the add-card dialog right away. The empty list is still
                  // passed on to the activity afterwards.
                  if(cardInfos.isEmpty()) {
                      addCard();
                  }
                  mActivity.setCardList(cardInfos);
                  mActivity.completeRefresh();
              }
          }, new Action1<Throwable>() {

              @Override
              public void call(Throwable throwable) {
                  // completeRefresh also runs on failure, so the pull-to-refresh header is
                  // released either way.
                  mActivity.completeRefresh();
                  ExceptionUtils.handleException(mActivity, throwable);
              }
          });
    }

    /**
     * On success the dialog reports only the card number, so a BankCardInfo with just that field
     * is added to the list and a confirmation dialog is shown.
     */
    public void addCard() {
        new PayInputDialog(mPayManager, mActivity, new PayInputDialog.onAddCardListener() {
            @Override
            public void addCardSuccess(String cardNumber) {
                if(mActivity != null) {
                    BankCardInfo card = new BankCardInfo();
                    card.cardNumber = cardNumber;

                    mActivity.addCard(card);
                    DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.add_card_successfully).setPositiveBtn(R.string.dialog_got_it));
                }
            }
        }).show();
    }

    public void deleteCard(final BankCardInfo cardInfo) {
        Observable.fromCallable(new Callable<BankCardInfo>() {
            @Override
            public BankCardInfo call() throws Exception {
                // The first argument is null; the card is identified only by its number.
                mPayManager.deleteCard(null, cardInfo.cardNumber);
                return cardInfo;
            }
        }).subscribeOn(Schedulers.io())
          .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                  mActivity.showProgress();
              }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<BankCardInfo>() {
              @Override
              public void call(BankCardInfo card) {
                  mActivity.dismissProgress();
                  // Removes the captured cardInfo, which is the same object the callable emits.
                  mActivity.deleteCard(cardInfo);
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  mActivity.dismissProgress();
                  LOG.info("login failed, {}", throwable.getMessage());
                  ExceptionUtils.handleException(mActivity, throwable);
              }
          });
    }
}
