package com.melsatra.client.connection.camera;

import com.melsatra.client.packet.common.NvProtocolPacket;

/**
 * Callbacks for one connector, invoked by the session handler. A failed connect arrives as
 * onConnectionFailed, other errors as exceptionCaught. isFatal is true only when a close wait was
 * interrupted.
 */
public interface INvIoHandler {

    /**
     * Called when session is opened.
     *
     * @param ioConnector
     */
    void onConnected(INvIoConnector ioConnector);

    /**
     * Called when message was been received.
     *
     * @param nvPacket
     * @param ioConnector
     */
    void messageReceived(NvProtocolPacket nvPacket, INvIoConnector ioConnector);

    /**
     * Called when message was sent.
     *
     * @param packet
     */
    void messageSent(NvProtocolPacket packet);

    /**
     * Called when an exception raised.
     * DON NOT call connector's close now or any unknown behaviors may happen.
     *
     * @param throwable
     * @param ioConnector
     * @param isFatal
     */
    void exceptionCaught(Throwable throwable, INvIoConnector ioConnector, boolean isFatal);

    /**
     * Called when connection was lost.
     */
    void onConnectionLost();

    /**
     * Called when connection failed.
     */
    void onConnectionFailed();
}
