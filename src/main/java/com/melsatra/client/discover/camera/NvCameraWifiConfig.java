/*
 * Discovers cameras by broadcasting a WiFi configuration command over UDP and turning their
 * acknowledgements into device records. One path drives the socket directly: initUdpSocket opens
 * it, sendBroadcastMsg sends an encoded command, receiveBroadcastMsg waits for one reply, and
 * closeUdpSocket releases it. The other path serves the NvCameraDiscoveryTpl callbacks:
 * brocastConfigToCamera stores key, action and value, onBroadcastMessage builds the request JSON
 * from them, and onReceiveMessage decodes replies. The socket is shared instance state, and send
 * and receive use it directly, so initUdpSocket must run first.
 */
package com.melsatra.client.discover.camera;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.INvPacket;
import com.melsatra.client.packet.camera.NvCameraCommandPacket;
import com.melsatra.client.packet.camera.cmd.CmdUnitConstants;
import com.melsatra.client.packet.camera.cmd.NvCameraCMDPacketFactory;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastWiFiConfigAck;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.utils.NvCameraRequestMaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraWifiConfig extends NvCameraDiscoveryTpl {
    
    private static final Logger log = LoggerFactory.getLogger(NvCameraWifiConfig.class.getSimpleName());

    /**
     * 固定 255.255.255.255
     */
    private static final String                BROADCAST_ADDRESS_WIFICONFIG = "255.255.255.255";
    
    /**
     * 固定36868
     */
    private static final int                   BROADCAST_PORT_WIFICONFIG = 36868;
    
    /**
     * UDP Socket
     */
    private DatagramSocket udpSocket;

    /**
     * Turns incoming JSON objects into typed command packets for onReceiveMessage.
     */
    private NvCameraCMDPacketFactory   cmdFactory = new NvCameraCMDPacketFactory();
    
    /**
     * Set by brocastConfigToCamera and read by onBroadcastMessage each time the template asks for
     * the broadcast payload.
     */
    String key;
    String action;
    String value;
    
    /**
     * Opens the socket only once; later calls keep the existing socket. The no-argument
     * DatagramSocket binds any free local port, and setBroadcast is required before sending to
     * 255.255.255.255.
     */
    public synchronized void initUdpSocket() throws SocketException {
        if(null == udpSocket) {
            udpSocket = new DatagramSocket();
            udpSocket.setBroadcast(true);
            log.info("LocalBind:" + udpSocket.getLocalSocketAddress().toString());
        }
    }
    
    /**
     * Clearing the field after close lets a later initUdpSocket open a fresh socket.
     */
    public synchronized void closeUdpSocket() {
        if(null != udpSocket) {
            log.info("close wifi config udp socket");
            udpSocket.close();
            udpSocket = null;
        }
    }
    
    /**
     * Reports true both when no socket was ever opened and when it has been closed.
     */
    public boolean isSocketClosed() {
        return null == udpSocket || udpSocket.isClosed();
    }
    
    
    /**
     * Builds the command packet and sends it to the inherited target address.
     */
    public void sendBroadcastMsg(String key, String action, String value) throws SocketException, IOException {
        DatagramPacket dPacket = createDatagramPacket(key, action, value);
        udpSocket.send(dPacket);        
    }
    
    /**
     * Wraps the WiFi-config request as the single entry of a camera command packet's JSON array
     * and encodes it. The full encoded byte array becomes the datagram, addressed by
     * getTargetAddress. If building the request JSON throws, the error is logged and null is
     * returned.
     */
    private DatagramPacket createDatagramPacket(String key, String action, String value) throws SocketException {
        NvProtocolPacket encode = null;
        try {
            NvCameraCommandPacket pak = new NvCameraCommandPacket();
            pak.jsonArray = new JSONArray().
                    put(NvCameraRequestMaker.makeClientBroadcastWifiConfig(key, action, value).writeToTarget());

            encode = pak.encode();
            byte[] allBytes = encode.getAllBytes();
            return new DatagramPacket(allBytes, allBytes.length, getTargetAddress());
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        return null;
    }
    
    
    /**
     * Blocks until a datagram arrives, because no receive timeout is set here. A datagram longer
     * than the 1024-byte buffer is cut to the buffer size. The method returns the first JSON entry
     * that parses as a WiFi-config ack. It returns null when the bytes do not parse, the header is
     * not a camera command, decoding fails, or no entry matches.
     */
    public NvCameraCMDBroadcastWiFiConfigAck receiveBroadcastMsg() throws IOException {
        byte[] buffer = new byte[1024];
        DatagramPacket rPacket = new DatagramPacket(buffer, buffer.length);
        udpSocket.receive(rPacket);
        log.info("UDPRecv:" + rPacket.getLength());
        NvProtocolPacket parsePacket = NvProtocolPacket.parseFromBytes(rPacket.getData());
        if (null == parsePacket) {
            return null;
        }

        if (parsePacket.head.getHeadType() == NvNetConstant.HEAD_TYPE_CAMERA_COMMAND) {
            NvCameraCommandPacket packet = new NvCameraCommandPacket();
            if (packet.decode(parsePacket)) {
                if (packet.jsonArray != null) {
                    for (int j = 0; j < packet.jsonArray.length(); j++) {
                        try {
                            // An entry that is not a JSON object throws here; the error is logged
                            // and the loop moves on to the next entry.
                            NvCameraCMDBroadcastWiFiConfigAck ack = parseReceivedJsonObj(packet.jsonArray.getJSONObject(j));
                            if (ack != null) {
                                return ack;
                            }
                        } catch (JSONException e) {
                            log.warn(Throwables.getStackTraceAsString(e));
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Only an object with both unit type 12 and unit version 1 becomes an ack; any other
     * combination, or a read error, yields null.
     */
    public NvCameraCMDBroadcastWiFiConfigAck parseReceivedJsonObj(JSONObject o) {
        try {
            // unit type 12, unit version 1: broadcast wifi config ack
            if (CmdUnitConstants.parseUnitType(o) == 12 
                    && CmdUnitConstants.parseUnitVersion(o) == 1) {
                NvCameraCMDBroadcastWiFiConfigAck ack = new NvCameraCMDBroadcastWiFiConfigAck();
                ack.readFromTarget(o);
                return ack;
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        
        return null;
    }
    
    
    public NvCameraWifiConfig() {
        super(BROADCAST_PORT_WIFICONFIG, BROADCAST_ADDRESS_WIFICONFIG);
    }

    /**
     * Only records the three request strings; the actual sending is left to the template's
     * broadcast cycle.
     */
    public void brocastConfigToCamera(int n, int portBind, int portRemote,  String key, String action, String value) {
        this.key = key;
        this.action = action;
        this.value = value;
    }

    @Override
    public JSONObject onBroadcastMessage() {
        JSONObject object = null;
        try {
            object = NvCameraRequestMaker.makeClientBroadcastWifiConfig(key, action, value).writeToTarget();
            log.info("Brocast wifi key to add device start :" + object.toString());
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        
        return object;
    }

    @Override
    public void onReceiveMessage(JSONObject jsonObject) {
        try {
            INvPacket<JSONObject, JSONException> pachet = cmdFactory.decodePacket(jsonObject);
            if (pachet instanceof NvCameraCMDBroadcastWiFiConfigAck) {
                NvCameraCMDBroadcastWiFiConfigAck ack = (NvCameraCMDBroadcastWiFiConfigAck) pachet;
                NVLocalDeviceNode node = new NVLocalDeviceNode();
                node.serialNumber = ack.deviceID;
                node.address = new NvAddressPair(ack.listenIP, ack.listenPort).toString();
                node.currentFirmware = ack.version;
                node.localKey = ack.localKey;
                node.reachable = ENvNodeReachable.LOCAL;
                log.info("Wifi add device : {}, Device info: {}, success!", node.getSerialNumber(), jsonObject.toString());
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void onStop() {
        log.info("Stop brocast wifi key to add device ...");
    }
    
    @Override
    public void onStart() {
        log.info("start brocast wifi key to add device ...");
    }

}
