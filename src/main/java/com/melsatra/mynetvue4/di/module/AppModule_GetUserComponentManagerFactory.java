/*
 * Wraps AppModule.getUserComponentManager as a Dagger Factory: each get resolves the application,
 * a UserComponent.Builder and the NVKeyManager from their providers, in that order, and hands all
 * three to the module. Because the module caches its first UserComponentManager, only the
 * arguments of the first call are used; a later call still resolves all three providers and then
 * the module discards them.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.component.UserComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetUserComponentManagerFactory
    implements Factory<UserComponentManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  /**
   * Whether this gives a new builder per get depends on the provider passed in; the module keeps
   * only the builder from its first call.
   */
  private final Provider<UserComponent.Builder> builderProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  public AppModule_GetUserComponentManagerFactory(
      AppModule module,
      Provider<NVApplication> applicationProvider,
      Provider<UserComponent.Builder> builderProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.builderProvider = builderProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  @Override
  public UserComponentManager get() {
    return provideInstance(module, applicationProvider, builderProvider, keyManagerProvider);
  }

  public static UserComponentManager provideInstance(
      AppModule module,
      Provider<NVApplication> applicationProvider,
      Provider<UserComponent.Builder> builderProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    // All three providers are resolved before the module runs, even when the module already holds
    // its cached manager.
    return proxyGetUserComponentManager(
        module, applicationProvider.get(), builderProvider.get(), keyManagerProvider.get());
  }

  public static AppModule_GetUserComponentManagerFactory create(
      AppModule module,
      Provider<NVApplication> applicationProvider,
      Provider<UserComponent.Builder> builderProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    return new AppModule_GetUserComponentManagerFactory(
        module, applicationProvider, builderProvider, keyManagerProvider);
  }

  public static UserComponentManager proxyGetUserComponentManager(
      AppModule instance,
      NVApplication application,
      UserComponent.Builder builder,
      NVKeyManager keyManager) {
    // The module method cannot return null, since it returns either its cached field or a new
    // object, so this check never fails for the shown module.
    return Preconditions.checkNotNull(
        instance.getUserComponentManager(application, builder, keyManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
