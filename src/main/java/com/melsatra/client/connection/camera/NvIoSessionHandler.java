/*
 * Bridges MINA session events to an INvIoHandler and reports state changes back to the owning
 * connector through a StateListener. sessionOpened stores the IoSession that write and close later
 * use. sessionOpened reports STATE_CONNECTED, while sessionClosed and exceptionCaught report
 * STATE_PREPARED. Received messages are cast to NvProtocolPacket, logged unless they carry camera
 * data, and passed on. close waits for the session to flush and close. release does the same after
 * detaching the listener, so later events stop reaching the connector.
 */
package com.melsatra.client.connection.camera;

import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.service.camera.exception.NvCameraControlException;
import com.melsatra.client.utils.Throwables;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvIoSessionHandler implements IoHandler {
    private final static Logger LOG = LoggerFactory.getLogger(NvIoSessionHandler.class.getSimpleName());
    
    private final INvIoConnector    connector;
    private final INvIoHandler      ioHandler;
    private IoSession               ioSession;
    /**
     * Null until setListener is called, and while it is null, state notifications are dropped.
     */
    private INvIoConnector.StateListener listener;
    
    NvIoSessionHandler(INvIoConnector connector, INvIoHandler ioHandler) {
        this.connector = connector;
        this.ioHandler = ioHandler;
    }
    
    void release() {
        // The listener is cleared first so the sessionClosed caused by this close cannot change
        // the connector's state.
        setListener(null);
        close(false);
    }
    public NvIoSessionHandler setListener(INvIoConnector.StateListener listener) {
        this.listener = listener;
        return this;
    }
    
    void write(NvProtocolPacket packet) {
        // Before sessionOpened, or after close, the session is null, so the packet is dropped with
        // only a warning.
        if (packet == null || ioSession == null) {
            LOG.warn("{}: invalid args: session:{}, pkt:{}",
                    connector.getTag(),
                    ioSession == null ? "N" : "Y",
                    packet == null ? "N" : "Y"
                    );
            return;
        }
        // MINA writes asynchronously, and completion arrives later through messageSent.
        ioSession.write(packet);
    }
    
    void close() {
        close(true);
    }
    /**
     * release passes false, which keeps an interrupted close from being reported to the
     * INvIoHandler.
     */
    private void close(boolean reportError) {
        if (ioSession != null) {
            // Pending writes are flushed before closing, and the wait is bounded to
            // CONNECT_TIMEOUT ms. An interrupt during the wait reports the error when allowed and
            // forces closeNow.
            ioSession.closeOnFlush();
            try {
                ioSession.getCloseFuture().await(INvIoConnector.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                LOG.error("{}: Close connection timeout.", connector.getTag());
                if (reportError) {
                    Exception err = new Exception("Close connection timeout.", e);
                    ioHandler.exceptionCaught(err, connector, true);
                }
                ioSession.closeNow();
            }
            // Cleared after either outcome, so later writes are dropped.
            ioSession = null;
        }
    }
    
    @Override
    public void sessionCreated(IoSession session) throws Exception {
        LOG.info("{}: session created", connector.getTag());
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        LOG.info("{}: session opened", connector.getTag());
        // State is set before the session is stored, and onConnected runs after both steps, so the
        // handler can already write from inside onConnected.
        notifySessionStateChanged(INvIoConnector.STATE_CONNECTED);
        ioSession = session;
        ioHandler.onConnected(connector);
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        LOG.warn("{}: session closed", connector.getTag());
        // PREPARED lets the connector reconnect without a new prepare, unless close has already
        // reset it to INIT.
        notifySessionStateChanged(INvIoConnector.STATE_PREPARED);
        ioHandler.onConnectionLost();
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        LOG.info("{}: session idle", connector.getTag());
        IOException err = new IOException("Idle with status: " + status);
        // Idle time, 8 seconds without reads under the connector's default config, is reported as
        // a non-fatal IOException, and the session stays open.
        ioHandler.exceptionCaught(err, connector, false);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        LOG.debug("{}: session:{}, err:{}",
                connector.getTag(),
                session == null ? "N" : "Y",
                Throwables.getStackTraceAsString(cause)
                );
        notifySessionStateChanged(INvIoConnector.STATE_PREPARED);
        // An NvCameraControlException is what NvIoConnectorTpl.connect passes in after a failed
        // connect, and it becomes onConnectionFailed. Any other cause goes to exceptionCaught as
        // non-fatal.
        if (cause instanceof NvCameraControlException) {
            ioHandler.onConnectionFailed();
        } else {
            ioHandler.exceptionCaught(cause, connector, false);
        }
        if (session != null) {
            try {
                session.closeNow();
            } catch (Exception e) {
                LOG.error("{}: {}", connector.getTag(), Throwables.getStackTraceAsString(e));
            }
        }
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        if (message == null) {
            LOG.warn("{}: skip null message!", connector.getTag());
            return;
        }
        // The cast relies on the codec decoding every message into an NvProtocolPacket, and any
        // other type throws ClassCastException.
        NvProtocolPacket pkg = (NvProtocolPacket) message;
        logPacketInfo(pkg);
        ioHandler.messageReceived(pkg, connector);
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        ioHandler.messageSent((NvProtocolPacket) message);
    }

    @Override
    public void inputClosed(IoSession session) throws Exception {
        LOG.info("{}: input closed", connector.getTag());
        // When the peer closes its side, the whole session is closed at once, which in turn fires
        // sessionClosed.
        session.closeNow();
    }

    private void logPacketInfo(NvProtocolPacket pkg) {
        // -1 marks a packet without a head.
        int headType = -1;
        try {
            if (pkg.head != null) {
                headType = pkg.head.getHeadType();
            }
            // packets with head type 201 are not logged
            if (NvNetConstant.HEAD_TYPE_CAMERA_DATA == headType) {
                return;
            }
            if (pkg.bodyBuf != null) {
                // Body bytes are decoded with the platform default charset for logging.
                LOG.warn("{}: messageSRecv: type={}, body={}", connector.getTag(), headType, new String(pkg.bodyBuf));
            }
            
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }


    public IoSession getIoSession() {
        return ioSession;
    }

    private void notifySessionStateChanged(int newState) {
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

}
