/*
 * Turns incoming IoT JSON into packet objects and packets back into JSON. decodePacket classifies
 * a document by which key sets it contains, tried in the order shadow, shadow update, then payload
 * message; the first match wins and anything else becomes the shared unknown packet. Payload
 * messages rely on the topic that generateIoTObject stores in the document: its action and the
 * body's version pick a class through getAckPacket, the topic fills the routing data, and then the
 * body is read.
 */
package com.melsatra.client.packet.iot;

import com.melsatra.client.packet.INvPacketFactory;
import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTVersion;
import com.melsatra.client.packet.iot.message.NvIoTPlayResponse;
import com.melsatra.client.packet.iot.message.NvIoTReturnResult;
import com.melsatra.client.packet.iot.message.NvIoTShadowUpdate;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowUpdate;
import com.melsatra.client.packet.iot.shadow.NvIoTShadowState;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvIoTPacketFactory implements INvPacketFactory<JSONObject, JSONException, NvIoTPacket> {

    private static final Logger LOG = LoggerFactory.getLogger(NvIoTPacketFactory.class.getSimpleName());

    /**
     * Key sets used by the classifiers below; VERSION appears in both the shadow and common sets,
     * so the order of checks in decodePacket decides documents that match more than one.
     */
    private static final ENvIoTKeys[]       SHADOW_PACKET_KEYS         = new ENvIoTKeys[]{
            ENvIoTKeys.STATE,
            ENvIoTKeys.METADATA,
            ENvIoTKeys.VERSION,
            ENvIoTKeys.TIMESTAMP,
    };

    private static final ENvIoTKeys[]       SHADOW_UPDATE_PACKET_KEYS  = new ENvIoTKeys[]{
            ENvIoTKeys.CURRENT,
            ENvIoTKeys.PREVIOUS,
            ENvIoTKeys.TIMESTAMP,
    };

    private static final ENvIoTKeys[]       COMMON_PACKET_KEYS          = new ENvIoTKeys[]{
            ENvIoTKeys.MESSAGE_ID,
            ENvIoTKeys.PAYLOAD,
            ENvIoTKeys.VERSION,
    };

    /**
     * Reserved keys added by generateIoTObject next to the payload's own keys; decodePacket reads
     * the topic back from IOT_TOPIC.
     */
    private static final String             IOT_CLIENT_ID               = "nv_iot_client_id";
    private static final String             IOT_TOPIC                   = "nv_iot_topic";


    @Override
    public NvIoTPacket decodePacket(JSONObject objResult) throws JSONException {
        if(isShadowPacket(objResult)) {
            NvIoTShadowState shadowResult = new NvIoTShadowState();
            shadowResult.readFromTarget(objResult);
            // Returns the state object inside the shadow document, not the wrapper that parsed it.
            return shadowResult.getState();

        } else if(isShadowUpdatePacket(objResult)) {
            NvIoTDeviceShadowUpdate shadowUpdate = new NvIoTDeviceShadowUpdate();
            shadowUpdate.readFromTarget(objResult);
            return shadowUpdate;

        } else if(isPayloadPacket(objResult)) {
            // getString throws JSONException when the topic key is absent, e.g. for a document not
            // built by generateIoTObject.
            String topic = objResult.getString(IOT_TOPIC);
            ENvIoTAction action = NvIoTTopicUtils.getAction(topic);
            ENvIoTVersion version = NvIoTMessagePacket.getVersion(objResult);

            NvIoTPacket packet = getAckPacket(action, version);
            if (packet instanceof NvIoTMessagePacket) {
                // Topic decoding runs before readFromTarget, so routing data is set first, and
                // only for message packets.
                NvIoTTopicUtils.decodeTopic(topic, (NvIoTMessagePacket) packet);
            }
            packet.readFromTarget(objResult);
            return packet;
        } else {
            return getUnknownPacket();
        }
    }

    @Override
    public JSONObject encodePacket(NvIoTPacket packet) throws JSONException {
        if(packet == null) return JSONUtils.emptyJSONObject();
        if((packet instanceof NvIoTPacket) || (packet instanceof NvIoTMessagePacket)) {
            return packet.writeToTarget();
        } else {
            return packet.writeToTarget();
        }
    }

    /**
     * An invalid action or version yields the unknown packet; SHADOW and SHADOW_UPDATE share one
     * class, and actions without a case are logged and also yield the unknown packet.
     */
    public static NvIoTPacket getAckPacket(ENvIoTAction action, ENvIoTVersion version) {
        if(!ENvIoTAction.isValid(action) || !ENvIoTVersion.isValid(version)) {
            LOG.error("invalid ack: action:{}, version:{}", action, version);
            return getUnknownPacket();
        }
        NvIoTPacket packet;
        switch (action) {
            case PLAY: packet = new NvIoTPlayResponse(); break;
            case WIFI_LIST: packet = new NvCameraPluginParamWiFiList(); break;
            case SHADOW_UPDATE:
            case SHADOW:
                packet = new NvIoTShadowUpdate();
                break;
            case ERROR: packet = new NvIoTReturnResult(); break;
            default:
                LOG.error("invalid ack: action:{}, version:{}", action, version);
                packet = getUnknownPacket();
                break;
        }
        return packet;
    }

    public static JSONObject generateIoTObject(String topic, String payload, String clientId) throws JSONException {
        // The payload must itself be a JSON object string, or JSONObject's constructor throws
        // JSONException; existing keys with the reserved names are overwritten.
        JSONObject object = new JSONObject(payload);
        object.put(IOT_TOPIC, topic);
        object.put(IOT_CLIENT_ID, clientId);
        return object;
    }

    private static boolean isPayloadPacket(JSONObject objResult) {
        return (objResult != null && JSONUtils.containKeys(objResult, COMMON_PACKET_KEYS));
    }

    private static boolean isShadowPacket(JSONObject objResult) {
        return (objResult != null && JSONUtils.containKeys(objResult, SHADOW_PACKET_KEYS));
    }

    private static boolean isShadowUpdatePacket(JSONObject objResult) {
        return (objResult != null && JSONUtils.containKeys(objResult, SHADOW_UPDATE_PACKET_KEYS));
    }

    /**
     * Every unrecognised case returns this same shared instance.
     */
    private static NvIoTPacket getUnknownPacket() {
        return NvIoTUnknownPacket.INSTANCE;
    }
}
