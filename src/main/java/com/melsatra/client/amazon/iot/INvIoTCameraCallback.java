package com.melsatra.client.amazon.iot;

import com.melsatra.client.packet.iot.message.NvIoTReturnResult;

/**
 * Answer to one IoT request sent to a camera.
 */
public interface INvIoTCameraCallback<T> {

    void onIoTCameraCallbackSuccess(T result);

    void onIoTCameraCallbackFailed(NvIoTReturnResult result);

    void onIoTCameraCallbackTimeout();
}
