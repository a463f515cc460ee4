/*
 * Provides, once per RenviZaXScope component, a scope name made by prefixing the given name, so a
 * name X becomes renviZaX@X.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.di.scope.RenviZaXScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RenviZaXModule {
    private final String scopeName;

    public RenviZaXModule(String scopedName) {
        this.scopeName = "renviZaX@" + scopedName;
    }

    @Provides @RenviZaXScope
    String getScopeName() {
        return scopeName;
    }
}
