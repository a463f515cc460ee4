/*
 * Encodes a close-channel request, created with command value 13, as a two-slot array. The first
 * slot is the task type's ordinal and the second is a list of [media type ordinal, integer] pairs
 * taken from the map. Only writing is defined here: it rebuilds params and delegates to the
 * parent.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReqV2;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelTaskType;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDCloseChannelReq extends BasicCMDUnitReqV2 {
    public NvCameraCMDCloseChannelReq() {
        super(13);
    }

    public NvCameraCMDCloseChannelReq(ENvMediaChannelTaskType taskType,  Map<ENvMediaChannelMediaType, Integer> mediaTypes) {
        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
    }

    public ENvMediaChannelTaskType taskType;
    public Map<ENvMediaChannelMediaType, Integer> mediaTypes;
    @Override
    public JSONObject writeToTarget() throws JSONException {
        JSONArray mediaTypeInfoArray = new JSONArray();
        if(mediaTypes != null) {
            // Each map entry becomes one two-element array. Pair order follows the map's own
            // iteration order, and a null map yields an empty list.
            Iterator<ENvMediaChannelMediaType> iterator = mediaTypes.keySet().iterator();
            while (iterator.hasNext()) {
                ENvMediaChannelMediaType type = iterator.next();
                mediaTypeInfoArray.put(new JSONArray().put(type.ordinal()).put(mediaTypes.get(type)));
            }
        }
        // taskType must be set before writing, since its ordinal is read with no null check.
        // Ordinals, not getCode values, are what this request sends.
        params = new JSONArray()
                .put(taskType.ordinal())
                .put(mediaTypeInfoArray);
        return super.writeToTarget();
    }
}
