/*
 * Holds the per-user objects built from one NVKeyManager and exposes them as Dagger @UserScope
 * bindings. The constructor reads the user credential, builds an Android Account named from the
 * key manager, and creates the NvDataSet at once. getDataSet, getDataSyncAdapter,
 * getDeviceBindingModule, menuModule and getMediaModule build their object on first call and keep
 * it in a field, so later calls return the same instance and ignore the arguments they are given.
 * getDataSyncAdapter reuses the cached data set, and menuModule uses the @UserQualifier date-time
 * string only when it first builds.
 */
package com.melsatra.mynetvue4.di.module;

import android.accounts.Account;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.qualifier.AppQualifier;
import com.melsatra.mynetvue4.di.qualifier.UserQualifier;
import com.melsatra.mynetvue4.di.scope.UserScope;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.service.sync.NvDataSyncAdapter;

import dagger.Module;
import dagger.Provides;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Module
public class UserModule {
    private static final Logger LOG = LoggerFactory.getLogger(UserModule.class.getSimpleName());
    private final NVApplication application;
    private final NVUserCredential credential;
    private NvDataSet dataSet;
    private Account account;

    private DeviceBindingModule deviceBindingModule;
    private MenuModule menuModule;
    private MediaModule mediaModule;
    private NvDataSyncAdapter syncAdapter;


    public UserModule(NVApplication application, NVKeyManager keyManager) {
        this.application = application;
        // credential must be set before getDataSet(application) below, which copies its user name
        // into the new data set.
        this.credential = keyManager.getUserCredential();
        // The name joins the valid name and the primary key, so a valid name of cam and a key of 7
        // give cam(7).
        String name = String.format("%s(%d)", keyManager.getValidName(), keyManager.getPrimaryKey());
        LOG.info("name:{}", name);
        account = new Account(name, "com.iseebell.account.type.sync");
        getDataSet(application);
    }

    /**
     * Plain accessor, not a binding; the constructor has already filled dataSet, so this returns
     * that instance.
     */
    public NvDataSet getDataSet() {
        return dataSet;
    }

    @Provides
    @UserScope
    public Account getAccount() {
        return account;
    }

    @Provides @UserScope
    NVUserCredential getUserCredential() {
        return credential;
    }

    @Provides @UserScope
    NvDataSet getDataSet(@AppQualifier NVApplication application) {
        // After the constructor's call this branch is not taken again, so an application passed in
        // later is unused.
        if(null == dataSet) {
            dataSet = new NvDataSet(application);
            dataSet.setUserName(credential.getUserName());
        }
        return dataSet;
    }

    @Provides @UserScope
    NvDataSyncAdapter getDataSyncAdapter(@AppQualifier NVApplication application, DeviceNodeManager nodeManager) {
        if(null == syncAdapter) {
            LOG.info("create syncAdapter:{}");
            NvDataSet dataSet = getDataSet(application);
            syncAdapter = new NvDataSyncAdapter(application, dataSet, nodeManager);
        }
        return syncAdapter;
    }

    @Provides @UserScope @UserQualifier
    String getDateTime() {
        return NvDateTimeUtils.getMills(System.currentTimeMillis());
    }

    @Provides @UserScope
    DeviceBindingModule getDeviceBindingModule() {
        if(null == deviceBindingModule) {
            deviceBindingModule = new DeviceBindingModule();
        }
        return deviceBindingModule;
    }

    @Provides @UserScope
    MenuModule menuModule(@UserQualifier String dateTime) {
        if(null == menuModule) {
            menuModule = new MenuModule(dateTime);
        }
        return menuModule;
    }

    @Provides @UserScope
    MediaModule getMediaModule(@AppQualifier NVApplication application,
                               NVKeyManager keyManager,
                               DeviceManager deviceManager) {
        if(null == mediaModule ) {
            mediaModule = new MediaModule(application, keyManager, deviceManager);
        }

        return mediaModule;
    }
}
