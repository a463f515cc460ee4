/*
 * Builds MenuModule instances on demand for injection: each get() pulls a fresh scoped name from
 * the provider and hands it to UserModule.menuModule. Nothing is cached here, so every call
 * reaches the module again.
 */
package com.melsatra.mynetvue4.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_MenuModuleFactory implements Factory<MenuModule> {
    private final UserModule module;
    private final Provider<String> scopedNameProvider;

    public UserModule_MenuModuleFactory(UserModule module, Provider<String> scopedNameProvider) {
        this.module = module;
        this.scopedNameProvider = scopedNameProvider;
    }

    @Override
    public MenuModule get() {
        return provideInstance(module, scopedNameProvider);
    }

    public static MenuModule provideInstance(UserModule module, Provider<String> scopedNameProvider) {
        return proxyMenuModule(module, scopedNameProvider.get());
    }

    public static UserModule_MenuModuleFactory create(UserModule module, Provider<String> scopedNameProvider) {
        return new UserModule_MenuModuleFactory(module, scopedNameProvider);
    }

    public static MenuModule proxyMenuModule(UserModule instance, String scopedName) {
        // A null from menuModule makes checkNotNull throw a NullPointerException carrying this
        // message instead of injecting null.
        return Preconditions.checkNotNull(instance.menuModule(scopedName), "Cannot return null from a non-@Nullable @Provides method");
    }
}
