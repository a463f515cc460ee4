/*
 * Supplies the user's NvDataSet by passing the NVApplication from applicationProvider to
 * UserModule.getDataSet. get() runs provideInstance, which reads the provider on every call, then
 * proxyGetDataSet, which rejects null.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetDataSetFactory implements Factory<NvDataSet> {
  private final UserModule module;

  private final Provider<NVApplication> applicationProvider;

  public UserModule_GetDataSetFactory(
      UserModule module, Provider<NVApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NvDataSet get() {
    return provideInstance(module, applicationProvider);
  }

  public static NvDataSet provideInstance(
      UserModule module, Provider<NVApplication> applicationProvider) {
    // The application is still fetched each time, though UserModule only uses it while its data
    // set is null, which after its constructor it is not.
    return proxyGetDataSet(module, applicationProvider.get());
  }

  public static UserModule_GetDataSetFactory create(
      UserModule module, Provider<NVApplication> applicationProvider) {
    return new UserModule_GetDataSetFactory(module, applicationProvider);
  }

  public static NvDataSet proxyGetDataSet(UserModule instance, NVApplication application) {
    // A null data set throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getDataSet(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
