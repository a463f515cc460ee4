package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pan/tilt move. up/left give the direction, the degrees the step. Wire form: [up, upDegree, left, leftDegree].
 */
public class NvCameraPluginParamPTZ implements INvCameraPluginParam {
    public boolean up;
    public int upDegree;
    public boolean left;
    public int leftDegree;

    public NvCameraPluginParamPTZ() {
    }

    /** Starts a move with the horizontal part set; chain vertical() for the other axis. */
    public static NvCameraPluginParamPTZ horizontal(boolean left, int degree) {
        NvCameraPluginParamPTZ ptz = new NvCameraPluginParamPTZ();
        ptz.left = left;
        ptz.leftDegree = degree;
        return ptz;
    }

    public NvCameraPluginParamPTZ vertical(boolean up, int degree) {
        this.up = up;
        this.upDegree = degree;
        return this;
    }

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source) throws JSONException {
        if (source != null) {
            up = source.optBoolean(0, up);
            upDegree = source.optInt(1, upDegree);
            left = source.optBoolean(2, left);
            leftDegree = source.optInt(3, leftDegree);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(up).put(upDegree).put(left).put(leftDegree);
    }
}
