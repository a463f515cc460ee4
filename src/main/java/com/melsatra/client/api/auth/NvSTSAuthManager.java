/*
 * Fetches STS credentials from the server through the REST client, saves each response in the
 * cache given to the constructor, and hands out one NvSTSAuthProvider per request key. Providers
 * call back into this manager for tokens and to drop their own cache entry, so every provider of a
 * key shares one cache and one refresh path. clear and forceSTSRefresh reset providers and cache
 * entries together. resetTokensOnDeviceChanged compares each device list with the one from the
 * previous call; when they differ it drops every token and asks the IoT manager to reconnect each
 * IoT region seen in the list.
 */
package com.melsatra.client.api.auth;

import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.amazon.iot.NvIoTClientManager;
import com.melsatra.client.auth.ENvAuthError;
import com.melsatra.client.auth.INvAsyncAuthCallback;
import com.melsatra.client.auth.NvAuthException;
import com.melsatra.client.auth.NvAuthManagerTpl;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientSTSResponse;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.client.utils.StringUtils;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * STS credentials (S3 and IoT, owner and share) from the server, cached by identity. One
 * credentials provider is kept per identity.
 */
public class NvSTSAuthManager extends NvAuthManagerTpl<NvLocalWebClientSTSRequest, NVLocalWebGetClientSTSResponse> {
    private static final Logger LOG = LoggerFactory.getLogger(NvSTSAuthManager.class.getSimpleName());

    private final NVRestClient restClient;
    /**
     * Keyed by request.toKeyString(); nothing here removes an entry, so a provider stays as long
     * as the manager.
     */
    private final ConcurrentHashMap<String, NvSTSAuthProvider> providers = new ConcurrentHashMap<>();
    /** Devices the current tokens were issued for; the policies of STS tokens name them. */
    private Set<String> lastDevices;

    public NvSTSAuthManager(NvSTSAuthCache cache, NVRestClient restClient) {
        super(cache);
        this.restClient = restClient;
    }

    /**
     * The plain get skips building a provider on the common path; when two threads race,
     * putIfAbsent keeps the first stored instance and the other new one is dropped, so all callers
     * of one key share a provider.
     */
    public NvSTSAuthProvider getProvider(NvLocalWebClientSTSRequest request) {
        String key = request.toKeyString();
        NvSTSAuthProvider provider = providers.get(key);
        if (provider == null) {
            provider = new NvSTSAuthProvider(request, this);
            NvSTSAuthProvider old = providers.putIfAbsent(key, provider);
            if (old != null) provider = old;
        }
        return provider;
    }

    @Override
    public NVLocalWebGetClientSTSResponse refreshAuthToken(NvLocalWebClientSTSRequest request) throws NvAuthException {
        // A null or invalid request fails with PACKET_INVALID before any network call is made.
        if (request == null || !request.isValid()) {
            throw new NvAuthException(ENvAuthError.PACKET_INVALID, "invalid STS request: " + request, null);
        }
        try {
            NVLocalWebGetClientSTSResponse response = restClient.getClientSTS(request);
            if (response == null) throw new NvAuthException(ENvAuthError.SERVER_REJECTED, "empty STS response", null);
            // The response is stamped before it is saved, so the cached token and the returned one
            // both carry the expiry marks that isValidAuthToken reads.
            response.markMaxExpires();
            if (cache != null) cache.save(request, response);
            LOG.info("sts refreshed: {}", request);
            return response;
        } catch (NvAuthException e) {
            throw e;
        } catch (Exception e) {
            throw new NvAuthException(ENvAuthError.REQUEST_FAILED, e.getMessage(), e);
        }
    }

    @Override
    public void asyncRefreshAuthToken(final NvLocalWebClientSTSRequest request,
                                      final INvAsyncAuthCallback<NvLocalWebClientSTSRequest, NVLocalWebGetClientSTSResponse> callback) {
        // Each call starts a new thread. refreshAuthToken turns every Exception into
        // NvAuthException, so one of the two callback methods runs unless the callback is null.
        new Thread(() -> {
            try {
                NVLocalWebGetClientSTSResponse response = refreshAuthToken(request);
                if (callback != null) callback.onAsyncAuthResponse(request, response);
            } catch (NvAuthException e) {
                if (callback != null) callback.onAsyncAuthThrows(e.getError());
            }
        }, "sts-refresh").start();
    }

