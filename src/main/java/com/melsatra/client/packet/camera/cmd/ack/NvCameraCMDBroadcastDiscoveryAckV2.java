/*
 * Parses a version-2 discovery acknowledgement whose values sit at fixed positions in the
 * JSONArray P after the superclass has read the source object. Positions 0 to 4 hold four strings
 * and the port, position 5 is a nested array of four flags, an SSID string and an integer, and
 * optional positions 6 and 7 add an ability object and a client version.
 */
package com.melsatra.client.packet.camera.cmd.ack;

import com.melsatra.client.packet.camera.cmd.BasicCMDUnitACKV2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCameraCMDBroadcastDiscoveryAckV2 extends BasicCMDUnitACKV2 {

    public String  deviceID;
    public String  version;
    public String  listenIP;
    public int     listenPort;
    public String  key;
    public boolean audio;
    public boolean flip;
    public boolean light;
    public boolean sdcard;
    public String  wifiSSID;
    public int     wifiSL;
    public String  ability;
    public int     clientVersion;
    
    public NvCameraCMDBroadcastDiscoveryAckV2() {
        super(8);
    }

    @Override
    public void readFromTarget(JSONObject source) throws JSONException {
        super.readFromTarget(source);
        try {
            // An absent or empty P leaves every field at its default: null, 0 or false.
            if (P == null || P.length() <= 0) {
                return;
            }
            deviceID = P.getString(0);
            version = P.getString(1);
            listenIP = P.getString(2);
            listenPort = P.getInt(3);
            key = P.getString(4);
            // The nested array must hold all six entries in this order; a missing entry throws and
            // ends parsing.
            JSONArray array = P.getJSONArray(5);
            audio = array.getBoolean(0);
            flip = array.getBoolean(1);
            light = array.getBoolean(2);
            sdcard = array.getBoolean(3);
            wifiSSID = array.getString(4);
            wifiSL = array.getInt(5);
            // Entries past index 5 are optional, so a six-entry P stops here with ability null and
            // clientVersion 0.
            if (P.length() > 6) {
                JSONObject deviceAbility = P.getJSONObject(6);
                if (deviceAbility != null) {
                    // The ability object is kept only as its JSON text, not as parsed fields.
                    ability = deviceAbility.toString();
                }

                if (P.length() > 7) {
                	clientVersion = P.getInt(7);
                }
            }
        } catch (JSONException e) {
            // malformed or shorter payloads keep the fields read so far
        }
    }
}
