package com.melsatra.mynetvue4.utils;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVAPIException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages the events of several devices at once: each device keeps its own paging key in
 * startKeys, and the pages fetched are merged, sorted and grouped into the shared data map.
 */
public final class PagingUtils {
    private PagingUtils() {}

    public interface PagingRequester<T> {
        /** One page of the node's events; null when there is nothing more to ask for. */
        List<T> doRequest(NVLocalDeviceNode node, Map<String, String> startKeys, int numberPerRequest,
                          boolean refresh, boolean isSync, long startTime, long endTime) throws NVAPIException;

        /** The group (list header) an item is shown under. */
        default String groupKey(T item) {
            return "";
        }
    }

    /**
     * @param loadMore true to ask only the devices that still have a paging key for their next page
     *                 and add it to data; false for a first page of every device
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, List<T>> makeSyncPagingRequest(Map<String, List<T>> data, Map<String, String> startKeys,
                                                                 List<NVLocalDeviceNode> nodes, int numberPerRequest,
                                                                 PagingRequester<T> requester, Comparator comparator,
                                                                 boolean loadMore, long startTime, long endTime) throws NVAPIException {
        List<T> fetched = new ArrayList<>();
        if (nodes != null) {
            for (NVLocalDeviceNode node : nodes) {
                if (loadMore && !startKeys.containsKey(node.serialNumber)) {
                    continue;
                }
                List<T> page = requester.doRequest(node, startKeys, numberPerRequest, !loadMore, loadMore, startTime, endTime);
                if (page != null) {
                    fetched.addAll(page);
                }
            }
        }
        if (comparator != null) {
            Collections.sort(fetched, (Comparator<T>) comparator);
        }
        for (T item : fetched) {
            String key = requester.groupKey(item);
            List<T> group = data.get(key);
            if (group == null) {
                group = new ArrayList<>();
                data.put(key, group);
            }
            group.add(item);
        }
        if (comparator != null) {
            for (List<T> group : data.values()) {
                Collections.sort(group, (Comparator<T>) comparator);
            }
        }
        return new LinkedHashMap<>(data);
    }
}
