/*
 * Adapts AppModule.getOAuthManager to Dagger's Factory interface: get reads the NVApplication from
 * applicationProvider at call time and passes it to the module via proxyGetOAuthManager, which
 * asks OAuthManagerImpl for its instance. The factory stores no manager, so reuse depends on the
 * scoping Dagger wraps around it.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetOAuthManagerFactory implements Factory<OAuthManager> {
  private final AppModule module;

  private final Provider<NVApplication> applicationProvider;

  public AppModule_GetOAuthManagerFactory(
      AppModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OAuthManager get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * Same work as get, callable with only the module and provider and no factory object.
   */
  public static OAuthManager provideInstance(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return proxyGetOAuthManager(module, applicationProvider.get());
  }

  public static AppModule_GetOAuthManagerFactory create(
      AppModule module, Provider<NVApplication> applicationProvider) {
    return new AppModule_GetOAuthManagerFactory(module, applicationProvider);
  }

  /**
   * A null from OAuthManagerImpl through the module becomes a NullPointerException with this
   * message.
   */
  public static OAuthManager proxyGetOAuthManager(AppModule instance, NVApplication application) {
    return Preconditions.checkNotNull(
        instance.getOAuthManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
