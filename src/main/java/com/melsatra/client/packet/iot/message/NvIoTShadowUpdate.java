/*
 * Carries a shadow-document change from server to client. The previous and current states are read
 * from the payload. The user name and serial number are taken from the topic when it is decoded.
 * The getters return the state documents, or null when a state is absent.
 */
package com.melsatra.client.packet.iot.message;

import com.melsatra.client.packet.iot.NvIoTMessagePacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.iot.annotation.INvIoTBinder;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowDocument;
import com.melsatra.client.packet.iot.shadow.NvIoTShadowState;

import java.util.List;

@INvIoTBinder(action = ENvIoTAction.SHADOW_UPDATE, direction = ENvIoTPacketDirection.SERVER_TO_CLIENT)
public class NvIoTShadowUpdate extends NvIoTMessagePacket {
    /**
     * Both states are read from the payload under the "previous" and "current" keys.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.PREVIOUS)
    private NvIoTShadowState preivous;
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.CURRENT)
    private NvIoTShadowState current;
    /**
     * These two fields are not annotated, so they never come from the payload. They are set by
     * onTopicDecoded or setSerialNumber.
     */
    private String userName;
    private String serialNumber;

    public String getUserName() {
        return userName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * The base class handles the topic first. Then the user becomes the user name and the first
     * extra topic element becomes the serial number. If there are no elements, the serial number
     * keeps whatever value it already had.
     */
    @Override
    protected void onTopicDecoded(ENvIoTPacketDirection direction, String user, ENvIoTAction action, List<String> elements) {
        super.onTopicDecoded(direction, user, action, elements);
        this.userName = user;
        if (elements != null && !elements.isEmpty()) {
            this.serialNumber = elements.get(0);
        }
    }

    /**
     * Returns null when no current state was decoded or set, so callers must check for null.
     */
    public NvIoTDeviceShadowDocument getDocument() {
        if (current != null) {
            return current.getState();
        } else {
            return null;
        }
    }

    /**
     * Like getDocument, but for the state before the change.
     */
    public NvIoTDeviceShadowDocument getPreDocument() {
        if (preivous != null) {
            return preivous.getState();
        } else {
            return null;
        }
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setPreivous(NvIoTShadowState preivous) {
        this.preivous = preivous;
    }

    public void setCurrent(NvIoTShadowState current) {
        this.current = current;
    }
}
