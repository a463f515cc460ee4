package com.melsatra.client.connection.camera;

import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.common.NvProtocolPacket;

import java.io.IOException;

/**
 * Lifecycle is STATE_INIT, then prepare to STATE_PREPARED, then connect to STATE_CONNECTED. Close
 * returns to STATE_INIT. Calls made from the wrong state throw IllegalStateException.
 */
public interface INvIoConnector {
    public final static int STATE_INIT = 0;
    public final static int STATE_PREPARED = 1;
    public final static int STATE_CONNECTED = 2;

    /**
     * Milliseconds. Used when connect gets no positive timeout, and as the wait for a session to
     * flush on close.
     */
    public final static int CONNECT_TIMEOUT = 10000;
    
    /**
     * Session events push new state values through this, so state can change outside the
     * connector's own calls.
     */
    interface StateListener {
        void onStateChanged(int newState);
    }

    String getTag();

    /**
     * Prepare a connector.
     *
     * @param tag
     * @param host
     * @param port
     * @param ioHandler
     * @param codecFactory
     * @throws IllegalArgumentException If an argument is invalid.
     * @throws IllegalStateException If not in the initial state.
     */
    void prepare(String tag, String host, int port, INvIoHandler ioHandler, NvMINACodecFactory codecFactory)
            throws IllegalArgumentException, IllegalStateException;

    /**
     * Connect to server.
     * @param connectTimeoutMillis
     * @throws IOException
     * @throws IllegalStateException If not prepared.
     */
    void connect(long connectTimeoutMillis) throws IOException, IllegalStateException;
    /**
     * Same as connect(long) with the default CONNECT_TIMEOUT.
     */
    void connect() throws IOException, IllegalStateException;

    /**
     * Close current connection.
     * @throws IOException
     */
    void close() throws IOException, IllegalStateException;
    /**
     * Send a packet write to server.
     * @param packet
     * @throws IllegalStateException If not connected.
     * @throws IllegalArgumentException If packet is null.
     */
    void write(NvProtocolPacket packet) throws IOException, IllegalStateException, IllegalArgumentException;
    /**
     * All commands are wrapped into one camera command packet, with the same state rules as
     * write(packet).
     */
    void write(BasicCMDUnitReq... cmds) throws IOException, IllegalStateException, IllegalArgumentException;
    
    /**
     * Get the connection state.
     * @return The connection state is connected or not.
     */
    boolean isConnected();
}
