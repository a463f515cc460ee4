/*
 * Same channel mapping as NvCameraCMDSelectChannelAck, command code 3, but built on the
 * BasicCMDUnitACKV2 base instead of BasicCMDUnitACK.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACKV2;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channels the camera opened for the version 2 select request. P holds one channel array per channel (see NvCameraCMDChannelsCodec).
 */
public class NvCameraCMDSelectChannelAckV2 extends BasicCMDUnitACKV2 {
    public List<NvCameraChannelInfo> channels;

    public NvCameraCMDSelectChannelAckV2() {
        super(3);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        // An absent P leaves channels unchanged instead of clearing it.
        if (P != null) {
            channels = NvCameraCMDChannelsCodec.read(P);
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // P is rebuilt from channels on each write before the base class serializes the unit.
        P = NvCameraCMDChannelsCodec.write(channels);
        return super.writeToTarget();
    }
}
