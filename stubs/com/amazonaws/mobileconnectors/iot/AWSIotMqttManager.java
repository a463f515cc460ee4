// Stand-in for the AWS IoT SDK (com.amazonaws:aws-android-sdk-iot 2.6.30, not served): only the members this app calls.
// MQTT runs in-process: every connected manager of this process shares one broker, so a publish reaches the
// subscribers of a matching topic filter (with the + and # wildcards) in this process.
package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AWSIotMqttManager {
    public static final int DEFAULT_MIN_RECONNECT_RETRY_TIME_SECONDS = 4;
    public static final int DEFAULT_MAX_RECONNECT_RETRY_TIME_SECONDS = 64;

    private static final List<Subscription> SUBSCRIPTIONS = new CopyOnWriteArrayList<>();
    private static final ExecutorService DISPATCH = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AWSIotMqtt-dispatch");
        t.setDaemon(true);
        return t;
    });

    private final String clientId;
    private final String endpoint;
    private volatile int maxAutoReconnectAttempts = 10;
    private volatile int minRetrySeconds = DEFAULT_MIN_RECONNECT_RETRY_TIME_SECONDS;
    private volatile int maxRetrySeconds = DEFAULT_MAX_RECONNECT_RETRY_TIME_SECONDS;
    private volatile boolean connected;
    private volatile boolean userDisconnected;
    private volatile AWSIotMqttClientStatusCallback statusCallback;

    public AWSIotMqttManager(String clientId, String endpoint) {
        if (clientId == null || clientId.isEmpty()) {
            throw new IllegalArgumentException("Client id cannot be null or empty.");
        }
        if (endpoint == null || endpoint.isEmpty()) {
            throw new IllegalArgumentException("Endpoint cannot be null or empty.");
        }
        this.clientId = clientId;
        this.endpoint = endpoint;
    }

    /** A negative count retries for ever. */
    public void setMaxAutoReconnectAttepts(int attempts) {
        maxAutoReconnectAttempts = attempts;
    }

    public void setReconnectRetryLimits(int minTimeout, int maxTimeout) {
        if (minTimeout > maxTimeout) {
            throw new IllegalArgumentException("Minimum reconnect time needs to be less than Maximum.");
        }
        minRetrySeconds = minTimeout;
        maxRetrySeconds = maxTimeout;
    }

    /** Connects on a background thread: the credentials must be obtainable, failures are retried with back-off. */
    public void connect(final AWSCredentialsProvider credentialsProvider, AWSIotMqttClientStatusCallback callback) {
        statusCallback = callback;
        userDisconnected = false;
        Thread thread = new Thread(() -> runConnect(credentialsProvider), "AWSIotMqtt-" + clientId);
        thread.setDaemon(true);
        thread.start();
    }

    private void runConnect(AWSCredentialsProvider credentialsProvider) {
        report(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting, null);
        int attempts = 0;
        int delaySeconds = Math.max(1, minRetrySeconds);
        while (!userDisconnected) {
            try {
                // Only a null credentials result counts as a failure, and nothing goes to the
                // endpoint; the SDK signs a WebSocket connection to it with these credentials.
                if (credentialsProvider != null && credentialsProvider.getCredentials() == null) {
                    throw new AmazonClientException("No credentials to connect to " + endpoint);
                }
                // Once set, the connection is never lost here, so Reconnecting follows only a
                // failed attempt; the SDK also reconnects after a dropped link.
                connected = true;
                report(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
                return;
            } catch (RuntimeException e) {
                report(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, e);
            }
            if (maxAutoReconnectAttempts >= 0 && attempts >= maxAutoReconnectAttempts) {
                return;
            }
            attempts++;
            try {
                Thread.sleep(delaySeconds * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            delaySeconds = Math.min(delaySeconds * 2, Math.max(1, maxRetrySeconds));
            if (!userDisconnected) {
                report(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting, null);
            }
        }
    }

    private void report(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status, Throwable throwable) {
        AWSIotMqttClientStatusCallback callback = statusCallback;
        if (callback != null && !userDisconnected) {
            callback.onStatusChanged(status, throwable);
        }
    }

    public boolean disconnect() {
        userDisconnected = true;
        connected = false;
        for (Subscription s : SUBSCRIPTIONS) {
            if (s.manager == this) {
                SUBSCRIPTIONS.remove(s);
            }
        }
        return true;
    }

    public void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttNewMessageCallback callback) {
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("Topic is required.");
        }
        if (!connected) {
            throw new AmazonClientException("Client is disconnected or not yet connected.");
        }
        for (Subscription s : SUBSCRIPTIONS) {
            if (s.manager == this && s.filter.equals(topic)) {
                SUBSCRIPTIONS.remove(s);
            }
        }
        SUBSCRIPTIONS.add(new Subscription(this, topic, callback));
    }

    public void publishString(String str, final String topic, AWSIotMqttQos qos,
                              final AWSIotMqttMessageDeliveryCallback callback, final Object userData) {
        if (str == null) {
            throw new IllegalArgumentException("Cannot publish a null message.");
        }
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("Topic is required.");
        }
        // Any state but connected throws here, whereas the SDK by default queues a publish made
        // while it is reconnecting.
        if (!connected) {
            throw new AmazonClientException("Client is disconnected or not yet connected.");
        }
        final byte[] data = str.getBytes(Charset.forName("UTF-8"));
        DISPATCH.execute(() -> {
            for (Subscription s : SUBSCRIPTIONS) {
                if (s.manager.connected && matches(s.filter, topic)) {
                    try {
                        s.callback.onMessageArrived(topic, data.clone());
                    } catch (RuntimeException ignored) {
                        // a failing subscriber does not stop delivery to the others
                    }
                }
            }
            // Success follows each local dispatch, whether or not a subscriber matched, and Fail
            // is never sent; the qos argument is ignored, as in subscribeToTopic.
            if (callback != null) {
                callback.statusChanged(AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Success, userData);
            }
        });
    }

    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length) {
                return false;
            }
            if (!f[i].equals("+") && !f[i].equals(t[i])) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private static final class Subscription {
        final AWSIotMqttManager manager;
        final String filter;
        final AWSIotMqttNewMessageCallback callback;

        Subscription(AWSIotMqttManager manager, String filter, AWSIotMqttNewMessageCallback callback) {
            this.manager = manager;
            this.filter = filter;
            this.callback = callback;
        }
    }
}
