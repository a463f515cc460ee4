package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melsatra.client.packet.rest.business.enums.PAYMENT_METHOD;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.component.PaymentComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;

/**
 * Lets the user choose how to pay (WeChat Pay or a bank card) and hands the choice back to the
 * screen that asked (result extra: the pay method).
 */
public class SelectPayTypeActivity extends BasePaymentActivity {
    public static final int REQUEST_SELECT_PAY_TYPE = 0x5041;

    @Override
    protected void onPaymentComponentBuilt(PaymentComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (deviceNode == null) return;
        setContentView(R.layout.select_pay_type_view);
        findViewById(R.id.select_pay_back).setOnClickListener(v -> finish());
        findViewById(R.id.select_pay_wechat).setOnClickListener(v -> choose(PAYMENT_METHOD.WXPAY));
        findViewById(R.id.select_pay_card).setOnClickListener(v -> choose(PAYMENT_METHOD.CARDS));
    }

    private void choose(PAYMENT_METHOD method) {
        setResult(RESULT_OK, new IntentBuilder(new Intent()).payMethod(method).build());
        finish();
    }

    /** The chosen method of a result, or null when the user backed out. */
    public static PAYMENT_METHOD parseResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) return null;
        try {
            return new ExtrasParser(data).paymentMethod();
        } catch (Exception e) {
            return null;
        }
    }

    public static void startForResult(Activity activity, String serialNumber) {
        Intent intent = new IntentBuilder(activity, SelectPayTypeActivity.class).serialNum(serialNumber).build();
        activity.startActivityForResult(intent, REQUEST_SELECT_PAY_TYPE);
    }
}
