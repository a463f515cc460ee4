/*
 * Encodes and decodes the master server's error frame with head type 1, whose body is a
 * two-element JSON array text, errCode first and message second.
 */
package com.melsatra.client.packet.master;

import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;

/**
 * Error answer of the master/app server (head type 1). Body: [errCode, message]; errCode is an
 * ENvReturnResult code.
 */
public class NvMasterErrorResponse extends NetviewAbstractPacket {
    public int errCode;
    public String message;

    public NvMasterErrorResponse() {
        super(1);
    }

    public NvMasterErrorResponse(int errCode, String message) {
        this();
        this.errCode = errCode;
        this.message = message;
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // The body becomes text through the platform default charset; getInt(0) throws when the
        // first element is missing or not a number, which decode catches and turns into false,
        // while a missing second element leaves message null.
        JSONArray body = new JSONArray(new String(packet.bodyBuf));
        errCode = body.getInt(0);
        message = body.optString(1, null);
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        return new JSONArray().put(errCode).put(message).toString().getBytes();
    }
}
