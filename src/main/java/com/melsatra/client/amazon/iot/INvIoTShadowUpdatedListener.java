/*
 * Receives each device shadow update as a parsed NvIoTShadowUpdate.
 */
package com.melsatra.client.amazon.iot;

import com.melsatra.client.packet.iot.message.NvIoTShadowUpdate;

public interface INvIoTShadowUpdatedListener {
    void onIoTShadowUpdated(NvIoTShadowUpdate shadowUpdate);
}
