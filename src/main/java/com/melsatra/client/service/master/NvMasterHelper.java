/*
 * Builds a server request that carries a plugin-info command to one device. The command unit is
 * made, written into a JSON array with one element, then parsed again into a Jackson tree that
 * becomes the request body.
 */
package com.melsatra.client.service.master;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSetPluginInfoReq;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateMessageToDeviceRequest;
import com.melsatra.client.service.camera.utils.NvCameraRequestMaker;

import java.io.IOException;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds the messages the server relays to a device: the same command units a camera connection
 * carries, as a JSON array.
 */
public class NvMasterHelper {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static NVRestAPICreateMessageToDeviceRequest writePluginInfo(long deviceID, NvCameraPluginInfo pluginInfo) throws JSONException {
        final NvCameraCMDSetPluginInfoReq req = NvCameraRequestMaker.makeSetPluginsUnit(Collections.singletonList(pluginInfo));
        // writeToTarget's output is wrapped in a one-element org.json array, so the body is an
        // array even for a single command.
        final String commands = new JSONArray().put(req.writeToTarget()).toString();
        final NVRestAPICreateMessageToDeviceRequest request = new NVRestAPICreateMessageToDeviceRequest();
        request.deviceID = deviceID;
        try {
            // Parsing the org.json text again through Jackson bridges the two JSON libraries. A
            // parse failure is rethrown as JSONException, so callers handle only one exception
            // type.
            request.body = MAPPER.readTree(commands);
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
        return request;
    }
}
