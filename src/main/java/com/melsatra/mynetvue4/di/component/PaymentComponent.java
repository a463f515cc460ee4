/*
 * Declares a Dagger subcomponent under PaymentScope that takes its bindings from PaymentModule and
 * fills the injectable members of four payment screens. Objects bound with PaymentScope are shared
 * for as long as one instance of this component lives.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.module.PaymentModule;
import com.melsatra.mynetvue4.di.scope.PaymentScope;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;

import dagger.Subcomponent;

@PaymentScope
@Subcomponent(modules = { PaymentModule.class })
public interface PaymentComponent {

    // ---------------------- Activities -------------------------
    void inject(BankCardPayActivity target);
    void inject(SelectPayTypeActivity target);
    void inject(SelectServiceTypeActivity target);
    void inject(ThirdPartyPayActivity target);

}
