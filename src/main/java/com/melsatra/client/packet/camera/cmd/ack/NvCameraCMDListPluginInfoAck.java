/*
 * Converts between a list of plugin descriptions and the array P. Reading builds one
 * NvCameraPluginInfo per nested array in P, and writing rebuilds P from the list before delegating
 * to the superclass.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDListPluginInfoAck extends BasicCMDUnitACK {
    
    public List<NvCameraPluginInfo> plugins;
    
    public NvCameraCMDListPluginInfoAck() {
        super(6);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        // When P is null the plugins field is left as it was; otherwise it is replaced by a fresh
        // list sized to P.
        if (P != null) {
            plugins = new ArrayList<>(P.length());
            for (int i = 0; i < P.length(); i++) {
                NvCameraPluginInfo plugin = NvCameraPluginInfo.create(P.getJSONArray(i));
                plugins.add(plugin);
            }
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        // P is reset first, so a null or empty list writes an empty array instead of entries left
        // from an earlier read.
        P = new JSONArray();
        if (plugins != null && !plugins.isEmpty()) {
            int size = plugins.size();
            for (int i = 0; i < size; i++) {
                JSONArray array = plugins.get(i).writeToJSON();
                P.put(array);
            }
        }
        return super.writeToTarget();
    }
}
