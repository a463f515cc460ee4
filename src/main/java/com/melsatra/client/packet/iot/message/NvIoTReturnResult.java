/*
 * Models the server's error reply to a request, bound to the ERROR action in the server-to-client
 * direction, with result and message in the PAYLOAD group. The two enum hooks convert
 * ENvReturnResult to and from its numeric code, so the JSON carries a number rather than a name,
 * while any other enum type falls through to the base packet's handling.
 */
package com.melsatra.client.packet.iot.message;

import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.packet.iot.NvIoTMessagePacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.iot.annotation.INvIoTBinder;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

import org.json.JSONException;

/**
 * Error answer to a request: "payload":{"ret":code,"message":text}, replyTo naming the request's
 * messageId. The code is an ENvReturnResult code.
 */
@INvIoTBinder(action = ENvIoTAction.ERROR, direction = ENvIoTPacketDirection.SERVER_TO_CLIENT)
public class NvIoTReturnResult extends NvIoTMessagePacket {
    /**
     * Null until set or decoded; a code unknown to ENvReturnResult makes decoding fail instead of
     * leaving this null.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.RET)
    private ENvReturnResult result;
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.MESSAGE)
    private String message;

    /**
     * The message defaults to the constant's name, e.g. a result named X gets message "X"; a null
     * result gives a null message.
     */
    public static NvIoTReturnResult create(ENvReturnResult result) {
        return new NvIoTReturnResult().setResult(result).setMessage(result == null ? null : result.name());
    }

    public ENvReturnResult getResult() {
        return result;
    }

    /**
     * Returns this so calls can be chained, as create does.
     */
    public NvIoTReturnResult setResult(ENvReturnResult result) {
        this.result = result;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public NvIoTReturnResult setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected Enum<?> readEnumValue(Class<?> c, int value) throws JSONException {
        // A code that ENvReturnResult.parse does not recognise is raised as a JSONException rather
        // than returned as null.
        if (c == ENvReturnResult.class) {
            ENvReturnResult r = ENvReturnResult.parse(value);
            if (r == null) throw new JSONException("unknown result code: " + value);
            return r;
        }
        return super.readEnumValue(c, value);
    }

    @Override
    protected Object writeEnumValue(Class<?> c, Object value) {
        if (c == ENvReturnResult.class) {
            // Writes the numeric code, the inverse of readEnumValue, so a decoded result
            // re-encodes to the same number.
            return ((ENvReturnResult) value).getCode();
        }
        return super.writeEnumValue(c, value);
    }

    @Override
    public String toString() {
        return "NvIoTReturnResult{result=" + result + ", message='" + message + "', replyTo='" + getReplyTo() + "'}";
    }
}
