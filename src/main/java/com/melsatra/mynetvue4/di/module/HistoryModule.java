/*
 * Dagger module whose only binding is the fixed scope name history, kept once per HistoryScope
 * component.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.di.scope.HistoryScope;

import dagger.Module;
import dagger.Provides;

@Module
public class HistoryModule {
    private final String scopeName = "history";

    @Provides @HistoryScope
    String getScopeName() {
        return scopeName;
    }
}
