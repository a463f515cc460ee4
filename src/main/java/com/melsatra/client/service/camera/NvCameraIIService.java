/*
 * Runs one camera session over a transport channel: it connects by trying LAN, UDP punch and relay
 * sockets in turn, asks the device for its channel list, picks a video channel suited to the task
 * and connection, and turns incoming packets into media frames for the base service. Received
 * bytes flow from the transport into onDataReceived, where command packets go to
 * handleNPTCameraCommand and video or audio packets go through the filter pipeline, which calls
 * back into dataSunk. dataChannel must be set by onCameraServiceStart before the connected
 * callback, plugin writes or media sends can use it. channelInfos stays null until a channel is
 * chosen, and while it is null all media is dropped.
 */
package com.melsatra.client.service.camera;

import com.google.common.base.Throwables;
import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.camera.cmd.BasicCMDUnitReq;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraWiFiCryptType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamAudio;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLight;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamPTZ;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSelectChannelReqV2;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.packet.camera.ii.business.NvCameraIIProtocol;
import com.melsatra.client.packet.camera.ii.business.NvCameraIIProtocolException;
import com.melsatra.client.packet.camera.ii.business.NvCameraIIProtocolPacket;
import com.melsatra.client.packet.camera.ii.business.NvCameraIIVideoTime;
import com.melsatra.client.packet.camera.ii.business.NvCameraIIWifiInfo;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.camera.ii.NvCameraIILANSocket;
import com.melsatra.client.service.camera.ii.NvCameraIINATSocket;
import com.melsatra.client.service.camera.ii.NvCameraIIRelaySocket;
import com.melsatra.client.service.camera.ii.NvCameraIISocketTpl;
import com.melsatra.client.service.camera.ii.NvCameraIITransportChannel;
import com.melsatra.client.service.camera.ii.NvCameraIITransportSink;
import com.melsatra.client.service.camera.ii.filter.NvCameraIIFramePacketAssemblerFilter;
import com.melsatra.client.service.camera.ii.filter.NvCameraIIVideoFilterPipeline;
import com.melsatra.client.service.camera.ii.filter.NvCameraIIVideoFilterSink;
import com.melsatra.client.service.camera.ii.media.NvCameraIIAudioData;
import com.melsatra.client.service.camera.ii.media.NvCameraIIFramePacket;
import com.melsatra.client.service.camera.ii.media.NvCameraIIVideoChannel;
import com.melsatra.client.service.camera.ii.media.NvCameraIIVideoData;
import com.melsatra.client.service.camera.ii.media.NvCameraIIVideoFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCameraIIService extends NvCameraServiceTpl implements NvCameraIIVideoFilterSink, NvCameraIITransportSink {

    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIIService.class.getSimpleName());
    /**
     * Start and end of the requested play range, copied from the config before each video-channel
     * select request so the request carries the current range.
     */
    protected NvCameraIIVideoTime                               startVideoTime;
    protected NvCameraIIVideoTime                               endVideoTime;
    /**
     * Generation of the chosen channel, passed into every video frame packet; it keeps its initial
     * value 2 until a channel list reply replaces it.
     */
    private   int                                               channelGeneration          = 2;
    private final NvCameraServiceConfig                         config;
    protected NvCameraIITransportChannel                        dataChannel;
    /**
     * Two worker threads used only for audio on/off changes, so the blocking setAudioOn call runs
     * off the caller's thread.
     */
    private   ExecutorService                                   executorService;
    protected NvCameraIIVideoFilterPipeline                     pipeline;
    /**
     * Info list of the chosen channel; onDataReceived drops video and audio while it is null.
     */
    private   List<NvCameraChannelInfo>                         channelInfos;
    
    public NvCameraIIService(NvCameraServiceConfig config) {
        super(config, ENvCameraConnectionType.ANY, ENvConnectionMediaType.AUDIO_VIDEO);
        this.config = config;
        startVideoTime = new NvCameraIIVideoTime();
        endVideoTime = new NvCameraIIVideoTime();
        // The pool is created only here, so once onCameraDisconnected shuts it down and clears the
        // field, later AUDIO plugin writes schedule nothing.
        executorService = Executors.newFixedThreadPool(2);
    }

    @Override
    void onCameraServiceStart(NvCameraServiceConfig config) {
        try {
            // Tries each connection type in order and returns null when none connects or when the
            // wait after a connect is interrupted.
            dataChannel = connect(config);
            if (dataChannel == null) {
                onCameraConnectionFailed();
                return;
            }
            // The service may have been stopped while connect was blocking; in that case the open
            // channel is handed to the close-on-connected path instead of being used.
            if (!config.isRunning()) {
                LOG.info("interrupted after connected!");
                onCameraCloseOnConnected();
            } else {
                // Stores the type that actually connected, so later logic such as the LIVE over
                // TCP_TRAN check sees the real transport and not ANY.
                config.withConnectionType(dataChannel.getConnectionType());
                onCameraConnected();
                //common interface connector is not needed
                onConnected(null);
            }
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            onCameraConnectionFailed();
        }
    }

    @Override
    void onCameraConnected(INvIoConnector connector, NvCameraServiceConfig config) {
        try {
            ENvCameraConnectionType connectionType = config.getConnectionType();
            ENvCameraTaskType taskType = config.getTaskType();

            LOG.info("setup pipeline && start sink: conn:{}, task:{}", connectionType, taskType);
            // The pipeline is built before the channel starts, so packets that arrive once the
            // channel runs already have a filter chain to pass through.
            pipeline = new NvCameraIIVideoFilterPipeline(this);
            pipeline.add(new NvCameraIIFramePacketAssemblerFilter());

            // The sink is registered before start, so data received right after start reaches
            // onDataReceived.
            dataChannel.addSink(this);
            dataChannel.start();

            // LIVE over TCP_TRAN is the only combination where command 16 is not sent here; every
            // other task and connection pair asks for the channel list, whose reply comes back
            // under command 16 in handleNPTCameraCommand.
            if (taskType != ENvCameraTaskType.LIVE || connectionType != ENvCameraConnectionType.TCP_TRAN) {
                LOG.warn("get channel info...");
                byte[] cmd = NvCameraIIProtocol.getCameraCommand(16, new byte[] {});
                dataChannel.send(cmd);
            }
        } catch (Exception e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
            // Any failure while building the pipeline, starting the channel or sending the request
            // is reported as a failed login.
            onCameraLoginFailed();
        }
    }

    @Override
    void onCameraServiceRestart(NvCameraServiceConfig config) {
        onCameraServiceStart(config);
    }

    @Override
    public void onConnectionLost() {}

    @Override
    void handleCameraLoginSuccess(NvCameraServiceConfig config) {
        // Only LIVE and REPLAY set select; CONFIG and DOWNLOAD start the config task and send no
        // select request.
        ENvCameraTaskType taskType = config.getTaskType();
        boolean select = false;
        switch(taskType) {
            case LIVE:
                config.withLivePlayTime();
                // fall through: live also syncs the play time range
            case REPLAY: {
                startVideoTime.syncBy(config.getStartTime());
                endVideoTime.syncBy(config.getEndTime());
                select = true;
                break;
            }
            case CONFIG:
            case DOWNLOAD: {
                onConfigTaskStart(config);
                break;
            }
            default:
        }
        
        // The select request is sent only on a live connected channel, with the first argument 1
        // for REPLAY and 0 for LIVE, plus the range just synced.
        if (select && dataChannel != null && dataChannel.isConnected()) {
            byte[] data = NvCameraIIProtocol.selectVideoChannel(taskType == ENvCameraTaskType.REPLAY ? 1 : 0, startVideoTime, endVideoTime);
            dataChannel.send(data);
        }
    }

    @Override
    void onConfigTaskStart(NvCameraServiceConfig config) {}
    
    @Override
    void onCameraServiceAuthResponse(NvCameraServiceConfig config, NvCameraAuthRequest authRequest, NvCameraAuthResponse authResponse) {
    }

    @Override
    void sendPacket(NvProtocolPacket packet, boolean needConnected) throws Exception { LOG.debug("won't be here"); }
    @Override
    void sendCommandUnits(BasicCMDUnitReq... reqs) throws Exception { LOG.debug("won't be here"); }
    @Override
    void onCameraPacketReceived(INvIoConnector connector, NvCameraServiceConfig config, NvProtocolPacket packet) { LOG.debug("won't be here"); }

    @Override
    void onCameraDisconnected(NvCameraServiceConfig config) throws Exception {
        // The channel is cleared after disconnecting, so later plugin writes and sends fail with
        // an exception that their callers catch and log.
        if (dataChannel != null) {
            dataChannel.disconnect();
            dataChannel = null;
        }
        if (executorService != null) {
            // shutdownNow interrupts an audio toggle that is still running and drops any queued
            // ones.
            executorService.shutdownNow();
            executorService = null;
        }
    }

    @Override
    public boolean writePluginInfo(final NvCameraPluginInfo info) {
        try {
            LOG.warn("send plug info:{} to device:", info.type);
            byte[] cmd = null;
            // Each case casts info.param to the class matching the plugin type, so a param of
            // another class throws ClassCastException, which is caught below and returns false.
            switch(info.type) {
                case WIFI: {
                    NvCameraPluginParamWiFi wiFi = (NvCameraPluginParamWiFi) info.param;
                    cmd = NvCameraIIProtocol.configureWifi(wiFi.ssid, wiFi.password);
                    break;
                }
                case PTZ: {
                    NvCameraPluginParamPTZ ptz = (NvCameraPluginParamPTZ) info.param;
                    cmd = NvCameraIIProtocol.makePTZCmd(ptz.up, ptz.upDegree, ptz.left, ptz.leftDegree);
                    break;
                }
                case LIGHT: {
                    NvCameraPluginParamLight light = (NvCameraPluginParamLight) info.param;
                    cmd = NvCameraIIProtocol.makeSetNightLightCmd(light.lightOn ? 1 : 0);
                    break;
                }
                case AUDIO: {
                    // The audio flag is captured before the task is queued, so the task uses the
                    // value requested at call time.
                    final NvCameraPluginParamAudio audio = (NvCameraPluginParamAudio) info.param;
                    final Boolean audioOn = audio.audioOn;

                    if (executorService != null) {
                        executorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Reads dataChannel once into a local, so a disconnect that clears
                                // the field between the null check and the call cannot cause a
                                // null dereference here.
                                NvCameraIITransportChannel ch = dataChannel;
                                if (ch != null && ch.setAudioOn(audioOn)) {
                                    handleCameraPluginAvailable(info);
                                } else {
                                    // When the channel is gone or setAudioOn returns false, the
                                    // flag is inverted before reporting, so listeners get the
                                    // state opposite to the one requested.
                                    audio.audioOn = !audio.audioOn;
                                    handleCameraPluginAvailable(info);
                                }
                            }});
                    }
                    // AUDIO sets no cmd, and the method returns true as soon as the task is
                    // queued, before the device has answered.
                    break;
                }
                default:
                    break;
            }
            // Only WIFI, PTZ and LIGHT produce a command; other types fall through with cmd null
            // and still return true.
            if (cmd != null) {
                dataChannel.send(cmd);
            }
            return true;
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            return false;
        }
    }
    
    /**
     * Re-sends a select request using the stored time range; it does nothing when no channel is
     * connected.
     */
    public void selectChannel(NvCameraCMDSelectChannelReqV2 req) {
        if (dataChannel != null) {
            int replay = 0;
            switch(req.taskType) {
                case REPLAY:
                    replay = 1;
                    break;
                default:
                    break;
            }
            
            byte[] cmd = NvCameraIIProtocol.selectVideoChannel(replay, startVideoTime, endVideoTime);
            dataChannel.send(cmd);
        }
    }
    
    @Override
    public void readPluginInfo(ENvCameraPluginType type) throws Exception {
        LOG.info("read plugin: type:{}", type);
        switch(type) {
            case WIFILIST: {
                // Command 48 asks for the Wi-Fi list; the reply arrives asynchronously under case
                // 48 in handleNPTCameraCommand and is reported through handleWiFiPluginInfo.
                byte[] cmd = NvCameraIIProtocol.getCameraCommand(48, new byte[] {});
                try {
                    // A send failure, including a null channel, is logged and not rethrown, so
                    // callers cannot tell the request was not sent.
                    dataChannel.send(cmd);
                } catch (Exception e) {
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
                break;
            }
            default:
                LOG.info("read plugin type:{} not supported", type);
                break;
        }
    }
    
    public boolean readPlugins(List<Integer> deviceSharedSecrets, List<ENvCameraPluginType> types) {
        // A null type list returns true without sending anything; a non-null list, even one with
        // no WIFILIST entry, returns false.
        if (types == null) {
            return true;
        }
        
        for (ENvCameraPluginType type : types) {
            switch(type) {
                case WIFILIST: {
                    try {
                        // Each WIFILIST entry in the list sends its own request, so duplicate
                        // entries send duplicate requests.
                        dataChannel.send(NvCameraIIProtocol.getCameraCommand(48, new byte[] {}));
                    } catch (Exception e) {
                        LOG.warn(Throwables.getStackTraceAsString(e));
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return false;
    }
            
    @Override
    public void sendMediaFrame(NvCameraMediaFrame frame) throws Exception {
        try {
            // Only audio frames are sent to the device; video frames return without any error.
            if (!frame.isAudioFrame()) {
                return;
            }
            
            // Builds a 13-byte header followed by the media bytes; for 100 media bytes the array
            // is 113 bytes and the length field is 110, written as 0x00 and 0x6E.
            byte[] data = new byte[13 + frame.getMediaData().length];
            data[0] = (byte) 0x5;
            // The two length bytes are big-endian and count the media plus 10 header bytes, so
            // frames longer than 65525 bytes lose the high bits of the length.
            data[1] = (byte) ((frame.getMediaData().length + 10) >> 8 & 0xFF);
            data[2] = (byte) ((frame.getMediaData().length + 10) & 0xFF);
            data[3] = (byte) 0x32;
            data[4] = (byte) 0x30;
            // The PTS is written big-endian twice, in bytes 5 to 8 and again in bytes 9 to 12.
            data[5] = (byte) (frame.getPTS() >> 24);
            data[6] = (byte) (frame.getPTS() >> 16);
            data[7] = (byte) (frame.getPTS() >> 8);
            data[8] = (byte) frame.getPTS();
            data[9] = (byte) (frame.getPTS() >> 24);
            data[10] = (byte) (frame.getPTS() >> 16);
            data[11] = (byte) (frame.getPTS() >> 8);
            data[12] = (byte) frame.getPTS();
            
            System.arraycopy(frame.getMediaData(), 0, data, 13, frame.getMediaData().length);
            dataChannel.send(data);
        } catch (Exception e) {
            // Errors are printed and logged but never rethrown, despite the throws clause.
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }
    
    @Override
    public void dataSunk(Object o) throws Exception {
        // Single frame packets leave the pipeline as audio; the first two constructor arguments
        // are false, while the video branch below passes true and the key-frame flag.
        if (o instanceof NvCameraIIFramePacket) {
            NvCameraIIFramePacket packet = (NvCameraIIFramePacket) o;
            handleCameraIIMediaFrameAvailable(new NvCameraMediaFrame(
                    false,
                    false, 
                    packet.getFrameIndex(), 
                    packet.getData()));
        } else if (o instanceof NvCameraIIVideoFrame) {
            NvCameraIIVideoFrame frame = (NvCameraIIVideoFrame) o;
            // Two passes over the packets: the first sums their sizes, the second copies each one
            // at a running offset. For packets of 1000, 1000 and 500 bytes, the buffer is 2500
            // bytes and the copies start at offsets 0, 1000 and 2000.
            int size = 0;
            for (NvCameraIIFramePacket p : frame.getPackets()) {
                size += p.getData().length;
            }
            byte[] videoData = new byte[size];
            int pos = 0;
            for (NvCameraIIFramePacket p : frame.getPackets()) {
                System.arraycopy(p.getData(), 0, videoData, pos, p.getData().length);
                pos += p.getData().length;
            }
            handleCameraIIMediaFrameAvailable(new NvCameraMediaFrame(
                    true,
                    frame.isKeyFrame(), 
                    frame.getFrameIndex(), 
                    videoData));
        }
    }

    @Override
    public void exceptionCaught(Object sink, Throwable e) {
        LOG.info("{}", Throwables.getStackTraceAsString(e));
    }

    @Override
    public void onDataReceived(byte[] data, NvCameraIITransportChannel channel) {
        try {
            // Every parse or handling error for one packet is logged here, so a bad packet never
            // stops the transport from delivering the next one.
            NvCameraIIProtocolPacket packet = NvCameraIIProtocol.readPacket(data);
            int type = packet.getType();
            byte[] payload = packet.getPayload();
            switch(type) {
            case 2: {
                handleNPTCameraCommand(channel, payload);
                break;
            }
            case 4: {
                if (channelInfos != null) {
                    NvCameraIIVideoData videoData = new NvCameraIIVideoData(payload);
                    // Header-only video data is skipped; only body data becomes a frame packet,
                    // tagged with the current channel generation.
                    if (!videoData.isHeader()) {
                        NvCameraIIFramePacket packet1 = new NvCameraIIFramePacket(videoData, channelGeneration);
                        pipeline.handleVideoData(packet1);
                    }
                }
                break;
            }
            case 5: {
                if (channelInfos != null) {
                    NvCameraIIAudioData audioData = new NvCameraIIAudioData(payload);
                    NvCameraIIFramePacket packet1 = new NvCameraIIFramePacket(audioData);
                    pipeline.doAudioFilter(packet1);
                }
                break;
            }
            default:
                LOG.info("Unsupported protocol packet type: {}", packet.getType());
                break;
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    protected void handleNPTCameraCommand(NvCameraIITransportChannel channel, byte[] payload) {
        // The first payload byte selects the command; an empty payload throws
        // ArrayIndexOutOfBoundsException, which onDataReceived catches and logs. Codes 22 and 80
        // are only logged.
        switch(payload[0]) {
        case 22: {
            LOG.info("video end");
            break;
        }
        case 16: {
            LOG.info("channel info available");
            handleVideoChannelInfo(channel, payload);
            break;
        }
        case 80: {
            LOG.info("control drive PTZ");
            break;
        }
        case 48: {
            LOG.info("wifi info available");
            handleWiFiPluginInfo(payload);
            break;
        }
        default: break;
        }
    }
    
    private void handleVideoChannelInfo(NvCameraIITransportChannel channel, byte[] payload) {
        try {
            ENvCameraTaskType taskType = channel.getTaskType();
            ENvCameraConnectionType connectionType = channel.getConnectionType(); 
            // Drops the leading command byte, so only the channel records go to the parser.
            byte[] data = new byte[payload.length - 1];
            System.arraycopy(payload, 1, data, 0, data.length);
            NvCameraIIVideoChannel chosen = null;
            List<NvCameraIIVideoChannel> channels = NvCameraIIProtocol.readChannelInfo(data);
            if (channels != null) {
                for (NvCameraIIVideoChannel ch : channels) {
                    // A channel is a candidate only if its kind matches the task; CONFIG shares
                    // the download channels with DOWNLOAD.
                    if ((ch.isLive() && taskType == ENvCameraTaskType.LIVE) ||
                            (ch.isReplay() && taskType == ENvCameraTaskType.REPLAY) ||
                            (ch.isDownload() && (taskType == ENvCameraTaskType.DOWNLOAD || 
                                                taskType == ENvCameraTaskType.CONFIG))) {
                        // Among the candidates the last one to win chooseNewChannel is kept, so
                        // the result can depend on the order of the list.
                        if (chooseNewChannel(connectionType, ch, chosen)) {
                            chosen = ch;
                        }
                    }
                }
            }
            
            if (chosen != null) {
                channelGeneration = chosen.getGeneration();
                int channelIndex = chosen.getId();
                LOG.warn("select video channel: channelID:{}, task:{}, conn:{}", channelIndex, taskType, connectionType);
                // The select request is skipped for LIVE over TCP_TRAN, matching the skipped
                // channel-list request in onCameraConnected.
                if (taskType != ENvCameraTaskType.LIVE || connectionType != ENvCameraConnectionType.TCP_TRAN) {
                    // LIVE and REPLAY sync the times from config first, as handleCameraLoginSuccess does.
                    if (taskType == ENvCameraTaskType.LIVE) {
                        config.withLivePlayTime();
                    }
                    if (taskType == ENvCameraTaskType.LIVE || taskType == ENvCameraTaskType.REPLAY) {
                        startVideoTime.syncBy(config.getStartTime());
                        endVideoTime.syncBy(config.getEndTime());
                    }
                    // The first argument here is the chosen channel's id, unlike selectChannel and
                    // handleCameraLoginSuccess, which pass a 0 or 1 replay flag.
                    byte[] videoRequest = NvCameraIIProtocol.selectVideoChannel(channelIndex, startVideoTime, endVideoTime);
                    channel.send(videoRequest);
                }
            }
            
            // With no matching channel, the missing-channel handler runs and channelInfos stays
            // null, so media keeps being dropped.
            if (chosen == null) {
                handleCameraIIChannelsNotFound();
            } else {
                // On success the login callbacks run before channelInfos is set, so for LIVE and
                // REPLAY handleCameraLoginSuccess sends a second select request with the replay
                // flag. Media is accepted only after the assignment below.
                onCameraLoginSuccess();
                handleCameraLoginSuccess(config);
                channelInfos = chosen.getInfoList();
                handleCameraSelectedChannels(channelInfos);
            }
        } catch (NvCameraIIProtocolException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    private void handleWiFiPluginInfo(byte[] payload) {
        byte[] data = new byte[payload.length - 1];
        System.arraycopy(payload, 1, data, 0, data.length);
        // A null list from the parser reports nothing, while an empty list reports an empty Wi-Fi
        // list.
        List<NvCameraIIWifiInfo> infoList = NvCameraIIProtocol.readWifiInfo(data);
        if (infoList != null) {
            List<NvCameraPluginParamWiFi> pluginInfoList = new ArrayList<NvCameraPluginParamWiFi>();
            for(NvCameraIIWifiInfo info : infoList) {
                NvCameraPluginParamWiFi p = new NvCameraPluginParamWiFi();
                p.ssid = info.getSsid();
                p.password = info.getPassword();
                // The parsed entries carry no encryption or hidden flag, so every entry gets AUTO
                // and not hidden.
                p.cryptType = ENvCameraWiFiCryptType.AUTO;
                p.hidden = false;
                p.level = info.getSignal();
                pluginInfoList.add(p);
            }
            NvCameraPluginParamWiFiList list = new NvCameraPluginParamWiFiList(pluginInfoList);
            handleCameraPluginAvailable(new NvCameraPluginInfo<NvCameraPluginParamWiFiList>(0, list));
        }
    }

    /**
     * @return true if channel l should replace r for connection type conn, otherwise false
     */
    private boolean chooseNewChannel(ENvCameraConnectionType conn, NvCameraIIVideoChannel l, NvCameraIIVideoChannel r) {
        // The first candidate always wins. Otherwise, on TCP_LAN a channel wins if either its
        // width or its bitrate is larger, and on other connections if either is smaller. For
        // example, on TCP_LAN with r at width 1280 and bitrate 1024 and l at width 640 and bitrate
        // 2048, l wins on bitrate even though it is narrower.
        if (r == null) {
            return true;
        }
        
        if (conn == ENvCameraConnectionType.TCP_LAN) {
            if (l.getWidth() > r.getWidth() || l.getBitrate() > r.getBitrate()) {
                return true;
            }
        } else {
            if (l.getWidth() < r.getWidth() || l.getBitrate() < r.getBitrate()) {
                return true;
            }            
        }
        return false;
    }

    private static NvCameraIITransportChannel connect(NvCameraServiceConfig config) {
        NVLocalDeviceNode node = config.getNode();
        // A server address that cannot be parsed ends the attempt before any socket is created.
        NvAddressPair serverAddr = NvAddressPair.getInstance(node.serverAddr);
        if (serverAddr == null) {
            return null;
        }
        
        // The order sets the priority: LAN first, then UDP hole punching, and the relay last.
        ENvCameraConnectionType portConnectionTypes[] = {
                ENvCameraConnectionType.TCP_LAN,
                ENvCameraConnectionType.UDP_PUNCH,
                ENvCameraConnectionType.TCP_TRAN
        };
        
        for(ENvCameraConnectionType portConnectionType: portConnectionTypes) {
            NvCameraIITransportChannel channel = connect(config, serverAddr, portConnectionType);
            // The per-type connect returns null only when its wait is interrupted, and that stops
            // the whole fallback instead of trying the next type.
            if (channel == null) {
                return null;
            } else if (channel.isConnected()) {
                LOG.info("Use {} for data transmission:{}", channel.getConnectionType(), node.serialNumber);
                return channel;
            }
        }
        LOG.warn("No data connection available.");
        return null;
    }

    private static NvCameraIITransportChannel connect(NvCameraServiceConfig config, NvAddressPair serverAddr, ENvCameraConnectionType portConnectionType) {
        NVLocalDeviceNode node = config.getNode();
        ENvCameraTaskType taskType = config.getTaskType();
        NVUserCredential localCredential = config.getKeyManager().getUserCredential();
        LOG.info("Device({},{}) Trying {}({}:{}) connection...", node.serialNumber, node.deviceName, portConnectionType, serverAddr.host, serverAddr.port);
        NvCameraIISocketTpl socketTpl = createSocket(localCredential, node, serverAddr, portConnectionType, taskType);
        NvCameraIITransportChannel channel = new NvCameraIITransportChannel(config, socketTpl);
        // connect reports its result, but the channel is returned either way and the caller checks
        // isConnected.
        boolean connected = channel.connect();
        try {
            // Pauses 50 ms after each attempt; if that pause is interrupted, a connected channel
            // is closed and null is returned.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
            if (connected) {
                channel.disconnect();
            }
            return null;
        }
        return channel;
    }

    private static NvCameraIISocketTpl createSocket(NVUserCredential localCredential, 
            NVLocalDeviceNode node,
            NvAddressPair serverAddr, 
            ENvCameraConnectionType portConnectionType,
            ENvCameraTaskType taskType) {
        // A null type yields a null socket template instead of throwing.
        if (portConnectionType == null) {
            LOG.warn("createSocket with null connectionType!");
            return null;
        }
        NvCameraIISocketTpl socketTpl;
        switch(portConnectionType) {
            case TCP_LAN:
                socketTpl = new NvCameraIILANSocket(localCredential, node, serverAddr, taskType);
                break;
            case TCP_TRAN:
                socketTpl = new NvCameraIIRelaySocket(localCredential, node, serverAddr, taskType);
                break;
            case UDP_PUNCH:
                socketTpl = new NvCameraIINATSocket(localCredential, node, serverAddr, taskType, 0);
                break;
            default:
                // Any type other than the three handled here throws; the fallback loop in connect
                // only ever passes those three.
                throw new IllegalArgumentException(String.format("%s is not supported!", portConnectionType));
        }
        return socketTpl;
    }
}
