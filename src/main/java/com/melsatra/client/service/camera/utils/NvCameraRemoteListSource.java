/*
 * Acts as a merge source that fetches the device list from one REST endpoint. For a master
 * request, it also fans out to each non-empty remote endpoint named in the response. Each
 * sub-endpoint gets its own non-master source, so the fan-out goes only one level deep. The merge
 * executor runs those sources, and the merge target appends their lists into this instance's
 * allDevices.
 */
package com.melsatra.client.service.camera.utils;

import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallVersion;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDevicesRequest;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDevicesResponse;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.merge.INvMergeTarget;
import com.melsatra.client.utils.merge.NvMergeExecutor;
import com.melsatra.client.utils.merge.NvMergeSourceTpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraRemoteListSource extends
        NvMergeSourceTpl<List<NVLocalDeviceNode>> {
    private static final Logger LOG     = LoggerFactory.getLogger(NvCameraRemoteListSource.class.getSimpleName());

    /**
     * Overall value passed to the merge executor for the sub-endpoint fan-out: 10 * 1000 = 10000
     * ms.
     */
    private static final long ALL_LOCAL_WEB_REQUEST_TIMEOUT     = 10 * 1000L;
    /**
     * Timeout given to each sub-endpoint source's own REST call.
     */
    private static final long LOCAL_WEB_REQUEST_TIMEOUT         = 8000L;

    private NVGetDevicesCallType        type                    = null;
    private NVGetDevicesCallVersion     version                 = null;
    private String                      endpoint                = null;
    private long                        timeoutMills            = 0;
    private boolean                     isMasterRequest         = false;
    /**
     * Shared accumulator that requestData and the merge target both append to and getData returns;
     * it is never cleared, so a second requestData on the same instance adds the same devices
     * again.
     */
    final List<NVLocalDeviceNode> allDevices           = new ArrayList<>();

    NvCameraRemoteListSource(final NVGetDevicesCallType type,
                             final NVGetDevicesCallVersion version,
                             final String endpoint,
                             long timeoutMills,
                             boolean isMasterRequest) {
        // The name embeds the current System.nanoTime value, and getName() later reuses it in the
        // internal merge label.
        super("remote-cam-list:" + System.nanoTime());
        this.type            = type;
        this.version         = version;
        this.endpoint        = endpoint;
        this.timeoutMills    = timeoutMills;
        this.isMasterRequest = isMasterRequest;
    }

    public NvCameraRemoteListSource(final NVGetDevicesCallType type,
                                    long timeoutMills) {
        // Public entry point that builds a master request with a null endpoint and version v1.
        this(type, null, timeoutMills, true);
    }

    NvCameraRemoteListSource(final NVGetDevicesCallType type,
                             final String endpoint,
                             long timeoutMills,
                             boolean isMasterRequest) {
        this(type, NVGetDevicesCallVersion.v1, endpoint, timeoutMills, isMasterRequest);
    }

    @Override
    public List<NVLocalDeviceNode> getData() {
        return allDevices;
    }

    @Override
    public List<NVLocalDeviceNode> requestData() throws Exception {
        long t = System.nanoTime();
        NVRestAPIGetDevicesRequest getDevicesRequest = new NVRestAPIGetDevicesRequest(type, version);
        // A failure here propagates out of requestData before anything is added to allDevices.
        NVLocalWebGetDevicesResponse resp = NVRestFactory.getRestClient().getDevices(endpoint, getDevicesRequest, timeoutMills);
        if (resp.localDevices != null) {
            allDevices.addAll(resp.localDevices);
        }

        // Divides nanoseconds by 1000000 to log whole milliseconds, so 2500000 ns logs as 2.
        LOG.info("cost:{}", (System.nanoTime()-t)/1000000);
        // Sub-endpoint sources are built with isMasterRequest false, which stops them here instead
        // of following remoteEndpoints again.
        if (!isMasterRequest) {
            return allDevices;
        }

        Set<String> remoteEndpoints = resp.remoteEndpoints;
        if (remoteEndpoints == null || remoteEndpoints.isEmpty()) {
            return allDevices;
        }

        // The return value is ignored because the merge target writes straight into allDevices.
        mergeDevicesFromSubEndpoints(allDevices, remoteEndpoints);

        LOG.info("total cost:{}", (System.nanoTime()-t)/1000000);
        return allDevices;
    }

    private List<NVLocalDeviceNode> mergeDevicesFromSubEndpoints(
            final List<NVLocalDeviceNode> allDevices,
            final Set<String> remoteEndpoints) throws Exception {
        List<NvCameraRemoteListSource> sources = new ArrayList<>();
        for (String addr : remoteEndpoints) {
            if (StringUtils.isNullOrEmpty(addr)) {
                continue;
            }

            sources.add(new NvCameraRemoteListSource(type, addr, LOCAL_WEB_REQUEST_TIMEOUT, false));
        }

        List<NVLocalDeviceNode> newDevices = NvMergeExecutor
                .loadFromSourcesAndMergeByTarget(
                        String.format("internal-merge:%s", getName()),
                        ALL_LOCAL_WEB_REQUEST_TIMEOUT,
                        sources, new INvMergeTarget<List<NVLocalDeviceNode>>() {
                            @Override
                            public List<NVLocalDeviceNode> doMergeData(List<List<NVLocalDeviceNode>> mergedDatas) {
                                for (List<NVLocalDeviceNode> list : mergedDatas) {
                                    // Sources that returned null or an empty list add nothing.
                                    if (list == null || list.isEmpty()) {
                                        continue;
                                    }

                                    allDevices.addAll(list);
                                }
                                return allDevices;
                            }
                        });
        return newDevices;
    }
}
