/*
 * Runs a camera session over a direct TCP connection to a LAN address. Start reads the server
 * address from the config, builds a non-SSL connector with TCP codecs and connects with a fixed
 * timeout. The connected callback then sends a login command unit. The send methods, restart and
 * disconnect all act on the single connector field, which start replaces and restart closes first.
 * Incoming packets are split by head type into command and data handling.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.connection.camera.NvIoConnectorFactory;
import com.melsatra.client.connection.camera.codec.ENvDecoder;
import com.melsatra.client.connection.camera.codec.ENvEncoder;
import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.camera.utils.NvCameraRequestMaker;
import com.melsatra.client.utils.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCameraLANService extends NvCameraServiceTpl {
    private final static Logger LOG = LoggerFactory.getLogger(NvCameraLANService.class.getSimpleName());
    /**
     * Timeout passed to connector.connect on the LAN path, while the relay path calls connect with
     * no argument.
     */
    private final static long CONN_LAN_TIMEOUT = 2000L;

    private INvIoConnector connector;
    private boolean isRestart = false;

    public NvCameraLANService(NvCameraServiceConfig config) {
        super(config, ENvCameraConnectionType.TCP_LAN, ENvConnectionMediaType.AUDIO_VIDEO);
    }

    @Override
    void onCameraServiceStart(NvCameraServiceConfig config) {
        try {
            NvAddressPair addressPair = config.getP2PServer();
            // Without a server address, no connector is created and the failure is reported at
            // once, so the connector field keeps its previous value.
            if ( addressPair == null ) {
                LOG.warn("addressPair null");
                onCameraConnectionFailed();
                return;
            }
            LOG.info("serverAddress: {}", addressPair);
            // false asks the factory for a non-SSL connector. The same LAN tag names both the
            // codec factory and the connection, and this service is registered as the handler for
            // its events.
            this.connector = NvIoConnectorFactory.create(false);
            NvMINACodecFactory codecFactory = new NvMINACodecFactory("LAN", ENvEncoder.TCP, ENvDecoder.TCP);
            this.connector.prepare("LAN", addressPair.host, addressPair.port, this, codecFactory);
            this.connector.connect(CONN_LAN_TIMEOUT);

            // The service can be stopped while connect blocks, so isRunning is checked afterwards;
            // a stopped service goes to onCameraCloseOnConnected instead of reporting a live
            // connection.
            if (config.isRunning()) {
                onCameraConnected();
            } else {
                LOG.info("interrupted after connected!");
                onCameraCloseOnConnected();
            }
        } catch (Exception e) {
            LOG.error("connect failed: {}", Throwables.getStackTraceAsString(e));
            this.onCameraConnectionFailed();
        }
    }

    @Override
    void onCameraConnected(INvIoConnector connector, NvCameraServiceConfig config) {
        // Login goes out through sendCommandUnits, which writes to the connector field rather than
        // the connector passed in here.
        this.doLogin(config);
    }

    @Override
    void onCameraServiceRestart(NvCameraServiceConfig config) {
        // The old connector is closed before start builds a new one and overwrites the field.
        this.closeConnector(connector);
        this.onCameraServiceStart(config);
    }

    @Override
    void sendPacket(NvProtocolPacket packet, boolean wait4response) throws Exception {
        // Both send methods write through the connector field, so they act on whichever connection
        // start created most recently.
        sendPacket(connector, packet);
    }

    @Override
    void sendCommandUnits(BasicCMDUnitReq... commandUnit) throws Exception {
        sendCommandUnits(connector, commandUnit);
    }

    @Override
    void onCameraPacketReceived(INvIoConnector connector, NvCameraServiceConfig config, NvProtocolPacket packet) {
        // On LAN only camera command and data packets are handled; any other head type is logged
        // and dropped.
        int headType = packet.head.getHeadType();
        switch (headType) {
            case NvNetConstant.HEAD_TYPE_CAMERA_COMMAND:
                handleCameraCommandPacket(packet);
                break;
            case NvNetConstant.HEAD_TYPE_CAMERA_DATA:
                handleCameraDataPacket(packet);
                break;
            default:
                LOG.warn("You should never be here: {}", headType);
        }
    }

    @Override
    void onCameraDisconnected(NvCameraServiceConfig config) {
        this.closeConnector(connector);
    }

    @Override
    void onCameraServiceAuthResponse(NvCameraServiceConfig config, NvCameraAuthRequest request, NvCameraAuthResponse response) {
    }

    /**
     * Builds the login unit from the device node and the configured user name. Any failure,
     * including a null node, is reported through onCameraLoginFailed.
     */
    private void doLogin(NvCameraServiceConfig config) {
        try {
            NVLocalDeviceNode node = config.getNode();
            String clientID = config.getUserName();
            LOG.info("user:{}, owner:{}, target:{}", clientID, node.getOwnerName(), node.address);
            BasicCMDUnitReq uploadSysTimeCMD = NvCameraRequestMaker.makeLoginUnit(node, clientID);
            sendCommandUnits(uploadSysTimeCMD);
        } catch (Exception e) {
            LOG.warn("Login to camera failed, {}", Throwables.getStackTraceAsString(e));
            this.onCameraLoginFailed();
        }
    }
}
