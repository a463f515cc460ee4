/*
 * Supplies the NvDataSyncAdapter from UserModule.getDataSyncAdapter, fed by an NVApplication
 * provider and a DeviceNodeManager provider. get() calls provideInstance, which reads both
 * providers on every call, then proxyGetDataSyncAdapter, which rejects null. Because UserModule
 * keeps the first adapter it builds, the values read here matter only on the first call.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.service.sync.NvDataSyncAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetDataSyncAdapterFactory
    implements Factory<NvDataSyncAdapter> {
  private final UserModule module;

  private final Provider<NVApplication> applicationProvider;

  private final Provider<DeviceNodeManager> nodeManagerProvider;

  public UserModule_GetDataSyncAdapterFactory(
      UserModule module,
      Provider<NVApplication> applicationProvider,
      Provider<DeviceNodeManager> nodeManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.nodeManagerProvider = nodeManagerProvider;
  }

  @Override
  public NvDataSyncAdapter get() {
    return provideInstance(module, applicationProvider, nodeManagerProvider);
  }

  public static NvDataSyncAdapter provideInstance(
      UserModule module,
      Provider<NVApplication> applicationProvider,
      Provider<DeviceNodeManager> nodeManagerProvider) {
    // Arguments are evaluated left to right, so the application provider is read before the node
    // manager provider; if either throws, the module is not reached.
    return proxyGetDataSyncAdapter(
        module, applicationProvider.get(), nodeManagerProvider.get());
  }

  public static UserModule_GetDataSyncAdapterFactory create(
      UserModule module,
      Provider<NVApplication> applicationProvider,
      Provider<DeviceNodeManager> nodeManagerProvider) {
    return new UserModule_GetDataSyncAdapterFactory(
        module, applicationProvider, nodeManagerProvider);
  }

  public static NvDataSyncAdapter proxyGetDataSyncAdapter(
      UserModule instance, NVApplication application, DeviceNodeManager nodeManager) {
    // A null adapter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getDataSyncAdapter(application, nodeManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
