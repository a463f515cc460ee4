/*
 * Holds plugin entries as raw JSONArrays in pluginsKV, one per params position, and decodes them
 * into NvCameraPluginInfo objects only when getPlugins is called. readFromTarget replaces
 * pluginsKV with the arrays found in params. writeToTarget puts the non-null arrays back in list
 * order, and both methods leave the rest of the JSONObject to the base class.
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets plugin states. P holds one [pluginID, typeCode, paramArray] per plugin, the layout the
 * plugin-list ack uses.
 */
public class NvCameraCMDSetPluginInfoReq extends BasicCMDUnitReq {
    public List<JSONArray> pluginsKV;

    public NvCameraCMDSetPluginInfoReq() {
        super(7);
    }

    public NvCameraCMDSetPluginInfoReq(List<JSONArray> pluginsKV) {
        this();
        this.pluginsKV = pluginsKV;
    }

    /** The plugins decoded from pluginsKV; entries that fail to parse are left out. */
    public List<NvCameraPluginInfo> getPlugins() {
        List<NvCameraPluginInfo> plugins = new ArrayList<>();
        if (pluginsKV == null) return plugins;
        for (JSONArray kv : pluginsKV) {
            // Only JSONException is caught; any other exception from create reaches the caller.
            // Each call builds a new list.
            try {
                plugins.add(NvCameraPluginInfo.create(kv));
            } catch (JSONException e) {
                // skip malformed entry
            }
        }
        return plugins;
    }

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        pluginsKV = new ArrayList<>();
        if (params == null) return;
        for (int i = 0; i < params.length(); i++) {
            // getJSONArray throws when a position does not hold an array, so one bad entry aborts
            // the whole read and leaves pluginsKV partly filled.
            pluginsKV.add(params.getJSONArray(i));
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        params = new JSONArray();
        if (pluginsKV != null) {
            for (JSONArray kv : pluginsKV) {
                if (kv != null) params.put(kv);
            }
        }
        return super.writeToTarget();
    }
}
