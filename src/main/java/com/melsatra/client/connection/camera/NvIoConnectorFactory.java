/*
 * Returns an SSL connector built on the shared SSL context, or a plain socket connector.
 */
package com.melsatra.client.connection.camera;

import com.melsatra.client.ssl.socket.SSLContextFactory;

public class NvIoConnectorFactory {
    public static INvIoConnector create(boolean ssl) {
        return ssl ? new NvIoSSLConnector(SSLContextFactory.getSslContext()) :
            new NvIoSimpleConnector();
    }

}
