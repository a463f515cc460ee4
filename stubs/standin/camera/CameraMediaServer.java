/*
 * Stand-in for a camera's LAN media server (the TCP port a camera listens on for the client's
 * log-in, channel select/close, plugin reads/writes, talk audio). Speaks the wire format the
 * client's packet classes read and write: a 16-byte head (crc 2, flag 2, type 4, sequence 4,
 * body size 4, big-endian), type 200 bodies are JSON arrays of command units ({"Q":..,"V":..,"P":..}
 * requests, {"A":..,"V":..,"C":..,"P":..} answers), type 201 bodies are media frames (media type
 * code 1 byte, flags 1 byte, PTS 8 bytes, data). Answers derive from what it was sent and its
 * own plugin state (a plugin write is followed by a plugin list answer with the new state); on a
 * live channel select it sends a few video and audio frames.
 */
package standin.camera;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CameraMediaServer {
    static final int TYPE_COMMAND = 200, TYPE_DATA = 201;
    static final int LOGIN = 1, LIST_CHANNELS = 2, SELECT_CHANNEL = 3, AUDIO_DIRECTION = 5, LIST_PLUGINS = 6,
            SET_PLUGINS = 7, CLOSE_CHANNEL = 13;
    static final int MEDIA_VIDEO = 1, MEDIA_AUDIO = 2, FRAME_H264 = 1, FRAME_AAC = 16;
    static final int FRAMES_PER_SELECT = 3;
    private static final ObjectMapper M = new ObjectMapper();

    private final String serial;
    private final String key;
    private ServerSocket server;
    private final List<Socket> clients = new ArrayList<Socket>();

    private final List<String> logins = new ArrayList<String>();
    private final List<JsonNode> selects = new ArrayList<JsonNode>();
    private final List<JsonNode> pluginWrites = new ArrayList<JsonNode>();
    private final Map<Integer, ArrayNode> plugins = new LinkedHashMap<Integer, ArrayNode>();
    private int closes, talkFrames, framesSent;
    /** Off the network (goSilent): nothing is answered or streamed any more. */
    private boolean silent;

    public CameraMediaServer(String serial, String key) {
        this.serial = serial;
        this.key = key;
        // plugin type code -> its parameter array (LIGHT 3 off, LOCK 12 locked, AUDIO 1 on)
        plugins.put(3, M.createArrayNode().add(false));
        plugins.put(12, M.createArrayNode().add(false));
        plugins.put(1, M.createArrayNode().add(true));
    }

    public synchronized int start() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "camera-standin-" + serial);
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The device's local key (its log-in secret), known to the relay it keeps a session with. */
    String key() {
        return key;
    }

    /** "127.0.0.1:port", the form of a device node's address. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public synchronized void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    /**
     * Drops off the network as a camera losing power or Wi-Fi does: new connections are refused, open ones get no
     * more answers or frames, but are not closed (no FIN reaches the client).
     */
    public synchronized void goSilent() {
        silent = true;
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    /** User names of the log-ins it accepted. */
    public synchronized List<String> logins() {
        return new ArrayList<String>(logins);
    }

    /** Channel select requests, each {"task":..,"media":{"1":level,"2":level}}. */
    public synchronized List<JsonNode> selects() {
        return new ArrayList<JsonNode>(selects);
    }

    /** Plugin arrays the client wrote ([id, type, [params]]). */
    public synchronized List<JsonNode> pluginWrites() {
        return new ArrayList<JsonNode>(pluginWrites);
    }

    static final int WIFILIST = 9;
    /** Networks its Wi-Fi scan sees, each [ssid, crypt type code, hidden, password, level 0..100]. */
    private final ArrayNode networks = M.createArrayNode();

    public synchronized CameraMediaServer addNetwork(String ssid, int cryptType, int level) {
        networks.add(M.createArrayNode().add(ssid).add(cryptType).add(false).add("").add(level));
        return this;
    }

    public synchronized boolean pluginOn(int type) {
        ArrayNode p = plugins.get(type);
        return p != null && p.path(0).asBoolean();
    }

    public synchronized int closes() {
        return closes;
    }

    public synchronized int talkFrames() {
        return talkFrames;
    }

    public synchronized int framesSent() {
        return framesSent;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                synchronized (this) {
                    clients.add(s);
                }
                Thread t = new Thread(() -> serve(s), "camera-standin-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Serves a client that a relay joined to this camera: logged in already, as this user. */
    public void serveRelayed(Socket s, String user) {
        synchronized (this) {
            clients.add(s);
            logins.add(user);
        }
        serve(s, true);
    }

    private void serve(Socket s) {
        serve(s, false);
    }

    private void serve(Socket s, boolean loggedIn) {
        Thread streaming = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int[] head = new int[1];
                byte[] body = CameraStandIn.readPacket(in, head);
                int type = head[0];
                synchronized (this) {
                    if (silent) continue;
                }
                if (type == TYPE_DATA) {
                    if (loggedIn && body.length >= 10) {
                        synchronized (this) {
                            talkFrames++;
                        }
                    }
                    continue;
                }
                if (type != TYPE_COMMAND) continue;
                JsonNode units = M.readTree(new String(body, StandardCharsets.UTF_8));
                ArrayNode answers = M.createArrayNode();
                List<Integer> liveSelects = new ArrayList<Integer>();
                for (JsonNode u : units) {
                    if (!u.has("Q")) continue;
                    int q = u.path("Q").asInt(), v = u.path("V").asInt(1);
                    JsonNode p = u.path("P");
                    if (q != LOGIN && !loggedIn) {
                        answers.add(ack(q, v, 6 /* ERR_USER_SIGNATURE_INVALID */));
                        continue;
                    }
                    switch (q) {
                        case LOGIN: {
                            // P: [key, random, user name, ip, port]
                            String k = p.path(0).asText(null);
                            boolean ok = key == null || key.equals(k);
                            if (ok) {
                                loggedIn = true;
                                synchronized (this) {
                                    logins.add(p.path(2).asText());
                                }
                            }
                            answers.add(ack(q, v, ok ? 0 : 5 /* ERR_USERNAME_OR_PASSWD_WRONG */));
                            break;
                        }
                        case SELECT_CHANNEL: {
                            // V2 P: [task, [[media, level]...], [start, end]]
                            int task = p.path(0).asInt();
                            ObjectNode media = M.createObjectNode();
                            ArrayNode channels = M.createArrayNode();
                            int id = 1;
                            for (JsonNode m : p.path(1)) {
                                int mt = m.path(0).asInt(), level = m.path(1).asInt();
                                media.put(String.valueOf(mt), level);
                                ArrayNode param = mt == MEDIA_VIDEO
                                        ? M.createArrayNode().add(videoBitrate(level)).add(15).add(videoWidth(level)).add(videoWidth(level) * 9 / 16)
                                        : M.createArrayNode().add(8000).add(16).add(1);
                                channels.add(M.createArrayNode().add(id++).add(task).add(mt).add(param));
                            }
                            synchronized (this) {
                                ObjectNode select = M.createObjectNode().put("task", task);
                                select.set("media", media);
                                select.set("time", p.path(2));
                                selects.add(select);
                            }
                            ObjectNode a = ack(q, v, 0);
                            a.set("P", channels);
                            answers.add(a);
                            if (task == 1 /* LIVE */ || task == 8 /* DOORBELL_CALL */) liveSelects.add(media.size());
                            synchronized (this) {
                                closed.remove(s);
                            }
                            break;
                        }
                        case LIST_PLUGINS: {
                            // V1 P: [[indexes], [types]]; empty types = all
                            List<Integer> wanted = new ArrayList<Integer>();
                            for (JsonNode t : p.path(1)) wanted.add(t.asInt());
                            ArrayNode list;
                            synchronized (this) {
                                list = pluginList(wanted);
                                // its Wi-Fi scan (plugin WIFILIST), listed only when asked for
                                if (wanted.contains(WIFILIST)) list.add(M.createArrayNode().add(plugins.size() + 1).add(WIFILIST).add(networks.deepCopy()));
                            }
                            ObjectNode a = ack(q, v, 0);
                            a.set("P", list);
                            answers.add(a);
                            break;
                        }
                        case SET_PLUGINS: {
                            // then reports each written plugin's new state as a plugin list answer (A 6)
                            List<Integer> written = new ArrayList<Integer>();
                            ArrayNode changed;
                            synchronized (this) {
                                for (JsonNode plugin : p) {
                                    pluginWrites.add(plugin);
                                    if (plugin.path(2).isArray()) plugins.put(plugin.path(1).asInt(), (ArrayNode) plugin.path(2).deepCopy());
                                    written.add(plugin.path(1).asInt());
                                }
                                changed = pluginList(written);
                            }
                            answers.add(ack(q, v, 0));
                            answers.add(ack(LIST_PLUGINS, 1, 0).set("P", changed));
                            break;
                        }
                        case CLOSE_CHANNEL:
                            synchronized (this) {
                                closes++;
                                closed.add(s);
                            }
                            answers.add(ack(q, v, 0));
                            break;
                        case AUDIO_DIRECTION:
                        case LIST_CHANNELS:
                        default:
                            answers.add(ack(q, v, 0));
                            break;
                    }
                }
                if (answers.size() > 0) {
                    write(out, TYPE_COMMAND, M.writeValueAsBytes(answers));
                }
                for (int ignored : liveSelects) {
                    sendFrames(out);
                    if (streaming == null) {
                        // a live channel keeps streaming (as a camera does) until it is closed
                        streaming = new Thread(() -> stream(s, out), "camera-standin-stream");
                        streaming.setDaemon(true);
                        streaming.start();
                    }
                }
            }
        } catch (IOException e) {
            // client closed
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final List<Socket> closed = new ArrayList<Socket>();

    /** A P frame and an audio frame every 200 ms while the socket is open and its channel not closed. */
    private void stream(Socket s, OutputStream out) {
        int i = 1;
        try {
            while (!s.isClosed()) {
                Thread.sleep(200);
                synchronized (this) {
                    if (closed.contains(s) || silent) continue;
                }
                long pts = System.currentTimeMillis();
                boolean key = i % 5 == 0;   // a key frame (SPS, PPS, IDR) each second, as a camera's GOP
                write(out, TYPE_DATA, frame(FRAME_H264, key, pts, key ? CameraStandIn.KEY_FRAME
                        : new byte[]{0, 0, 0, 1, 0x41, (byte) 0x9a, 0x02, (byte) i}));
                i++;
                write(out, TYPE_DATA, frame(FRAME_AAC, false, pts, new byte[]{(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80, 0x01, 0x7f, (byte) 0xfc, 0x21, 0, 0}));
                synchronized (this) {
                    framesSent += 2;
                }
            }
        } catch (IOException | InterruptedException e) {
            // client gone
        }
    }


    private static int videoWidth(int level) {
        return level <= 1 ? 640 : level == 2 ? 1280 : 1920;
    }

    private static int videoBitrate(int level) {
        return videoWidth(level) * 500;
    }

    /** [id, type, params] of each plugin of the wanted types (all when none is named); its id is its 1-based place. */
    private ArrayNode pluginList(List<Integer> wanted) {
        ArrayNode list = M.createArrayNode();
        int id = 1;
        for (Map.Entry<Integer, ArrayNode> e : plugins.entrySet()) {
            if (wanted.isEmpty() || wanted.contains(e.getKey())) {
                list.add(M.createArrayNode().add(id).add(e.getKey()).add(e.getValue().deepCopy()));
            }
            id++;
        }
        return list;
    }

    private ObjectNode ack(int a, int v, int c) {
        return M.createObjectNode().put("A", a).put("V", v).put("C", c);
    }

    /**
     * A key frame (SPS for 640x352 baseline, PPS, IDR slice) and two more video frames (H.264 NAL units),
     * and AAC (ADTS) audio frames between them.
     */
    private void sendFrames(OutputStream out) throws IOException {
        long pts = System.currentTimeMillis();
        for (int i = 0; i < FRAMES_PER_SELECT; i++) {
            byte[] nal = i == 0
                    ? new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, (byte) 0xf4, 0x05, 0x01, 0x6c, (byte) 0x80, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80, 0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84}
                    : new byte[]{0, 0, 0, 1, 0x41, (byte) 0x9a, 0x02, (byte) i};
            write(out, TYPE_DATA, frame(FRAME_H264, i == 0, pts + i * 66, nal));
            write(out, TYPE_DATA, frame(FRAME_AAC, false, pts + i * 66, new byte[]{(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80, 0x01, 0x7f, (byte) 0xfc, 0x21, 0, 0}));
            synchronized (this) {
                framesSent += 2;
            }
        }
    }

    private static byte[] frame(int mediaType, boolean key, long pts, byte[] data) {
        byte[] raw = new byte[10 + data.length];
        raw[0] = (byte) mediaType;
        raw[1] = (byte) (key ? 1 : 0);
        for (int i = 9; i >= 2; i--) {
            raw[i] = (byte) pts;
            pts >>>= 8;
        }
        System.arraycopy(data, 0, raw, 10, data.length);
        return raw;
    }

    private int seq;

    private synchronized void write(OutputStream out, int type, byte[] body) throws IOException {
        out.write(CameraStandIn.packet(type, ++seq, body));
        out.flush();
    }

}
