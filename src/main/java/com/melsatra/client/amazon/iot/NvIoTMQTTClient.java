/*
 * Wraps an AWS IoT MQTT manager: the constructor and each reconnect build a new manager with a
 * fresh client ID and STS credentials and start connecting it. When it reports Connected, the
 * client subscribes to two per-user wildcard topics and passes later status changes and messages
 * to the external callbacks. Publishing while not connected triggers or waits for a reconnect,
 * blocking on a shared monitor for up to three seconds until the status handler signals Connected.
 * Callbacks hold the client weakly and remember which manager they belong to, so events from a
 * replaced manager are dropped. An isReconnecting flag hides intermediate states between a rebuild
 * and the next Connected.
 */
package com.melsatra.client.amazon.iot;

import android.text.TextUtils;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.melsatra.client.api.auth.NvSTSAuthManager;
import com.melsatra.client.api.auth.NvSTSAuthProvider;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.rest.local.ENvAwsSTSType;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.utils.Throwables;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvIoTMQTTClient {

    /*
     * amazon iot retry timeout seconds
     */
    private static final int MIN_RETRY_TIMEOUT_SECONDS       = 2;
    private static final int MAX_RETRY_TIMEOUT_SECONDS       = 4;
    private static final int MAX_AUTO_RECONNECT_ATTEMPTS     = 2;

    /**
     * Milliseconds a publish blocks on lock waiting for the status handler to report Connected
     * before giving up.
     */
    private static final long API_LOCK_AWAIT                  = 3 * 1000;

    private static final boolean DEBUG_MQTT_RECONNECT         = false;

    /**
     * Minimum milliseconds between two manager rebuilds; a rebuild requested sooner returns the
     * current manager and does nothing else.
     */
    private static final long MIN_MQTT_CLIENT_RECONNECT_INTERVAL  = 1000;

    private static final Logger LOG = LoggerFactory.getLogger(NvIoTMQTTClient.class.getSimpleName());

    private final NvSTSAuthManager authManager;

    private final NvIoTClientConfig config;
    private final NvLocalWebClientSTSRequest mqttSTSRequest;

    private final AWSIotMqttClientStatusCallback externalStatusCallback;
    private final AWSIotMqttNewMessageCallback externalMessageCallback;

    private AWSIotMqttManager mqttClient;
    /**
     * Volatile because SDK callback threads write it while publishing threads read it;
     * rebuildMQTTClient overwrites the initial ConnectionLost with Connecting during construction.
     */
    private volatile AWSIotMqttClientStatus mqttClientStatus = AWSIotMqttClientStatus.ConnectionLost;
    /**
     * Zero-length array used only as a monitor: publishers wait on it and
     * handleMQTTClientStatusChanged calls notifyAll when Connected arrives.
     */
    private byte [] lock = new byte[0];
    /**
     * Starts at 0, so the constructor's first rebuild is never throttled.
     */
    private long lastClientCreatedTs = 0;
    /**
     * Set by each rebuild and cleared only on Connected; while true, status changes are not stored
     * or forwarded and incoming messages are dropped.
     */
    private boolean isReconnecting = false;

    NvIoTMQTTClient(NvSTSAuthManager authManager, NvIoTClientConfig config,
                    AWSIotMqttClientStatusCallback externalStatusCallback,
                    AWSIotMqttNewMessageCallback externalMessageCallback) {
        this.authManager = authManager;
        this.config = config;
        this.externalStatusCallback = externalStatusCallback;
        this.externalMessageCallback = externalMessageCallback;

        final String userName = config.getUserName();
        final String region = config.getRegion();
        // Built once and reused, so every rebuild asks authManager for the provider tied to this
        // same request.
        this.mqttSTSRequest = new NvLocalWebClientSTSRequest(ENvAwsSTSType.IOT_OWNER, region, userName);

        // The connection attempt starts immediately; the field is also assigned inside
        // rebuildMQTTClient.
        this.mqttClient = rebuildMQTTClient(authManager, config, false);
    }

    public boolean isConnected() {
        return (mqttClientStatus == AWSIotMqttClientStatus.Connected);
    }

    private boolean isWritable() {
        return (mqttClientStatus == AWSIotMqttClientStatus.Connected);
    }

    public void reconnect() {
        // Passes true so the provider's cached credentials are cleared and the connect fetches new
        // ones; the returned manager is ignored because the rebuild already stores it in the
        // field.
        rebuildMQTTClient(authManager, config, true);
    }

    public boolean disconnect() {
        try {
            return this.mqttClient.disconnect();
        } catch (Exception e) {
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
        // Reached only when disconnect threw; the exception is logged and still reported as a
        // successful disconnect.
        return true;
    }

    public void publishString(String message, String topic, AWSIotMqttQos qos) throws AmazonClientException {
        this.publishString(message, topic, qos, null, null);
    }

    private void publishString(String message, String topic, AWSIotMqttQos qos, AWSIotMqttMessageDeliveryCallback callback, Object userData)
            throws AmazonClientException {
        try {
            if (mqttClientStatus == null) {
                mqttClientStatus = AWSIotMqttClientStatus.ConnectionLost;
            }
            // Connected skips the switch and publishes directly. ConnectionLost has no break, so
            // it starts a rebuild and falls into the wait. Example: status ConnectionLost,
            // reconnect sets Connecting, the thread waits up to 3000 ms, and it publishes only if
            // the status is then Connected.
            switch (mqttClientStatus) {
                case ConnectionLost:
                    reconnect();
                case Connecting:
                case Reconnecting:
                    synchronized (lock) {
                        try {
                            // Runs once with no loop, so a timeout, a notify or a spurious wakeup
                            // all lead to the status check below.
                            lock.wait(API_LOCK_AWAIT);
                        } catch (InterruptedException e) {
                            throw new AmazonClientException(String.format("MQTT client is not writable right now! st=%s",
                                    mqttClientStatus == null ? "N" : mqttClientStatus));
                        }
                        if (this.mqttClientStatus != AWSIotMqttClientStatus.Connected) {
                            throw new AmazonClientException(String.format("MQTT client is not ready to publish message! st=%s",
                                    mqttClientStatus == null ? "N" : mqttClientStatus));
                        }
                    }
                    break;
            }
            this.mqttClient.publishString(message, topic, qos, callback, userData);
        } catch (AmazonClientException e) {
            LOG.error("iot-send: ignore: st:{} topic:{}, msg:{}, err:{}",
                    mqttClientStatus, topic, message, Throwables.getStackTraceAsString(e));
            reconnect();
            throw e;
        }
    }

    private AWSIotMqttManager rebuildMQTTClient(NvSTSAuthManager authManager, NvIoTClientConfig config, boolean resetProvider) {
        // Guarded by this rather than lock, so a rebuild does not block threads waiting to
        // publish.
        synchronized (this) {
            final long now = System.currentTimeMillis();
            final long diff = now - lastClientCreatedTs;
            // Example: a reconnect 400 ms after the previous rebuild is skipped entirely,
            // including the credential reset.
            if (diff < MIN_MQTT_CLIENT_RECONNECT_INTERVAL) {
                LOG.warn("ignore parallel MQTT client rebuilding: region:{}, time passed:{} ms",
                        config.getRegion(), diff);
                return this.mqttClient;
            }
            isReconnecting = true;
            // Set before connecting so concurrent publishers wait instead of requesting another
            // rebuild.
            mqttClientStatus = AWSIotMqttClientStatus.Connecting;
            config.resetClientID();
            AWSIotMqttManager mqttManager = new AWSIotMqttManager(config.getClientID(), config.getEndpoint());
            /*
             * refresh STS when iot is disconnected
             */
            NvSTSAuthProvider authProvider = authManager.getProvider(this.mqttSTSRequest);
            if (resetProvider) {
                authProvider.clear();
            }

            mqttManager.setMaxAutoReconnectAttepts(-1);
            mqttManager.setReconnectRetryLimits(AWSIotMqttManager.DEFAULT_MIN_RECONNECT_RETRY_TIME_SECONDS,
                    AWSIotMqttManager.DEFAULT_MAX_RECONNECT_RETRY_TIME_SECONDS);
            LOG.warn("MQTT cliwnt rebuilt: region:{}, st:{}", config.getRegion(), mqttClientStatus);

            // The field is switched before the old manager disconnects, so the old manager's
            // callbacks no longer match and their events are ignored.
            AWSIotMqttManager oldClient = this.mqttClient;
            this.mqttClient = mqttManager;
            if (oldClient != null) {
                LOG.info("disconnect last MQTT client");
                oldClient.disconnect();
            }
            // The status callback is bound to this manager, and the timestamp is recorded only
            // after connect has been called.
            mqttManager.connect(authProvider, new NvIoTMQTTClientStatusCallback(this, mqttManager));
            lastClientCreatedTs = now;
            return mqttManager;
        }
    }

    /**
     * Builds a message callback bound to this manager and subscribes to each non-empty topic at
     * QoS 0; it runs on every Connected report.
     */
    private void subscribeTopicsAfterConnected(AWSIotMqttManager mqttManager) {
        List<String> allTopics = generateAllTopics(config);
        NvIoTMQTTClientMessageCallback mqttMessageCallback = new NvIoTMQTTClientMessageCallback(this, mqttManager);
        for (String topic : allTopics) {
            if (TextUtils.isEmpty(topic)) {
                continue;
            }
            LOG.info("iot-subscribe-topic:{}", topic);
            mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0, mqttMessageCallback);
        }
    }

    private void handleMQTTClientStatusChanged(AWSIotMqttManager manager, AWSIotMqttClientStatus st, Throwable e) {
        // On Connected the flag is cleared and topics are subscribed before the status is
        // published under the lock, so woken publishers find subscriptions already requested.
        if (AWSIotMqttClientStatus.Connected == st) {
            isReconnecting = false;
            subscribeTopicsAfterConnected(manager);

            synchronized (lock) {
                try {
                    this.mqttClientStatus = st;
                    lock.notifyAll();
                } catch (Exception e1) {
                    LOG.error(Throwables.getStackTraceAsString(e1));
                }
            }
        }

        final String mqttInfo = config.getEndpoint();
        final String myClientID = config.getClientID();
        if (e == null) {
            LOG.warn("reconnecting:{}, iot-endpoint:{}, cli:{}, status:{}->{}", isReconnecting, mqttInfo, myClientID, this.mqttClientStatus, st);
        } else {
            final String errMsg = Throwables.getStackTraceAsString(e);
            LOG.warn("reconnecting:{}, iot-endpoint:{}, cli:{}, status:{}->{}, e:{}", isReconnecting, mqttInfo, myClientID, this.mqttClientStatus, st, errMsg);
        }

        // During a rebuild, states from the new manager other than Connected are logged only,
        // which leaves the status at Connecting so publishers keep waiting.
        if (isReconnecting) {
            return;
        }
        // For Connected this repeats the value already stored under the lock; for other states it
        // is the only update.
        this.mqttClientStatus = st;

        // Only states seen after the rebuild finishes, starting with its Connected, reach the
        // external callback.
        if (externalStatusCallback != null) {
                externalStatusCallback.onStatusChanged(st, e);
        }
    }

    private void handleMQTTClientMessageCallback(AWSIotMqttManager manager, String topic, byte[] data) {
        // invalid message
        if (TextUtils.isEmpty(topic) || data == null || !topic.startsWith("c")) {
            // Messages with an empty topic, no data, or a topic not starting with "c" are logged
            // and not forwarded.
            LOG.warn("iot-message: reconnecting:{}, st:{}, skip invalid topic:{}, data:{}",
                    isReconnecting, mqttClientStatus, topic, data == null ? "N" : "Y");
            return;
        }

        try {
            // The payload is decoded with the platform default charset only for logging; a failure
            // there is logged and does not stop delivery.
            LOG.debug("iot-message: reconnecting:{}, st:{}, topic: {}, cli: {}, msg: {}",
                    isReconnecting, mqttClientStatus, topic, config.getClientID(), new String(data));
        } catch (Exception e) {
            LOG.error("iot-message: reconnecting:{}, st:{}, topic:{}, err:{}",
                    isReconnecting, mqttClientStatus, topic, Throwables.getStackTraceAsString(e));
        }

        // drop as reconnecting
        if (isReconnecting) {
            // Existing subscriptions can still deliver during a rebuild; such messages are
            // discarded, not queued.
            return;
        }

        if (externalMessageCallback != null) {
            externalMessageCallback.onMessageArrived(topic, data);
        }
    }

    //------------------------------------------- static methods -------------------------------------------
    private static List<String> generateAllTopics(NvIoTClientConfig config) {
        // Both topics take the form "<direction code>/<userName>/#", one for SERVER_TO_CLIENT and
        // one for DEVICE_TO_CLIENT.
        String anotherClientGlobalTopic = getGlobalTopic(ENvIoTPacketDirection.SERVER_TO_CLIENT, config);
        String myClientGlobalTopic = getGlobalTopic(ENvIoTPacketDirection.DEVICE_TO_CLIENT, config);
        List<String> topicList = new ArrayList<>();
        topicList.add(anotherClientGlobalTopic);
        topicList.add(myClientGlobalTopic);
        return topicList;
    }

    private static String getGlobalTopic(ENvIoTPacketDirection type, NvIoTClientConfig config) {
        if (type == null || config == null) {
            // Throws when either argument is null, which prevents a topic containing "null" from
            // being built.
            throw new IllegalArgumentException(String.format("Failed to get global topic with type:%s, config:%s!", type, config));
        }
        String myOwnID = config.getUserName();
        return String.format("%s/%s/#", type.getCode(), myOwnID);
    }

    //------------------------------------------- callback API -------------------------------------------
    private static class NvIoTMQTTClientMessageCallback implements AWSIotMqttNewMessageCallback {
        /**
         * Held weakly so a registered SDK callback does not keep the client reachable; if it has
         * been collected, events are logged and dropped.
         */
        private final WeakReference<NvIoTMQTTClient> reference;
        private final AWSIotMqttManager              mqttClient;

        public NvIoTMQTTClientMessageCallback(NvIoTMQTTClient manager, AWSIotMqttManager mqttClient) {
            this.reference = new WeakReference<>(manager);
            this.mqttClient = mqttClient;
        }

        @Override
        public void onMessageArrived(final String topic, final byte[] data) {
            NvIoTMQTTClient manager = reference.get();
            if (manager == null) {
                LOG.warn("NvIoTMQTTClient instance null!");
                return;
            }

            // An identity comparison against the client's current manager drops messages from a
            // manager that a rebuild has replaced.
            if (manager.mqttClient != this.mqttClient) {
                LOG.warn("ignore old client ({}, {}) callback: topic:{}, data:{}",
                        mqttClient == null ? "N" : "Y",
                        manager.mqttClient == null ? "N" : "Y", topic, (data == null ? "N" : String.valueOf(data.length)));
                return;
            }
            manager.handleMQTTClientMessageCallback(mqttClient, topic, data);
        }
    }

    private static class NvIoTMQTTClientStatusCallback implements AWSIotMqttClientStatusCallback {

        private final WeakReference<NvIoTMQTTClient> reference;
        private final AWSIotMqttManager              mqttClient;

        public NvIoTMQTTClientStatusCallback(NvIoTMQTTClient middleware, AWSIotMqttManager mqttClient) {
            this.reference = new WeakReference<>(middleware);
            this.mqttClient = mqttClient;
        }

        @Override
        public void onStatusChanged(final AWSIotMqttClientStatus status, final Throwable throwable) {
            NvIoTMQTTClient manager = reference.get();
            if (manager == null) {
                LOG.warn("NvIoTMQTTClient instance null!");
                return;
            }
            // The same identity check as for messages, so a replaced manager's disconnect or
            // ConnectionLost cannot overwrite the new manager's status.
            if (manager.mqttClient != this.mqttClient) {
                LOG.warn("ignore old client ({}, {}) status changed: st:{}, err:{}",
                        mqttClient == null ? "N" : "Y",
                        manager.mqttClient == null ? "N" : "Y", status,  (throwable == null ? "N" : Throwables.getStackTraceAsString(throwable)));
                return;
            }
            manager.handleMQTTClientStatusChanged(mqttClient, status, throwable);
        }
    }
}
