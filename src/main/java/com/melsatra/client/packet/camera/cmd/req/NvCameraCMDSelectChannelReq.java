/*
 * Encodes and decodes a select-channel request, created with command value 3. Params is a
 * three-slot array: the task code, an array of media type codes, and a [startTime, endTime] pair.
 * writeToTarget assembles params and lets the parent serialize. readFromTarget lets the parent
 * fill params, then unpacks each slot by position through the enums' parse methods. Both times
 * default to 0.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelTaskType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDSelectChannelReq extends BasicCMDUnitReq {
    public NvCameraCMDSelectChannelReq() {
        super(3);
    }

    public NvCameraCMDSelectChannelReq(ENvMediaChannelTaskType taskType, List<ENvMediaChannelMediaType> mediaTypes, Long startTime) {
        // Passes 0 as the end time, so this form sets only a start time.
        this(taskType, mediaTypes, startTime, 0l);
    }

    public NvCameraCMDSelectChannelReq(ENvMediaChannelTaskType taskType, List<ENvMediaChannelMediaType> mediaTypes, Long startTime, Long endTime) {
        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ENvMediaChannelTaskType taskType;
    public List<ENvMediaChannelMediaType> mediaTypes;
    public Long startTime = 0L;
    public Long endTime = 0L;
    @Override
    public JSONObject writeToTarget() throws JSONException {
        JSONArray mediaTypesArray = new JSONArray();
        if(mediaTypes != null) {
            for(ENvMediaChannelMediaType type : mediaTypes) {
                // Null list entries are skipped, so the code array can be shorter than the list.
                if(type == null) { continue; }
                mediaTypesArray.put(type.getCode());
            }
        }
        JSONArray paramsArray = new JSONArray();
        int paramValue = 0;
        paramsArray.put(startTime);
        paramsArray.put(endTime);
        // A null task type is written as code 0.
        if(taskType != null) {
            paramValue = taskType.getCode();
        }
        // Example: task code 2, media types coded 1 and 3, start 100 and end 200 give params
        // [2,[1,3],[100,200]].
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
                // Parsed media types are appended to any list already held rather than replacing
                // it. Each code is added, including whatever parse returns for codes it does not
                // recognize.
                if(mediaTypes == null) {
                    mediaTypes = new ArrayList<>();
                }
                int paramsLength = paramsArray.length();
                for (int i=0; i < paramsLength; i++) {
                    ENvMediaChannelMediaType mediaType = ENvMediaChannelMediaType.parse(paramsArray.getInt(i));
                    mediaTypes.add(mediaType);
                }
            }
        }
        if (params.length() > 2) {
            JSONArray paramsTimeArray = JSONUtils.getJSONArray(params, 2);
            // A null time array stops reading and keeps the old times. A present one must hold two
            // entries, because getLong throws JSONException for a missing index.
            if (paramsTimeArray == null) { return; }
            startTime = paramsTimeArray.getLong(0);
            endTime = paramsTimeArray.getLong(1);
        }
    }

}
