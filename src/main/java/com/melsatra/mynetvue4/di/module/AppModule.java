/*
 * Supplies application-wide objects to Dagger: most providers pull one client manager from the
 * NvManagers object returned by checkIfUpdate for the application, and the OAuth manager comes
 * from OAuthManagerImpl.getInstance. The UserComponentManager provider combines the application, a
 * UserComponent.Builder and the key manager provided here, so user components are built around the
 * same key manager. Every provider is marked Singleton, so within one component each runs at most
 * once and its result is reused for all later requests.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.di.qualifier.AppQualifier;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.service.oauth.OAuthManagerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule{

    /**
     * Cached on the module object so that repeated calls on the same AppModule return one
     * UserComponentManager, independent of the Singleton scoping around the binding.
     */
    private UserComponentManager userComponentManager;


    @Provides
    @Singleton
    NVKeyManager getKeyManager(@AppQualifier NVApplication application) {
        // The managers are not held by this module; each provider asks checkIfUpdate again, and
        // the Singleton scope is what keeps one result per component.
        return NvManagers.checkIfUpdate(application).key();
    }

    @Provides
    @Singleton
    OAuthManager getOAuthManager(@AppQualifier NVApplication application) {
        return OAuthManagerImpl.getInstance(application);
    }

    @Provides
    @Singleton
    AccountManager getAccountManager(@AppQualifier NVApplication application) {
        return NvManagers.checkIfUpdate(application).account();
    }

    @Provides
    @Singleton
    DeviceManager getDeviceManager(@AppQualifier NVApplication application) {
        return NvManagers.checkIfUpdate(application).device();
    }

    @Provides
    @Singleton
    public DeviceNodeManager getDeviceNodeManager(@AppQualifier NVApplication application) {
        return NvManagers.checkIfUpdate(application).node();
    }

    @Provides
    @Singleton
    AmazonClientManager getAmazonClientManager(@AppQualifier NVApplication application) {
        return NvManagers.checkIfUpdate(application).aws();
    }

    @Provides
    @Singleton
    HistoryManager getHistoryManager(@AppQualifier NVApplication application) {
        return NvManagers.checkIfUpdate(application).history();
    }

    @Provides
    @Singleton
    PaymentManager getPaymentManager(@AppQualifier NVApplication application) {
        return NvManagers.checkIfUpdate(application).pay();
    }

    @Provides
    @Singleton
    UserComponentManager getUserComponentManager(@AppQualifier NVApplication application, UserComponent.Builder builder, NVKeyManager keyManager) {
        // Created on the first call only; a later call returns that first object and ignores the
        // builder and key manager it was given.
        if (userComponentManager == null) {
            userComponentManager = new UserComponentManager(application, builder, keyManager);
        }
        return userComponentManager;
    }
}
