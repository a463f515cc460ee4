/*
 * Sets SelectServiceTypeActivity's historyManager field. The constructor, or create, keeps the
 * provider, and injectMembers takes one value from it per call and writes it through the static
 * setter.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields SelectServiceTypeActivity declares itself; the base class fields are filled by its own injector. */
public final class SelectServiceTypeActivity_MembersInjector implements MembersInjector<SelectServiceTypeActivity> {
  private final Provider<HistoryManager> historyManagerProvider;

  public SelectServiceTypeActivity_MembersInjector(Provider<HistoryManager> historyManagerProvider) {
    this.historyManagerProvider = historyManagerProvider;
  }

  public static MembersInjector<SelectServiceTypeActivity> create(Provider<HistoryManager> historyManagerProvider) {
    return new SelectServiceTypeActivity_MembersInjector(historyManagerProvider);
  }

  @Override
  public void injectMembers(SelectServiceTypeActivity instance) {
    injectHistoryManager(instance, historyManagerProvider.get());
  }

  public static void injectHistoryManager(SelectServiceTypeActivity instance, HistoryManager historyManager) {
    // A plain field write; the field must be visible from this package.
    instance.historyManager = historyManager;
  }
}
