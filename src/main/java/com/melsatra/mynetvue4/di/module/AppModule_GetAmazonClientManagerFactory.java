/*
 * Lets Dagger obtain the AmazonClientManager: get fetches the NVApplication from
 * applicationProvider at call time and runs AppModule.getAmazonClientManager with it through the
 * static proxy. Nothing is stored here, so whether calls share one manager depends on the
 * Singleton scoping wrapped around this factory.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.mynetvue4.base.NVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAmazonClientManagerFactory implements Factory<AmazonClientManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetAmazonClientManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AmazonClientManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * The application is resolved on every call rather than once in the constructor, so the provider
   * decides which instance is used.
   */
  public static AmazonClientManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetAmazonClientManager(module, applicationProvider.get());
  }

  public static AppModule_GetAmazonClientManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetAmazonClientManagerFactory(module, applicationProvider);
  }

  /**
   * Fails with a NullPointerException carrying the message when the module returns null.
   */
  public static AmazonClientManager proxyGetAmazonClientManager(
      AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getAmazonClientManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
