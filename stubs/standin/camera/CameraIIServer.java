/*
 * Stand-in for a first-generation ("camera II") camera and the app server it is reached through, on 127.0.0.1
 * over TCP. Speaks what the client's camera II classes read and write:
 *  - app server (the device node's "SA"): a LAN log-in (16-byte head, type 14, body [user, password, camera id,
 *    task]) for its serial number is answered by type 15 [session id, host, port] naming its data port; another
 *    camera id by an error packet (type 1).
 *  - data port: the client writes the session id (4 bytes, little-endian), then type-41 frames, each carrying one camera II packet
 *    (type 1 byte, payload length 2 bytes, payload). Commands (type 2, payload [command, args]): 16 (channel list)
 *    is answered with its one live channel (640x352), 20 (select channel: channel, start and end time, each UTC year 2,
 *    month, day, hour, minute, second) has its start time kept and starts a key frame and P frames
 *    (type 4: flags, frame index 4, packet index 2, packet count 2, H.264 data) every 200 ms until the client
 *    goes, 81 (night light) sets its light.
 */
package standin.camera;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraIIServer {
    static final int TYPE_ERROR = 1, LAN_LOGIN = 14, LAN_LOGIN_ACK = 15, TYPE_FRAME = 41;
    static final int II_COMMAND = 2, II_VIDEO = 4, CMD_CHANNEL_INFO = 16, CMD_SELECT_CHANNEL = 20, CMD_NIGHT_LIGHT = 81;
    private static final ObjectMapper M = new ObjectMapper();

    private final String serial;
    private ServerSocket app, data;
    private final Map<Integer, String> sessions = new HashMap<Integer, String>();   // session id -> user
    private final List<String> logins = new ArrayList<String>();
    private final List<Integer> commands = new ArrayList<Integer>();
    private final List<Long> selectStarts = new ArrayList<Long>();
    private int nextSession = 1001, framesSent;
    private boolean light;

    private CameraIIServer(String serial) {
        this.serial = serial;
    }

    public static CameraIIServer start(String serial) throws IOException {
        CameraIIServer c = new CameraIIServer(serial);
        c.app = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        c.data = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        c.loop("camera-ii-app", c.app, true);
        c.loop("camera-ii-data", c.data, false);
        return c;
    }

    public void stop() {
        try {
            app.close();
            data.close();
        } catch (IOException ignored) {
        }
    }

    public String serial() {
        return serial;
    }

    /** "127.0.0.1:port" of its app server, the form of a device node's "SA". */
    public String appServerAddress() {
        return "127.0.0.1:" + app.getLocalPort();
    }

    /** User names whose data connection it accepted (with a session id it gave out), oldest first. */
    public synchronized List<String> logins() {
        return new ArrayList<String>(logins);
    }

    /** Camera II command codes the client sent, oldest first. */
    public synchronized List<Integer> commands() {
        return new ArrayList<Integer>(commands);
    }

    /** Start times (ms since the epoch, 0 for an unset time) of the select-channel commands, oldest first. */
    public synchronized List<Long> selectStarts() {
        return new ArrayList<Long>(selectStarts);
    }

    public synchronized int framesSent() {
        return framesSent;
    }

    public synchronized boolean lightOn() {
        return light;
    }

    private void loop(String name, ServerSocket server, boolean appServer) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> {
                        try {
                            if (appServer) serveLogin(s);
                            else serveData(s);
                        } catch (IOException e) {
                            // client gone
                        } finally {
                            try {
                                s.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }, name + "-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    private void serveLogin(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        int[] type = new int[1];
        byte[] body = CameraStandIn.readPacket(in, type);
        if (type[0] != LAN_LOGIN) return;
        JsonNode req = M.readTree(new String(body, StandardCharsets.UTF_8));
        if (!serial.equals(req.path(2).asText())) {
            write(s.getOutputStream(), TYPE_ERROR, M.writeValueAsBytes(M.createArrayNode().add(13 /* ERR_DEVICE_INFO_WRONG */)));
            return;
        }
        int sid;
        synchronized (this) {
            sid = nextSession++;
            sessions.put(sid, req.path(0).asText());
        }
        write(s.getOutputStream(), LAN_LOGIN_ACK, M.writeValueAsBytes(M.createArrayNode().add(sid).add("127.0.0.1").add(data.getLocalPort())));
    }

    private void serveData(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        String user;
        synchronized (this) {
            user = sessions.remove(Integer.reverseBytes(in.readInt()));   // the session id comes little-endian
            if (user != null) logins.add(user);
        }
        if (user == null) return;
        Thread streaming = null;
        while (true) {
            int[] type = new int[1];
            byte[] body = CameraStandIn.readPacket(in, type);
            if (type[0] != TYPE_FRAME || body.length < 4 || (body[0] & 0xff) != II_COMMAND) continue;
            int command = body[3] & 0xff;
            synchronized (this) {
                commands.add(command);
                if (command == CMD_SELECT_CHANNEL && body.length >= 12) selectStarts.add(time(body, 5));
            }
            if (command == CMD_CHANNEL_INFO) {
                // count 1: id 1, task LIVE (1), generation 1, 640x352, 320 kbit/s, 15 fps, audio 8000 Hz
                byte[] list = {CMD_CHANNEL_INFO, 1, 1, 1, 1, 0x02, (byte) 0x80, 0x01, 0x60, 0, 0x04, (byte) 0xe2, 0, 15, 0, 0, 0x1f, 0x40};
                write(out, TYPE_FRAME, packet(II_COMMAND, list));
            } else if (command == CMD_SELECT_CHANNEL && streaming == null) {
                streaming = new Thread(() -> stream(s, out), "camera-ii-stream");
                streaming.setDaemon(true);
                streaming.start();
            } else if (command == CMD_NIGHT_LIGHT && body.length > 4) {
                synchronized (this) {
                    light = body[4] != 0;
                }
            }
        }
    }

    /** A key frame, then P frames, each a whole frame in one packet, every 200 ms while the client is there. */
    private void stream(Socket s, OutputStream out) {
        try {
            for (int i = 0; !s.isClosed(); i++) {
                boolean key = i % 5 == 0;
                byte[] nal = key ? CameraStandIn.KEY_FRAME : new byte[]{0, 0, 0, 1, 0x41, (byte) 0x9a, 0x02, (byte) i};
                byte[] payload = new byte[9 + nal.length];
                payload[0] = (byte) (key ? 0x2 : 0);
                long index = System.currentTimeMillis() & 0xffffffffL;
                for (int b = 0; b < 4; b++) payload[1 + b] = (byte) (index >> (24 - 8 * b));
                payload[8] = 1;   // packet 0 of 1
                System.arraycopy(nal, 0, payload, 9, nal.length);
                write(out, TYPE_FRAME, packet(II_VIDEO, payload));
                synchronized (this) {
                    framesSent++;
                }
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // client gone
        }
    }

    /** The 7-byte time at {@code at}: UTC year (2 bytes), month, day, hour, minute, second; year 0 is unset (0). */
    private static long time(byte[] b, int at) {
        int year = (b[at] & 0xff) << 8 | (b[at + 1] & 0xff);
        if (year == 0) return 0;
        return LocalDateTime.of(year, b[at + 2], b[at + 3], b[at + 4], b[at + 5], b[at + 6]).toEpochSecond(ZoneOffset.UTC) * 1000;
    }

    private static byte[] packet(int type, byte[] payload) {
        byte[] p = new byte[3 + payload.length];
        p[0] = (byte) type;
        p[1] = (byte) (payload.length >> 8);
        p[2] = (byte) payload.length;
        System.arraycopy(payload, 0, p, 3, payload.length);
        return p;
    }

    private static void write(OutputStream out, int type, byte[] body) throws IOException {
        synchronized (out) {
            out.write(CameraStandIn.packet(type, 0, body));
            out.flush();
        }
    }
}
