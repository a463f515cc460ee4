/*
 * Carries camera commands as a JSON array in a protocol packet body: wrapCommand gathers each
 * request's JSON form into the array, doEncode turns the array into bytes and doDecode parses a
 * received body back into it.
 */
package com.melsatra.client.packet.camera;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.common.NetviewAbstractPacket;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraCommandPacket extends NetviewAbstractPacket {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraCommandPacket.class.getSimpleName());

    public JSONArray jsonArray;

    public NvCameraCommandPacket() {
        super(0xc8);
    }

    @Override
    protected boolean doDecode(NvProtocolPacket packet) throws Exception {
        // Bytes are read with the platform default charset, and a body that is not a JSON array
        // makes the JSONArray constructor throw out of doDecode.
        jsonArray = new JSONArray(new String(packet.bodyBuf));
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        // With no array set there is no body, so null is returned.
        if (jsonArray == null) return null;
        return jsonArray.toString().getBytes();
    }

    public static NvCameraCommandPacket wrapCommand(BasicCMDUnitReq ...req) {
        NvCameraCommandPacket packet = new NvCameraCommandPacket();

        packet.jsonArray = new JSONArray();
        for (BasicCMDUnitReq r : req) {
            // Null requests and requests whose JSON conversion fails are dropped, so the array can
            // be shorter than req; with no arguments it is empty rather than null.
            if (r == null) continue;
            try {
                packet.jsonArray.put(r.writeToTarget());
            } catch (JSONException e) {
                LOG.warn(Throwables.getStackTraceAsString(e));
            }
        }
        return packet;
    }
}
