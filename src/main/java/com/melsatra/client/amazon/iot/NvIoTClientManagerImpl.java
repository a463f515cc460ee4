/*
 * Keeps one IoT client per user name and region, under the key "user:region". The client is
 * created the first time a device node in that region is registered and reused for later nodes in
 * the same region. registerAll runs registrations in parallel on a thread pool and waits a bounded
 * time, while register looks up or creates the client under the map monitor and then has it fill
 * the node's shadow data. When a client reports Connected, the internal callback refills shadow
 * data for every node served by that same client and then forwards the status to the external
 * callback. Play-ticket requests find the node's client by serial number and delegate to it, and
 * release disconnects and drops all clients.
 */
package com.melsatra.client.amazon.iot;

import android.text.TextUtils;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.api.auth.NvSTSAuthManager;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.packet.iot.message.NvIoTPlayResponse;
import com.melsatra.client.packet.iot.message.NvIoTReturnResult;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvIoTClientManagerImpl implements NvIoTClientManager {

    /**
     * Upper bound in milliseconds that registerAll waits on its latch; tasks still running after
     * it keep running in the pool.
     */
    private static final long                   REGISTER_TIMEOUT     = 6000;
    private static final Logger                 LOG                  = LoggerFactory.getLogger(NvIoTClientManagerImpl.class.getSimpleName());
    private final NVKeyManager keyManager;
    private final NvSTSAuthManager tokenManager;

    /**
     * Values are created only by createClient; this map's monitor also serializes register against
     * release so a key is not filled twice concurrently.
     */
    private final Map<String, NvIoTClient>         clientMap       = new ConcurrentHashMap<>();
    /**
     * Fair lock pairing key derivation with map access: createClient takes the write side, lookups
     * take the read side.
     */
    private final ReentrantReadWriteLock                   lock                 = new ReentrantReadWriteLock(true);
    /**
     * Set from outside without synchronization; read when a connection state change is forwarded.
     */
    private INvIoTClientCallback                externalClientCallback;
    private INvIoTShadowUpdatedListener shadowChangedListener;

    public NvIoTClientManagerImpl(NVKeyManager keyManager, NvSTSAuthManager tokenManager) {
        this.keyManager = keyManager;
        this.tokenManager = tokenManager;
    }

    @Override
    public void setClientCallback(INvIoTClientCallback clientCallback) {
        this.externalClientCallback = clientCallback;
    }

    @Override
    public void setShadowChangedListener(INvIoTShadowUpdatedListener changedListener) {
        this.shadowChangedListener = changedListener;
    }

    @Override
    public synchronized void registerAll(List<NVLocalDeviceNode> ioTNodeList) {
        if (null == ioTNodeList || ioTNodeList.isEmpty()) {
            LOG.warn("No IoT device to be registered!");
            return;
        }

        // The pool has one thread per node, and the latch counts every node, skipped ones
        // included, which count down at once. For example, with 3 nodes where one has no serial,
        // the loop brings the latch to 2 and the two tasks bring it to 0.
        int counter = ioTNodeList.size();
        CountDownLatch latch = new CountDownLatch(counter);
        ExecutorService pool = Executors.newFixedThreadPool(counter);
        try {
            for (NVLocalDeviceNode node : ioTNodeList) {
                String serverNum = node.getSerialNumber();
                String region = node.getIoTRegion();
                if (StringUtils.isNullOrEmpty(serverNum)) {
                    latch.countDown();
                    continue;
                }
                if (!node.supportVersionIoT() || StringUtils.isNullOrEmpty(region)) {
                    LOG.warn("skip dev:{}, iotRegion:{}", serverNum, region);
                    latch.countDown();
                    continue;
                }
                pool.submit(new IoTRegisterTask(this, node, latch));
            }

            // The boolean result is ignored, so on timeout registerAll returns quietly while tasks
            // may still be registering.
            latch.await(REGISTER_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        } finally {
            // shutdown refuses new tasks but lets submitted ones finish, so late registrations
            // still complete after a timeout.
            pool.shutdown();
        }
    }

    /**
     * Registers one node on a pool thread, then counts down the shared latch; register catches its
     * own exceptions, so the count down is reached when registration throws an Exception.
     */
    private static class IoTRegisterTask implements Runnable {
        private final NvIoTClientManagerImpl  manager;
        private final NVLocalDeviceNode     node;
        private final CountDownLatch latch;
        IoTRegisterTask(NvIoTClientManagerImpl manager, NVLocalDeviceNode node, CountDownLatch latch) {
            this.manager = manager;
            this.node = node;
            this.latch = latch;
        }
        @Override
        public void run() {
            LOG.info("{}: onIoT:{}, clientVersion:{}", node.getSerialNumber(), node.onIot, node.clientVersion);
            manager.register(node);
            latch.countDown();
        }
    }

    @Override
    public void register(NVLocalDeviceNode node) {
        try {
            synchronized (clientMap) {
                NvIoTClient client = getIotClient(node);
                if (null == client) {
                    client = createClient(node);
                }

                // The listener is reapplied on every registration, so one set after the client was
                // created still reaches it; the cast holds because createClient only stores
                // NvIoTClientImpl.
                updateShadowChangedListener((NvIoTClientImpl) client);
                client.assignShadowInfoToNode(node);
            }
        } catch (Exception e) {
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Configures the client with the current user, the node's region and endpoint, and the
     * internal callback, then stores it under the user:region key, replacing any prior entry.
     */
    private NvIoTClient createClient(NVLocalDeviceNode node) {
        try {
            lock.writeLock().lock();
            String userName = keyManager.getUserName();
            String iotRegion = node.getIoTRegion();
            String iotEndpoint = node.getIotEndpoint();
            String key = getIdentity(userName, iotRegion);
            long userID = keyManager.getUserID();
            NvIoTClientConfig config = new NvIoTClientConfig().withUserInfo(userName, userID)
                    .withRegionEndpoint(iotRegion, iotEndpoint)
                    .withCallback(internalClientCallback);
            LOG.info("register dev:{}, user:{}, region:{}, endpoint:{}", node.serialNumber, userName, iotRegion, iotEndpoint);
            NvIoTClientImpl client = new NvIoTClientImpl(tokenManager, config);
            clientMap.put(key, client);
            return client;
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public NvIoTClient getIotClient(NVLocalDeviceNode node) {
        if (null == node) {
            throw new IllegalArgumentException("IoT node not found !");
        }

        try {
            lock.readLock().lock();
            String region = node.getIoTRegion();
            String key = getIdentity(keyManager.getUserName(), region);

            return clientMap.get(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void reconnectClientByRegion(String region) {
        try {
            lock.readLock().lock();
            String key = getIdentity(keyManager.getUserName(), region);
            NvIoTClient iotClient = clientMap.get(key);
            if (null != iotClient) {
                iotClient.reconnect();
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * An unknown serial yields a null node from the node service, which the node lookup rejects
     * with IllegalArgumentException.
     */
    private NvIoTClient getIotClient(String serialNumber) {
        return getIotClient(NvManagers.SERVICE.node().getNode(serialNumber));
    }

    private void updateShadowChangedListener(NvIoTClientImpl client) {
        if (null != shadowChangedListener) {
            client.setShadowUpdatedListener(shadowChangedListener);
        }
    }

    @Override
    public boolean requestPlayTicket(NvCameraAuthRequest cameraAuthRequest, INvIoTCameraCallback<NvIoTPlayResponse> cameraCallback) {
        ENvRelayCallType callType = cameraAuthRequest.callType();
        String serialNumber = cameraAuthRequest.serialNumber();
        NvIoTClient iotClient = getIotClient(serialNumber);

        if (null == iotClient) {
            LOG.warn("sn:{}, iotCli:{} not found!", serialNumber, iotClient == null ? "N" : "");
            if (null != cameraCallback) {
                cameraCallback.onIoTCameraCallbackFailed(NvIoTReturnResult.create(ENvReturnResult.EER_SERVER_BUSY));
            }
            return false;
        }

        return iotClient.getPlayTicket(serialNumber, callType, cameraCallback);
    }

    @Override
    public void release() {
        synchronized (clientMap) {
            for (Iterator<NvIoTClient> iterator = clientMap.values().iterator(); iterator.hasNext(); ) {
                NvIoTClient client = iterator.next();
                if (null == client) {
                    iterator.remove();
                    continue;
                }
                client.disconnect();
                iterator.remove();
            }
        }
    }

    /**
     * Handed to every created client. On Connected it refreshes shadow data first, so the external
     * callback sees nodes already updated.
     */
    private final INvIoTClientCallback internalClientCallback = new INvIoTClientCallback() {
        @Override
        public void onIoTClientConnectionStateChanged(NvIoTClient client, AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status, Throwable throwable) {
            if (AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected == status) {
                doRefreshShadowInfoInternal(client);
            }

            if (null != externalClientCallback) {
                externalClientCallback.onIoTClientConnectionStateChanged(client, status, throwable);
            }
        }
    };

    /**
     * Only nodes whose cached client is the very instance that connected are refreshed, so a
     * connection in one region leaves nodes of other regions untouched; each refreshed node is
     * then notified.
     */
    private void doRefreshShadowInfoInternal(NvIoTClient client) {
        List<NVLocalDeviceNode> nodes = NvManagers.SERVICE.node().getNodes();

        if (null == nodes || nodes.isEmpty()) {
            LOG.warn("no device to be updated after MQTT client reconnected!");
            return;
        }

        for (NVLocalDeviceNode node : nodes) {
            if (null == node) {
                continue;
            }
            if (!node.supportVersionIoT() || StringUtils.isNullOrEmpty(node.getIoTRegion())) {
                LOG.warn("skip device:{}, onIoT:{}, IoTRegion:{}", node.getSerialNumber(), node.supportVersionIoT(), node.getIoTRegion());
                continue;
            }

            NvIoTClient cachedClient = getIotClient(node);
            LOG.info("cachedClient:{}, client:{}", cachedClient == null ? "N" : "Y", client == null ? "N" : "Y");
            if (cachedClient != client) {
                continue;
            }
            if (null != client) {
                client.assignShadowInfoToNode(node);
                node.notifyChanged();
            }
        }
    }

    /**
     * Builds the map key, e.g. user "u1" and region "r1" give "u1:r1"; a null or empty part
     * throws, because TextUtils.isEmpty is true for both.
     */
    private static String getIdentity(String userName, String regionId) {
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("IoT getIdentity failed without userName!");
        }
        if (TextUtils.isEmpty(regionId)) {
            throw new IllegalArgumentException("IoT getIdentity failed without region!");
        }
        return String.format("%s:%s", userName, regionId);
    }
}
