/*
 * Carries a list of Wi-Fi networks reported by a device, and is bound to the WIFI_LIST action in
 * the device-to-client direction. Through the IoT message superclass it fills the serial number
 * and list from payload properties, and stores the topic's iot segment as the user name. Through
 * the plugin-parameter interface it converts the list to and from a JSON array of per-network
 * arrays, delegating each element to NvCameraPluginParamWiFi.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;
import com.melsatra.client.packet.iot.NvIoTMessagePacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.iot.annotation.INvIoTBinder;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.utils.Throwables;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@INvIoTBinder(action = ENvIoTAction.WIFI_LIST, direction = ENvIoTPacketDirection.DEVICE_TO_CLIENT)
public class NvCameraPluginParamWiFiList extends NvIoTMessagePacket implements INvCameraPluginParam {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraPluginParamWiFiList.class.getSimpleName());

    /**
     * Has no setter; only the annotation-driven payload decoding fills it.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.SERIAL_NUMBER)
    private String serialNumber;

    private String userName;

    public NvCameraPluginParamWiFiList(){ }

    public NvCameraPluginParamWiFiList(List<NvCameraPluginParamWiFi> wiFiList) {
        this();
        this.wifiList = wiFiList;
    }

    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.WIFI_LIST)
    public List<NvCameraPluginParamWiFi> wifiList;

    public String getUserName() {
        return userName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Records the decoded topic's iot part as the user name and ignores the other topic fields.
     */
    @Override
    protected void onTopicDecoded(ENvIoTPacketDirection direction, String iot, ENvIoTAction action, List<String> addInfo) {
        try {
            this.userName = iot;
            LOG.info("userName:{}", userName);
        }
        catch (Exception e) {
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Always replaces the list, so null input leaves an empty list rather than the old one. An
     * element that is not a five-item array throws JSONException and leaves the list partly
     * filled.
     */
    @Override
    public INvCameraPacketParam readFromJSON(JSONArray jsonArray) throws JSONException {
        wifiList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                wifiList.add((NvCameraPluginParamWiFi) new NvCameraPluginParamWiFi().readFromJSON(jsonArray.getJSONArray(i)));
            }
        }
        return this;
    }

    /**
     * Returns an empty array when the list is null. Each entry needs a non-null cryptType to be
     * written.
     */
    @Override
    public JSONArray writeToJSON() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (wifiList != null) {
            for (NvCameraPluginParamWiFi wifi : wifiList) {
                jsonArray.put(wifi.writeToJSON());
            }
        }
        return jsonArray;
    }
}
