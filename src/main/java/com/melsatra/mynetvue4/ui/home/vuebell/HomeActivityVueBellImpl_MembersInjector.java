/*
 * Sets the three injected manager fields of HomeActivityVueBellImpl from their providers.
 * injectMembers asks each provider once per call, device manager first, and writes each result
 * straight into the package-visible field; each static inject method sets one field on its own.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields HomeActivityVueBellImpl declares itself; the base class fields are filled by its own injector. */
public final class HomeActivityVueBellImpl_MembersInjector implements MembersInjector<HomeActivityVueBellImpl> {
  /**
   * One provider per injected field; get() is called each time injectMembers runs, so whether
   * instances are shared depends on each provider's scope.
   */
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<HistoryManager> historyManagerProvider;
  private final Provider<DeviceNodeManager> nodeManagerProvider;

  public HomeActivityVueBellImpl_MembersInjector(Provider<DeviceManager> deviceManagerProvider, Provider<HistoryManager> historyManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.nodeManagerProvider = nodeManagerProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<HomeActivityVueBellImpl> create(Provider<DeviceManager> deviceManagerProvider, Provider<HistoryManager> historyManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider) {
    return new HomeActivityVueBellImpl_MembersInjector(deviceManagerProvider, historyManagerProvider, nodeManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivityVueBellImpl instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
    injectNodeManager(instance, nodeManagerProvider.get());
  }

  public static void injectDeviceManager(HomeActivityVueBellImpl instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectHistoryManager(HomeActivityVueBellImpl instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectNodeManager(HomeActivityVueBellImpl instance, DeviceNodeManager nodeManager) {
    instance.nodeManager = nodeManager;
  }
}
