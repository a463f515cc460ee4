/*
 * Shared by the channel-list acks to convert between P and a list of NvCameraChannelInfo; it holds
 * no state and cannot be instantiated.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Channel lists as carried in P: one [channelID, taskCode, mediaCode, paramArray] per channel,
 * the layout NvCameraChannelInfo.readFromJSON reads.
 */
final class NvCameraCMDChannelsCodec {
    private NvCameraCMDChannelsCodec() {
    }

    static List<NvCameraChannelInfo> read(JSONArray array) throws JSONException {
        List<NvCameraChannelInfo> channels = new ArrayList<>();
        // A null array gives an empty list; an entry that is not itself an array makes
        // getJSONArray throw JSONException.
        if (array == null) return channels;
        for (int i = 0; i < array.length(); i++) {
            channels.add(new NvCameraChannelInfo().readFromJSON(array.getJSONArray(i)));
        }
        return channels;
    }

    static JSONArray write(List<NvCameraChannelInfo> channels) throws JSONException {
        JSONArray array = new JSONArray();
        if (channels == null) return array;
        for (NvCameraChannelInfo channel : channels) {
            // Null channels are dropped, so the written array can be shorter than the list.
            if (channel == null) continue;
            // A null task or media type is written as code 0 and a null param as an empty array,
            // so each entry keeps all four positions.
            array.put(new JSONArray()
                    .put(channel.channelID)
                    .put(channel.taskType == null ? 0 : channel.taskType.getCode())
                    .put(channel.mediaType == null ? 0 : channel.mediaType.getCode())
                    .put(channel.param == null ? new JSONArray() : channel.param.writeToJSON()));
        }
        return array;
    }
}
