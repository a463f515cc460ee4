/*
 * Encodes a plugin query as two arrays, plugin indexes at position 0 and type codes at position 1,
 * and decodes it back into a list and an ordered set. A read always replaces both collections with
 * fresh empty ones before filling them. A write always emits both arrays even when the fields are
 * null, so an empty query still travels as [[], []].
 */
package com.melsatra.client.packet.camera.cmd.req;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for plugin states. P is [[pluginIndex...], [typeCode...]]; empty arrays ask for all.
 */
public class NvCameraCMDListPluginInfoReq extends BasicCMDUnitReq {
    public List<Integer> indexes;
    public Set<ENvCameraPluginType> types;

    public NvCameraCMDListPluginInfoReq() {
        super(6);
    }

    public NvCameraCMDListPluginInfoReq(List<Integer> indexes, Set<ENvCameraPluginType> types) {
        this();
        this.indexes = indexes;
        this.types = types;
    }

    @Override
    public void readFromTarget(JSONObject target) throws JSONException {
        super.readFromTarget(target);
        indexes = new ArrayList<>();
        // With a LinkedHashSet, codes that parse to the same constant collapse to one entry, and
        // first-seen order is kept.
        types = new LinkedHashSet<>();
        if (params == null) return;
        // A missing position, or a null result from JSONUtils, leaves that collection empty
        // instead of failing the read.
        JSONArray indexArray = params.length() > 0 ? JSONUtils.getJSONArray(params, 0) : null;
        if (indexArray != null) {
            for (int i = 0; i < indexArray.length(); i++) indexes.add(indexArray.getInt(i));
        }
        JSONArray typeArray = params.length() > 1 ? JSONUtils.getJSONArray(params, 1) : null;
        if (typeArray != null) {
            for (int i = 0; i < typeArray.length(); i++) types.add(ENvCameraPluginType.parse(typeArray.getInt(i)));
        }
    }

    @Override
    public JSONObject writeToTarget() throws JSONException {
        JSONArray indexArray = new JSONArray();
        if (indexes != null) {
            for (Integer index : indexes) {
                // Null elements are dropped, so indexes [3, null, 5] are written as [3, 5].
                if (index != null) indexArray.put(index.intValue());
            }
        }
        JSONArray typeArray = new JSONArray();
        if (types != null) {
            for (ENvCameraPluginType type : types) {
                if (type != null) typeArray.put(type.getCode());
            }
        }
        // Both arrays are set before the base write so that it serialises the new params; for
        // example, indexes [0] with no types gives [[0], []].
        params = new JSONArray().put(indexArray).put(typeArray);
        return super.writeToTarget();
    }
}
