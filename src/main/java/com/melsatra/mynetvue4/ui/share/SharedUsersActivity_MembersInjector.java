/*
 * Dagger member injector for SharedUsersActivity: create wraps a provider, and each injectMembers
 * call sets the activity's amazonClientManager from one get of it. The inherited fields, such as
 * deviceManager, are not touched here.
 */
package com.melsatra.mynetvue4.ui.share;

import com.melsatra.client.amazon.AmazonClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the fields SharedUsersActivity declares itself; the base class fields are filled by its own injector. */
public final class SharedUsersActivity_MembersInjector implements MembersInjector<SharedUsersActivity> {
  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  public SharedUsersActivity_MembersInjector(Provider<AmazonClientManager> amazonClientManagerProvider) {
    this.amazonClientManagerProvider = amazonClientManagerProvider;
  }

  public static MembersInjector<SharedUsersActivity> create(Provider<AmazonClientManager> amazonClientManagerProvider) {
    return new SharedUsersActivity_MembersInjector(amazonClientManagerProvider);
  }

  @Override
  public void injectMembers(SharedUsersActivity instance) {
    // Calls the provider on every injection, so each activity receives whatever the provider hands
    // out at that moment.
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
  }

  public static void injectAmazonClientManager(SharedUsersActivity instance, AmazonClientManager amazonClientManager) {
    // Plain field assignment, which works because the field is package-private and this class
    // shares its package.
    instance.amazonClientManager = amazonClientManager;
  }
}
