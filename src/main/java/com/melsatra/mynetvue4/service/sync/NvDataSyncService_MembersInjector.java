/*
 * Dagger members injector that fills NvDataSyncService.mSyncAdapter from a Provider. injectMembers
 * asks the provider for a value on each call, so whether the service gets a shared or a fresh
 * adapter depends on the provider's binding. The static injectMSyncAdapter writes the
 * package-private field directly, and injectMembers goes through it.
 */
package com.melsatra.mynetvue4.service.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NvDataSyncService_MembersInjector implements MembersInjector<NvDataSyncService> {
  private final Provider<NvDataSyncAdapter> mSyncAdapterProvider;

  public NvDataSyncService_MembersInjector(Provider<NvDataSyncAdapter> mSyncAdapterProvider) {
    this.mSyncAdapterProvider = mSyncAdapterProvider;
  }

  public static MembersInjector<NvDataSyncService> create(Provider<NvDataSyncAdapter> mSyncAdapterProvider) {  
      return new NvDataSyncService_MembersInjector(mSyncAdapterProvider);
  }

  @Override
  public void injectMembers(NvDataSyncService instance) {  
    injectMSyncAdapter(instance, mSyncAdapterProvider.get());
  }

  public static void injectMSyncAdapter(NvDataSyncService instance, NvDataSyncAdapter mSyncAdapter) {
    instance.mSyncAdapter = mSyncAdapter;
  }
}
