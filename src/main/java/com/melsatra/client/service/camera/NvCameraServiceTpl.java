/*
 * Base class for a camera connection service. It turns connector callbacks and decoded protocol
 * packets into service events for one registered callback, and sends follow-up commands to the
 * camera. Subclasses own the transport: starting, restarting, tearing down, sending, and routing
 * each received packet to the package-private handle methods. start moves the status to STARTING
 * and calls onCameraServiceStart. A login ack or a session-start ack moves it to STARTED and sends
 * commands chosen by task type. Failures before close go through a delayed, bounded reconnect
 * loop. The status, retry count, running flag and unknown-error counter are shared across these
 * paths, and events are dropped while the service is silent.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.auth.ENvAuthError;
import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.connection.camera.INvIoHandler;
import com.melsatra.client.packet.INvPacket;
import com.melsatra.client.packet.camera.NvCameraCommandPacket;
import com.melsatra.client.packet.camera.NvCameraDataPacket;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.camera.cmd.ENvMediaQuality;
import com.melsatra.client.packet.camera.cmd.NvCameraCMDPacketFactory;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDListChannelInfoAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDListPluginInfoAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDLoginToCameraAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDLoginToCameraAckV2;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDSelectChannelAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDSelectChannelAckV2;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDSendErrorToClientAck;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDListPluginInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSelectChannelReqV2;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSendErrorToClientReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSetPluginInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDUpdateAudioDirectionReq;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.relay.ENvRelayClientLoginResult;
import com.melsatra.client.packet.relay.NvRelayClientSessionStartAck;
import com.melsatra.client.packet.relay.NvRelayClientSessionStopAck;
import com.melsatra.client.packet.relay.NvRelayHangUpWithMessageAck;
import com.melsatra.client.service.camera.enums.ENvCameraAudioDirection;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.camera.event.NvCameraServiceChannelEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceDoorBellAnsweredEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceDoorBellHangUpEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceErrorEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceLoginResultEvent;
import com.melsatra.client.service.camera.event.NvCameraServicePluginEvent;
import com.melsatra.client.service.camera.event.NvCameraServiceRelayErrorEvent;
import com.melsatra.client.service.camera.exception.ENvCameraControlError;
import com.melsatra.client.service.camera.utils.NvCameraRequestMaker;
import com.melsatra.client.utils.Throwables;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One object serves as both the public service API and the connector's IO handler. Connection
 * callbacks and the app's start and stop calls therefore share the same status, retry and running
 * state.
 */
