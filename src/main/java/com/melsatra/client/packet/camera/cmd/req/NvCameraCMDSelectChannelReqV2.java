/*
 * Encodes and decodes a V2 select-channel request, created with command value 3, in which each
 * media type carries an integer level. Params is a three-slot array: the task code, an array of
 * [media code, level] pairs, and a [startTime, endTime] pair. Writing builds params from the
 * fields and delegates to the parent. Reading lets the parent fill params, then unpacks the slots
 * by position and turns codes back into enum values. Both times default to 0.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReqV2;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelTaskType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDSelectChannelReqV2 extends BasicCMDUnitReqV2 {
    public NvCameraCMDSelectChannelReqV2() {
        super(3);
    }

    /**
     * The end time keeps its field default of 0.
     */
    public NvCameraCMDSelectChannelReqV2(ENvMediaChannelTaskType taskType, Map<ENvMediaChannelMediaType, Integer> mediaTypes, long startTime) {
        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
        this.startTime = startTime;
    }

    public NvCameraCMDSelectChannelReqV2(ENvMediaChannelTaskType taskType, Map<ENvMediaChannelMediaType, Integer> mediaTypes, long startTime, long endTime) {
        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ENvMediaChannelTaskType taskType;
    public Map<ENvMediaChannelMediaType, Integer> mediaTypes;
    public long startTime = 0l;
    public long endTime = 0l;
    @Override
    public JSONObject writeToTarget() throws JSONException {
        int paramValue = 0;
        // A null task type is written as code 0.
        if(taskType != null) {
            paramValue = taskType.getCode();
        }
        JSONArray mediaTypesArray = new JSONArray();
        if(mediaTypes != null) {
            Iterator<ENvMediaChannelMediaType> iterator = mediaTypes.keySet().iterator();
            while (iterator.hasNext()) {
                ENvMediaChannelMediaType type = iterator.next();
                // Entries with a null key or a null level are dropped, so only complete pairs are
                // sent. Pair order follows the map's iteration order.
                if (type == null) continue;
                Integer level = mediaTypes.get(type);
                if (level == null) continue;
                mediaTypesArray.put(new JSONArray().put(type.getCode()).put(level));
            }
        }
        JSONArray paramsArray = new JSONArray();
        paramsArray.put(startTime);
        paramsArray.put(endTime);
        // Example: task code 2, one media type coded 1 at level 3, start 100 and end 200 give
        // params [2,[[1,3]],[100,200]].
        params = new JSONArray()
                .put(paramValue)
                .put(mediaTypesArray)
                .put(paramsArray);
        return super.writeToTarget();
    }

    @Override
    public void readFromTarget(JSONObject obj) throws JSONException {
        super.readFromTarget(obj);
        if(params == null) { return; }
        // Slot 0 is read as soon as params exists, through JSONUtils and the task enum's parse.
        taskType = ENvMediaChannelTaskType.parse(JSONUtils.getInt(params, 0));
        if(params.length() > 1) {
            JSONArray paramsArray = JSONUtils.getJSONArray(params, 1);
            if(paramsArray != null) {
                // Pairs are merged into any map already held. A media code that repeats keeps the
                // last level read.
                if(mediaTypes == null) {
                    mediaTypes = new HashMap<>();
                }
                int paramsLength = paramsArray.length();
                for (int i=0; i < paramsLength; i++) {
                    JSONArray one = JSONUtils.getJSONArray(paramsArray, i);
                    ENvMediaChannelMediaType mediaType = ENvMediaChannelMediaType.parse(JSONUtils.getInt(one, 0));
                    // Pairs whose code parses to UNKNOWN are skipped, so unrecognized media types
                    // never enter the map.
                    if (mediaType != ENvMediaChannelMediaType.UNKNOWN) {
                        int level = JSONUtils.getInt(one, 1);
                        mediaTypes.put(mediaType, level);
                    }
                }
            }
        }
        if (params.length() > 2) {
            JSONArray paramsTimeArray = JSONUtils.getJSONArray(params, 2);
            // A null time array ends reading and keeps the old times. A present one must hold two
            // entries, because getLong throws JSONException for a missing index.
            if (paramsTimeArray == null) { return; }
            startTime = paramsTimeArray.getLong(0);
            endTime = paramsTimeArray.getLong(1);
        }
    }

}
