/*
 * Implements the IoT client with one MQTT connection for request/reply camera messages and two IoT
 * data clients for device shadows. A request is first registered in a callback manager under its
 * message ID and API type, then published at QoS 0. Incoming MQTT messages are decoded into
 * packets and either handed to the shadow-update listener or matched back to pending callbacks by
 * their reply-to ID. Shadow reads and writes use the owner or the shared data client depending on
 * whether the current user owns the device. The config must already hold the user name and region
 * at construction, because both data clients are built from it.
 */
package com.melsatra.client.amazon.iot;

import android.text.TextUtils;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.api.auth.NvSTSAuthManager;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.packet.iot.NvIoTMessagePacket;
import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.NvIoTPacketFactory;
import com.melsatra.client.packet.iot.NvIoTTopicUtils;
import com.melsatra.client.packet.iot.NvIoTUnknownPacket;
import com.melsatra.client.packet.iot.control.NvIoTControl;
import com.melsatra.client.packet.iot.message.NvIoTPlayRequest;
import com.melsatra.client.packet.iot.message.NvIoTPlayResponse;
import com.melsatra.client.packet.iot.message.NvIoTReturnResult;
import com.melsatra.client.packet.iot.message.NvIoTShadowUpdate;
import com.melsatra.client.packet.iot.message.NvIoTWiFiListRequest;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowDocument;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTShadowUtils;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.rest.local.ENvAwsSTSType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.utils.CallbackManager;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class NvIoTClientImpl implements NvIoTClient {

    private final static Logger LOG = LoggerFactory.getLogger(NvIoTClientImpl.class.getSimpleName());

    /**
     * Constant gate in handleIoTMessage; if it were false, no decoded packet would reach the
     * listener or any callback.
     */
    private static final boolean DEBUG_SHADOW = true;

    private final NvIoTPacketFactory factory;

    private final NvSTSAuthManager authManager;

    private final NvIoTClientConfig config;

    private final NvIoTMQTTClient mqttClient;

    /**
     * Built once in the constructor from owner-scoped and share-scoped STS credentials;
     * getDataClient chooses between them per device.
     */
    private final NvIoTDataClient ownerDataClient;
    private final NvIoTDataClient sharedDataClient;
    /**
     * Pending camera callbacks, keyed by the request's message ID and grouped by API type, so
     * replies and timeouts can find the caller.
     */
    private final CallbackManager<INvIoTCameraCallback, ApiType, String, NvIoTMessagePacket> callbackManager;
    /**
     * Not final and may stay null; shadow-update packets that arrive while it is null are dropped.
     */
    private INvIoTShadowUpdatedListener updatedListener;

    enum ApiType {PLAY, WIFI_LIST }

    public NvIoTClientImpl(final NvSTSAuthManager authManager, final NvIoTClientConfig config) {
        this.config         = config;
        this.authManager    = authManager;
        this.factory        = new NvIoTPacketFactory();
        this.ownerDataClient  = createDataClient(ENvAwsSTSType.IOT_OWNER);
        this.sharedDataClient = createDataClient(ENvAwsSTSType.IOT_SHARE);

        // A reply matches a pending key when its replyTo equals that message ID, or when replyTo
        // is null or empty, in which case it matches every pending callback of the notified type.
        this.callbackManager  = new CallbackManager<>(Arrays.asList(ApiType.values()), new CallbackManager.Matcher<INvIoTCameraCallback, String, NvIoTMessagePacket>() {
            @Override
            public boolean match(String key, NvIoTMessagePacket packet) {
                return StringUtils.isNullOrEmpty(packet.replyTo) || packet.replyTo.equals(key);
            }

            @Override
            public void doIfMatch(INvIoTCameraCallback callback, NvIoTMessagePacket result) {
                // A null result and an NvIoTReturnResult are both reported as failures; only other
                // packets count as success.
                if (result == null) {
                    callback.onIoTCameraCallbackFailed(new NvIoTReturnResult()
                            .setResult(ENvReturnResult.IOT_INVALID_RESULT)
                            .setMessage("NULL result packet!"));
                    return;
                }

                if (result instanceof NvIoTReturnResult) {
                    NvIoTReturnResult iotResult = (NvIoTReturnResult)result;
                    callback.onIoTCameraCallbackFailed(iotResult);
                    return;
                }

                callback.onIoTCameraCallbackSuccess(result);
            }

            @Override
            public void doOnTimeout(INvIoTCameraCallback callback, String key) {
                LOG.warn("timeout: {}", key);

                if (callback != null) {
                    callback.onIoTCameraCallbackTimeout();
                }
            }
        });

        this.mqttClient = new NvIoTMQTTClient(authManager, config, new AWSIotMqttClientStatusCallback() {
            @Override
            public void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable) {
                handleMQTTClientStatusChanged(status, throwable);
            }
        }, new AWSIotMqttNewMessageCallback() {
            @Override
            public void onMessageArrived(String topic, byte[] messageBody) {
                // Decoding uses the platform default charset. Any exception is caught and logged
                // here, so one malformed message does not escape into the MQTT callback.
                try {
                    String clientID = config.getClientID();
                    String message = new String(messageBody);

                    handleIoTMessage(topic, message, clientID);
                } catch (Exception ex) {
                    LOG.error("iot-message: topic:{}, err:{}", topic, Throwables.getStackTraceAsString(ex));
                }
            }
        });
    }

    void setShadowUpdatedListener(final INvIoTShadowUpdatedListener listener) {
        this.updatedListener = listener;
    }

    @Override
    public boolean isConnected() {
        return this.mqttClient.isConnected();
    }

    @Override
    public void reconnect() {
        this.mqttClient.reconnect();
    }

    @Override
    public boolean disconnect() {
        return this.mqttClient.disconnect();
    }

    @Override
    public boolean getPlayTicket(String sn, ENvRelayCallType callType, INvIoTCameraCallback<NvIoTPlayResponse> callback) {
        final String userName  = config.getUserName();
        final String clientID = config.getClientID();
        final NvIoTPlayRequest request = new NvIoTPlayRequest(clientID, callType, userName, sn);

        try {
            // Registering before publishing means a reply that arrives right after the publish
            // already has a callback to match.
            this.callbackManager.register(callback, request.messageId, ApiType.PLAY);

            return sendPacket(request);
        } catch (Exception e) {
            LOG.error("sn:{}, callType:{}, err:{}", sn, callType, Throwables.getStackTraceAsString(e));
            // On any failure the caller is told through the callback as well as by the false
            // return. The failure result carries replyTo set to this request's message ID.
            callback.onIoTCameraCallbackFailed(generateInvalidResult(request));
            return false;
        }
    }

    @Override
    public boolean getWiFiList(String sn, INvIoTCameraCallback<NvCameraPluginParamWiFiList> callback) {
        final String userName  = config.getUserName();
        final String clientID = config.getClientID();
        // The owner name of the locally known node goes into the request, so the node must be
        // known for this serial number.
        final NVLocalDeviceNode node = getNode(sn);
        final NvIoTWiFiListRequest request = new NvIoTWiFiListRequest(clientID, userName, node.getOwnerName(), sn);

        try {
            this.callbackManager.register(callback, request.messageId, ApiType.WIFI_LIST);

            return sendPacket(request);
        } catch (Exception e) {
            LOG.error("sn:{}, err:{}", sn, Throwables.getStackTraceAsString(e));
            callback.onIoTCameraCallbackFailed(generateInvalidResult(request));
            return false;
        }
    }

    @Override
    public void assignShadowInfoToNode(NVLocalDeviceNode node) {
        // Only a null node throws. Every later failure, including a null document from
        // getSettings, is caught and logged and leaves the node unchanged.
        if (node == null) {
            throw new IllegalArgumentException("IoTClient get settings failed with invalid node!");
        }

        try {
            NvIoTDeviceShadowDocument document = getSettings(node);
            NvIoTDeviceShadowInfo info = document.getReported();

            LOG.info("document.reported({}): {}", node.getSerialNumber(), info.writeToTarget().toString());
            node.assignedFromIoT(info);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void sendControl(NvIoTControl control) throws Exception {
        final AWSIotMqttQos qos = AWSIotMqttQos.QOS0;
        final String topic = NvIoTTopicUtils.encodeTopic(control);
        // Set before serializing so that the published JSON carries this client's ID.
        control.setClientID(config.getClientID());

        final String message = control.writeToTarget().toString();
        LOG.info("iot-send-control: prepared, topic:{}, message:{}", topic, message);
        try {
            mqttClient.publishString(message, topic, qos);
        } catch (AmazonClientException e) {
            LOG.error("iot-send-control: ignore, topic:{}, msg:{}, err:{}", topic, message, Throwables.getStackTraceAsString(e));
            throw e;
        }
    }

    @Override
    public NvIoTDeviceShadowDocument getSettings(final NVLocalDeviceNode node) {
        // Throws for a null node or an empty serial number. A JSON parse failure returns null, and
        // an AmazonServiceException from getShadow propagates to the caller.
        if (node == null || TextUtils.isEmpty(node.getSerialNumber())) {
            throw new IllegalArgumentException("Cannot get Shadow by invalid device!");
        }

        final String serialNumber = node.getSerialNumber();

        try {
            final String shadow = getShadow(serialNumber);
            JSONObject root = new JSONObject(shadow);

            // The cast assumes the factory decodes a shadow payload into an
            // NvIoTDeviceShadowDocument.
            NvIoTDeviceShadowDocument document = (NvIoTDeviceShadowDocument) factory.decodePacket(root);
            document.setSerialNumber(serialNumber);

            // The arguments are built even when debug logging is off, so the document must have
            // both a reported part and a desired part.
            LOG.debug("iot-get-shadow: {}, reported: {}", serialNumber, document.getReported().writeToTarget().toString());
            LOG.debug("iot-get-shadow: {}, desired: {}", serialNumber, document.getDesired().writeToTarget().toString());

            return document;
        } catch (JSONException e) {
            LOG.error("iot-get-shadow: failed:{}, err:{}", serialNumber, Throwables.getStackTraceAsString(e));
        }

        return null;
    }

    @Override
    public void updateSettings(NVLocalDeviceNode node, NvIoTPacket packet) {
        if (node == null || TextUtils.isEmpty(node.getSerialNumber())) {
            throw new IllegalArgumentException("Cannot update Shadow with invalid device!");
        }

        if (null == packet) {
            throw new IllegalArgumentException("Cannot update Shadow with null packet!");
        }

        // The response string from updateShadow is discarded, and a JSON failure during the update
        // is only logged.
        updateShadow(node.getSerialNumber(), packet);
    }

    private NvIoTDataClient createDataClient(final ENvAwsSTSType type) {
        final String userName = this.config.getUserName();
        final String region = this.config.getRegion();
        NvLocalWebClientSTSRequest request = new NvLocalWebClientSTSRequest(type, region, userName);
        // Each data client gets a credentials provider from the auth manager for its STS type, the
        // configured region and the user name.
        return AmazonUtils.createAWSIotDataClient(authManager.getProvider(request));
    }

    private NvIoTDataClient getDataClient(String sn) {
        final NVLocalDeviceNode node = this.getNode(sn);
        final String userName  = config.getUserName();
        final String ownerName = node.getOwnerName();
        // The comparison ignores case, so user Cam01 and owner cam01 use the owner client. An
        // empty or null name on either side falls back to the shared client.
        final boolean isOwner = isOwner(userName, ownerName);

        final NvIoTDataClient cli = isOwner ? ownerDataClient : sharedDataClient;

        LOG.debug("iot-data-cli: sn:{}, user:{}, owner:{}, isOwner:{}", sn, userName, ownerName, isOwner);

        return cli;
    }

    private boolean sendPacket(NvIoTMessagePacket packet) throws Exception {
        if (packet == null) {
            throw new IllegalArgumentException("Cannot send null IoT packet!");
        }

        // The topic is encoded before the try block, so a failure here propagates without the
        // packet being logged.
        final String topic = NvIoTTopicUtils.encodeTopic(packet);
        try {
            String message = packet.writeToTarget().toString();
            AWSIotMqttQos qos = AWSIotMqttQos.QOS0;

            LOG.warn("iot-send: prepared, topic:{}, msg:{}, qos:{}", topic, message, qos);
            mqttClient.publishString(message, topic, qos);
            // True is returned only after publishString returns normally; any exception is logged
            // together with the packet's JSON and rethrown.
            return true;
        } catch (Exception e) {
            LOG.error("iot-send: topic:{}, packet:{}, err:{}", topic, FastJSONUtils.toJSONString(packet), Throwables.getStackTraceAsString(e));
            throw e;
        }
    }

    private NVLocalDeviceNode getNode(String sn) {
        return NvManagers.SERVICE.node().getNode(sn);
    }

    private String getShadow(String serialNumber) {
        final NvIoTDataClient dataClient = getDataClient(serialNumber);

        try {
            GetThingShadowResult result = dataClient.getThingShadow(new GetThingShadowRequest().withThingName(serialNumber));
            // Copies the payload's remaining bytes. get advances the buffer's position, so the
            // payload can be read only once.
            byte[] bytes = new byte[result.getPayload().remaining()];
            result.getPayload().get(bytes);

            return new String(bytes);
        } catch (final AmazonServiceException ase) {
            LOG.error(Throwables.getStackTraceAsString(ase));
            throw ase;
        }
    }

    private String updateShadow(String serialNumber, NvIoTPacket packet) {
        final NvIoTDataClient dataClient = getDataClient(serialNumber);

        try {
            // NvIoTShadowUtils builds the shadow-update JSON from the packet; its text is sent as
            // bytes in the platform default charset.
            final String shadowJson = NvIoTShadowUtils.makeShadow(packet).toString();

            LOG.info("iot-update-shadow: device:{}, updateTo:{}", serialNumber, shadowJson);
            ByteBuffer payload = ByteBuffer.wrap(shadowJson.getBytes());
            UpdateThingShadowResult result =
                    dataClient.updateThingShadow(new UpdateThingShadowRequest().withThingName(serialNumber).withPayload(payload));

            byte[] bytes = new byte[result.getPayload().remaining()];
            result.getPayload().get(bytes);
            String resultString = new String(bytes);
            LOG.info("iot-update-shadow: result: {}", resultString);

            return resultString;
        } catch (final AmazonServiceException ase) {
            LOG.error(Throwables.getStackTraceAsString(ase));
            throw ase;
        } catch (final JSONException je) {
            LOG.error(Throwables.getStackTraceAsString(je));
        }

        // Reached only after a JSONException; service errors are rethrown instead.
        return null;
    }

    private void handleMQTTClientStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status, Throwable throwable) {
        if (isCallbackAvailable()) {
            // The callback is read from the config on every status change, so a callback set after
            // construction still receives later states.
            config.getCallback().onIoTClientConnectionStateChanged(this, status, throwable);
        } else {
            LOG.warn("ignore state:{}, err:{}", status, throwable == null ? "N" : Throwables.getStackTraceAsString(throwable));
        }
    }

    private boolean isCallbackAvailable() {
        return config.getCallback() != null;
    }

    private void handleIoTMessage(String topic, String message, String clientID) throws JSONException {
        // The topic and this client's ID are combined with the message body into one JSON object
        // before decoding, so the factory can take both into account.
        JSONObject json = NvIoTPacketFactory.generateIoTObject(topic, message, clientID);
        NvIoTPacket packet = factory.decodePacket(json);

        // Packets that decode to null or to an unknown type are dropped silently.
        if (null == packet) {
            return;
        }

        if (packet instanceof NvIoTUnknownPacket) {
            return;
        }

        if (DEBUG_SHADOW) {
            if (packet instanceof NvIoTShadowUpdate) {
                if (null != updatedListener) {
                    NvIoTShadowUpdate shadowUpdate = (NvIoTShadowUpdate) packet;
                    updatedListener.onIoTShadowUpdated(shadowUpdate);
                }
            } else {
                // Non-shadow packets reach the pending callbacks only if they are return results
                // or message packets; anything else is ignored.
                if (packet instanceof NvIoTReturnResult || packet instanceof NvIoTMessagePacket) {
                    notifyCallbacks((NvIoTMessagePacket) packet);
                }
            }
        }
    }

    private void notifyCallbacks(NvIoTMessagePacket result) {
        // A return result is broadcast to both API types, and reply-to matching then selects the
        // waiting callback. Other packets go only to the type their action maps to.
        if (result instanceof NvIoTReturnResult) {
            for (ApiType type : ApiType.values()) {
                this.callbackManager.notifyCallbacks(type, result);
            }
        } else {
            callbackManager.notifyCallbacks(getApiType(result), result);
        }
    }

    private NvIoTReturnResult generateInvalidResult(NvIoTMessagePacket request) {
        NvIoTReturnResult result = new NvIoTReturnResult()
                .setResult(ENvReturnResult.IOT_INVALID_RESULT)
                .setMessage("Failed to play when MQTT not ready.");
        // Setting replyTo to the request's message ID ties this failure to that one request.
        result.setReplyTo(request.messageId);

        return result;
    }

    private ApiType getApiType(NvIoTMessagePacket packet) {
        switch (packet.getAction()) {
            case PLAY:
                return ApiType.PLAY;

            case WIFI_LIST:
                return ApiType.WIFI_LIST;

            default:
                break;
        }

        // Any action other than PLAY or WIFI_LIST is routed to the PLAY callbacks.
        return ApiType.PLAY;
    }

    private static boolean isOwner(final String userName, final String ownerName) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(ownerName)) {
            return false;
        }

        return userName.equalsIgnoreCase(ownerName);
    }

}
