/*
 * Chooses a control implementation from the device's state. An IoT-capable device gets the live
 * service on the LAN and the IoT service otherwise, while any other device gets the live service
 * when online and the short-message service when not.
 */
package com.melsatra.client.service.camera.control;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public class NvCameraControlServiceFactory {
    /**
     * A null device is rejected with IllegalArgumentException rather than producing a null
     * service.
     */
    public static NvCameraControlService createService(NVLocalDeviceNode device){
        if (device == null){
            throw new IllegalArgumentException("Failed to create NvCameraControlService without node!");
        }

        if (device.supportVersionIoT()) {
            if (device.isLAN()) {
                return new NvCameraLiveControlService(device);
            } else {
                return new NvCameraIoTControlService(device);
            }
        }

        if (device.isOnline()) {
            return new NvCameraLiveControlService(device);
        }

        return new NvCameraShortMessageControlService(device);
    }

}
