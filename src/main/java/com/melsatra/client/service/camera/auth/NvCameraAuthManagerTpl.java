/*
 * Specializes the generic auth manager to camera auth requests and responses. It passes the cache
 * straight to the parent and leaves one camera-specific hook to subclasses.
 */
package com.melsatra.client.service.camera.auth;

import com.melsatra.client.auth.INvAuthCache;
import com.melsatra.client.auth.NvAuthManagerTpl;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public abstract class NvCameraAuthManagerTpl extends NvAuthManagerTpl<NvCameraAuthRequest, NvCameraAuthResponse>{

    public NvCameraAuthManagerTpl(INvAuthCache<NvCameraAuthRequest, NvCameraAuthResponse> authCache) {
        super(authCache);
    }

    /**
     * The service config calls this with its own node, which may be null at that point.
     */
    public abstract void refreshCameraInfo(NVLocalDeviceNode curNode);
}
