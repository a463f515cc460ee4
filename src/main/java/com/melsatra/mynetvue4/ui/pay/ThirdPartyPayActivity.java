/*
 * Runs the payment screen for one device and service. onPaymentComponentBuilt reads the service,
 * price list and trial flag from the extras. onCreate builds a ThirdPartyPayPresenter from the
 * base-class managers and those values, sets it and two display values on the binding, and calls
 * init. Later events reach the same presenter: onNewIntent either finishes on the close action or
 * passes on a WeChat Pay result code. onActivityResult passes on the method chosen in
 * SelectPayTypeActivity, or null. The first start overloads open the screen; the last two reuse an
 * open one through clear-top and single-top.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityThirdPartyPayBinding;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.component.PaymentComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import java.util.List;

/**
 * Plan choice and payment of a service (cloud recording, full recording, motion call) for a
 * device. It is reached again (single top) with the WeChat Pay result, or with the close action
 * once a card payment has gone through.
 */
public class ThirdPartyPayActivity extends BasePaymentActivity {
    /**
     * Stays null when onCreate returns early for a missing device; the later callbacks check it
     * before use.
     */
    private ThirdPartyPayPresenter presenter;
    private PAY_SERVICE payService;
    private List<ServicePrice> prices;
    private boolean canTrial;

    @Override
    protected void onPaymentComponentBuilt(PaymentComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
        payService = parser.payService();
        prices = parser.servicePrices();
        // Decides the trial display and, together with the service, whether the auto-charge option
        // shows.
        canTrial = parser.enableMotionCallTrail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (deviceNode == null) return;
        ActivityThirdPartyPayBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_third_party_pay);
        presenter = new ThirdPartyPayPresenter(this, binding, paymentManager, deviceManager, oAuthManager,
                deviceNode, payService, prices, canTrial);
        binding.setPresenter(presenter);
        binding.setIsInMotionCallTrial(canTrial);
        // Auto-charge shows only for motion call outside the trial: MOTION_CALL with canTrial
        // false is VISIBLE, while MOTION_CALL in trial or any other service is GONE.
        binding.setAutoChargeVisibility(payService == PAY_SERVICE.MOTION_CALL && !canTrial ? View.VISIBLE : View.GONE);
        // Called last, after the binding already holds the presenter and both display values.
        presenter.init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent instead of the one that first started the
        // screen.
        setIntent(intent);
        try {
            ExtrasParser parser = new ExtrasParser(intent);
            // The close action wins over a pay code; an intent with neither does nothing.
            if (parser.closeAty()) {
                finish();
            } else if (parser.hasWxPayErrorCode() && presenter != null) {
                presenter.onWxPayResult(parser.wxPayCode());
            }
        } catch (Exception e) {
            // A malformed intent is only logged, and the screen stays open.
            LOG.error("bad intent: {}", e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the base class, which already received them through
        // super.
        if (requestCode == SelectPayTypeActivity.REQUEST_SELECT_PAY_TYPE && presenter != null) {
            // parseResult gives null for a cancelled or unreadable result, so the presenter
            // receives null in that case.
            presenter.onPayTypeSelected(SelectPayTypeActivity.parseResult(resultCode, data));
        }
    }

    public static void start(Context context, NVLocalDeviceNode node, PAY_SERVICE payService, List<ServicePrice> prices) {
        // Without the flag, the trial is off.
        start(context, node, payService, prices, false);
    }

    public static void start(Context context, NVLocalDeviceNode node, PAY_SERVICE payService, List<ServicePrice> prices,
                             boolean canTrial) {
        builder(context, node, payService, prices, canTrial).start(context);
    }

    public static void start(Context context, NVLocalDeviceNode node, PAY_SERVICE payService, List<ServicePrice> prices,
                             boolean canTrial, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        IntentBuilder builder = builder(context, node, payService, prices, canTrial);
        // The motion-call status is added only when given; a null status leaves the extra out.
        if (serviceStatus != null) builder.motionCallServiceStatus(serviceStatus);
        builder.start(context);
    }

    private static IntentBuilder builder(Context context, NVLocalDeviceNode node, PAY_SERVICE payService,
                                         List<ServicePrice> prices, boolean canTrial) {
        // Shared by the first three overloads; node must be non-null because its serial number is
        // read here.
        return new IntentBuilder(context, ThirdPartyPayActivity.class)
                .serialNum(node.getSerialNumber())
                .payService(payService)
                .servicePrices(prices)
                .showEnableMotionCallTrial(canTrial);
    }

    /** Hands the WeChat Pay result to the open pay screen. */
    public static void start(Context context, int wxPayErrCode) {
        // The clear-top and single-top settings let an open pay screen receive this through
        // onNewIntent, where hasWxPayErrorCode picks it up.
        new IntentBuilder(context, ThirdPartyPayActivity.class).wxPayCode(wxPayErrCode).clearTop().singleTop().start(context);
    }

    /** Closes the pay screen after the card payment went through. */
    public static void sendCloseAction(Context context) {
        // Reaches the open screen the same way; onNewIntent finishes it on seeing the close
        // action.
        new IntentBuilder(context, ThirdPartyPayActivity.class).closeAty().clearTop().singleTop().start(context);
    }
}
