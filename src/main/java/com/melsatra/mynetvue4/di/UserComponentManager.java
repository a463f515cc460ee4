/*
 * Holds the per-user Dagger component, creating it on demand once the key manager reports a
 * logged-in user and discarding it on clear. isUserScoped is the entry point: it builds the module
 * and component and starts an account sync. getComponent and inject then use that component. clear
 * wipes the stored user info, removes the sync account and drops both references, so the next
 * isUserScoped call builds from scratch.
 */
package com.melsatra.mynetvue4.di;

import android.content.Context;

import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.di.module.UserModule;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class UserComponentManager {
    private static final Logger LOG = LoggerFactory.getLogger(UserComponentManager.class.getSimpleName());

    private final NVApplication application;
    private final UserComponent.Builder userComponentBuilder;
    private final NVKeyManager keyManager;
    /**
     * Null until rebuildComponent succeeds and again after clear; component and userModule are set
     * and cleared together.
     */
    private UserComponent component;
    private UserModule userModule;

    @Inject
    public UserComponentManager(NVApplication application, UserComponent.Builder userComponentBuilder, NVKeyManager keyManager) {
        this.application = application;
        this.userComponentBuilder = userComponentBuilder;
        this.keyManager = keyManager;
    }

    public boolean isUserScoped(final Context context) {
        // Builds lazily: returns true at once if a component exists, otherwise tries to build one
        // and returns whether that worked.
        return component != null || rebuildComponent(context);
    }

    public UserComponent getComponent() {
        // Null until isUserScoped has returned true, and again after clear.
        return component;
    }

    private boolean rebuildComponent(final Context context) {
        // Returns false with nothing changed when a dependency is missing or no user has logged
        // in.
        if (keyManager == null || userComponentBuilder == null) {
            LOG.warn("km:{}, user.component.builder:{}", (keyManager == null ? "N" : "Y"), (userComponentBuilder == null ? "N" : "Y"));
            return false;
        }
        if (!keyManager.hasUserLoggedIn()) {
            LOG.warn("user not logged in yet!");
            return false;
        }
        // The module is made first because the builder takes it, and syncAccount needs it set as
        // well.
        userModule = new UserModule(application, keyManager);
        component = userComponentBuilder.setup(userModule).build();
        syncAccount(context);
        LOG.warn("user module and component created, sync account...");
        return true;
    }

    public void clear(final Context context) {
        if (keyManager != null) {
            keyManager.wipeUserInfo();
        }

        if (userModule != null) {
            // Uses the account of the module being discarded, so this has to run before userModule
            // is nulled.
            NvDataSyncUtils.removeAccount(context, userModule.getAccount());
        }

        userModule = null;
        component = null;
    }

    /**
     * Precondition: a component must already be built, or this throws NullPointerException.
     */
    public void inject(NvDataSyncService service) {
        component.inject(service);
    }

    public NVKeyManager getKeyManager() {
        return keyManager;
    }

    public void syncAccount(final Context context) {
        // Skips the sync and logs N or Y for each input, for example "context:Y, module:N" when
        // called before any user component exists.
        if (context != null && userModule != null) {
            NvDataSyncUtils.doSyncTask(context, userModule);
        } else {
            LOG.info("ignore: context:{}, module:{}", context == null ? "N" : "Y", userModule == null ? "N" : "Y");
        }
    }
}
