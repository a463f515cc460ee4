/*
 * Holds one process-wide set of client managers in a single-constant enum, building each one
 * lazily on first request and caching it in a field. init stores the Application, initializes
 * NVAppConfig, sets a JVM system property, optionally loads native libraries and then calls
 * node(). node() in turn pulls in key() and rest(), so the key manager, REST client and node
 * manager all exist once init returns. The other getters chain through one another: account() and
 * history() use aws() and rest(), aws() uses node(), and iot() takes its manager from the node
 * manager. key(), aws() and node() throw IllegalStateException without a stored context, so init
 * or checkIfUpdate must run first.
 */
package com.melsatra.client.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.AmazonClientManagerImpl;
import com.melsatra.client.amazon.iot.NvIoTClientManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.media.NVNative;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.UdidUtils;

import okhttp3.Interceptor;

public enum NvManagers {
    /**
     * The only constant; the static helpers below read and write its fields, so every caller
     * shares the same managers.
     */
    SERVICE;

    private Context context = null;

    // All Managers
    private AccountManager accountManager = null;
    private AmazonClientManager awsClientManager = null;
    private DeviceManager deviceManager = null;
    private DeviceNodeManager nodeManager = null;
    private NVKeyManager keyManager = null;
    private NVRestClient restClient = null;
    private NvIoTClientManager ioTClientManager = null;
    private HistoryManager historyManager = null;
    private PaymentManager paymentManager = null;
    private Interceptor interceptor = null;
    /**
     * Kept so checkIfUpdate can re-run init with the same flag; it stays false until init is
     * called with true.
     */
    private boolean loadLibs = false;

    public void init(Application context, boolean loadLibs) {
        if (context == null) throw new IllegalArgumentException("Cannot init service without application!");
        this.loadLibs = loadLibs;
        // Assigned before node() runs below, because key(), node() and aws() throw while the
        // context is still null.
        this.context = context;
        NVAppConfig.init(this.context);
        System.setProperty("jsse.enableSNIExtension", "false");
        if(loadLibs) NVNative.loadLibs();
        // Building the node manager here also forces key() and rest(), so an empty UCID or UDID
        // surfaces as an IllegalStateException from init itself.
        node();
    }

    /**
     * Looks in three places in turn: the cached field, the key manager NVRestFactory already
     * holds, and finally a new NVClientKeyManager built from the configured UCID and the device
     * UDID. Only this last path calls NVRestFactory.init, passing whatever interceptor is set at
     * that moment; an interceptor set later through setNetworkInterceptor is not handed to the
     * factory by this class.
     */
    public NVKeyManager key() {
        if (keyManager != null) return keyManager;

        keyManager = NVRestFactory.getKeyManager();
        if (keyManager != null) return keyManager;

        if (context == null) throw new IllegalStateException("Cannot create NVKeyManager without context!");

        String ucid = NVAppConfig.getUCID();
        String udid = UdidUtils.getUdid(context);
        if (TextUtils.isEmpty(ucid) || TextUtils.isEmpty(udid))
            throw new IllegalStateException(String.format("UCID=%s, UDID:%s, check in AndroidManifests.xml!", ucid, udid));
        keyManager = new NVClientKeyManager(context, ucid, udid);
        NVRestFactory.init(keyManager, interceptor);

        return keyManager;
    }

    /**
     * When the factory has no client yet, key() is called so its NVRestFactory.init can run, and
     * the factory is asked again; that second result is stored even if null, so the next call
     * repeats these steps.
     */
    public NVRestClient rest() {
        if (restClient != null) return restClient;

        restClient = NVRestFactory.getRestClient();
        if (restClient != null) return restClient;

        key();
        restClient = NVRestFactory.getRestClient();
        return restClient;
    }

    public AmazonClientManager aws() {
        if (awsClientManager != null) return awsClientManager;

        if (context == null) throw new IllegalStateException("Cannot create awsMgr without context!");

        DeviceNodeManager node = node();
        awsClientManager = new AmazonClientManagerImpl(context, node);
        return awsClientManager;
    }

    /**
     * aws() runs before rest(); since aws() goes through node(), key() and rest() have already run
     * by the time rest() is called here.
     */
    public AccountManager account() {
        if (accountManager != null) return accountManager;

        AmazonClientManager awsManager = aws();
        NVRestClient restClient = rest();

        accountManager = new AccountManagerImpl(restClient, awsManager);
        return accountManager;
    }

    public DeviceManager device() {
        if (deviceManager != null) return deviceManager;

        deviceManager = new DeviceManagerImpl();
        return deviceManager;
    }

    /**
     * key() and rest() run before the context check, so without a context the
     * IllegalStateException normally comes from key() first.
     */
    public DeviceNodeManager node() {
        if (nodeManager == null) {
            NVKeyManager keyManager = key();
            NVRestClient restClient = rest();

            if (context == null) throw new IllegalStateException("Cannot create awsMgr without context!");

            nodeManager = new DeviceNodeManagerImpl(context, keyManager, restClient);
        }

        return nodeManager;
    }

    public NvIoTClientManager iot() {
        if (ioTClientManager != null) return ioTClientManager;

        if (nodeManager == null) node();

        if (nodeManager == null) throw new IllegalStateException("DeviceNodeManager is not provided!");

        // Caches whatever reference the node manager returns; this class does not construct the
        // IoT manager itself.
        ioTClientManager = nodeManager.getIoTClientManager();
        return ioTClientManager;
    }

    public HistoryManager history() {
        if (historyManager == null) {
            NVRestClient restClient = rest();
            AmazonClientManager awsManager = aws();
            historyManager = new HistoryManagerImpl(restClient, awsManager);
        }
        return historyManager;
    }

    public PaymentManager pay() {
        if (paymentManager == null) {
            paymentManager = new PaymentManagerImpl(context);
        }
        return paymentManager;
    }

    /**
     * Re-initializes only when no context is stored, using the caller's application context and
     * the stored loadLibs flag (false if init never ran). Otherwise the instance is returned
     * untouched, so it can be called from any entry point. The application context is cast to
     * Application because init requires one.
     */
    public static NvManagers checkIfUpdate(Context context) {
        if (NvManagers.SERVICE.context == null) {
            Application app = (Application)context.getApplicationContext();
            NvManagers.SERVICE.init(app, SERVICE.loadLibs);
        }
        return SERVICE;
    }

    public static Interceptor getNetworkInterceptor() {
        return SERVICE.interceptor;
    }

    /**
     * Read only by key() when it first creates a key manager, so it must be set before init for
     * this class to pass it to NVRestFactory.
     */
    public static void setNetworkInterceptor(Interceptor interceptor) {
        SERVICE.interceptor = interceptor;
    }
}
