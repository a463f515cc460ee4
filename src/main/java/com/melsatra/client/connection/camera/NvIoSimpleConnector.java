/*
 * Builds a MINA NIO socket connector whose only filter is the packet codec, with no encryption
 * layer.
 */
package com.melsatra.client.connection.camera;

import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;

import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

class NvIoSimpleConnector extends NvIoConnectorTpl {

    @Override
    protected NioSocketConnector createConnector(NvMINACodecFactory codecFactory) {
        NioSocketConnector connector = new NioSocketConnector();
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codecFactory));
        return connector;
    }
}
