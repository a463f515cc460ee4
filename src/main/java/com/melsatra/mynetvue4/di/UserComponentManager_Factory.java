/*
 * Dagger Factory that builds UserComponentManager from three providers. get and provideInstance
 * read each provider at call time and construct a new manager on every call, with no caching here.
 * create wraps the providers into a factory, and newUserComponentManager builds straight from
 * values that are already resolved.
 */
package com.melsatra.mynetvue4.di;

import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.component.UserComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserComponentManager_Factory implements Factory<UserComponentManager> {
  private final Provider<NVApplication> applicationProvider;

  private final Provider<UserComponent.Builder> builderProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  public UserComponentManager_Factory(
      Provider<NVApplication> applicationProvider,
      Provider<UserComponent.Builder> builderProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.builderProvider = builderProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  @Override
  public UserComponentManager get() {
    // Each call yields a separate instance; any single-instance scoping has to be applied by
    // whatever holds this factory.
    return provideInstance(applicationProvider, builderProvider, keyManagerProvider);
  }

  public static UserComponentManager provideInstance(
      Provider<NVApplication> applicationProvider,
      Provider<UserComponent.Builder> builderProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    // Providers are read in constructor argument order: application, then builder, then key
    // manager.
    return new UserComponentManager(
        applicationProvider.get(), builderProvider.get(), keyManagerProvider.get());
  }

  public static UserComponentManager_Factory create(
      Provider<NVApplication> applicationProvider,
      Provider<UserComponent.Builder> builderProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    return new UserComponentManager_Factory(applicationProvider, builderProvider, keyManagerProvider);
  }

  public static UserComponentManager newUserComponentManager(
      NVApplication application, UserComponent.Builder builder, NVKeyManager keyManager) {
    // Skips the providers entirely and uses the given values as they are.
    return new UserComponentManager(application, builder, keyManager);
  }
}
