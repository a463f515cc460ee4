/*
 * Builds a control message for one device. The constructor fixes the action, the direction and the
 * target. Each unit field is annotated and is only filled in once its setter is called.
 */
package com.melsatra.client.packet.iot.control;

import com.melsatra.client.packet.iot.NvIoTMessagePacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

public class NvIoTControl extends NvIoTMessagePacket {
    /**
     * Exposure, PTZ and Wi-Fi sit under the payload object, using the keys named here.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.EXPOSURE)
    private NvIoTControlUnitExposure exposure;
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.PTZ)
    private NvIoTControlUnitPTZ ptz;
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.WIFI)
    private NvIoTControlUnitWiFi wifi;
    /**
     * Unlock and light share the GROUP_OBJECT key and give no group, so they do not go through the
     * payload group like the three fields above.
     */
    @INvIoTProperty(name = ENvIoTKeys.GROUP_OBJECT)
    private NvIoTControlUnitLock unlock;
    @INvIoTProperty(name = ENvIoTKeys.GROUP_OBJECT)
    private NvIoTControlUnitLight light;

    /**
     * The isLocal flag picks the route: true gives CLIENT_TO_DEVICE and false gives
     * CLIENT_TO_SERVER.
     */
    public NvIoTControl(String username, String serial, boolean isLocal) {
        withAction(ENvIoTAction.CONTROL);
        if (isLocal)
            withType(ENvIoTPacketDirection.CLIENT_TO_DEVICE);
        else
            withType(ENvIoTPacketDirection.CLIENT_TO_SERVER);

        // The target is the username and serial joined by an underscore, so ("u1", "S01") gives
        // "u1_S01". Null values show up as the text "null".
        String target = String.format("%s_%s", username, serial);
        withTarget(target);
    }

    /**
     * The unit fields stay null until their setters are called.
     */
    public void setWifi(NvIoTControlUnitWiFi wifi) {
        this.wifi = wifi;
    }

    public void setPtz(NvIoTControlUnitPTZ ptz) {
        this.ptz = ptz;
    }

    public void setExposure(NvIoTControlUnitExposure exposure) {
        this.exposure = exposure;
    }

    public void setUnlock(NvIoTControlUnitLock unlock) {
        this.unlock = unlock;
    }

    public void setLight(NvIoTControlUnitLight light) {
        this.light = light;
    }
}
