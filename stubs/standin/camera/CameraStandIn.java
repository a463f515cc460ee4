/*
 * Stand-in for a camera / video doorbell on the LAN, on 127.0.0.1. One device with the serial number it is
 * started with. This class is the entry point and holds the LAN discovery side:
 *  - UDP discovery: answers the command packets NvCameraFinder sends (16-byte head, type 200, JSON array body
 *    holding {"Q":8,"V":1|2,"P":[ids]}) with a discovery ack in the same framing ({"A":8,"V":1|2,"C":0,"P":[...]}),
 *    and the Wi-Fi configuration request NvCameraWifiConfig sends ({"Q":12,"V":1,"P":[{key,action,value}]})
 *    with a Wi-Fi configuration ack ({"A":12,"V":1,"C":0,"P":[{"config":{..},"system":{..}}]}).
 *  - Smart link: reads the lengths of the UDP packets SmartLinkManager sends and rebuilds "ssid\0password\0payload\0".
 * A Wi-Fi configuration it receives becomes its state: later discovery acks report that SSID.
 * The TCP side (client log-in, channels, media frames) is CameraMediaServer, started by startTcp().
 * The app is pointed here by the system properties the code reads (see pointAppHere()).
 */
package standin.camera;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CameraStandIn {
    /** Property names the app's code reads (NvCameraDiscoveryTpl, SmartLinkManager). */
    public static final String DISCOVERY_HOST = "nv.discovery.host", DISCOVERY_PORT = "nv.discovery.port",
            SMARTLINK_HOST = "nv.smartlink.host", SMARTLINK_PORT = "nv.smartlink.port";
    static final int HEAD_SIZE = 16, TYPE_COMMAND = 200;
    static final int CMD_DISCOVERY = 8, CMD_WIFI_CONFIG = 12;
    static final int SMARTLINK_BASE = 28;

    private static final ObjectMapper M = new ObjectMapper();

    private final String serial;
    private final String host = InetAddress.getLoopbackAddress().getHostAddress();
    private String firmware = "V1.0.0.1001";
    private final String localKey;
    /** TCP port the discovery acks advertise; set by the TCP side when it listens. */
    int tcpPort;

    private DatagramSocket discovery, smartLink;
    private final List<Thread> threads = new ArrayList<Thread>();
    private volatile boolean running = true;

    // Wi-Fi state: what the device was last configured with
    private String wifiSsid = "", wifiPassword, keyId, keySecret;
    private int configVersion;
    private final List<String> discoveryRequests = new ArrayList<String>();
    private final List<String> smartLinkMessages = new ArrayList<String>();

    private CameraStandIn(String serial) {
        this.serial = serial;
        this.localKey = Integer.toHexString(serial.hashCode());
    }

    /** A camera with this serial; discovery and smart link listen on free UDP ports. */
    public static CameraStandIn start(String serial) throws IOException {
        return start(serial, 0, 0);
    }

    public static CameraStandIn start(String serial, int discoveryPort, int smartLinkPort) throws IOException {
        CameraStandIn c = new CameraStandIn(serial);
        try {
            c.startTcp();
            c.startDiscovery(discoveryPort);
            c.startSmartLink(smartLinkPort);
        } catch (IOException e) {
            c.stop();
            throw e;
        }
        return c;
    }

    public void stop() {
        running = false;
        if (discovery != null) discovery.close();
        if (smartLink != null) smartLink.close();
        stopTcp();
    }

    public String serial() {
        return serial;
    }

    public String host() {
        return host;
    }

    public int discoveryPort() {
        return discovery.getLocalPort();
    }

    public int smartLinkPort() {
        return smartLink.getLocalPort();
    }

    public int tcpPort() {
        return tcpPort;
    }

    /** Points the app's LAN discovery and smart link (system properties its code reads) at this camera. */
    public CameraStandIn pointAppHere() {
        System.setProperty(DISCOVERY_HOST, host);
        System.setProperty(DISCOVERY_PORT, String.valueOf(discoveryPort()));
        System.setProperty(SMARTLINK_HOST, host);
        System.setProperty(SMARTLINK_PORT, String.valueOf(smartLinkPort()));
        return this;
    }

    /** The SSID the camera was last configured with (smart link or Wi-Fi configuration packet); "" before. */
    public synchronized String wifiSsid() {
        return wifiSsid;
    }

    public synchronized String wifiPassword() {
        return wifiPassword;
    }

    /** The key id / secret a smart link payload carried, or null. */
    public synchronized String keyId() {
        return keyId;
    }

    public synchronized String keySecret() {
        return keySecret;
    }

    /** Discovery request units received (their JSON), oldest first. */
    public synchronized List<String> discoveryRequests() {
        return new ArrayList<String>(discoveryRequests);
    }

    /** Whole smart link messages rebuilt from packet lengths ("ssid\0password\0payload\0"), oldest first. */
    public synchronized List<String> smartLinkMessages() {
        return new ArrayList<String>(smartLinkMessages);
    }

    // ---------------------------------------------------------------- TCP side (other classes)

    private CameraMediaServer media;

    private int abilities;

    /** Ability bits (the "CN" set of the discovery ack's ability object, e.g. night light, door lock) it reports. */
    public synchronized CameraStandIn withAbilities(int commonSet) {
        abilities = commonSet;
        return this;
    }

    /** The TCP side: client log-in, channel select and close, plugins, media frames. */
    public CameraMediaServer media() {
        return media;
    }

    private void startTcp() throws IOException {
        media = new CameraMediaServer(serial, localKey);
        tcpPort = media.start();
    }

    private void stopTcp() {
        if (media != null) media.stop();
    }

    // ---------------------------------------------------------------- discovery and Wi-Fi configuration

    private void startDiscovery(int port) throws IOException {
        discovery = new DatagramSocket(new InetSocketAddress(host, port));
        thread("camera-discovery-" + serial, () -> {
            byte[] buf = new byte[2048];
            while (running) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    discovery.receive(p);
                } catch (IOException e) {
                    break;
                }
                try {
                    onDatagram(p.getData(), p.getLength(), p.getSocketAddress());
                } catch (Exception e) {
                    System.err.println("camera stand-in: bad datagram: " + e);
                }
            }
        });
    }

    private void onDatagram(byte[] data, int length, SocketAddress from) throws IOException {
        if (length < HEAD_SIZE) return;
        int flag = ((data[2] & 0xff) << 8) | (data[3] & 0xff);
        int type = readInt(data, 4), size = readInt(data, 12);
        if (type != TYPE_COMMAND || size < 0 || size > length - HEAD_SIZE) return;
        byte[] body = new byte[size];
        System.arraycopy(data, HEAD_SIZE, body, 0, size);
        if ((flag & 1) != 0) transport(body);
        JsonNode units = M.readTree(new String(body, StandardCharsets.UTF_8));
        ArrayNode replies = M.createArrayNode();
        for (JsonNode unit : units) {
            if (!unit.has("Q")) continue;
            int q = unit.path("Q").asInt(), v = unit.path("V").asInt();
            if (q == CMD_DISCOVERY && (v == 1 || v == 2)) {
                ObjectNode ack = discoveryAck(unit, v);
                if (ack != null) replies.add(ack);
            } else if (q == CMD_WIFI_CONFIG && v == 1) {
                replies.add(wifiConfigAck(unit));
            }
        }
        if (replies.size() > 0) send(discovery, replies, from);
    }

    private synchronized ObjectNode discoveryAck(JsonNode req, int version) {
        discoveryRequests.add(req.toString());
        JsonNode ids = req.path("P");
        if (ids.isArray() && ids.size() > 0) {
            boolean listed = false;
            for (JsonNode id : ids) listed |= serial.equals(id.asText());
            if (!listed) return null;
        }
        ArrayNode p = M.createArrayNode().add(serial).add(firmware).add(host).add(tcpPort).add(localKey);
        if (version == 2) {
            // audio, flip, light, sdcard, SSID, Wi-Fi signal level; ability; client protocol version
            p.add(M.createArrayNode().add(true).add(false).add(false).add(true).add(wifiSsid).add(4));
            p.add(abilities == 0 ? M.createObjectNode() : M.createObjectNode().put("CN", abilities));
            p.add(1);
        }
        ObjectNode ack = M.createObjectNode().put("A", CMD_DISCOVERY).put("V", version).put("C", 0);
        ack.set("P", p);
        return ack;
    }

    private synchronized ObjectNode wifiConfigAck(JsonNode req) {
        JsonNode one = req.path("P").path(0);
        if (one.hasNonNull("key")) {
            // NvCameraRequestMaker.makeClientBroadcastWifiConfig(ssid, password, encryption) -> key, action, value
            wifiSsid = one.path("key").asText();
            wifiPassword = one.path("action").asText(null);
            configVersion++;
        }
        ObjectNode config = M.createObjectNode().put("ver", configVersion).put("keyid", keyId).put("keysecret", keySecret);
        ObjectNode system = M.createObjectNode().put("ip", host).put("port", tcpPort).put("lkey", localKey)
                .put("ver", firmware).put("sn", serial);
        ObjectNode body = M.createObjectNode();
        body.set("config", config);
        body.set("system", system);
        ObjectNode ack = M.createObjectNode().put("A", CMD_WIFI_CONFIG).put("V", 1).put("C", 0);
        ack.set("P", M.createArrayNode().add(body));
        return ack;
    }

    private static void send(DatagramSocket socket, ArrayNode units, SocketAddress to) throws IOException {
        byte[] all = packet(TYPE_COMMAND, 0, M.writeValueAsBytes(units));
        socket.send(new DatagramPacket(all, all.length, to));
    }

    /** An H.264 key frame (SPS, PPS, IDR) of 640x352 that the camera stand-ins stream. */
    static final byte[] KEY_FRAME = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, (byte) 0xf4, 0x05, 0x01, 0x6c, (byte) 0x80,
            0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80, 0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84};

    /** One packet of the 16-byte head framing (crc 2, flag 2, type 4, sequence 4, body size 4) the camera stand-ins speak. */
    static byte[] packet(int type, int seq, byte[] body) {
        byte[] all = new byte[HEAD_SIZE + body.length];
        writeInt(all, 4, type);
        writeInt(all, 8, seq);
        writeInt(all, 12, body.length);
        System.arraycopy(body, 0, all, HEAD_SIZE, body.length);
        return all;
    }

    /** Reads one packet of that framing: its type into type[0], its body returned. */
    static byte[] readPacket(java.io.DataInputStream in, int[] type) throws IOException {
        byte[] head = new byte[HEAD_SIZE];
        in.readFully(head);
        type[0] = readInt(head, 4);
        byte[] body = new byte[Math.max(0, readInt(head, 12))];
        in.readFully(body);
        return body;
    }

    // ---------------------------------------------------------------- smart link

    private void startSmartLink(int port) throws IOException {
        smartLink = new DatagramSocket(new InetSocketAddress(host, port));
        thread("camera-smartlink-" + serial, () -> {
            byte[] buf = new byte[SMARTLINK_BASE + 1024];
            byte[] message = new byte[256];
            int index = -1, highest = -1;
            boolean started = false;
            while (running) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    smartLink.receive(p);
                } catch (IOException e) {
                    break;
                }
                int n = p.getLength() - SMARTLINK_BASE;
                if (n >= 256 && n < 260) {          // round header (auth mode): the previous round is whole
                    if (started && highest >= 0) onSmartLinkMessage(message, highest + 1);
                    started = true;
                    index = -1;
                    highest = -1;
                } else if (n >= 260 && n < 260 + 256) {   // index marker
                    index = n - 260;
                } else if (n >= 0 && n < 256 && started && index >= 0) {   // value of byte[index]
                    message[index] = (byte) n;
                    highest = Math.max(highest, index);
                    index = -1;
                }
            }
        });
    }

    private synchronized void onSmartLinkMessage(byte[] message, int length) {
        String text = new String(message, 0, length, StandardCharsets.UTF_8);
        if (!smartLinkMessages.isEmpty() && smartLinkMessages.get(smartLinkMessages.size() - 1).equals(text)) return;
        smartLinkMessages.add(text);
        String[] parts = text.split("\0", -1);
        if (parts.length < 3) return;
        wifiSsid = parts[0];
        wifiPassword = parts[1];
        configVersion++;
        try {
            JsonNode payload = M.readTree(parts[2]);
            keyId = payload.path("keyid").asText(null);
            keySecret = payload.path("keysecret").asText(null);
        } catch (IOException e) {
            // a payload that is not JSON carries no key pair
        }
    }

    // ---------------------------------------------------------------- helpers

    private void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    /** The code's transport scrambling (head flag bit 1): XOR with "nvtransport". */
    private static void transport(byte[] body) {
        byte[] key = "nvtransport".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < body.length; i++) body[i] ^= key[i % key.length];
    }

    static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 24);
        b[off + 1] = (byte) (v >> 16);
        b[off + 2] = (byte) (v >> 8);
        b[off + 3] = (byte) v;
    }
}