abstract class NvCameraServiceTpl implements INvCameraService, INvIoHandler {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraServiceTpl.class.getSimpleName());
    /* reconnect delays in seconds, indexed by retry count; the last value is reused beyond the end */
    private static final int[] RETRY_DELAY = new int[]{ 2, 4, 8, 16, 16, 16, 16, 16, 16, 16 };
    /**
     * onCameraReconnecting keeps retrying while the retry count is at most this value.
     * canReconnect needs it strictly below this value.
     */
    private static final int MAX_RETRY_CONNECT_COUNT = 10;
    /**
     * CAMERA_UNKNOWN control errors are counted instead of being reported. With this limit of 5,
     * the first five in a row only raise the counter. The sixth is reported as an error event and
     * resets the counter to 0. onConnected also resets it.
     */
    private static final int UNKNOWN_ERROR_MAX_TRIGGER_TIMES = 5;
    private INvCameraServiceCallback serviceCallback;
    private NvCameraServiceConfig config;
    private NvCameraCMDPacketFactory cmdFactory;
    /**
     * Set to 0 in onConnected and raised by one after each reconnect sleep. It picks the delay
     * slot and caps the number of retries.
     */
    private volatile int retryConnectCount;
    /**
     * Starts at IDLE. onCameraConnecting sets STARTING, a login success sets STARTED, and
     * doDisconnect or onCameraConnectionFailed sets STOP. It is volatile because connector
     * callbacks and app calls read and write it.
     */
    private volatile ENvCameraServiceStatus status = ENvCameraServiceStatus.IDLE;
    private AtomicInteger unknownErrorTriggerCounter = new AtomicInteger(0);
    private volatile boolean isSilent = false;
    /**
     * Set by start and cleared by stop. Reconnects need both this flag and config.isRunning() to
     * be true, so a stop cancels pending retries.
     */
    private volatile boolean isRunning = false;

    /**
     * The stored config is whatever the two with-calls return. The task type is not set here;
     * start fills it in before connecting.
     */
    NvCameraServiceTpl(NvCameraServiceConfig config, ENvCameraConnectionType connectionType, ENvConnectionMediaType mediaType) {
        this.config = config.withConnectionType(connectionType)
                .withMediaType(mediaType);
        this.cmdFactory = new NvCameraCMDPacketFactory();
    }

    ENvCameraServiceStatus getStatus() {
        return status;
    }
    boolean isStarted() {
        return ENvCameraServiceStatus.STARTED == status;
    }
    /**
     * start refuses a new start only in these two states. IDLE, STOP and RESTARTING let a fresh
     * start proceed.
     */
    boolean isStartingOrStarted() {
        return ENvCameraServiceStatus.STARTING == status || ENvCameraServiceStatus.STARTED == status;
    }

    @Override
    public void setCallback(INvCameraServiceCallback callback) {
        this.serviceCallback = callback;
    }

    @Override
    public void setSilent(boolean onoff) {
        isSilent = onoff;
        LOG.error("silent:{}", isSilent);
    }
    @Override
    public boolean isSilent() {
        // With no callback registered the service counts as silent. Events and media frames are
        // then dropped in the notify helpers.
        return isSilent || serviceCallback == null;
    }

    @Override
    public void start(ENvCameraTaskType taskType) {
        // The flag is set before the already-started check, so even an ignored start re-enables
        // reconnect attempts after an earlier stop.
        this.isRunning = true;
        if (isStartingOrStarted()) {
            LOG.warn("{}: already start: {}", config.getConnectionType(), status);
            return ;
        }
        LOG.debug("conn:{}, task:{}->{}", config.getConnectionType(), config.getTaskType(), taskType);
        // The task type must be on the config before connecting, because handleCameraLoginSuccess
        // reads it after login to pick the follow-up commands.
        config.withTaskType(taskType);
        // Status becomes STARTING and CAMERA_CONNECTING is emitted before the subclass begins its
        // transport start.
        onCameraConnecting();
        onCameraServiceStart(this.config);
    }

    @Override
    public void stop() {
        // The flag is cleared before disconnecting. A reconnect sleeping in onCameraReconnecting
        // sees it on its second check and skips the restart.
        this.isRunning = false;
        doDisconnect();
    }

    @Override
    public boolean writePluginInfo(NvCameraPluginInfo pluginInfo) throws Exception {
        // The single plugin goes into a one-item list, because the request maker builds a
        // set-plugins unit from a list. The method returns true whenever sending does not throw.
        List<NvCameraPluginInfo> plugins = new ArrayList<NvCameraPluginInfo>();
        plugins.add(pluginInfo);
        NvCameraCMDSetPluginInfoReq pluginsUnit = NvCameraRequestMaker.makeSetPluginsUnit(plugins);
        LOG.debug("write plugin: {}", pluginInfo.type);
        sendCommandUnits(pluginsUnit);
        return true;
    }
    @Override
    public void readPluginInfo(ENvCameraPluginType pluginType) throws Exception {
        Set<ENvCameraPluginType> types = new HashSet<ENvCameraPluginType>();
        types.add(pluginType);
        // The set holds only the one requested type, so the list request asks for that plugin
        // alone.
        NvCameraCMDListPluginInfoReq pluginsUnit = NvCameraRequestMaker.makeListPluginsUnit(null, types);
        LOG.debug("read plugin: {}", pluginType);
        sendCommandUnits(pluginsUnit);
    }
    @Override
    public void sendMediaFrame(NvCameraMediaFrame frame) throws Exception {
        NvCameraDataPacket pkt = new NvCameraDataPacket();
        pkt.mediaFrame = frame;
        // Media frames are written with the flush flag set.
        sendPacket(pkt.encode(), true);
    }

    abstract void onCameraServiceStart(NvCameraServiceConfig config);
    abstract void onCameraServiceRestart(NvCameraServiceConfig config);
    abstract void onCameraServiceAuthResponse(NvCameraServiceConfig config, NvCameraAuthRequest authRequest, NvCameraAuthResponse authResponse);

    @Override
    public void onConnected(INvIoConnector connector) {
        // A successful connection clears both counters, so the next failure starts again at the
        // shortest delay, 2 seconds.
        resetUnknownErrorCounter();
        this.retryConnectCount = 0;
        onCameraConnected(connector, config);
    }
    abstract void onCameraConnected(INvIoConnector connector, NvCameraServiceConfig config);

    @Override
    public void messageSent(NvProtocolPacket pkt) {
        if (null == pkt || null == pkt.head) {
            LOG.error("{}: invalid pkt!!!", config.getConnectionType());
            return ;
        }
        int headType = pkt.head.getHeadType();
        /* packets with head type 201 are not logged */
        if (NvNetConstant.HEAD_TYPE_CAMERA_DATA != headType) {
            // The body bytes are turned into text with the platform default charset, for logging
            // only.
            LOG.info("type:{}, bodyBuf: {}", headType, new String(pkt.bodyBuf));
        }
    }
    @Override
    public void messageReceived(NvProtocolPacket pkt, INvIoConnector ioConnector) {
        if (null == pkt || null == pkt.head) {
            LOG.error("{}: invalid packet!!!", config.getConnectionType());
            return ;
        }
        // Only packets with a head reach the subclass, which decides how to route them.
        onCameraPacketReceived(ioConnector, config, pkt);
    }
    abstract void onCameraPacketReceived(INvIoConnector ioConnector, NvCameraServiceConfig config, NvProtocolPacket pkt);

    @Override
    public void exceptionCaught(Throwable cause, INvIoConnector connector, boolean onClose) {
        ENvCameraConnectionType cnnType = config.getConnectionType();
        ENvConnectionMediaType mediaType = config.getMediaType();
        LOG.warn("{}:{}, onClose:{}, err:{}", cnnType, mediaType, onClose, Throwables.getStackTraceAsString(cause));
        // Exceptions raised while a connection is closing are only logged. This keeps a deliberate
        // close from starting a reconnect.
        if (onClose) {
            LOG.info("skip onClose exception");
            return ;
        }
        // Any other exception leads to a reconnect attempt, which may block this calling thread
        // during its delay.
        onCameraReconnecting();
    }
    /**
     * Runs one delayed reconnect step. It bails out if stopped, picks a delay from the retry
     * count, and marks the service as connecting. It then sleeps, raises the count, checks again
     * for a stop, and asks the subclass to restart. Once the count passes the limit it stops the
     * service. For example, the first failure after a connect sleeps 2 seconds and leaves the
     * count at 1, and the fourth sleeps 16 seconds.
     */
    void onCameraReconnecting() {
        ENvCameraConnectionType cnnType = config.getConnectionType();
        ENvConnectionMediaType mediaType = config.getMediaType();
        if (! config.isRunning() || ! isRunning) {
            LOG.warn("{}:{}, reconnecting... ignore the {}th retry on stop", cnnType, mediaType, retryConnectCount);
            return ;
        }
        // The index is clamped to the last slot. A count of 3 gives index 3, which is 16 seconds,
        // and a count of 10 gives index 9, also 16 seconds.
        int delay = RETRY_DELAY[Math.min(retryConnectCount, RETRY_DELAY.length - 1)];
        LOG.warn("{}:{}, reconnecting... retry count:{}, delayed:{}, {}", cnnType, mediaType, retryConnectCount, delay, this);
        // Counts 0 through 10 all pass this check, so up to eleven sleeps and restarts happen
        // without an onConnected. A count of 11 leads to stop.
        if (retryConnectCount <= MAX_RETRY_CONNECT_COUNT) {
            status = ENvCameraServiceStatus.RESTARTING;
            onCameraConnecting();
            long sleepMillis = delay * 1000L;
            // This blocks the calling thread for the whole delay. An interrupt cuts the wait
            // short, keeps the thread's interrupt flag set and skips the retry.
            try { Thread.sleep(sleepMillis); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return ; }
            // The count rises only after the full sleep. A sleep cut short by an interrupt leaves
            // it unchanged.
            retryConnectCount++;
            // This is checked again because stop may have been called during the sleep. Restarting
            // then would reopen a connection the app has closed.
            if (! config.isRunning() || ! isRunning) {
                LOG.warn("{}:{}, reconnecting... ignore the {}th retry on stop", cnnType, mediaType, retryConnectCount);
                return ;
            }
            onCameraServiceRestart(config);
        } else {
            LOG.info("camera service stop on reach max retry");
            this.stop();
        }
    }
    @Override
    public void onConnectionFailed() {
        // Unlike onCameraConnectionFailed, this only emits the event and leaves the status as it
        // is.
        notifyEventTriggered(ENvCameraServiceEventType.CAMERA_CONNECTION_FAILED);
    }
    @Override
    public void onConnectionLost() {
        // While reconnects are still allowed, a lost connection is left to the exception path's
        // retry loop. Once they are not, the service disconnects and reports DISCONNECTED.
        if (canReconnect()) {
            LOG.warn("ignore connection lost callback, wait for reconnect later");
            return ;
        }
        LOG.info("disconnect on connection lost");
        doDisconnect();
    }
    private boolean canReconnect() {
        // All three conditions must hold: the service flag, the config flag, and a retry count
        // under 10.
        return isRunning && config.isRunning() && retryConnectCount < MAX_RETRY_CONNECT_COUNT;
    }

    private void onCameraConnecting() {
        status = ENvCameraServiceStatus.STARTING;
        notifyEventTriggered(ENvCameraServiceEventType.CAMERA_CONNECTING);
    }
    /**
     * A failed login is treated as a full disconnect, which emits CAMERA_DISCONNECTED and sets
     * STOP.
     */
    void onCameraLoginFailed() {
        doDisconnect();
    }
    /**
     * Picks the follow-up commands after login from the config's task type. LIVE records the live
     * play time and then selects the channel and reads plugins. REPLAY does the same without the
     * play time. DOORBELL_CALL sends nothing. CONFIG and DOWNLOAD read the plugins the config asks
     * for, and any other type does nothing.
     */
    void handleCameraLoginSuccess(NvCameraServiceConfig config) {
        ENvCameraTaskType tt = config.getTaskType();
        ENvConnectionMediaType mt = config.getMediaType();
        switch (tt) {
            case LIVE:
                config.withLivePlayTime();
                doSelectChannelAndReadPlugins(config, tt, mt);
                break;
            case REPLAY:
                doSelectChannelAndReadPlugins(config, tt, mt);
                break;
            case DOORBELL_CALL:
                LOG.info("nothing todo after login:{}, media:{}", tt, mt);
                break;
            case CONFIG:
            case DOWNLOAD:
                onConfigTaskStart(config);
                break;
            default:
                break;
        }
    }
    /**
     * Only the plugin types returned by config.getConfigPlugins() are requested. A send failure is
     * logged, with no event, unlike doSelectChannelAndReadPlugins.
     */
    void onConfigTaskStart(NvCameraServiceConfig config) {
        try {
            NvCameraCMDListPluginInfoReq req = NvCameraRequestMaker.makeListPluginsUnit(null, config.getConfigPlugins());
            LOG.info("read plugins for config task.");
            sendCommandUnits(req);
        } catch (Exception e) {
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
    }

    abstract void onCameraDisconnected(NvCameraServiceConfig config) throws Exception;
    /**
     * The finally block always emits CAMERA_DISCONNECTED and sets STOP, even when the subclass
     * teardown throws. The event goes out before the status changes, so a callback reading the
     * status during the event sees the earlier value.
     */
    void doDisconnect() {
        try {
            onCameraDisconnected(config);
        } catch (Exception e) {
            LOG.error("error on do disconnect: {}", Throwables.getStackTraceAsString(e));
        } finally {
            notifyEventTriggered(ENvCameraServiceEventType.CAMERA_DISCONNECTED);
            status = ENvCameraServiceStatus.STOP;
        }
    }

    /**
     * Builds up to four units and sends them in one call, in this order: default settings, select
     * channel, list all plugins, and, for LIVE only, list the LIGHT plugin. For DOORBELL_CALL the
     * select-channel unit is null, and for any task other than LIVE the light unit is null.
     */
    void doSelectChannelAndReadPlugins(NvCameraServiceConfig config, ENvCameraTaskType tt, ENvConnectionMediaType mt) {
        try {
            boolean isLive = (ENvCameraTaskType.LIVE == tt);
            NvCameraCMDSetPluginInfoReq df = makeDefaultSettings(config, tt);
            NvCameraCMDSelectChannelReqV2 req = ENvCameraTaskType.DOORBELL_CALL == tt ?
                    null : NvCameraRequestMaker.makeSelectChannel(config, tt, mt, ENvMediaQuality.AUTO);
            NvCameraCMDListPluginInfoReq plg = NvCameraRequestMaker.makeListPluginsUnit(null, null);
            NvCameraCMDListPluginInfoReq lgh = null;
            if (isLive) {
                Set<ENvCameraPluginType> pluginTypes = new HashSet<ENvCameraPluginType>();
                pluginTypes.add(ENvCameraPluginType.LIGHT);
                lgh = NvCameraRequestMaker.makeListPluginsUnit(null, pluginTypes);
            }
            LOG.info("select-channel: with default unit && read plugins");
            sendCommandUnits(df, req, plg, lgh);
        } catch (Exception e) {
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
            // Any failure building or sending the units is reported to the callback as
            // UNKNOWN_ERROR.
            notifyEventTriggered(ENvCameraServiceEventType.UNKNOWN_ERROR);
        }
    }
    private void notifyEventTriggered(ENvCameraServiceEventType eventType) {
        notifyEventTriggered(new NvCameraServiceEvent(config, eventType));
    }
    /**
     * Silent mode drops the event but logs its type and config fields at warn level.
     */
    private void notifyEventTriggered(final NvCameraServiceEvent serviceEvent) {
        if (isSilent()) {
            LOG.warn("skip event: silent:{}, type:{}, conn:{}, task:{}, media:{}", isSilent,
                    serviceEvent.getType(), serviceEvent.getConnectionType(), serviceEvent.getTaskType(), serviceEvent.getMediaType());
            return ;
        }
        if (null != serviceCallback) serviceCallback.onCameraServiceEvent(serviceEvent);
    }
    private void notifyMediaFrameAvailable(final NvCameraMediaFrame mediaFrame) {
        if (isSilent()) return ;
        if (null != serviceCallback) serviceCallback.onCameraServiceData(mediaFrame);
    }

    /**
     * This no-argument overload marks the config as able to reconnect before emitting
     * CAMERA_CONNECTED. It is separate from the abstract hook that takes a connector.
     */
    void onCameraConnected() {
        config.setCanReconnect(true);
        notifyEventTriggered(ENvCameraServiceEventType.CAMERA_CONNECTED);
    }
    void onCameraCloseOnConnected() {
        doDisconnect();
    }
    /**
     * Sets STOP directly, with no subclass teardown, then emits CAMERA_CONNECTION_FAILED.
     */
    void onCameraConnectionFailed() {
        status = ENvCameraServiceStatus.STOP;
        notifyEventTriggered(ENvCameraServiceEventType.CAMERA_CONNECTION_FAILED);
    }
    /**
     * STARTED is set before the event, so a callback reacting to CAMERA_LOGIN_SUCCESS already sees
     * the started status.
     */
    void onCameraLoginSuccess() {
        status = ENvCameraServiceStatus.STARTED;
        notifyEventTriggered(ENvCameraServiceEventType.CAMERA_LOGIN_SUCCESS);
    }

    /**
     * A command packet carries a JSON array of command units. Each element is decoded by the
     * factory and dispatched on its own. A malformed element is logged and skipped, so with three
     * elements and a bad second one, the first and third are still handled.
     */
    void handleCameraCommandPacket(NvProtocolPacket pkt) {
        final NvCameraCommandPacket cmdPkt = new NvCameraCommandPacket();
        // If decoding fails or yields no array, the callback gets UNKNOWN_COMMAND_PACKET and
        // nothing is dispatched.
        if (!cmdPkt.decode(pkt) || null == cmdPkt.jsonArray) {
            LOG.warn("invalid cmd packet!!!");
            notifyEventTriggered(ENvCameraServiceEventType.UNKNOWN_COMMAND_PACKET);
            return ;
        }
        final JSONArray cmdArray = cmdPkt.jsonArray;
        final int len = cmdArray.length();
        for (int i = 0; i < len; ++i) {
            try {
                JSONObject cmdObj = cmdArray.getJSONObject(i);
                handleCameraCommandUnit(cmdFactory.decodePacket(cmdObj));
            } catch (JSONException e) {
                LOG.error("invalid command: {}, {}", i, Throwables.getStackTraceAsString(e));
            }
        }
    }
    void handleCameraDataPacket(NvProtocolPacket pkt) {
        NvCameraDataPacket dataPkt = new NvCameraDataPacket();
        // A packet that fails to decode, or decodes without a media frame, becomes an
        // UNKNOWN_DATA_PACKET event instead of a frame.
        if (! dataPkt.decode(pkt) || null == dataPkt.mediaFrame) {
            LOG.warn("invalid data packet!!!");
            notifyEventTriggered(ENvCameraServiceEventType.UNKNOWN_DATA_PACKET);
            return ;
        }
        notifyMediaFrameAvailable(dataPkt.mediaFrame);
    }
    /**
     * Dispatches one decoded unit by its class. Both login-ack versions mark the service STARTED
     * and run the task follow-ups. Both select-channel ack versions lead to the same channel
     * handling. Each listed plugin becomes its own event. Error requests and error acks are both
     * mapped through the same error-code parser before the unknown-error throttle. A null unit is
     * ignored.
     */
    private void handleCameraCommandUnit(INvPacket<JSONObject, JSONException> packet) {
        if (null == packet) return ;
        if (packet instanceof NvCameraCMDLoginToCameraAck || packet instanceof NvCameraCMDLoginToCameraAckV2) {
            LOG.debug("login success! {}", packet.getClass().getSimpleName());
            onCameraLoginSuccess();
            handleCameraLoginSuccess(config);
        } else if (packet instanceof NvCameraCMDListChannelInfoAck) {
            LOG.error("received list channel");
        } else if (packet instanceof NvCameraCMDSelectChannelAck) {
            LOG.info("notifyChannelSelected");
            handleCameraSelectedChannels(((NvCameraCMDSelectChannelAck)packet).channels);
        } else if (packet instanceof NvCameraCMDSelectChannelAckV2) {
            LOG.info("notifyChannelSelected");
            handleCameraSelectedChannels(((NvCameraCMDSelectChannelAckV2)packet).channels);
        } else if (packet instanceof NvCameraCMDListPluginInfoAck) {
            LOG.info("notifyPluginInfoAvailable");
            for (NvCameraPluginInfo plugin : ((NvCameraCMDListPluginInfoAck) packet).plugins) {
                handleCameraPluginAvailable(plugin);
            }
        } else if (packet instanceof NvCameraCMDSendErrorToClientReq) {
            NvCameraCMDSendErrorToClientReq ack = (NvCameraCMDSendErrorToClientReq) packet;
            final ENvCameraControlError error = ENvCameraControlError.parseFromCA2CTErrorCode(ack.error);
            LOG.info("received error: {}, {}", ack.error, error);
            ignoreOrThrowsControlError(error);
        } else if (packet instanceof NvCameraCMDSendErrorToClientAck) {
            NvCameraCMDSendErrorToClientAck ack = (NvCameraCMDSendErrorToClientAck) packet;
            final ENvCameraControlError error = ENvCameraControlError.parseFromCA2CTErrorCode(ack.error);
            LOG.info("received error: {}, {}", ack.error, error);
            ignoreOrThrowsControlError(error);
        } else {
            LOG.info("unknown cmd type from device: {}", packet.getClass().getSimpleName());
        }
    }
    /**
     * The channel event is emitted first, even for a null or empty list. Then one two-way audio
     * request is sent for each audio channel. A send failure stops the loop, so later audio
     * channels get no request.
     */
    void handleCameraSelectedChannels(List<NvCameraChannelInfo> channels) {
        notifyEventTriggered(new NvCameraServiceChannelEvent(config).withChannels(channels));
        if (null == channels || channels.isEmpty()) return ;
        /* set every audio channel to two-way */
        try {
            for (final NvCameraChannelInfo channel : channels) {
                if (null != channel && ENvMediaChannelMediaType.AUDIO == channel.mediaType) {
                    final NvCameraCMDUpdateAudioDirectionReq req = new NvCameraCMDUpdateAudioDirectionReq();
                    req.status = ENvCameraAudioDirection.TWOWAY;
                    LOG.debug("audio direction: two-way");
                    sendCommandUnits(req);
                }
            }
        } catch (Exception e) {
            LOG.error("audio direction: err:{}", Throwables.getStackTraceAsString(e));
        }
    }
    void handleCameraIIChannelsNotFound() {
        LOG.warn("channel cannot be found, do disconnect");
        this.doDisconnect();
    }
    void handleCameraPluginAvailable(NvCameraPluginInfo plugin) {
        notifyEventTriggered(new NvCameraServicePluginEvent(config).withPlugin(plugin));
    }
    void handleCameraIIMediaFrameAvailable(NvCameraMediaFrame mediaFrame) {
        notifyMediaFrameAvailable(mediaFrame);
    }

    void handleDoorBellAnswered(NvProtocolPacket pkt) {
        // The whole packet body, decoded with the default charset, becomes the event message.
        String message = new String(pkt.bodyBuf);
        notifyEventTriggered(new NvCameraServiceDoorBellAnsweredEvent(config).withMessage(message));
    }

    void handleDoorBellHangUp(NvProtocolPacket pkt) {
        NvRelayHangUpWithMessageAck hangUpAck = new NvRelayHangUpWithMessageAck();
        // A body that fails to decode is reported as UNKNOWN_COMMAND_PACKET and no hang-up event
        // is sent.
        if (hangUpAck.decode(pkt)) {
            LOG.info("Hang up with message success:" + new String(pkt.bodyBuf));
            notifyEventTriggered(new NvCameraServiceDoorBellHangUpEvent(config).withResult(hangUpAck));
        } else{
            LOG.error("Hang up with message parse error.");
            notifyEventTriggered(ENvCameraServiceEventType.UNKNOWN_COMMAND_PACKET);
        }
    }

    /**
     * The timeout event comes first, then the disconnect, which adds CAMERA_DISCONNECTED.
     */
    private void handleDoorBellTimeout() {
        notifyEventTriggered(ENvCameraServiceEventType.RELAY_DOORBELL_TIMEOUT);
        doDisconnect();
    }

    /**
     * Only reports the loss. There is no disconnect here, unlike handleDoorBellTimeout.
     */
    void handleDoorBellConnectionLost() {
        notifyEventTriggered(ENvCameraServiceEventType.RELAY_DOORBELL_CONNECTION_LOST);
    }

    private void handleCameraControlErrorOccurred(ENvCameraControlError error) {
        notifyEventTriggered(new NvCameraServiceErrorEvent(config).withError(error));
    }
    /**
     * Despite its name, this method throws nothing. A null error is logged and dropped, and
     * CAMERA_UNKNOWN is throttled by the counter. Every other error becomes an error event at
     * once. For example, with the counter at 5, one more CAMERA_UNKNOWN sees 5 + 1 > 5, so it
     * resets the counter and reports the error.
     */
    private void ignoreOrThrowsControlError(ENvCameraControlError error) {
        final ENvCameraConnectionType cnnType = config.getConnectionType();
        if (null == error) {
            LOG.error("{}: null error!!!", cnnType);
            return ;
        }
        switch (error) {
            case CAMERA_UNKNOWN:
                final int tg = unknownErrorTriggerCounter.get();
                LOG.warn("{}: unknown packets count: {}, err:{}", cnnType, tg, error);
                if (tg + 1 > UNKNOWN_ERROR_MAX_TRIGGER_TIMES) {
                    LOG.error("{}, trigger max unknown error limit!!!", cnnType);
                    resetUnknownErrorCounter();
                    handleCameraControlErrorOccurred(error);
                } else {
                    unknownErrorTriggerCounter.set(tg + 1);
                }
                break;
            default:
                handleCameraControlErrorOccurred(error);
                break;
        }
    }
    private void resetUnknownErrorCounter() {
        unknownErrorTriggerCounter.set(0);
    }

    /**
     * A token rejected by the config's auth manager counts as a failed login and disconnects. A
     * valid token stores its ticket manager on the config, which may be null. If the config is
     * still running, the subclass then continues connecting. Otherwise the service disconnects.
     * Any exception on this path also counts as a failed login.
     */
    void handleRelayAuthResponse(NvCameraAuthRequest authRequest, NvCameraAuthResponse authResponse) {
        try {
            if (! config.getAuthManager().isValidAuthToken(authResponse)) {
                LOG.error("invalid auth token!");
                onCameraLoginFailed();
                return ;
            }
            final NvTicketManager ticketManager = authResponse.getTicketManager();
            config.withTicketManager(ticketManager);
            if (config.isRunning()) {
                LOG.debug("connect with ticket:{}", null == ticketManager ? "N" : "Y");
                onCameraServiceAuthResponse(config, authRequest, authResponse);
            } else {
                LOG.warn("interrupted before connection!");
                onCameraCloseOnConnected();
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            onCameraLoginFailed();
        }
    }
    /**
     * PERMISSION_DENIED first asks the config to refresh its camera info. Every auth error is
     * reported to the callback before the reconnect path runs.
     */
    void handleRelayAuthError(ENvAuthError authError) {
        LOG.error("err: {}", authError);
        if (ENvAuthError.PERMISSION_DENIED == authError) {
            config.refreshCameraInfo();
        }
        notifyEventTriggered(new NvCameraServiceRelayErrorEvent(config).withError(authError));
        /* handled like a connection error, which leads to a reconnect attempt */
        exceptionCaught(new IOException(String.format("Auth reject by app server: %s", authError)), null, false);
    }
    /**
     * The login-result event is always sent. The connection is closed only when the result came
     * from an invalid packet.
     */
    void handleRelayLoginResultEvent(ENvRelayClientLoginResult rslt, boolean invalidPacket) {
        notifyEventTriggered(new NvCameraServiceLoginResultEvent(config).withResult(rslt));
        if (invalidPacket) doDisconnect();
    }
    void handleRelayStop() {
        doDisconnect();
    }
    /**
     * If the ack fails to decode, UNKNOWN_COMMAND_PACKET is emitted and login success is never
     * reached. Raw data that is missing, empty or not a JSON array is skipped, or logged, but the
     * login still counts as successful.
     */
    void handleSessionStarted(NvProtocolPacket pkt) {
        LOG.warn("session started!");
        /* handle the commands carried by the ack, then continue as after a camera login */
        final NvRelayClientSessionStartAck sessionStartAck = new NvRelayClientSessionStartAck();
        if (! sessionStartAck.decode(pkt)) {
            notifyEventTriggered(ENvCameraServiceEventType.UNKNOWN_COMMAND_PACKET);
            return ;
        }
        if (null != sessionStartAck.rawdata && sessionStartAck.rawdata.length > 0) {
            try {
                String jsonStr = new String(sessionStartAck.rawdata);
                JSONArray cmdArray = new JSONArray(jsonStr);
                final int len = cmdArray.length();
                for (int i = 0; i < len; ++i) {
                    try {
                        JSONObject cmdObj = cmdArray.getJSONObject(i);
                        handleCameraCommandUnit(cmdFactory.decodePacket(cmdObj));
                    } catch (JSONException e) {
                        LOG.error("invalid command: {}, {}", i, Throwables.getStackTraceAsString(e));
                    }
                }
            } catch (JSONException e) {
                LOG.error("c2t json parse error: {}", Throwables.getStackTraceAsString(e));
            }
        }
        // This is the same login-success path that a login ack takes in handleCameraCommandUnit,
        // so both routes give the same follow-up commands.
        onCameraLoginSuccess();
        handleCameraLoginSuccess(config);
    }
    /**
     * Only a decoded stop ack closes anything. A reason of 1, or a TCP_TRAN_RING connection, is
     * treated as a doorbell timeout: an event, then a disconnect. Any other case is a plain relay
     * stop, which only disconnects.
     */
    void handleSessionStop(ENvCameraConnectionType cnn, NvProtocolPacket pkt) {
        final NvRelayClientSessionStopAck stopAck = new NvRelayClientSessionStopAck();
        if (! stopAck.decode(pkt)) {
            LOG.info("door bell timeout invalid packet!");
            notifyEventTriggered(ENvCameraServiceEventType.UNKNOWN_COMMAND_PACKET);
            return ;
        }
        LOG.info("door bell supports 3 minutes call, time is up. Close connection");
        final int reason = stopAck.getReason();
        // The reason check comes first, so a reason of 1 leads to the timeout on any connection
        // type.
        if (1 == reason) {
            this.handleDoorBellTimeout();
        } else if (ENvCameraConnectionType.TCP_TRAN_RING == cnn) {
            this.handleDoorBellTimeout();
        } else {
            this.handleRelayStop();
        }
    }

    /**
     * Always includes the audio unit built with true. Only for LIVE on a config that is not
     * CameraII, it adds speaker volume 100 and flip off, each when the matching factory-reset flag
     * is set. For example, LIVE with both flags gives three plugins, and REPLAY gives one.
     */
    private NvCameraCMDSetPluginInfoReq makeDefaultSettings(NvCameraServiceConfig config, ENvCameraTaskType task) {
        final boolean isLive = (ENvCameraTaskType.LIVE == task);
        final List<NvCameraPluginInfo> plugins = new ArrayList<NvCameraPluginInfo>();
        plugins.add(NvCameraRequestMaker.buildAudioUnit(true));
        if (isLive && ! config.isCameraII()) {
            if (config.factoryResetVolume()) plugins.add(NvCameraRequestMaker.buildSpeakerVolumeUnit(100));
            if (config.factoryResetFlip()) plugins.add(NvCameraRequestMaker.buildFlipUnit(false));
        }
        return NvCameraRequestMaker.makeSetPluginsUnit(plugins);
    }

    abstract void sendPacket(NvProtocolPacket pkt, boolean writeFlush) throws Exception;
    abstract void sendCommandUnits(BasicCMDUnitReq... unit) throws Exception;
    /**
     * Writes only when the connector is non-null and reports itself connected. Otherwise the
     * packet is dropped with a warning and no exception.
     */
    static void sendPacket(INvIoConnector connector, NvProtocolPacket pkt) throws Exception {
        if (isConnected(connector)) {
            connector.write(pkt);
        } else {
            LOG.warn("no connector ready!");
        }
    }
    /**
     * Writes the units in one call. The same connection check applies as for packets, and units
     * are dropped with a warning when not connected.
     */
    static void sendCommandUnits(INvIoConnector connector, BasicCMDUnitReq... unit) throws Exception {
        if (isConnected(connector)) {
            connector.write(unit);
        } else {
            LOG.warn("no connector ready!");
        }
    }
    static boolean isConnected(INvIoConnector connector) {
        return null != connector && connector.isConnected();
    }
    /**
     * Closes only a connected connector. An IOException from close is logged, not passed on.
     */
    static void closeConnector(INvIoConnector connector) {
        try {
            if (isConnected(connector)) connector.close();
        } catch (IOException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }
}
