/*
 * Builds a request sent from the client to a device for its Wi-Fi list. Only the username goes
 * into the payload. The owner name and serial number only form the target, which is checked when
 * it is built.
 */
package com.melsatra.client.packet.iot.message;

import com.melsatra.client.packet.iot.NvIoTMessagePacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTOperation;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.iot.annotation.INvIoTBinder;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.utils.StringUtils;

import java.util.List;

@INvIoTBinder(action = ENvIoTAction.WIFI_LIST, direction = ENvIoTPacketDirection.CLIENT_TO_DEVICE)
public class NvIoTWiFiListRequest extends NvIoTMessagePacket {
    /**
     * The only field in the payload. It is WRITE_ONLY and is never read back.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.USER_NAME, opt = ENvIoTOperation.WRITE_ONLY)
    private final String username;
    /**
     * Not annotated. These two fields are used only by getTarget.
     */
    private final String ownerName;
    private final String serialNumber;

    public NvIoTWiFiListRequest(String clientID, String username, String ownerName, String serialNumber) {
        setClientID(clientID);
        this.username = username;
        this.ownerName = ownerName;
        this.serialNumber = serialNumber;
    }

    @Override
    protected List<String> getActionParams() {
        return null;
    }

    /**
     * Throws IllegalStateException if the owner name or serial number is null or empty. Otherwise
     * it returns them joined by an underscore, so "o1" and "S01" give "o1_S01".
     */
    @Override
    protected String getTarget() {
        if (StringUtils.isNullOrEmpty(ownerName))
            throw new IllegalStateException("ownerName not set!");

        if (StringUtils.isNullOrEmpty(serialNumber))
            throw new IllegalStateException("serialNumber not set!");

        StringBuilder sb = new StringBuilder(ownerName);
        sb.append("_").append(serialNumber);

        return sb.toString();
    }
}
