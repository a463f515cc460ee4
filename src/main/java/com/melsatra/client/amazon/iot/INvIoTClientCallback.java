/*
 * Receives each MQTT connection status change of an NvIoTClient, together with the throwable the
 * SDK reported.
 */
package com.melsatra.client.amazon.iot;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;

public interface INvIoTClientCallback {
    void onIoTClientConnectionStateChanged(NvIoTClient client, AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status,
                                           Throwable throwable);
}
