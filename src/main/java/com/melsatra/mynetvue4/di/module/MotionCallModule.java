/*
 * Provides, once per MotionCallScope component, a scope name made by prefixing the given name, so
 * a name X becomes motionCall@X.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.di.scope.MotionCallScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MotionCallModule {
    private final String scopeName;

    public MotionCallModule(String scopedName) {
        this.scopeName = "motionCall@" + scopedName;
    }

    @Provides @MotionCallScope
    String getScopeName() {
        return scopeName;
    }
}
