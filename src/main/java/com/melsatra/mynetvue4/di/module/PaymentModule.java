/*
 * Provides, once per PaymentScope component, a scope name made by prefixing the given name, so a
 * name X becomes payment@X.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.di.scope.PaymentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentModule {
    private final String scopeName;

    public PaymentModule(String scopedName) {
        this.scopeName = "payment@" + scopedName;
    }

    @Provides @PaymentScope
    String getScopeName() {
        return scopeName;
    }
}
