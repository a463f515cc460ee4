/*
 * Decodes one channel description from a four-entry array: channel ID, task code, media code and a
 * nested parameter array. The media code selects which parameter class parses that nested array,
 * through the INvCameraPacketParam interface.
 */
package com.melsatra.client.packet.camera.cmd.params.channel;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NvCameraChannelInfo {
    
    public ENvMediaChannelTaskType taskType;
    public ENvMediaChannelMediaType mediaType;
    public INvCameraPacketParam param;

    public int channelID;
    
    public NvCameraChannelInfo readFromJSON(JSONArray source) throws JSONException {
        // A null source returns this unchanged, keeping any earlier values.
        if (source == null) {
            return this;
        }
        channelID = source.getInt(0);
        int taskTypeCode = source.getInt(1);
        int mediaTypeCode = source.getInt(2);
        // The nested array is fetched before the media check, so it must be present even when the
        // media type ignores it.
        JSONArray param_JSON = source.getJSONArray(3);
        taskType = ENvMediaChannelTaskType.parse(taskTypeCode);
        mediaType = ENvMediaChannelMediaType.parse(mediaTypeCode);
        switch (mediaType) {
            case VIDEO:
                param = new NvCameraChannelParamVideo();
                break;
            case AUDIO:
                param = new NvCameraChannelParamAudio();
                break;
            // For UNKNOWN or IMAGE, param keeps its prior value, null on a fresh object, and the
            // nested array is not parsed.
            default:
                return this;
        }
        param.readFromJSON(param_JSON);
        return this;
    }
}
