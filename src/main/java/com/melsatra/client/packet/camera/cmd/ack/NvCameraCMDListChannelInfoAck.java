/*
 * Ack for command code 2 that maps P to and from the channels list through
 * NvCameraCMDChannelsCodec.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channels the camera offers. P holds one channel array per channel (see NvCameraCMDChannelsCodec).
 */
public class NvCameraCMDListChannelInfoAck extends BasicCMDUnitACK {
    public List<NvCameraChannelInfo> channels;

    public NvCameraCMDListChannelInfoAck() {
        super(2);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        // When P is absent, channels keeps its previous value, which may be null.
        if (P != null) {
            channels = NvCameraCMDChannelsCodec.read(P);
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // A null channels list is written as an empty P array.
        P = NvCameraCMDChannelsCodec.write(channels);
        return super.writeToTarget();
    }
}
