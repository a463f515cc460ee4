/*
 * Sets up app-wide services when the Android process starts and exposes them to the rest of the
 * app. onCreate runs the router, font and VM-policy setup on the main thread, then runs initEnv on
 * an IO thread, then returns to the main thread for Zendesk. The volatile hasInitialized flag lets
 * other threads see when initEnv has finished. initEnv calls AndroidAppInjector.init and then
 * reads the injected fields, so they can be null until that point. Static helpers find this
 * instance through getApplicationContext to give out the component, node lookups and web
 * endpoints, and DeviceNodeCacheImpl saves node-list changes to preferences.
 */
package com.melsatra.mynetvue4.base;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.melsatra.client.api.DeviceNodeCache;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.LanguageUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.log.DailyLogAppender;
import com.melsatra.mynetvue4.common.log.LogFileType;
import com.melsatra.mynetvue4.di.AndroidAppInjector;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.service.push.PnsStatus;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zopim.android.sdk.api.ZopimChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Interceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class NVApplication extends NVApplicationImpl {
    @Inject AppComponent appComponent;
    @Inject NVKeyManager keyManager;
    @Inject DeviceNodeManager nodeManager;

    @Inject UserComponentManager userComponentManager;

    /**
     * Cached login state: setLoggedIn overrides it, but every hasLoggedIn() call recomputes it
     * from the user component manager and overwrites it.
     */
    private boolean hasLoggedIn = false;
    /**
     * Written on the IO thread by initEnv and read from other threads through hasInitialized(), so
     * it must be volatile for those threads to see the update.
     */
    private volatile boolean hasInitialized = false;

    @Override
    protected void onCreate(Interceptor interceptor) {
        NvManagers.setNetworkInterceptor(interceptor);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // subscribeOn moves initEnv onto an IO thread, and observeOn sends its result back to the
        // main thread. Zendesk is set up only if initEnv returns normally. If initEnv throws, the
        // stack trace is logged, Zendesk is skipped and hasInitialized stays false.
        Observable.fromCallable(() -> {
            initEnv();
            hasInitialized = true;
            return true;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // runs on the subscribing (main) thread before initEnv starts
                    long t = System.currentTimeMillis();
                    Router.init(NVApplication.this);
                    getLogger().info("Router.init cost:{}", System.currentTimeMillis() - t);
                    long f = System.currentTimeMillis();
                    initFont();
                    getLogger().info("initFont cost:{}", System.currentTimeMillis() - f);
                    long s = System.currentTimeMillis();
                    initStrictMode();
                    getLogger().info("initStrictMode cost:{}", System.currentTimeMillis() - s);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> initZendesk(),
                        throwable -> getLogger().error(Throwables.getStackTraceAsString(throwable)));
    }

    /**
     * Returns false while initEnv is still running and stays false if initEnv threw.
     */
    public boolean hasInitialized() {
        return hasInitialized;
    }

    private void initStrictMode() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getLogger().info("Build.VERSION.SDK_INT(>= N/24):{}", Build.VERSION.SDK_INT);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * The order matters: the manager service starts first, then properties and log directories,
     * then DI. The null checks on keyManager and nodeManager cover the case where injection did
     * not set them. Push setup and the version check run last.
     */
    private void initEnv() {
        long t = System.currentTimeMillis();
        initManagerService();
        getLogger().info("init manager service cost:{}", System.currentTimeMillis() - t);
        long s = System.currentTimeMillis();
        NVUtils.initProperties(this);
        Log.w("app.init", "load properties costs: " + (System.currentTimeMillis() - s));
        long l = System.currentTimeMillis();
        LogFileType.mkdirs(this);
        DailyLogAppender.start(this);
        getLogger().info("log dir init cost:{}", System.currentTimeMillis() - l);

        long ajt = System.currentTimeMillis();
        // Must run before the keyManager and nodeManager checks below, because those fields are
        // only read after this call.
        AndroidAppInjector.init(this);
        getLogger().info("android di init cost:{}", System.currentTimeMillis() - ajt);

        final boolean hasKeyMgr = null != keyManager;
        final boolean hasNodeMgr = null != nodeManager;
        final boolean hasLoggedIn = hasKeyMgr && keyManager.hasUserLoggedIn();
        getLogger().info("hasKeyMgr:{}, hasLoggedIn:{}, hasNodeMgr:{}", hasKeyMgr, hasLoggedIn, hasNodeMgr);

        if(hasKeyMgr) {
            if(PreferencesUtils.isTestServerEnabled(this)) {
                NVRestFactory.useTestURLs(PreferencesUtils.getTestCentralWeb(this),PreferencesUtils.getTestLocalWeb(this));
            }else {
                NVRestFactory.useDefaultURLs();
            }
        }else {
            getLogger().error("ManagerService have not been init!");
        }

        if(hasNodeMgr) {
            // Once installed, every node-list save or delete goes through DeviceNodeCacheImpl,
            // which writes to preferences and resets push status.
            final DeviceNodeCacheImpl cache = new DeviceNodeCacheImpl(this);
            nodeManager.setCache(cache);
        }

        if(PreferencesUtils.isTestServerEnabled(this)) {
            NVRestFactory.useTestURLs(PreferencesUtils.getTestCentralWeb(this),PreferencesUtils.getTestLocalWeb(this));
        }else {
            NVRestFactory.useDefaultURLs();
        }

        long jt = System.currentTimeMillis();
        initJPush();
        getLogger().info("init JPUSH cost: {}", System.currentTimeMillis() - jt);
        long vt = System.currentTimeMillis();
        PreferencesUtils.checkAndUpdateVersionInfo(this);
        getLogger().info("version check cost: {}", System.currentTimeMillis() - vt);
        hasInitialized = true;
    }

    /**
     * Sets Calligraphy's default font and the view attribute that can override the font for a
     * single view.
     */
    private void initFont() {
        if(LanguageUtils.supportChinese()) { // chinese
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Lato-Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }else {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Lato-Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
    }


    protected void initManagerService() {
        // Protected so a subclass can replace how the manager service is started.
        NvManagers.SERVICE.init(this, true);
    }

    protected void initJPush() {
        NVPushManager.initJPush(this);
    }

    /**
     * Runs on the main thread, and only after initEnv has completed.
     */
    private void initZendesk() {
        ZendeskConfig.INSTANCE.init(this, NVAppConfig.ZENDESK_URL,
                NVAppConfig.ZENDESK_APP_ID, NVAppConfig.ZENDESK_CLIENT_ID);
        ZopimChat.init(NVAppConfig.ZENDESK_IM_ACCOUNT_ID);
    }


    /**
     * MultiDex.install must run as soon as the base context is attached, before any class from a
     * secondary dex file is loaded on devices without built-in multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private NVLocalDeviceNode getNodeById(long id) {
        return nodeManager.getNodeById(id);
    }

    /**
     * Returns null for a null context; otherwise returns the injected field, which is null until
     * DI has run in initEnv.
     */
    public static AppComponent getAppComponent(Context context) {
        if (context == null) {
            return null;
        }
        return get(context).appComponent;
    }

    /**
     * Notifications are cleared even when no user component manager was injected.
     */
    public void clearUserComponent() {
        NotificationUtils.clearAllNotification(this);
        if (userComponentManager != null) {
            userComponentManager.clear(this);
        }
    }

    /**
     * Works only when the application context is an NVApplication; any other type causes a
     * ClassCastException from the cast.
     */
    public static NVApplication get(Context context) {
        return (NVApplication)context.getApplicationContext();
    }

    public void setLoggedIn(boolean loggedIn) {
        hasLoggedIn = loggedIn;
    }

    public boolean hasLoggedIn() {
        return hasLoggedIn = userComponentManager != null && userComponentManager.isUserScoped(this);
    }

    /**
     * Injects only when the target is user-scoped, and the boolean return tells the caller whether
     * injection happened.
     */
    public boolean inject(NvDataSyncService target) {
        if (userComponentManager != null && target != null &&userComponentManager.isUserScoped(target)) {
            userComponentManager.inject(target);
            return true;
        }
        return false;
    }

    /**
     * Looks up the logger by the class's simple name on every call instead of caching it.
     */
    private Logger getLogger() {
        return LoggerFactory.getLogger(NVApplication.class.getSimpleName());
    }


    /**
     * Returns an empty list when the context is null or the node manager was never injected.
     */
    public static List<String> getWebEndpoints(Context context) {
        if(context != null && null != get(context).nodeManager){
            return getWebEndpoints(get(context).nodeManager.getNodes());
        }
        return Collections.emptyList();
    }

    /**
     * Skips empty endpoints and duplicates and keeps first-seen order. For example, nodes with
     * "a", "", "a", "b" give [a, b]. The contains check scans the list, so the cost grows
     * quadratically with the node count.
     */
    public static List<String> getWebEndpoints(List<NVLocalDeviceNode> nodes) {
        if(null == nodes || nodes.isEmpty()) {
            return Collections.emptyList();
        }

        List<String> webUrls = new ArrayList<>();

        for(NVLocalDeviceNode node : nodes) {
            if(!TextUtils.isEmpty(node.webEndpoint) && !webUrls.contains(node.webEndpoint)) {
                webUrls.add(node.webEndpoint);
            }
        }

        return webUrls;
    }

    public static NVLocalDeviceNode getNodeById(Context context, long id) {
        return NVApplication.get(context).getNodeById(id);
    }

    /**
     * Connects DeviceNodeManager to this app's preferences and push registration, holding the
     * application object as its context.
     */
    private static class DeviceNodeCacheImpl implements DeviceNodeCache {
        private final NVApplication context;

        private DeviceNodeCacheImpl(NVApplication context) {
            this.context = context;
        }

        @Override
        public void save(List<NVLocalDeviceNode> nodes) {
            PnsStatus.reset();
            NVPushManager.repeatPushBind(context, nodes);
            PreferencesUtils.saveDeviceList(context, nodes);
        }

        @Override
        public void onNodeDeleted(List<NVLocalDeviceNode> nodes, NVLocalDeviceNode deletedNode) {
            PnsStatus.reset();
            PreferencesUtils.saveDeviceList(context, nodes);
        }

        @Override
        public synchronized List<NVLocalDeviceNode> restore() {
            List<NVLocalDeviceNode> source = PreferencesUtils.getDeviceList(context);

            if(source.isEmpty()) {
                return source;
            }

            List<NVLocalDeviceNode> target = new ArrayList<>();
            for(NVLocalDeviceNode node : source) {
                if(null != target && !TextUtils.isEmpty(node.getSerialNumber())) {
                    target.add(node);
                }
            }

            return target;
        }

        @Override
        public void clear() {
            // Saving an empty list is how this cache clears its stored nodes.
            PreferencesUtils.saveDeviceList(context, Collections.emptyList());
        }
    }
}
