/*
 * Pairs a plugin id and type with its typed parameter and converts it to and from a three-element
 * JSON array of id, type code and parameter array. create(JSONArray) reads the type code first,
 * builds the matching parameter class by reflection through its no-argument constructor, then lets
 * readFromJSON fill in the id, type and parameter contents. Any failure to instantiate is logged
 * and leaves the parameter null, so later reads and writes skip it.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.utils.Throwables;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraPluginInfo <T extends INvCameraPluginParam>{
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraPluginInfo.class.getSimpleName());

    private static final int ARGUMENTS_COUNT = 3;
    private static final int INDEX_ID = 0;
    private static final int INDEX_TYPE = 1;
    private static final int INDEX_PARAM = 2;

    /**
     * Can be null when the Class constructor is used directly; create sets it afterwards.
     */
    public ENvCameraPluginType type;
    public int pluginID;
    public T param;

    public NvCameraPluginInfo(){
        type = ENvCameraPluginType.UNKNOWN;
    }

    public NvCameraPluginInfo(int id, T param){
        this();
        this.pluginID = id;
        this.param = param;
        this.type = ENvCameraPluginType.parse(param);
    }

    /**
     * Does not call the no-argument constructor, so type stays null here unless mapClass is null.
     */
    @SuppressWarnings("unchecked")
    NvCameraPluginInfo(Class<? extends T> mapClass){
        try {
            if (mapClass == null) {
                type = ENvCameraPluginType.UNKNOWN;
                LOG.error("Invalid(null) param class to instance");
            }
            else {
                this.param = mapClass.getConstructor().newInstance();
            }
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

    }

    /**
     * Requires at least three elements or throws IllegalArgumentException. The type read here
     * overrides whatever create assigned, but the parameter object keeps its original class. Index
     * 2 must be a JSON array even when there is no parameter to fill.
     */
    void readFromJSON(JSONArray jsonArray) throws JSONException {
        if(jsonArray == null || jsonArray.length() < ARGUMENTS_COUNT){
            throw new IllegalArgumentException("Invalid arguments to parse json for " + getClass().getSimpleName());
        }
        this.pluginID = jsonArray.getInt(INDEX_ID);
        this.type = ENvCameraPluginType.parse(jsonArray.getInt(INDEX_TYPE));
        JSONArray paramJv = jsonArray.getJSONArray(INDEX_PARAM);
        if (this.param != null && paramJv != null) {
            this.param.readFromJSON(paramJv);
        }
    }

    /**
     * Writes only two elements when param is null. Passing such an array to create(JSONArray)
     * returns a default info with UNKNOWN type and id 0.
     */
    public JSONArray writeToJSON() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(pluginID)
                .put(type.getCode());
        if (param != null) {
            jsonArray.put(param.writeToJSON());
        }
        return jsonArray;
    }

    public static NvCameraPluginInfo create(ENvCameraPluginType type) {
        if (type == null) {
            return new NvCameraPluginInfo();
        }
        NvCameraPluginInfo info = new NvCameraPluginInfo(type.getMapClass());
        info.type = type;
        return info;
    }

    /**
     * Short or null arrays return a default instance instead of throwing.
     */
    public static NvCameraPluginInfo create(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null || jsonArray.length() < ARGUMENTS_COUNT) {
            return new NvCameraPluginInfo();
        }
        NvCameraPluginInfo info = create(ENvCameraPluginType.parse(jsonArray.getInt(INDEX_TYPE)));
        info.readFromJSON(jsonArray);
        return info;
    }
}
