/*
 * Connects to a camera through a relay server after getting an auth token. Start resets the
 * template's retry count and requests auth as a client call with audio and video. Once the relay
 * is reported prepared, the connector is reused or rebuilt and then connected, and the connected
 * callback sends the relay login. The connector field is shared by the send methods, restart and
 * disconnect.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.auth.ENvAuthError;
import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.utils.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCameraRelayService extends NvCameraRelayServiceTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraRelayService.class.getSimpleName());
    private INvIoConnector connector;

    public NvCameraRelayService(NvCameraServiceConfig config) {
        super(config, ENvCameraConnectionType.TCP_TRAN, ENvConnectionMediaType.AUDIO_VIDEO);
    }

    @Override
    void onCameraServiceStart(NvCameraServiceConfig config) {
        try {
            // super resets the auth retry counter before the first auth request is sent.
            super.onCameraServiceStart(config);
            this.prepareCameraService(config, ENvRelayCallType.CLIENT_CALL, ENvConnectionMediaType.AUDIO_VIDEO);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            this.onCameraConnectionFailed();
        }
    }

    @Override
    void onCameraRelayServicePrepared(NvCameraServiceConfig config, ENvCameraConnectionType type, ENvRelayCallType callType, ENvConnectionMediaType mediaType) {
        // A connector that is still connected is kept; otherwise a new one replaces the field. A
        // null result means auth was requested again or the failure was already reported, and
        // doConnect skips it.
        connector = this.recreateConnector(config, connector, callType, mediaType);
        this.doConnect(config, connector);
    }

    @Override
    void onCameraConnected(INvIoConnector connector, NvCameraServiceConfig config) {
        this.doLogin(connector, config);
    }

    @Override
    void onCameraServiceRestart(NvCameraServiceConfig config) {
        this.closeConnector(this.connector);
        try {
            // Reuses the call and media types that the last createConnector stored in config, so a
            // restarted session asks for the same kind of call.
            this.prepareCameraService(config, config.getCallType(), config.getMediaType());
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            this.handleRelayAuthError(ENvAuthError.REQUEST_FAILED);
        }
    }

    @Override
    void sendPacket(NvProtocolPacket packet, boolean wait4response) throws Exception {
        sendPacket(connector, packet);
    }

    @Override
    void sendCommandUnits(BasicCMDUnitReq... commandUnit) throws Exception {
        sendCommandUnits(connector, commandUnit);
    }

    @Override
    void onCameraDisconnected(NvCameraServiceConfig config) throws Exception {
        // Sends a stop-session request and then closes the connector; a connector that is not
        // connected is only closed.
        stopAndCloseRelaySession(connector);
    }
}
