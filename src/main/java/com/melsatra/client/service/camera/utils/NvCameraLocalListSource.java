/*
 * Runs one blocking LAN search per requestData call and caches the result. The finder's callbacks,
 * which may come on another thread, fill a map keyed by serial number. A latch released by
 * onSearchEnd lets requestData wait for the search to end; if the timeout passes first, the finder
 * is stopped. The found devices then replace the cached list, which getData returns as a copy.
 */
package com.melsatra.client.service.camera.utils;

import com.melsatra.client.discover.camera.INvCameraFinderCallback;
import com.melsatra.client.discover.camera.NvCameraFinder;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.merge.NvMergeSourceTpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the devices answering a LAN broadcast search. The search runs until it ends by itself or
 * the timeout passes; each device is listed once, by serial number.
 */
public class NvCameraLocalListSource extends NvMergeSourceTpl<List<NVLocalDeviceNode>> {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraLocalListSource.class.getSimpleName());
    private static final int SEARCH_COUNT = 1;

    private final long timeoutMills;
    private final List<NVLocalDeviceNode> devices = new ArrayList<>();

    public NvCameraLocalListSource(long timeoutMills) {
        // nanoTime makes each instance's source name different.
        super("local-cam-list:" + System.nanoTime());
        this.timeoutMills = timeoutMills;
    }

    @Override
    public List<NVLocalDeviceNode> getData() {
        synchronized (devices) {
            return new ArrayList<>(devices);
        }
    }

    @Override
    public List<NVLocalDeviceNode> requestData() throws Exception {
        // LinkedHashMap keeps discovery order. A repeated serial number replaces the earlier
        // node's value but keeps its original position.
        final Map<String, NVLocalDeviceNode> found = new LinkedHashMap<>();
        final CountDownLatch done = new CountDownLatch(1);
        final NvCameraFinder finder = new NvCameraFinder(new INvCameraFinderCallback() {
            @Override
            public void onDeviceFound(NVLocalDeviceNode node) {
                // A node without a serial number can't be keyed, so it is skipped.
                if (node == null || node.serialNumber == null) return;
                synchronized (found) {
                    found.put(node.serialNumber, node);
                }
            }

            @Override
            public void onConfigSucc(String deviceId, String ssid) {
            }

            @Override
            public void onSearchStart() {
            }

            @Override
            public void onSearchEnd() {
                done.countDown();
            }
        });
        finder.startSearch(SEARCH_COUNT, null);
        // await returns false on timeout, and the search is stopped then. When onSearchEnd comes
        // first, stop is not called here.
        if (!done.await(timeoutMills, TimeUnit.MILLISECONDS)) {
            finder.stop();
        }
        // found is locked as well, because after a timeout a late callback may still be adding to
        // it. The lock order is found then devices, and the callback takes only found.
        synchronized (found) {
            synchronized (devices) {
                devices.clear();
                devices.addAll(found.values());
            }
            LOG.info("found {} LAN devices", found.size());
        }
        // Returns a copy, so a later search does not change the list the caller holds.
        return getData();
    }
}
