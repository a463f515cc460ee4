/*
 * Builds the JSON body of a desired-state shadow update from one packet, nesting it under a key
 * chosen by the packet's type.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module  : com.melsatra.client.packet.iot.shadow
 */

public class NvIoTShadowUtils {

    public static JSONObject makeShadow(NvIoTPacket packet) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject state = new JSONObject();

        ENvIoTKeys key = getShadowKey(packet);
        // A null packet gets a null key from getShadowKey, but it then fails here with a
        // NullPointerException, because writeToTarget is called on it.
        JSONObject body = packet.writeToTarget();

        // For example, a NvIoTDeviceChime yields {STATE: {DESIRED: {CHIME: body}}}, while a packet
        // with no key, or with a key whose name is empty, yields {STATE: {DESIRED: body}}.
        if (null != key && !StringUtils.isNullOrEmpty(key.getName())) {
            JSONObject tmpBody = new JSONObject();
            JSONUtils.put(tmpBody, key.getName(), body);
            body = tmpBody;
        }

        JSONUtils.put(state, ENvIoTKeys.DESIRED.getName(), body);
        JSONUtils.put(root, ENvIoTKeys.STATE.getName(), state);
        return root;
    }

    public static ENvIoTKeys getShadowKey(NvIoTPacket packet) {
        if (null == packet) {
            return null;
        }

        // Only these three types get a key; instanceof also matches their subclasses.
        if (packet instanceof NvIoTDeviceMotion) {
            return ENvIoTKeys.MOTION;
        } else if (packet instanceof NvIoTDeviceLightTimer) {
            return ENvIoTKeys.LIGHT_TIMER;
        } else if (packet instanceof NvIoTDeviceChime) {
            return ENvIoTKeys.CHIME;
        }

        return null;
    }

}
