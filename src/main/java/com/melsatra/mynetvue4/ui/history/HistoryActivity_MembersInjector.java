/*
 * Fills a HistoryActivity's injected fields from ten providers. Each injectMembers call invokes
 * get once on every provider. The values go first to the base activities' injectors (user, then
 * media, then history) and finally to this class's two fields through the static helpers below.
 * Those helpers write the fields directly, so the target fields in HistoryActivity cannot be
 * private.
 */
package com.melsatra.mynetvue4.ui.history;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity_MembersInjector;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.module.MediaModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {

    /**
     * The first eight providers feed fields declared in the base activities; only
     * amazonClientManagerProvider and userCredentialProvider feed HistoryActivity's own fields.
     */
    private final Provider<UserComponentManager> userManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<MediaModule> mediaModuleProvider;
    private final Provider<DeviceManager> deviceManagerProvider;
    private final Provider<DeviceNodeManager> nodeManagerProvider;

    private final Provider<NVKeyManager> keyManagerProvider;
    private final Provider<HistoryManager> historyManagerProvider;
    private final Provider<HistoryModule> historyModuleProvider;
    private final Provider<AmazonClientManager> amazonClientManagerProvider;
    private final Provider<NVUserCredential> userCredentialProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public HistoryActivity_MembersInjector(Provider<UserComponentManager> userManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider, Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider, Provider<NVKeyManager> keyManagerProvider, Provider<HistoryManager> historyManagerProvider, Provider<HistoryModule> historyModuleProvider, Provider<AmazonClientManager> amazonClientManagerProvider, Provider<NVUserCredential> userCredentialProvider) {
        this.userManagerProvider = userManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.mediaModuleProvider = mediaModuleProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.nodeManagerProvider = nodeManagerProvider;
        this.keyManagerProvider = keyManagerProvider;
        this.historyManagerProvider = historyManagerProvider;
        this.historyModuleProvider = historyModuleProvider;
        this.amazonClientManagerProvider = amazonClientManagerProvider;
        this.userCredentialProvider = userCredentialProvider;
    }

    /**
     * Takes the same argument order as the constructor. Every parameter type differs, so a
     * mixed-up order fails to compile instead of silently swapping dependencies.
     */
    public static MembersInjector<HistoryActivity> create(Provider<UserComponentManager> userManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<MediaModule> mediaModuleProvider, Provider<DeviceManager> deviceManagerProvider, Provider<DeviceNodeManager> nodeManagerProvider, Provider<NVKeyManager> keyManagerProvider, Provider<HistoryManager> historyManagerProvider, Provider<HistoryModule> historyModuleProvider, Provider<AmazonClientManager> amazonClientManagerProvider, Provider<NVUserCredential> userCredentialProvider) {
        return new HistoryActivity_MembersInjector(userManagerProvider, accountManagerProvider, mediaModuleProvider, deviceManagerProvider, nodeManagerProvider, keyManagerProvider, historyManagerProvider, historyModuleProvider, amazonClientManagerProvider, userCredentialProvider);
    }

    @Override
    public void injectMembers(HistoryActivity instance) {
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseUserActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectMediaModule(instance, mediaModuleProvider.get());
        BaseMediaActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectNodeManager(instance, nodeManagerProvider.get());
        BaseMediaActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
        BaseHistoryActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
        BaseHistoryActivity_MembersInjector.injectHistoryModule(instance, historyModuleProvider.get());
        injectAmazonClientManager(instance, amazonClientManagerProvider.get());
        injectUserCredential(instance, userCredentialProvider.get());
    }

    /**
     * Assigns the field directly. It can also be called on its own to set just this one
     * dependency, without touching the others.
     */
    public static void injectAmazonClientManager(HistoryActivity instance, AmazonClientManager amazonClientManager) {
        instance.amazonClientManager = amazonClientManager;
    }

    /**
     * Same direct assignment as above, for the user credential that HistoryActivity passes to its
     * presenter.
     */
    public static void injectUserCredential(HistoryActivity instance, NVUserCredential userCredential) {
        instance.userCredential = userCredential;
    }
}
