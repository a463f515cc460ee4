/*
 * Reads a WiFi-configuration acknowledgement from the object in the first entry of P. That object
 * has two optional sections: config supplies a key pair and an integer version, and system
 * supplies address, port, local key, version string and device ID under short keys such as sn and
 * lkey. Values of the wrong JSON type throw JSONException to the caller.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACK;

import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDBroadcastWiFiConfigAck extends BasicCMDUnitACK {
    public String keyid;
    public String keysecret;
    public int    configVer;
    
    public String version;
    public String deviceID;
    public String localKey;
    public String listenIP;
    public int    listenPort;
    
    public NvCameraCMDBroadcastWiFiConfigAck() {
        super(12);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        // Nothing is read when P is null or its first entry is missing or JSON null; otherwise
        // that entry must be an object.
        if (P == null || P.isNull(0)) {
            return;
        }
        JSONObject object = P.getJSONObject(0);
        // Each key is read only when present, so a reply with just a system section leaves keyid
        // and keysecret null and configVer 0.
        if (object.has("config")) {
            JSONObject config = object.getJSONObject("config");
            if (config.has("ver")) {
                configVer = config.getInt("ver");
            }
            if (config.has("keyid")) {
                keyid = config.getString("keyid");
            }
            if (config.has("keysecret")) {
                keysecret = config.getString("keysecret");
            }
        }
        if (object.has("system")) {
            JSONObject system = object.getJSONObject("system");
            if (system.has("ip")) {
                listenIP = system.getString("ip");
            }
            if (system.has("port")) {
                listenPort = system.getInt("port");
            }
            if (system.has("lkey")) {
                localKey = system.getString("lkey");
            }
            // The same key ver is read as an int under config but as a string here.
            if (system.has("ver")) {
                version = system.getString("ver");
            }
            if (system.has("sn")) {
                deviceID = system.getString("sn");
            }
        }
    }
}
