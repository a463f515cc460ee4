/*
 * Holds a scope name formed by prefixing the given name with menu@; it declares no provider
 * methods.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.Module;

@Module
public class MenuModule {
    private final String scopeName;

    public MenuModule(String scopedName) {
        this.scopeName = "menu@" + scopedName;
    }

    public String getScopeName() {
        return scopeName;
    }
}
