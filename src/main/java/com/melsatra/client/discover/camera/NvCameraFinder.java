/*
 * Finds cameras in two independent ways and reports both through one callback. A search broadcasts
 * a discovery request built from the stored id filter and turns each V1 or V2 discovery reply into
 * an NVLocalDeviceNode passed to onDeviceFound. Listening binds a MINA datagram acceptor on the
 * port after the discovery port and reports each Wi-Fi configuration success as a device id and
 * SSID until a timer expires. Both modes fire onSearchStart. onStop is shared by the end of a
 * search, the listen timer and a failed bind; it fires onSearchEnd and tears down the listener and
 * its timer.
 */
package com.melsatra.client.discover.camera;

import com.google.common.base.Throwables;
import com.melsatra.client.connection.camera.codec.ENvDecoder;
import com.melsatra.client.connection.camera.codec.ENvEncoder;
import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;
import com.melsatra.client.packet.INvPacket;
import com.melsatra.client.packet.camera.NvCameraCommandPacket;
import com.melsatra.client.packet.camera.cmd.NvCameraCMDPacketFactory;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastDiscoveryAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastDiscoveryAckV2;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastWiFiConfigSucceedAck;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.utils.NvCameraRequestMaker;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraFinder extends NvCameraDiscoveryTpl implements INvCameraFinder {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvCameraFinder.class.getSimpleName());
    
    private static final String BROADCAST_ADDRESS_DISCOVERY = "255.255.255.255";
    private static final int BROADCAST_PORT_DISCOVERY = 36868;
    /**
     * Configuration-success replies are listened for on port 36869, one above the discovery port.
     */
    private static final int LISTEN_PORT_CONFIG_SUCC = BROADCAST_PORT_DISCOVERY + 1;
    private static final int SEND_PACKET_NUM = 5;
    private static final int DELAY_SECONDS = 1;
    private static final int DEFAULT_LISTEN_TIMEOUT_IN_SECOND = 300; /* 5min */
    
    private NioDatagramAcceptor acceptor;
    private Timer configTimer;
    /**
     * May be null, so every use of the callback is guarded.
     */
    private final INvCameraFinderCallback callbackInterf;
    private NvCameraCMDPacketFactory cmdFactory;
    private List<String> idFilter;
    /**
     * Holds the serial numbers seen in the current search and is cleared by startSearch. It only
     * decides whether the first-seen log line is written, not whether the callback fires.
     */
    private Set<String> deviceIds;
    
    public NvCameraFinder(final INvCameraFinderCallback callbackInterf) {
        super(BROADCAST_PORT_DISCOVERY, BROADCAST_ADDRESS_DISCOVERY);
        this.callbackInterf = callbackInterf;
        this.deviceIds = new HashSet<>();
        this.cmdFactory = new NvCameraCMDPacketFactory();
    }
    
    @Override
    public void startSearch(final int searchCount, final List<String> idFilter) {
        // Stored before broadcasting because the send thread reads it through onBroadcastMessage
        // on every send.
        this.idFilter = idFilter;
        this.deviceIds.clear();
        final int SINGLE_SEARCH_TIME_MILLS = 500;
        // The 500 ms is the wait after the last broadcast. With searchCount 2 there are three
        // broadcasts, at 0, 1 and 2 seconds, and the socket closes at about 2.5 seconds.
        broadcastMsgToCamera(searchCount, SINGLE_SEARCH_TIME_MILLS);
    }

    @Override
    protected JSONObject onBroadcastMessage() throws JSONException {
        return NvCameraRequestMaker.makeBroadcastDiscoveryV2(this.idFilter).writeToTarget();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onReceiveMessage(JSONObject receivedMessage) throws JSONException {
        final INvPacket<JSONObject, JSONException> ack = cmdFactory.decodePacket(receivedMessage);
        if (ack == null) {
            LOGGER.error("ack null!");
            return;
        }
        
        if (ack instanceof NvCameraCMDBroadcastDiscoveryAck) {
            final NvCameraCMDBroadcastDiscoveryAck discover = (NvCameraCMDBroadcastDiscoveryAck)ack;
            final NVLocalDeviceNode node = new NVLocalDeviceNode();
            node.serialNumber = discover.serialNumber;
            // V1 replies carry no name, so the serial number doubles as the device name, and
            // fields such as audio or Wi-Fi details stay unset.
            node.deviceName = discover.serialNumber;
            node.online = true;
            node.address = new NvAddressPair(discover.listenIP, discover.listenPort).toString();
            node.currentFirmware = discover.firmwareVersion;
            node.localKey = discover.key;
            node.reachable = ENvNodeReachable.LOCAL;
            if (callbackInterf != null) {
                // The callback fires for every reply, so a device that answers several broadcasts
                // is reported several times. deviceIds only suppresses repeated log lines.
                callbackInterf.onDeviceFound(node);
            }
            if (!deviceIds.contains(node.getSerialNumber())) {            
                LOGGER.info("DeviceFound:{}, {}", node.getSerialNumber(), node.getP2PServer());
                deviceIds.add(node.getSerialNumber());
            }
        } else if (ack instanceof NvCameraCMDBroadcastDiscoveryAckV2) {
            final NvCameraCMDBroadcastDiscoveryAckV2 discover = (NvCameraCMDBroadcastDiscoveryAckV2)ack;
            final NVLocalDeviceNode node = new NVLocalDeviceNode();
            node.serialNumber = discover.deviceID;
            node.address = new NvAddressPair(discover.listenIP, discover.listenPort).toString();
            node.currentFirmware = discover.version;
            node.localKey = discover.key;
            node.reachable = ENvNodeReachable.LOCAL;
            node.deviceName = discover.deviceID; 
            node.audio = discover.audio;
            node.flip = discover.flip;
            node.light = discover.light;
            node.sdcard = discover.sdcard;
            node.wifiSSID = discover.wifiSSID;
            node.wifiSL = discover.wifiSL;
            node.ability = discover.ability;
            node.clientVersion = discover.clientVersion;
            node.online = true;
            
            if (callbackInterf != null) {
                callbackInterf.onDeviceFound(node);
            }
            if (!deviceIds.contains(node.getSerialNumber())) {
                LOGGER.info("DeviceFound:{}, {}", node.getSerialNumber(), node.getP2PServer());
                deviceIds.add(node.getSerialNumber());
            }
        } else {
            LOGGER.warn("invalid packet: {}", ack.getClass().getSimpleName());
        }
    }

    @Override
    protected void onStop() {
        // Runs on the search's receive thread, on the listen timer's thread, or on the caller
        // after a failed bind. As a result, a search's end also disposes a running config
        // listener, and a listen timeout fires onSearchEnd while a search may still be running.
        if (callbackInterf != null) {
            callbackInterf.onSearchEnd();
        }
        if (acceptor != null) {
            // dispose(false) releases the acceptor without waiting for its threads to end.
            acceptor.dispose(Boolean.FALSE);
            acceptor = null;
        }
        if (configTimer != null) {
            configTimer.cancel();
            configTimer = null;
        }
    }

    @Override
    protected void onStart() {
        if (callbackInterf != null) {
            callbackInterf.onSearchStart();
        }
    }
    
    @Override
    public void stop() {
        // Only clears the search flags. The config listener and its timer keep running, and the
        // search's socket still closes on its own timer.
        finish();
    }

    @Override
    public void startListenOnConfig(int timeoutInSeconds) {
        // Zero or a negative value means the default of 300 seconds.
        if (timeoutInSeconds <= 0) {
            timeoutInSeconds = DEFAULT_LISTEN_TIMEOUT_IN_SECOND;
        }
        // A repeat call cancels the earlier timer and disposes the earlier acceptor, so only the
        // newest listener remains. The acceptor field is replaced just below.
        if (configTimer != null) {
            configTimer.cancel();
            configTimer = null;
        }
        if (acceptor != null) {
            acceptor.dispose(Boolean.FALSE);
        }
        acceptor = new NioDatagramAcceptor();
        acceptor.setHandler(new NVCameraFinderIOHandler(this.callbackInterf));
        // The codec turns datagrams into NvProtocolPacket objects before they reach the handler.
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(
                new NvMINACodecFactory("APP UDP", ENvEncoder.UDP, ENvDecoder.UDP)));
        
        try {
            // Binds on all local interfaces at the config port, and a port already in use lands in
            // the catch.
            acceptor.bind(new InetSocketAddress(LISTEN_PORT_CONFIG_SUCC));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.warn(Throwables.getStackTraceAsString(e));
            // Without the port no reply can arrive, so the listening ends at once.
            onStop();
            return;
        }
        
        // A daemon timer, so a pending timeout does not keep the JVM alive. It ends listening via
        // onStop after timeoutInSeconds times 1000 ms, which is 300000 ms for the default.
        configTimer = new Timer(true);
        configTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                onStop();
            }
        }, timeoutInSeconds * 1000);
        
        // Reached only after a successful bind, so a failed bind produces onSearchEnd without a
        // matching onSearchStart.
        if (callbackInterf != null) {
            callbackInterf.onSearchStart();
        }
    }
    
    /**
     * Handles datagrams on the config port on the acceptor's threads and passes only Wi-Fi
     * configuration success acks to the callback, using its own packet factory.
     */
    static class NVCameraFinderIOHandler extends IoHandlerAdapter {
        private final INvCameraFinderCallback callback;
        private NvCameraCMDPacketFactory cmdFactory;
        
        public NVCameraFinderIOHandler(final INvCameraFinderCallback callback) {
            this.callback = callback;
            this.cmdFactory = new NvCameraCMDPacketFactory();
        }
        
        @Override
        public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
            LOGGER.warn(Throwables.getStackTraceAsString(cause));    
            super.exceptionCaught(session, cause);
        }

        @Override
        public void messageReceived(IoSession session, Object message) throws Exception {
            // Without a callback there is nobody to report to, so decoding is skipped entirely.
            if (callback == null) {
                LOGGER.warn("do nothing without callback!");
                return;
            } 
            
            // A message of any other type would make this cast throw.
            final NvProtocolPacket packet = (NvProtocolPacket)message;
            if (packet == null || packet.head == null) {
                LOGGER.error("invalid packet!");
                return;
            }
            final int headType = packet.head.getHeadType();
            if (headType != NvNetConstant.HEAD_TYPE_CAMERA_COMMAND) {
                LOGGER.warn("skip packet, type: {}", headType);
                return;
            }
            
            final NvCameraCommandPacket cmdPacket = new NvCameraCommandPacket();
            if (!cmdPacket.decode(packet)) {
                LOGGER.warn("unknown packet!");
                return;
            }
            
            if (cmdPacket.jsonArray == null) {
                return;
            }
            
            for (int i = 0; i < cmdPacket.jsonArray.length(); i+=1) {
                // A non-object entry throws JSONException out of the method, which skips the
                // remaining entries of that datagram.
                final JSONObject obj = cmdPacket.jsonArray.getJSONObject(i);
                final INvPacket<JSONObject, JSONException> ack = cmdFactory.decodePacket(obj);
                if (ack == null) {
                    continue;
                }
                
                // Other recognised acks are ignored without logging.
                if (ack instanceof NvCameraCMDBroadcastWiFiConfigSucceedAck) {
                    final NvCameraCMDBroadcastWiFiConfigSucceedAck config = (NvCameraCMDBroadcastWiFiConfigSucceedAck)ack;
                    callback.onConfigSucc(config.deviceID, config.ssid);
                }
            }
        }
    }
}
