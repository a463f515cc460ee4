/*
 * Base for MINA socket connectors, running a three-state lifecycle. prepare builds the
 * NioSocketConnector through the subclass's createConnector and installs a session handler,
 * connect opens the TCP session, and close hands teardown to a background thread and returns to
 * STATE_INIT. Each lifecycle call checks the state first and throws IllegalStateException when
 * called out of order, so the sequence is prepare, connect, write, close, then prepare again. The
 * session handler reports session events back through a StateListener. Writes go through that
 * handler, and command units are first wrapped into a camera command packet.
 */
package com.melsatra.client.connection.camera;

import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;
import com.melsatra.client.packet.camera.NvCameraCommandPacket;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.service.camera.exception.ENvCameraControlError;
import com.melsatra.client.service.camera.exception.NvCameraControlException;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.transport.socket.DefaultSocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class NvIoConnectorTpl implements INvIoConnector {
    private final static Logger LOG = LoggerFactory.getLogger(NvIoConnectorTpl.class.getSimpleName());
    
    /**
     * MINA's setIdleTime takes seconds, so a session with no reads for 8 seconds fires
     * sessionIdle.
     */
    private final static int READ_TIMEOUT = 8;
    private final static int WRITE_TIMEOUT = 8;

    private String                  host;
    private int                     port;
    private String                  tag;
    /**
     * prepare moves this from INIT to PREPARED, and connect or a session open moves it to
     * CONNECTED. A session close or error sets PREPARED, and close resets it to INIT.
     */
    private int                     state = INvIoConnector.STATE_INIT;
    private NioSocketConnector      connector;
    private NvIoSessionHandler      sessionHandler;
    
    @Override
    public String getTag() {
        // Used as the log prefix: tag A, host h and port 6000 give "A(h:6000)". Before prepare it
        // prints null values and port 0.
        return String.format("%s(%s:%d)", tag, host, port);
    }
    
    @Override
    public synchronized void prepare(String tag, String host, int port, INvIoHandler ioHandler, NvMINACodecFactory codecFactory)
            throws IllegalArgumentException, IllegalStateException {
        // Only allowed from STATE_INIT, so calling prepare a second time without close throws.
        if (state != INvIoConnector.STATE_INIT) {
            throw new IllegalStateException("current state: " + state);
        }
        if (StringUtils.isNullOrEmpty(host)) {
            throw new IllegalArgumentException("invalid argument host: " + host);
        }
        // Accepts 1 to 65535 and rejects zero, negatives and anything above the 16-bit range.
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("invalid argument port: " + port);
        }
        if (ioHandler == null) {
            throw new IllegalArgumentException("invalid argument handler: " + ioHandler);
        }
        if (codecFactory == null) {
            throw new IllegalArgumentException("invalid argument codecFactory: " + codecFactory);
        }
        this.tag = tag;
        this.host = host;
        this.port = port;
        // prepare session handler
        NvIoSessionHandler old = sessionHandler;
        // The old handler is detached before release. Release clears its listener and closes any
        // session it still holds without reporting errors.
        sessionHandler = null;
        if (old != null) {
            old.release();
        }
        // create socket connector
        connector = createConnector(codecFactory);

        try {
            DefaultSocketSessionConfig cfg;
            // The cast assumes a DefaultSocketSessionConfig. If it fails, the error is only logged
            // and prepare goes on with the config unchanged.
            cfg = (DefaultSocketSessionConfig) connector.getSessionConfig();
            updateSessionConfig(connector, cfg);
        } catch (Exception e) {
            LOG.error("{}: err:{}", getTag(), Throwables.getStackTraceAsString(e));
        }

        sessionHandler = new NvIoSessionHandler(this, ioHandler);
        // Session events drive state outside STATE_INIT: opened sets CONNECTED, and closed or an
        // exception sets PREPARED.
        sessionHandler.setListener(new INvIoConnector.StateListener(){

            @Override
            public void onStateChanged(int newState) {
                // Events that arrive after close has reset the state to STATE_INIT are ignored, so
                // a late sessionClosed cannot move a closed connector back to PREPARED.
                if (state != INvIoConnector.STATE_INIT) {
                    state = newState;
                }
            }
            
        });
        connector.setHandler(sessionHandler);
        
        state = INvIoConnector.STATE_PREPARED;
    }

    @Override
    public void connect() throws IOException, IllegalStateException {
        // A zero timeout makes connect(long) use CONNECT_TIMEOUT.
        connect(0L);
    }
    
    @Override
    public synchronized void connect(long connectTimeoutMillis) throws IOException, IllegalStateException {
        if (state != INvIoConnector.STATE_PREPARED) {
            throw new IllegalStateException("current state: " + state);
        }
        if (connectTimeoutMillis <= 0) {
            // Zero or negative timeouts fall back to 10000 ms.
            connectTimeoutMillis = CONNECT_TIMEOUT;
        }
        connector.setConnectTimeoutMillis(connectTimeoutMillis);
        try {
            ConnectFuture future = connector.connect(new InetSocketAddress(host, port));
            try {
                // The wait is bounded, and a plain timeout returns without throwing. That case is
                // caught by the isDone and isConnected check below.
                future.await(connectTimeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                LOG.error("{}: Connection timeout. err:{}", getTag(), Throwables.getStackTraceAsString(e));
                throw new IOException("Connection timeout.", e);
            }
            if (future.isDone() && future.isConnected()) {
                LOG.info("{}: Connection isConnected.", getTag());
                state = INvIoConnector.STATE_CONNECTED;
            } else {
                LOG.warn("{}: Failed to connect. done:{}, connected: {}",
                        getTag(),
                        future.isDone(),
                        future.isConnected()
                        );
                // On a timed-out or refused attempt, the connector is disposed and the failure is
                // routed through the session handler as an NvCameraControlException. The handler
                // turns this into onConnectionFailed, and connect itself returns normally.
                connector.dispose();
                sessionHandler.exceptionCaught(sessionHandler.getIoSession(),
                        new NvCameraControlException(ENvCameraControlError.LOCAL_OP_FAILED));
            }
        } catch (Exception e) {
            // Any other error, the wrapped interrupt above included, disposes the connector and
            // surfaces to the caller as an IOException.
            LOG.error("{}: Failed to connect.", getTag());
            connector.dispose();
            throw new IOException("Connection failed.", e);
        }
    }

    abstract protected NioSocketConnector createConnector(NvMINACodecFactory codecFactory);
    /**
     * Subclasses may override this to add settings. The default enables address reuse and
     * reader-idle detection.
     */
    protected void updateSessionConfig(NioSocketConnector connector, DefaultSocketSessionConfig cfg) {
        cfg.setReuseAddress(true);
        cfg.setIdleTime(IdleStatus.READER_IDLE, READ_TIMEOUT);
    }
    
    @Override
    public synchronized void close() throws IOException, IllegalStateException {
        // Only a connected connector can be closed, so calling close in PREPARED throws.
        if (state != INvIoConnector.STATE_CONNECTED) {
            throw new IllegalStateException("current state: " + state);
        }
        // Handler and connector are captured in finals so the background thread works on these
        // instances even after the fields are reset below.
        final NvIoSessionHandler closingHandler = sessionHandler;
        final NioSocketConnector closingConnector = connector;
        // Teardown runs on its own thread because the handler's close can wait up to
        // CONNECT_TIMEOUT for the session to close. This lets close return at once.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (closingHandler != null) {
                    closingHandler.close();
                }
                if (closingConnector != null) {
                    closingConnector.dispose();
                }
            }
            
        }).start();
        // With the connector handed off for disposal and state back to STATE_INIT, prepare must
        // run again before the next connect.
        connector = null;
        state = INvIoConnector.STATE_INIT;
    }

    @Override
    public void write(NvProtocolPacket packet)
            throws IOException, IllegalStateException, IllegalArgumentException {
        // This check takes no lock, unlike prepare, connect and close.
        if (state != INvIoConnector.STATE_CONNECTED) {
            LOG.warn("{}: send packet failed when not connected: st={}", getTag(), state);
            throw new IllegalStateException("current state: " + state);
        }
        if (packet == null) {
            LOG.warn("{}: send packet failed with null pkg!", getTag());
            throw new IllegalArgumentException("invalid argument packet: " + packet);
        }
        // The handler drops the packet with only a warning if it has no session stored.
        sessionHandler.write(packet);
    }

    @Override
    public void write(BasicCMDUnitReq... cmds)
            throws IOException, IllegalStateException, IllegalArgumentException {
        // The units are wrapped and encoded into one camera command packet before write(packet)
        // runs its state and null checks.
        write(NvCameraCommandPacket.wrapCommand(cmds).encode());
    }

    @Override
    public boolean isConnected() {
        return state == INvIoConnector.STATE_CONNECTED;
    }

}
