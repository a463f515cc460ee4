/*
 * Shared relay flow for camera services: request an auth token, pick a relay ticket, build a
 * connector to the ticket's host, connect, send a client login and then dispatch relay packets.
 * prepareCameraService sends the auth request through a callback that holds the service only
 * weakly. onCameraServiceAuthResponse passes the requested call and media types to the subclass's
 * onCameraRelayServicePrepared, which in the relay subclass calls recreateConnector and doConnect.
 * createConnector writes those types into the config, and doLogin reads them back, so the login
 * ticket is chosen by the same rule.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.auth.ENvAuthError;
import com.melsatra.client.auth.INvAsyncAuthCallback;
import com.melsatra.client.auth.NvAuthException;
import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.connection.camera.NvIoConnectorFactory;
import com.melsatra.client.connection.camera.codec.ENvDecoder;
import com.melsatra.client.connection.camera.codec.ENvEncoder;
import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.camera.auth.NvTicketInfo;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.relay.ENvRelayClientLoginResult;
import com.melsatra.client.packet.relay.NvRelayClientLoginAck;
import com.melsatra.client.packet.relay.NvRelayClientLoginReqV2;
import com.melsatra.client.packet.relay.NvRelayDeviceSessionStopReq;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.auth.NvCameraAuthManagerTpl;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.utils.Throwables;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class NvCameraRelayServiceTpl extends NvCameraServiceTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraRelayServiceTpl.class.getSimpleName());

    public NvCameraRelayServiceTpl(NvCameraServiceConfig config, ENvCameraConnectionType connectionType, ENvConnectionMediaType mediaType) {
        super(config, connectionType, mediaType);
    }

    // To mark the auth times
    private int retryAuth = 0;

    @Override
    void onCameraServiceStart(NvCameraServiceConfig config) {
        // Restarts in the relay subclass do not pass through here, so the count keeps growing
        // across restarts until a connect succeeds.
        retryAuth = 0;
    }

    @Override
    void onCameraServiceAuthResponse(NvCameraServiceConfig config, NvCameraAuthRequest request, NvCameraAuthResponse response) {
        // The types come from the request this response answers, not from the config;
        // createConnector later copies them into the config.
        ENvRelayCallType callType = request.callType();
        ENvConnectionMediaType mediaType = request.mediaType();
        ENvCameraConnectionType connType = config.getConnectionType();

        LOG.info("conn:{}, call:(cfg:{}->req:{}), media:{}->{}", connType, config.getCallType(), callType, config.getMediaType(), mediaType);
        this.onCameraRelayServicePrepared(config, connType, callType, mediaType);
    }

    @Override
    void onCameraPacketReceived(INvIoConnector connector, NvCameraServiceConfig config, NvProtocolPacket packet) {
        int headType = packet.head.getHeadType();
        // Command and data packets share the base handlers, the other listed head types go to
        // relay handlers, and unknown types are logged and skipped.
        switch ( headType ) {
            case NvNetConstant.HEAD_TYPE_CAMERA_COMMAND:
                handleCameraCommandPacket(packet);
                break;
            case NvNetConstant.HEAD_TYPE_CAMERA_DATA:
                handleCameraDataPacket(packet);
                break;
            case 237:
                handleRelayLoginResponse(config.getMediaType(), connector, packet);
                break;
            case 246: {
                /* Started session */
                handleSessionStarted(packet);
                break;
            }
            case 247: {
                /* Stopped session */
                handleSessionStop(config.getConnectionType(), packet);
                break;
            }
            case 263: {
                /* Doorbell answered */
                handleDoorBellAnswered(packet);
                break;
            }
            case 302: {
                /* Doorbell Hang up */
                handleDoorBellHangUp(packet);
                break;
            }
            default: {
                LOG.error("skip packetType: {}", headType);
                break;
            }
        }
    }

    void handleRelayLoginResponse(ENvConnectionMediaType mediaType, INvIoConnector connector, NvProtocolPacket packet) {
        NvRelayClientLoginAck ack = new NvRelayClientLoginAck();
        // A packet that fails to decode counts as a failed login instead of being ignored.
        if ( ack.decode(packet) ) {
            ENvRelayClientLoginResult result = ack.failureReason;
            LOG.info("loginResult: {}, media:{}", result, mediaType);

            handleRelayLoginResult(connector, result, mediaType);
        } else {
            LOG.info("invalid packet(media: {})!", mediaType);
            this.onCameraLoginFailed();
        }
    }

    void handleRelayLoginResult(INvIoConnector connector, ENvRelayClientLoginResult loginResult, ENvConnectionMediaType mediaType) {
        // SUCCESS and ALREADY_LOGIN leave the session as it is; every other result is passed to
        // handleRelayLoginResultEvent.
        switch (loginResult) {
            case SUCCESS:
            case ALREADY_LOGIN:
                // everything are ok!
                break;
            default:
                this.handleRelayLoginResultEvent(loginResult, true);
                break;
        }
    }

    // To start auth

    void prepareCameraService(NvCameraServiceConfig config, ENvRelayCallType callType, ENvConnectionMediaType mediaType) throws NvAuthException {
        // The counter rises before the request is sent, so it also counts requests whose response
        // never arrives.
        LOG.warn("auth retry times: {}", retryAuth);
        retryAuth++;

        NvCameraAuthManagerTpl authManager = config.getAuthManager();
        NVLocalDeviceNode node = config.getNode();
        boolean supportSSL = config.supportSSL();
        String userName = config.getUserName();

        // The callback holds the service only weakly, so a pending auth request does not keep this
        // service reachable.
        INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> callback = new NvAsyncAuthCallback(this);
        // The request carries the node's serial number, relay server and relay key, plus the user
        // name and SSL flag. The result arrives later through the callback, not as a return value.
        authManager.asyncGetAuthToken(new NvCameraAuthRequest()
                        .withCallType(callType)
                        .withMediaType(mediaType)
                        .withSerialNumber(node.getSerialNumber())
                        .withServerInfo(node.getRelayServer())
                        .withKey(node.getRelayKey())
                        .withUserName(userName)
                        .withSSLSupport(supportSSL)
                , callback);
    }

    /**
     * Passes auth results and errors back to the service; if the service has already been
     * garbage-collected, the result is logged and dropped.
     */
    static class NvAsyncAuthCallback implements INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> {
        private final WeakReference<NvCameraRelayServiceTpl> reference;

        NvAsyncAuthCallback(NvCameraRelayServiceTpl relayServiceTpl) {
            this.reference = new WeakReference<>(relayServiceTpl);
        }

        @Override
        public void onAsyncAuthResponse(NvCameraAuthRequest request, NvCameraAuthResponse response) {
            NvCameraRelayServiceTpl service = this.reference.get();
            if ( service == null ) {
                LOG.warn("auth done {} without service!", request.toString());
                return;
            }
            // handleRelayAuthResponse and handleRelayAuthError are not declared in this class, so
            // they come from the inherited base template.
            service.handleRelayAuthResponse(request, response);
        }

        @Override
        public void onAsyncAuthThrows(ENvAuthError e) {
            NvCameraRelayServiceTpl service = this.reference.get();
            if ( service == null ) {
                LOG.warn("auth throws {} without service!", e);
                return;
            }
            service.handleRelayAuthError(e);
        }
    }

    // To create a new Connection for Tran-Camera
    INvIoConnector createConnector(NvCameraServiceConfig config, ENvRelayCallType callType, ENvConnectionMediaType mediaType) {
        try {
            ENvCameraConnectionType connectionType = config.getConnectionType();
            NvTicketManager ticketManager = config.getTicketManager();

            LOG.debug("conn:{}, media:{}, tickets:{}", connectionType, mediaType, ticketManager.writeToTarget().toString());

            // Storing the types in config lets doLogin and the relay restart reuse them later.
            config.withCallType(callType).withMediaType(mediaType);
            NvTicketInfo ticketInfo = getTicketInfo(ticketManager, callType, mediaType);
            // With no usable ticket, a new auth request is sent and null is returned, which
            // doConnect treats as nothing to connect.
            if ( ticketInfo == null ) {
                LOG.info("without ticket: {}, {}", connectionType, mediaType);
                prepareCameraService(config, callType, mediaType);
                return null;
            }

            boolean supportSSL = config.supportSSL();
            String serverHost = ticketInfo.getHost();
            // With SSL the ticket's SSL port is used; without it the port is forced to 80. For
            // example, a plain ticket port of 8080 becomes 80, and a port of 80 stays unchanged.
            int serverPort = supportSSL ? ticketInfo.getSslPort() : ticketInfo.getPort();
            if ( !supportSSL && serverPort != 80 ) {
                LOG.warn("change port(!ssl): {} -> 80", serverPort);
                serverPort = 80;
            }

            LOG.info("supportSSL:{}, host:{}, port:{}, media:{}", supportSSL, serverHost, serverPort, mediaType);
            String cameraTAG = connectionType.getTag();

            // The connector is only prepared here; connecting is left to doConnect, so callers can
            // reuse an existing connector instead.
            INvIoConnector connector = NvIoConnectorFactory.create(supportSSL);
            NvMINACodecFactory codecFactory = new NvMINACodecFactory(cameraTAG, ENvEncoder.TCP, ENvDecoder.TCP);
            connector.prepare(cameraTAG, serverHost, serverPort, this, codecFactory);
            return connector;
        } catch (Exception e) {
            LOG.error("connect failed: {}", Throwables.getStackTraceAsString(e));
            this.onCameraConnectionFailed();
        }
        return null;
    }

    void doConnect(NvCameraServiceConfig config, INvIoConnector connector) {
        // No connector: auth was re-requested or the failure was already reported
        if ( connector == null ) {
            return;
        }
        try {
            connector.connect();
            // The service can be stopped during connect. Only a service that is still running
            // resets the retry count and reports connected; otherwise onCameraCloseOnConnected
            // handles it.
            if (config.isRunning()) {
                retryAuth = 0;
                onCameraConnected();
            } else {
                LOG.info("interrupted after connected!");
                onCameraCloseOnConnected();
            }
        } catch (IOException e) {
            LOG.error("connect failed: {}", Throwables.getStackTraceAsString(e));
            this.onCameraConnectionFailed();
        }
    }

    void doLogin(INvIoConnector connector, NvCameraServiceConfig config) {
        try {
            ENvConnectionMediaType mediaType = config.getMediaType();
            NvTicketManager ticketManager = config.getTicketManager();
            ENvRelayCallType callType = config.getCallType();
            String userName = config.getUserName();

            // The ticket is picked by the same rule and types as in createConnector, so with
            // unchanged tickets the login uses the ticket whose host was just connected to.
            NvTicketInfo ticketInfo = getTicketInfo(ticketManager, callType, mediaType);
            if ( ticketInfo == null ) {
                LOG.info("without ticket: user:{}, call:{}, media:{}", userName, callType, mediaType);
                this.onCameraLoginFailed();
                return;
            }

            LOG.warn("login: user:{}, call:{}, media:{}, ticket:{}", userName, callType, mediaType, ticketInfo.toString());
            NvRelayClientLoginReqV2 loginPacket = new NvRelayClientLoginReqV2();
            loginPacket.clientID = config.getUserName();
            loginPacket.ticket = ticketInfo.getTicket();
            loginPacket.callType = callType;
            sendPacket(connector, loginPacket.encode());
        } catch (Exception e) {
            LOG.warn("Login to camera failed, {}", Throwables.getStackTraceAsString(e));
            this.onCameraLoginFailed();
        }
    }

    INvIoConnector recreateConnector(NvCameraServiceConfig config, INvIoConnector connector, ENvRelayCallType callType, ENvConnectionMediaType mediaType) {
        // An open connector is returned as it is. A null or disconnected one is replaced without
        // being closed here, and the replacement itself can be null.
        if ( connector != null && connector.isConnected() ) {
            LOG.info("do nothing with old connector: call:{}, media:{}", callType, mediaType);
            return connector;
        } else {
            return createConnector(config, callType, mediaType);
        }
    }

    /**
     * Only a connected connector gets the stop request, but in every path, including a failed
     * send, the connector is closed at the end.
     */
    static void stopAndCloseRelaySession(INvIoConnector connector) {
        try {
            if ( !isConnected(connector) ) {
                return;
            }
            NvRelayDeviceSessionStopReq stopSession = new NvRelayDeviceSessionStopReq();
            stopSession.setReason(0);
            LOG.info("sending stop-session request...");
            sendPacket(connector, stopSession.encode());
            // Blocks the calling thread for one second between sending the stop request and
            // closing the connector.
            Thread.sleep(1000);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        closeConnector(connector);
    }

    private static NvTicketInfo getTicketInfo(NvTicketManager ticketManager, ENvRelayCallType callType, ENvConnectionMediaType mediaType) {
        // Example: a DOOR_BELL_CALL asking for AUDIO_VIDEO looks up the AUDIO_ONLY ticket first,
        // while any other call looks up its own media type. If that lookup finds nothing, any
        // ticket the manager offers is taken, and a null manager yields null.
        NvTicketInfo ticketInfo = null;
        if ( ticketManager == null ) {
            return ticketInfo;
        } else {
            if ( callType == ENvRelayCallType.DOOR_BELL_CALL && mediaType == ENvConnectionMediaType.AUDIO_VIDEO ) {
                ENvConnectionMediaType priorTo = ENvConnectionMediaType.AUDIO_ONLY;
                ticketInfo = ticketManager.getTicketByType(priorTo);
            } else {
                ticketInfo = ticketManager.getTicketByType(mediaType);
            }
            if ( ticketInfo == null ) {
                LOG.warn("without media ticket, using any ticket!");
                ticketInfo = ticketManager.tryGetTicket();
            }
        }
        return ticketInfo;
    }

    /**
     * Called from onCameraServiceAuthResponse with the call and media types from the auth request;
     * implementations set up and connect the relay connector.
     */
    abstract void onCameraRelayServicePrepared(NvCameraServiceConfig config, ENvCameraConnectionType type, ENvRelayCallType callType, ENvConnectionMediaType mediaType);
}
