/*
 * Runs a door-bell call over a relay using two separate connectors, one for video and one for
 * audio. Starting opens the video connector, either directly when the config has a ticket or
 * through prepareCameraService, which calls back into onCameraRelayServicePrepared. answer later
 * adds or replaces the audio connector the same way. Each connector logs in once connected: video
 * login results go to the parent handler and audio results are handled here. Outgoing packets use
 * whichever connector is available, and disconnect closes the relay sessions of both.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.relay.ENvRelayClientLoginResult;
import com.melsatra.client.packet.relay.NvRelayHangUpWithMessageReq;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.utils.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCameraDoorBellService extends NvCameraRelayServiceTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraDoorBellService.class.getSimpleName());
    /**
     * Both start null and are assigned by createConnector or recreateConnector; either may be null
     * or disconnected later, which hangUp and getAnyConnector check through isConnected.
     */
    private INvIoConnector videoConnector;
    private INvIoConnector audioConnector;

    public NvCameraDoorBellService(NvCameraServiceConfig config) {
        super(config, ENvCameraConnectionType.TCP_TRAN_RING, ENvConnectionMediaType.VIDEO_ONLY);
    }

    /**
     * For AUDIO_ONLY the video connector is closed first, so an answered call keeps only audio.
     * Any earlier audio connector is closed before a new one is made. Failures are logged and
     * reported as a connection failure.
     */
    void answer(NvCameraServiceConfig config, ENvConnectionMediaType mediaType) {
        try {
            if (mediaType == ENvConnectionMediaType.AUDIO_ONLY) {
                closeConnector(videoConnector);
            }

            if (config.hasAnyTicket()) {
                closeConnector(audioConnector);
                audioConnector = createConnector(config, ENvRelayCallType.DOOR_BELL_CALL, mediaType);
                doConnect(config, audioConnector);
            }
            else {
                // With no ticket, connecting waits for onCameraRelayServicePrepared, which
                // receives this media type.
                prepareCameraService(config, ENvRelayCallType.DOOR_BELL_CALL, mediaType);
            }
        }
        catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            onCameraConnectionFailed();
        }
    }

    void hangUp(NvCameraServiceConfig config, String message) {
        try {
            NvRelayHangUpWithMessageReq req = new NvRelayHangUpWithMessageReq();
            req.setMessage(message);
            // The hang-up request goes over the video connector, or over the audio connector when
            // video is not connected. Failures are logged and nothing else is reported.
            sendPacket(isConnected(videoConnector) ? videoConnector : audioConnector, req.encode());
        } catch (Exception e) {
            LOG.error(com.google.common.base.Throwables.getStackTraceAsString(e));
        }
    }


    @Override
    void onCameraServiceStart(NvCameraServiceConfig config) {
        try {
            super.onCameraServiceStart(config);

            if (config.hasAnyTicket()) {
                videoConnector = createConnector(config, ENvRelayCallType.DOOR_BELL_CALL, ENvConnectionMediaType.VIDEO_ONLY);
                doConnect(config, videoConnector);
            }
            else {
                prepareCameraService(config, ENvRelayCallType.DOOR_BELL_CALL, ENvConnectionMediaType.VIDEO_ONLY);
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            onCameraConnectionFailed();
        }
    }

    @Override
    void onCameraRelayServicePrepared(NvCameraServiceConfig config,
                                      ENvCameraConnectionType connectionType,
                                      ENvRelayCallType callType,
                                      ENvConnectionMediaType mediaType) {
        // Example: AUDIO_VIDEO sets both flags, so audio is connected before video; AUDIO_ONLY
        // connects only audio; VIDEO_ONLY keeps the defaults; any other type connects nothing.
        boolean connectAudio = false;
        boolean connectVideo = true;

        switch (mediaType) {
            case AUDIO_ONLY: {
                connectAudio = true;
                connectVideo = false;
            }
            break;

            case VIDEO_ONLY: {
            }
            break;

            case AUDIO_VIDEO: {
                connectAudio = true;
            }
            break;

            default: {
                LOG.error("Should not be here!");
                connectVideo = false;
            }
        }

        if (connectAudio) {
            audioConnector = recreateConnector(config, audioConnector, callType, mediaType);
            doConnect(config, audioConnector);
        }

        if (connectVideo) {
            videoConnector = recreateConnector(config, videoConnector, callType, mediaType);
            doConnect(config, videoConnector);
        }
    }

    @Override
    void onCameraConnected(INvIoConnector connector, NvCameraServiceConfig config) {
        // Runs for either connector, so each one sends its own login once connected.
        doLogin(connector, config);
    }

    @Override
    void onCameraServiceRestart(NvCameraServiceConfig config) {
        // The lost-connection event is raised before the connectors are disconnected.
        handleDoorBellConnectionLost();
        doDisconnect();
    }

    @Override
    void handleRelayLoginResult(INvIoConnector connector, ENvRelayClientLoginResult result, ENvConnectionMediaType media) {
        LOG.info("loginResult: {}, media:{}", result, media);

        // Connectors are matched by identity. Video results take the parent path; audio results
        // are handled below, and a connector that is neither throws IllegalStateException.
        if(videoConnector == connector) {
            super.handleRelayLoginResult(connector, result, media);
        }
        else {
            if (audioConnector != connector) {
                throw new IllegalStateException("no connector match to handle with login result: "+ result + ", media: " + media);
            }

            switch (result) {
                // A successful audio login raises no event. ALREADY_LOGIN raises a result event
                // with false, and any other result raises one with true.
                case SUCCESS:
                    break;

                case ALREADY_LOGIN: {
                    handleRelayLoginResultEvent(result, false);
                }
                break;

                default: {
                    handleRelayLoginResultEvent(result, true);
                }
                break;
            }
        }

    }

    @Override
    void sendPacket(NvProtocolPacket packet, boolean preferAudio) throws Exception {
        sendPacket(getAnyConnector(preferAudio), packet);
    }

    @Override
    void sendCommandUnits(BasicCMDUnitReq... units) throws Exception {
        // Command units always use the non-preferring choice, which picks audio first when it is
        // connected.
        sendCommandUnits(getAnyConnector(false), units);
    }

    @Override
    void onCameraDisconnected(NvCameraServiceConfig config) throws Exception {
        stopAndCloseRelaySession(videoConnector);
        stopAndCloseRelaySession(audioConnector);
    }


    /**
     * With preferAudio the audio connector is returned even when it is null or not connected.
     * Otherwise a connected audio connector wins over video, and null is returned with a warning
     * when neither is connected.
     */
    private INvIoConnector getAnyConnector(boolean preferAudio) {
        INvIoConnector connector;
        if (preferAudio) {
            connector = audioConnector;
        }
        else if (isConnected(audioConnector)) {
            connector = audioConnector;
        } else if (isConnected(videoConnector)) {
            connector = videoConnector;
        } else {
            LOG.warn("no connector available");
            connector = null;
        }
        return connector;
    }
}
