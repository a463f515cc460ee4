/*
 * Adds a payment scope on top of the media scope. When the MediaComponent arrives, it injects this
 * activity so paymentModule, paymentManager and oAuthManager are set, then hands a
 * PaymentComponent built from paymentModule to the subclass hook.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.di.component.PaymentComponent;
import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import javax.inject.Inject;

public abstract class BasePaymentActivity extends BaseMediaActivity {
    @Inject
    PaymentModule paymentModule;
    @Inject
    protected PaymentManager paymentManager;
    @Inject
    protected OAuthManager oAuthManager;

    @Override
    protected void onMediaComponentBuilt(MediaComponent appComponent, ExtrasParser parser) throws Exception {
        // Must run before plus(), since paymentModule stays null until injection.
        appComponent.inject(this);
        onPaymentComponentBuilt(appComponent.plus(paymentModule), parser);
    }

    protected abstract void onPaymentComponentBuilt(PaymentComponent appComponent, ExtrasParser parser) throws Exception;

}
