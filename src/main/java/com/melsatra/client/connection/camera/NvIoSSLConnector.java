/*
 * Builds a MINA NIO socket connector whose filter chain has a client-mode TLS filter first and the
 * packet codec last, so the codec works on decrypted bytes. With a null SSL context,
 * createConnector disposes the new connector and throws IllegalStateException instead of returning
 * an unencrypted one.
 */
package com.melsatra.client.connection.camera;

import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;

import javax.net.ssl.SSLContext;

import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.ssl.SslFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TLS client connector. Without an SSL context (its factory failed) it refuses to create a connector.
 */
class NvIoSSLConnector extends NvIoConnectorTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvIoSSLConnector.class.getSimpleName());
    private final SSLContext sslContext;

    NvIoSSLConnector(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    @Override
    protected NioSocketConnector createConnector(NvMINACodecFactory codecFactory) {
        NioSocketConnector connector = new NioSocketConnector();
        if (sslContext != null) {
            SslFilter sslFilter = new SslFilter(sslContext);
            // Client mode makes this side start the TLS handshake.
            sslFilter.setUseClientMode(true);
            connector.getFilterChain().addFirst("ssl", sslFilter);
        } else {
            LOG.error("no ssl context, refusing to connect without ssl!");
            // The caller never receives this connector, so it is disposed here before the throw.
            connector.dispose();
            throw new IllegalStateException("no ssl context available");
        }
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codecFactory));
        return connector;
    }
}