    /**
     * Valid while more than min(20% of its lifetime, 10 minutes) is left.
     */
    @Override
    public boolean isValidAuthToken(NVLocalWebGetClientSTSResponse token) {
        // A token with no access key is invalid whatever its expiry; the lifetime limits come from
        // the token itself.
        return token != null
                && !StringUtils.isNullOrEmpty(token.accessKey)
                && NvDateTimeUtils.isNotExpires(token.getExpireTimestamp(), token.getMaxExpireMills(),
                token.getMinExpireMills(), token.getMinExpireRatio());
    }

    /**
     * Removal by key only exists on NvSTSAuthCache; for any other cache type this does nothing,
     * and the in-memory token of the provider is not touched here.
     */
    void removeCachedToken(NvLocalWebClientSTSRequest request) {
        if (cache instanceof NvSTSAuthCache) {
            ((NvSTSAuthCache) cache).remove(request.toKeyString());
        }
    }

    /**
     * When the set of devices changed since the last list (one added, removed or shared), the
     * tokens no longer cover the right devices: they are all dropped and the IoT connections of
     * the devices' regions reconnect with new ones. The first list only records the set.
     */
    public synchronized void resetTokensOnDeviceChanged(java.util.List<NVLocalDeviceNode> nodes, NvIoTClientManager iotManager) {
        // TreeSet so equals compares contents regardless of list order; each entry is
        // "serial/owner", so a device moving to another owner also counts as a change.
        Set<String> devices = new TreeSet<>();
        Set<String> iotRegions = new TreeSet<>();
        if (nodes != null) {
            for (NVLocalDeviceNode n : nodes) {
                // Nodes without a serial number are skipped and do not take part in the
                // comparison.
                if (n == null || StringUtils.isNullOrEmpty(n.getSerialNumber())) continue;
                devices.add(n.getSerialNumber() + "/" + n.getOwnerID());
                if (n.supportVersionIoT() && !StringUtils.isNullOrEmpty(n.getIoTRegion())) iotRegions.add(n.getIoTRegion());
            }
        }
        // On the first call lastDevices is null, so nothing is reset; afterwards an empty list
        // following a non-empty one is a change. Example: previous {A/1, B/1}, now {A/1, B/2}, so
        // changed is true.
        boolean changed = lastDevices != null && !lastDevices.equals(devices);
        // Stored before the early return so the next call compares against this list, even when
        // nothing changed.
        lastDevices = devices;
        if (!changed) return;
        LOG.warn("device list changed, reset STS tokens");
        clear();
        if (iotManager != null) {
            for (String region : iotRegions) {
                // A failed reconnect is logged and the remaining regions are still tried.
                try {
                    iotManager.reconnectClientByRegion(region);
                } catch (Exception e) {
                    LOG.warn("reconnect {} failed: {}", region, e.getMessage());
                }
            }
        }
    }

    /** Forgets every token (logout, device changes). */
    public void clear() {
        // Each provider's clear also removes its cache entry; cache.clear then empties the rest,
        // including tokens whose provider was never created.
        for (NvSTSAuthProvider p : providers.values()) {
            p.clear();
        }
        if (cache != null) cache.clear();
    }

    /** Drops the S3 and IoT tokens that serve the node, so the next use fetches new ones. */
    public void forceSTSRefresh(NVLocalDeviceNode node) {
        if (node == null) return;
        // Both the S3 and the IoT identifier of the node are used as provider keys; a provider
        // found is cleared (memory and cache), otherwise only the cache entry under that key is
        // removed.
        for (String key : new String[]{AmazonUtils.getS3Identifier(node), AmazonUtils.getIoTIdentifier(node)}) {
            NvSTSAuthProvider p = providers.get(key);
            if (p != null) {
                p.clear();
            } else if (cache instanceof NvSTSAuthCache) {
                ((NvSTSAuthCache) cache).remove(key);
            }
        }
    }
}
