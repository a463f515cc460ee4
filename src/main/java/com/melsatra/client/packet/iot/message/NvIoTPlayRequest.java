/*
 * Builds a play request sent from the client to the server. The request writes a call type, a user
 * name and a serial number into the payload. The call-type enum is given its own int coding by
 * overriding the read and write hooks. The target is built from the user name and serial number
 * and is checked each time it is requested.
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
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.utils.StringUtils;

import java.util.List;

import org.json.JSONException;

/**
 * The binder ties this class to the PLAY action in the CLIENT_TO_SERVER direction, at the default
 * protocol version.
 */
@INvIoTBinder(action = ENvIoTAction.PLAY, direction = ENvIoTPacketDirection.CLIENT_TO_SERVER)
public class NvIoTPlayRequest extends NvIoTMessagePacket {
    /**
     * All three payload fields are WRITE_ONLY, because the request is built to be sent.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.CALL_TYPE, opt = ENvIoTOperation.WRITE_ONLY)
    private ENvRelayCallType callType;
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.USER_NAME, opt = ENvIoTOperation.WRITE_ONLY)
    private String userName;
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.SERIAL_NUMBER, opt = ENvIoTOperation.WRITE_ONLY)
    private String serialNumber;

    /**
     * None of the arguments are checked here. Empty user name or serial number values only fail
     * later, when getTarget is called.
     */
    public NvIoTPlayRequest(String clientID, ENvRelayCallType callType, String userName, String serialNumber) {
        setClientID(clientID);
        this.callType = callType;
        this.userName = userName;
        this.serialNumber = serialNumber;
    }

    /**
     * Call-type values are decoded from their int code through ENvRelayCallType.parse. Every other
     * enum class is left to the base class.
     */
    @Override
    protected Enum<?> readEnumValue(Class<?> enumClass, int value) throws JSONException {
        if (enumClass == ENvRelayCallType.class) {
            return ENvRelayCallType.parse(value);
        } else {
            return super.readEnumValue(enumClass, value);
        }
    }

    /**
     * The cast is safe only because of the class check above. A call type is written as its code,
     * not its constant name.
     */
    @Override
    protected Object writeEnumValue(Class<?> enumClass, Object value) {
        if (enumClass == ENvRelayCallType.class) {
            return ((ENvRelayCallType) value).getCode();
        }

        return super.writeEnumValue(enumClass, value);
    }

    /**
     * Returns null because this request uses no extra action parameters.
     */
    @Override
    protected List<String> getActionParams() {
        return null;
    }

    /**
     * Throws IllegalStateException if the user name or serial number is null or empty. Otherwise
     * it returns them joined by an underscore, so "u1" and "S01" give "u1_S01".
     */
    @Override
    protected String getTarget() {
        if (StringUtils.isNullOrEmpty(userName))
            throw new IllegalStateException("ownerName not set!");

        if (StringUtils.isNullOrEmpty(serialNumber))
            throw new IllegalStateException("serialNumber not set!");

        StringBuilder sb = new StringBuilder(userName);
        sb.append("_").append(serialNumber);

        return sb.toString();
    }
}
