/*
 * Drives the purchase screen from setup to result. init fills the two plan buttons and sets the
 * pay button text. onPayClick checks the terms box, then starts the trial, sends a CNY plan to the
 * pay-type chooser, or goes straight to card payment. The chooser's answer returns through
 * onPayTypeSelected, and WeChat's answer through onWxPayResult, which needs the order ID that
 * payWithWeChat stored in wxOrderId. The trial, order and result requests run on an io thread,
 * with the shared progress dialog shown first and dismissed on the main thread afterwards.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.business.enums.CURRENCY;
import com.melsatra.client.packet.rest.business.enums.PAYMENT_METHOD;
import com.melsatra.client.packet.rest.business.enums.PAY_RESULT;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateSignedOrderResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityThirdPartyPayBinding;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Buys a plan of a service for one device. The two plans (prices) are the two radio buttons. A
 * CNY price is paid with WeChat Pay (L /orders, then the WeChat app, then L /payresult/{oid}) or a
 * card, as chosen in SelectPayTypeActivity; other currencies with a saved card (BankCardPayActivity,
 * Stripe). A motion-call service that can still be tried starts its free trial instead.
 */
public class ThirdPartyPayPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(ThirdPartyPayPresenter.class.getSimpleName());

    private final ThirdPartyPayActivity activity;
    private final ActivityThirdPartyPayBinding binding;
    private final PaymentManager paymentManager;
    private final DeviceManager deviceManager;
    private final OAuthManager oAuthManager;
    private final NVLocalDeviceNode node;
    private final PAY_SERVICE payService;
    /**
     * Plans in button order: index 0 backs the left radio button and index 1 the right, and later
     * entries are never shown or selected.
     */
    private final List<ServicePrice> prices;
    /**
     * When true, the pay button starts the free trial and nothing is charged, whatever plan is
     * checked.
     */
    private final boolean canTrial;

    /**
     * Last progress dialog shown: showProgress replaces it and dismissProgress closes whichever
     * one it holds, so only one request's dialog is tracked at a time.
     */
    private NVDialogFragment progress;
    /**
     * ID of the WeChat order created most recently. It is set only once the server accepts the
     * order and cleared only when the server confirms TRADE_SUCCESS, so onWxPayResult knows which
     * order to ask about.
     */
    private String wxOrderId;

    public ThirdPartyPayPresenter(ThirdPartyPayActivity activity, ActivityThirdPartyPayBinding binding,
                                  PaymentManager paymentManager, DeviceManager deviceManager, OAuthManager oAuthManager,
                                  NVLocalDeviceNode node, PAY_SERVICE payService, List<ServicePrice> prices, boolean canTrial) {
        this.activity = activity;
        this.binding = binding;
        this.paymentManager = paymentManager;
        this.deviceManager = deviceManager;
        this.oAuthManager = oAuthManager;
        this.node = node;
        this.payService = payService;
        this.prices = prices;
        this.canTrial = canTrial;
    }

    /**
     * The left plan is checked by default when any plan exists, and with fewer than two plans the
     * right button is hidden, so selectedPrice can then only return the first plan.
     */
    public void init() {
        binding.title.setOnLeftBtnClick(v -> activity.finish());
        if (prices != null && !prices.isEmpty()) {
            binding.leftRb.setText(priceText(prices.get(0)));
            binding.leftRb.setChecked(true);
        }
        if (prices != null && prices.size() > 1) {
            binding.rightRb.setText(priceText(prices.get(1)));
            binding.rightRb.setVisibility(View.VISIBLE);
        } else {
            binding.rightRb.setVisibility(View.GONE);
        }
        binding.agreeItemTv.setOnClickListener(v -> PayTermsActivity.start(activity));
        // The trial flag decides the label here and the action in onPayClick, so the button's text
        // and behaviour stay in step.
        binding.confirmPay.setText(canTrial ? R.string.motion_call_start_trial : R.string.confirm_pay);
    }

    /**
     * Motion-call plans are described by their package count and other services by their service
     * time; the formatted price is combined with that text.
     */
    private CharSequence priceText(ServicePrice price) {
        String description = payService == PAY_SERVICE.MOTION_CALL
                ? MotionCallUtils.getFormatedPackageInfo(activity, price.totalCount)
                : PayUtils.getServiceTimeText(activity, price.serviceType);
        return PayUtils.getSpannablePrice(PayUtils.getFormativePrice(price, activity), description);
    }

    /**
     * Returns an empty string when no trial is possible, so callers get text only for a trial.
     */
    public String getTrailExpiredDateDescription(Context context) {
        return canTrial ? context.getString(R.string.motion_call_trial_expired_tips) : "";
    }

    public String getMotionCallServiceTrialInfo(Context context) {
        return canTrial ? context.getString(R.string.motion_call_trial_info) : "";
    }

    /**
     * Example: with two plans and the right button checked it returns prices.get(1); with one plan
     * the right button is hidden and prices.get(0) comes back. It is null only when there are no
     * plans.
     */
    private ServicePrice selectedPrice() {
        if (prices == null || prices.isEmpty()) return null;
        return binding.rightRb.isChecked() && prices.size() > 1 ? prices.get(1) : prices.get(0);
    }

    /**
     * The terms checkbox is checked first, so even the trial needs agreement. A missing plan, or a
     * service type that maps to null, is logged and ignored.
     */
    public void onPayClick(View view) {
        if (!binding.useItemCb.isChecked()) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.pay_agree_terms_tips)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        if (canTrial) {
            startTrial();
            return;
        }
        ServicePrice price = selectedPrice();
        SERVICE_TYPE type = price == null ? null : SERVICE_TYPE.valueOf(price.serviceType);
        if (type == null) {
            LOG.error("no price selected: {}", price == null ? null : price.serviceType);
            return;
        }
        // The currency is compared by value: a CNY plan gets a choice of WeChat or card, and any
        // other currency goes straight to card payment.
        if (price.currency == CURRENCY.CNY.getValue()) {
            SelectPayTypeActivity.startForResult(activity, node.getSerialNumber());
        } else {
            payWithCard(type, price);
        }
    }

    /** The pay method chosen in SelectPayTypeActivity, for the plan still selected. */
    public void onPayTypeSelected(PAYMENT_METHOD method) {
        // Reads the selection again when the chooser returns, so the plan paid for is the one
        // checked now. Any method other than WXPAY goes to card payment.
        ServicePrice price = selectedPrice();
        SERVICE_TYPE type = price == null ? null : SERVICE_TYPE.valueOf(price.serviceType);
        if (method == null || type == null) return;
        if (method == PAYMENT_METHOD.WXPAY) {
            payWithWeChat(type, price);
        } else {
            payWithCard(type, price);
        }
    }

    private void payWithCard(SERVICE_TYPE type, ServicePrice price) {
        // Always buys one unit at the plan's price, and passes on the auto-charge checkbox state
        // as it is.
        BankCardPayActivity.start(activity, node.getSerialNumber(), type, price.price, 1, binding.autoChargeCb.isChecked());
    }

    private void startTrial() {
        // The callable returns true only so the stream has a value to emit. The call itself runs
        // on io, while showProgress runs on the main thread because the subscribeOn(mainThread)
        // placed after doOnSubscribe governs it.
        Observable.fromCallable(() -> {
            deviceManager.enableMotionCallTrial(node.webEndpoint, node.deviceID);
            return true;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    dismissProgress();
                    // The success dialog's button finishes the activity, ending the purchase
                    // screen.
                    showSuccessAndFinish();
                }, e -> {
                    dismissProgress();
                    ExceptionUtils.handleException(activity, e);
                });
    }

    private void payWithWeChat(SERVICE_TYPE type, ServicePrice price) {
        // Without a WeChat API object, or without the app installed, no order is created and a
        // dialog explains why.
        final IWXAPI api = oAuthManager.getWxApi();
        if (api == null || !api.isWXAppInstalled()) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.wechat_not_installed)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        // The order ID is made on the client and sent with the order, but it is remembered only
        // after the server answers.
        final String orderId = PayUtils.createOrderId(activity);
        // Same thread split as startTrial: a signed order for one unit, paid by WeChat in CNY,
        // with null as the last argument.
        Observable.fromCallable(() -> paymentManager.createSignedOrder(node.webEndpoint, node.deviceID, type,
                price.price, 1, orderId, PAYMENT_METHOD.WXPAY, CURRENCY.CNY, null))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    dismissProgress();
                    // Stored before sendReq, so the ID is in place when WeChat's answer reaches
                    // onWxPayResult.
                    wxOrderId = orderId;
                    api.sendReq(toPayReq(order));
                }, e -> {
                    dismissProgress();
                    ExceptionUtils.handleException(activity, e);
                });
    }

    /**
     * Copies the server-signed fields one to one into WeChat's request; they go out unchanged
     * because the signature covers them.
     */
    private static PayReq toPayReq(NVLocalWebCreateSignedOrderResponse order) {
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.packageValue = order.packageValue;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.sign = order.sign;
        return req;
    }

    /** The WeChat app's answer (errCode 0 = paid, -1 = failed, -2 = cancelled); the server has the last word. */
    public void onWxPayResult(int errCode) {
        LOG.info("wx pay result: {}, order: {}", errCode, wxOrderId);
        // Example: errCode -2 shows the cancelled dialog and -1 the failed one. A code of 0 with
        // no stored order also shows failed, since there is nothing to query. Only 0 with an order
        // ID asks the server.
        if (errCode != 0 || wxOrderId == null) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity,
                    errCode == -2 ? R.string.pay_cancelled : R.string.pay_failed).setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        // Copied to a local so the request uses this order even if wxOrderId changes while it
        // runs.
        final String orderId = wxOrderId;
        Observable.fromCallable(() -> paymentManager.getPayResult(node.webEndpoint, orderId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgress();
                    // Any result other than TRADE_SUCCESS counts as failed and keeps wxOrderId, so
                    // a later WeChat answer can query the same order again.
                    if (result == PAY_RESULT.TRADE_SUCCESS) {
                        wxOrderId = null;
                        showSuccessAndFinish();
                    } else {
                        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.pay_failed)
                                .setPositiveBtn(R.string.dialog_got_it));
                    }
                }, e -> {
                    dismissProgress();
                    ExceptionUtils.handleException(activity, e);
                });
    }

    private void showSuccessAndFinish() {
        // The dialog is tagged "success", and its button finishes the activity.
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.order_placed), R.drawable.finished)
                .setPositiveBtn(R.string.dialog_got_it, activity::finish), "success");
    }

    private void showProgress() {
        progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress, "pay progress");
    }

    private void dismissProgress() {
        DialogUtils.dismissDialog(activity, progress);
    }
}
