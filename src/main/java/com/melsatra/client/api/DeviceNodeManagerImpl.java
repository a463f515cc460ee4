/*
 * Keeps the in-memory list of device nodes, backs it with an optional persistent DeviceNodeCache,
 * and ties each node to IoT shadow updates, STS credentials and a cloud-storage controller.
 * updateNodes replaces the list, resets tokens, registers every node with the IoT client manager,
 * saves the list and then prepares each node. Lookups restore the list from the cache on first use
 * when it is empty. Shadow updates arrive through onIoTShadowUpdated: they are applied to a
 * matching node, and a shadow for an unknown serial number triggers a throttled full reload of the
 * device list. Every access to cacheList holds its monitor.
 */
package com.melsatra.client.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melsatra.client.amazon.iot.INvIoTShadowUpdatedListener;
import com.melsatra.client.amazon.iot.NvIoTClient;
import com.melsatra.client.amazon.iot.NvIoTClientManager;
import com.melsatra.client.amazon.iot.NvIoTClientManagerImpl;
import com.melsatra.client.api.auth.NvIoTAuthManager;
import com.melsatra.client.api.auth.NvSTSAuthCache;
import com.melsatra.client.api.auth.NvSTSAuthManager;
import com.melsatra.client.api.auth.NvSTSAuthProvider;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.iot.message.NvIoTShadowUpdate;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowDocument;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.local.ENvAwsSTSType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.service.cloudstorage.CloudStorageManager;
import com.melsatra.client.service.cloudstorage.ENvCloudStorageTask;
import com.melsatra.client.service.cloudstorage.INvCloudStorageController;
import com.melsatra.client.service.master.NvMasterAuthManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.utils.Throwables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DeviceNodeManagerImpl implements DeviceNodeManager, INvIoTShadowUpdatedListener {
    private final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Minimum gap in milliseconds between two list reloads started by shadows from unknown
     * devices.
     */
    private static final long      BG_REFRESH_LIST_INTERVAL = 8000;

    private final NvSTSAuthManager stsAuthManager;
    private final NvMasterAuthManager appAuthManager;
    private final NvIoTAuthManager ioTAuthManager;

    private final NvIoTClientManager ioTClientManager;
    /**
     * Shared node list and the lock object for all list access; lookups refill it from cache when
     * it is empty.
     */
    private final List<NVLocalDeviceNode> cacheList = new ArrayList<>();
    /**
     * Time in milliseconds of the last reload started by an unknown shadow; starting at 0 means
     * the first such shadow always reloads.
     */
    private long lastTimestamp = 0;

    private Context context;
    private final String  cloudStorageCacheDir;
    private DeviceNodeCache cache;
    private DeviceNodeListChangedListener listener;

    DeviceNodeManagerImpl(Context context, NVKeyManager keyManager, NVRestClient restClient) {
        this.context = context;

        NvSTSAuthCache cache = new NvSTSAuthCache(context);
        this.stsAuthManager = new NvSTSAuthManager(cache, restClient);
        this.appAuthManager = new NvMasterAuthManager();
        this.ioTAuthManager = new NvIoTAuthManager(null);

        this.ioTClientManager = new NvIoTClientManagerImpl(keyManager, this.stsAuthManager);
        // Registers this instance so that every IoT shadow change reaches onIoTShadowUpdated.
        this.ioTClientManager.setShadowChangedListener(this);

        this.cloudStorageCacheDir = NVAppConfig.getCloudStorageDir(context);
    }

    @Override
    public void onIoTShadowUpdated(NvIoTShadowUpdate shadowUpdate) {
        try {
            final String                thingName = shadowUpdate.getSerialNumber();
            NvIoTDeviceShadowDocument   doc       = shadowUpdate.getDocument();
            if (doc == null) {
                LOG.warn("skip doc:{}, {}", thingName, shadowUpdate.writeToTarget().toString());
                return;
            }
            final NvIoTDeviceShadowInfo shadowInfo = doc.getReported();
            if (shadowInfo == null) {
                LOG.warn("skip shadowInfo:{}, {}", thingName, shadowUpdate.writeToTarget().toString());
                return;
            }
            LOG.debug("shadowUpdated: sn:{}, doc:{}", thingName, doc.writeToTarget().toString());

            // getNode may restore the list from cache first, so a node saved before the app
            // restart is still found here.
            NVLocalDeviceNode node = getNode(thingName);
            if (node == null) {
                // An unknown serial number is read as a newly bound device, so the list is
                // reloaded rather than the update kept.
                autoRefreshListOnDeviceBound(shadowUpdate, thingName);
            } else {
                node.assignedFromIoT(shadowInfo);
                node.notifyChanged();
                node.notifyShadowChanged(shadowInfo);
            }
        } catch (JSONException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void setCache(DeviceNodeCache cache) {
        this.cache = cache;
    }

    @Override
    public void setListener(DeviceNodeListChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateNodes(List<NVLocalDeviceNode> list) {
        // Old nodes are released before the list is replaced, so they stop their work before the
        // new list takes over.
        synchronized(cacheList) {
            for (NVLocalDeviceNode n : cacheList) {
                n.release();
            }
            cacheList.clear();
            cacheList.addAll(list);
            LOG.warn("IMPORTANT: update device list and register iot device!");
        }

        // Token reset and IoT registration use the new list and run outside the lock.
        if(this.stsAuthManager != null) {
            this.stsAuthManager.resetTokensOnDeviceChanged(list, ioTClientManager);
        }
        this.ioTClientManager.registerAll(list);
        if (this.cache != null) {
            // The lock is taken again so that save never sees a list that is being changed.
            synchronized (cacheList) {
                this.cache.save(this.cacheList);
            }
        }
        // Nodes are prepared after they are saved and registered.
        prepareDevices(list);
    }

    @Override
    public void clearOnLogout() {
        releaseDevices();
        if(this.stsAuthManager != null) {
            this.stsAuthManager.clear();
        }
        synchronized (cacheList) {
            cacheList.clear();
        }
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public List<NVLocalDeviceNode> getNodes() {
        synchronized(cacheList) {
            return cacheList;
        }
    }

    @Override
    public List<NVLocalDeviceNode> getNodesFromCache() {
        synchronized(cacheList) {
            if (cacheList.isEmpty() && cache != null) {
                cacheList.addAll(cache.restore());
                prepareDevices(cacheList);
            }
            return cacheList;
        }
    }

    @Override
    public List<String> getSerialNumbers() {
        synchronized (cacheList) {
            List<String> list = new ArrayList<>();
            for (NVLocalDeviceNode n : cacheList) {
                if (n == null) continue;
                String sn = n.getSerialNumber();
                if (TextUtils.isEmpty(sn)) continue;
                list.add(sn);
            }
            return list;
        }
    }

    @Override
    public void deleteNode(NVLocalDeviceNode node) {
        if (node == null) {
            return;
        }

        synchronized (cacheList) {
            NVLocalDeviceNode n = getNode(node.getSerialNumber());
            if(n == null) {
                n = getNodeById(node.deviceID);
            }
            if (n != null) {
                n.release();
                cacheList.remove(n);
            }
            if (this.cache != null) {
                // onNodeDeleted is called even when nothing matched, and then gets a null node. It
                // receives a read-only view of the list, not a copy.
                cache.onNodeDeleted(Collections.unmodifiableList(cacheList), n);
            }
        }
    }

    @Override
    public NVLocalDeviceNode getNodeById(long id) {
        return getNode(id, new NodeCondition<Long>() {
            @Override
            public boolean invalidate(Long id) {
                return -1 == id;
            }

            @Override
            public boolean match(Long id, NVLocalDeviceNode node) {
                return id == node.deviceID;
            }

            @Override
            public void fail(Long id) {
                LOG.warn("target={} not found!", id);
            }
        });
    }

    @Override
    public NVLocalDeviceNode getNode(final String sn) {
        return getNode(sn, new NodeCondition<String>() {
            @Override
            public boolean invalidate(String value) {
                return TextUtils.isEmpty(value);
            }

            @Override
            public boolean match(String sn, NVLocalDeviceNode node) {
                return sn.equals(node.getSerialNumber());
            }

            @Override
            public void fail(String sn) {
                LOG.warn("target={} not found!", sn);
            }
        });
    }

    @Override
    public NvIoTClientManager getIoTClientManager() {
        return this.ioTClientManager;
    }

    @Override
    public NvSTSAuthProvider getS3STSProvider(NVLocalDeviceNode node) {
        NVKeyManager keyManager = NvManagers.SERVICE.key();
        boolean isOwner = (keyManager.getUserID() == node.getOwnerID());
        ENvAwsSTSType stsType = isOwner ? ENvAwsSTSType.S3_OWNER : ENvAwsSTSType.S3_SHARE;
        String region = node.getRegion();
        String userName = keyManager.getUserName();
        return getS3STSProvider(new NvLocalWebClientSTSRequest(stsType, region, userName));
    }

    @Override
    public NvSTSAuthProvider getS3STSProvider(NvLocalWebClientSTSRequest request) {
        return this.stsAuthManager.getProvider(request);
    }

    @Override
    public void prepareIoTShadowInfo(NVLocalDeviceNode node, boolean forceRefresh) {
        if(forceRefresh && stsAuthManager != null) {
            this.stsAuthManager.forceSTSRefresh(node);
        }
        NvIoTClient iotClient = ioTClientManager.getIotClient(node);
        if(iotClient == null) {
            ioTClientManager.register(node);
        } else {
            iotClient.assignShadowInfoToNode(node);
        }
    }

    private void releaseDevices() {
        synchronized (cacheList) {
            for (NVLocalDeviceNode n : cacheList) {
                n.release();
            }
        }
        if (this.ioTClientManager != null) {
            this.ioTClientManager.release();
        }
    }

    /**
     * Example: if the last reload was at 10000 ms and an unknown shadow arrives at 15000, the gap
     * of 5000 is below 8000, so it is skipped; at 18000 the list reloads. The reload blocks while
     * fetching all devices and passes the result to the listener. Returns true only when skipped.
     */
    private boolean autoRefreshListOnDeviceBound(NvIoTShadowUpdate shadowUpdate, final String thingName) {
        try {
            long current = System.currentTimeMillis();
            // throttle list refreshes triggered by shadows of unknown devices
            if (current - lastTimestamp < BG_REFRESH_LIST_INTERVAL) {
                LOG.warn("node not found, refresh list two often:{}, {}", thingName, shadowUpdate.writeToTarget().toString());
                return true;
            }
            lastTimestamp = current;
            LOG.warn("node not found, refresh list:{}, {}", thingName, shadowUpdate.writeToTarget().toString());
            List<NVLocalDeviceNode> list = NvManagers.SERVICE.device().getListSync(NVGetDevicesCallType.all, true);
            if (this.listener != null) {
                this.listener.onDeviceNodeListChanged(list);
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return false;
    }

    private void prepareDevices(List<NVLocalDeviceNode> list) {
        for (NVLocalDeviceNode n : list) {
            if(n == null) continue;
            prepareDeviceNode(n);
        }
    }

    private void prepareDeviceNode(NVLocalDeviceNode n) {
        // Sets SSL support to true only on API level 21 (Lollipop) and above.
        n.setSSLSupported(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        n.syncAbility();
        // An existing controller is kept, so preparing a node twice does not create a second one.
        if (!n.hasCloudStorageController()) {
            INvCloudStorageController controller = createCloudStorageController(n);
            n.setupCloudStorageController(controller);
        }
        // Nodes that report IoT version support use the IoT auth manager; all others use the
        // master auth manager.
        n.setAuthManager(n.supportVersionIoT() ? ioTAuthManager: appAuthManager);
    }

    /**
     * Builds a continual-playback controller that uses the shared cache directory; returns null if
     * creation throws.
     */
    private INvCloudStorageController createCloudStorageController(NVLocalDeviceNode n) {
        INvCloudStorageController controller = null;
        try {
            controller = CloudStorageManager.newController(context, ENvCloudStorageTask.CONTINUAL_PLAYBACK, n, cloudStorageCacheDir, null, null);
        } catch (Exception e) {}

        return controller;
    }

    /**
     * Shared search for the public lookups. A null condition or an invalid target returns null. An
     * empty list is restored from the cache and prepared, and the first non-null node that matches
     * is returned. fail runs only when a non-empty list has no match.
     */
    private <T> NVLocalDeviceNode getNode(T target, NodeCondition<T> condition) {
        if (condition == null || condition.invalidate(target)) {
            return null;
        }

        synchronized (cacheList) {
            if (cacheList.isEmpty() && cache != null) {
                cacheList.addAll(cache.restore());
                prepareDevices(cacheList);
            }

            if(cacheList.isEmpty()) {
                return null;
            }

            for (NVLocalDeviceNode n : cacheList) {
                if (n == null) continue;
                if (condition.match(target, n)) {
                    return n;
                }
            }
            condition.fail(target);
            return null;
        }
    }

    /**
     * A lookup strategy: invalidate rejects a target before the search, match tests one node, and
     * fail runs when nothing matches.
     */
    private interface NodeCondition<T> {
        boolean invalidate(T target);
        boolean match(T target, NVLocalDeviceNode node);
        void fail(T target);
    }

}
