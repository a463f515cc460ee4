/*
 * Stand-in for the relay (transfer) server a doorbell call goes through, on 127.0.0.1 over TLS (the client
 * connects with SSL on API 21 and above). A ring hands out two tickets (video and audio channel) that reach the
 * phone in the ring push's authInfo. The client logs in with a ticket (head type 236, body [clientID, ticket,
 * callType]) and gets a login result (237, [code]); the relay then joins it with the doorbell: it logs in at the
 * camera stand-in's TCP media server as the device's end of the session, selects the ticket's channel for the
 * doorbell call task (8) and passes the camera's answer on as the session start (246, the answer's command units
 * as body). From then on packets go both ways unchanged (commands 200, media and talk audio 201), except what the
 * relay itself answers: a hang-up with a message for the visitor (301 [message] -> 302 [result]) and a session
 * stop (248). Results derive from the ring's state: an audio login answers the ring, a message closes it.
 */
package standin.camera;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class CameraRelayServer {
    static final int LOGIN = 236, LOGIN_ACK = 237, SESSION_START = 246, SESSION_STOP = 248,
            HANGUP_WITH_MESSAGE = 301, HANGUP_WITH_MESSAGE_ACK = 302;
    static final int LOGIN_SUCCESS = 0, LOGIN_ALREADY = 1, LOGIN_BAD_REQUEST = 2, LOGIN_SESSION_CLOSED = 3;
    static final int HANGUP_SUCCESS = 0, HANGUP_ALREADY_ANSWERED = 1, HANGUP_SESSION_CLOSED = 2;
    static final int TASK_DOORBELL_CALL = 8;
    private static final ObjectMapper M = new ObjectMapper();

    private final CameraMediaServer device;
    private final char[] password = UUID.randomUUID().toString().toCharArray();
    private File keyStore;
    private SSLServerSocket server;

    private static final class Ring {
        String answeredBy;
        boolean closed;
    }

    private static final class Ticket {
        final Ring ring;
        final boolean audio;

        Ticket(Ring ring, boolean audio) {
            this.ring = ring;
            this.audio = audio;
        }
    }

    private final Map<String, Ticket> tickets = new HashMap<String, Ticket>();
    private final List<String> logins = new ArrayList<String>();
    private final List<String> messages = new ArrayList<String>();
    private final List<Socket> sockets = new ArrayList<Socket>();
    private int sessionStops;

    private CameraRelayServer(CameraMediaServer device) {
        this.device = device;
    }

    /** A relay for this camera, listening with a certificate of its own made at start (JDK keytool). */
    public static CameraRelayServer start(CameraStandIn camera) throws Exception {
        CameraRelayServer r = new CameraRelayServer(camera.media());
        r.keyStore = newKeyStore(r.password);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(r.keyStore)) {
            ks.load(in, r.password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, r.password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        r.server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(r::acceptLoop, "relay-standin");
        t.setDaemon(true);
        t.start();
        return r;
    }

    /** Makes the phone trust this relay's certificate: the default trust store (javax.net.ssl.trustStore) is its key store. */
    public CameraRelayServer trustedByApp() {
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets) close(s);
        sockets.clear();
        if (keyStore.getPath().equals(System.getProperty("javax.net.ssl.trustStore"))) {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStoreType");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
        keyStore.delete();
    }

    /**
     * A press of the doorbell: a new ring with a video and an audio ticket. Returns the push's authInfo object
     * (audioTicketUID, videoTicketUID, addr, port, visitorName) as JSON text.
     */
    public synchronized String ring(String visitorName) {
        Ring ring = new Ring();
        String video = UUID.randomUUID().toString(), audio = UUID.randomUUID().toString();
        tickets.put(video, new Ticket(ring, false));
        tickets.put(audio, new Ticket(ring, true));
        ObjectNode info = M.createObjectNode().put("audioTicketUID", audio).put("videoTicketUID", video)
                .put("addr", "127.0.0.1").put("port", port()).put("visitorName", visitorName);
        return info.toString();
    }

    /** Another phone (clientId) answered the ring of this authInfo (as {@link #ring} gave it) with its audio ticket. */
    public synchronized void answeredElsewhere(String authInfo, String clientId) throws IOException {
        Ticket audio = tickets.get(M.readTree(authInfo).path("audioTicketUID").asText());
        audio.ring.answeredBy = clientId;
        logins.add(clientId + " audio");
    }

    /** "clientID video|audio" of each accepted login, oldest first. */
    public synchronized List<String> logins() {
        return new ArrayList<String>(logins);
    }

    /** Messages left for visitors (hang-up with message), oldest first. */
    public synchronized List<String> messages() {
        return new ArrayList<String>(messages);
    }

    /** Session stop requests the client sent. */
    public synchronized int sessionStops() {
        return sessionStops;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                synchronized (this) {
                    sockets.add(s);
                }
                Thread t = new Thread(() -> serve(s), "relay-standin-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        Socket camera = null;
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            int[] type = new int[1];
            byte[] body = CameraStandIn.readPacket(in, type);
            if (type[0] != LOGIN) return;
            JsonNode login = M.readTree(new String(body, StandardCharsets.UTF_8));
            String clientId = login.path(0).asText();
            Ticket ticket;
            int result;
            synchronized (this) {
                ticket = tickets.get(login.path(1).asText());
                if (ticket == null) result = LOGIN_BAD_REQUEST;
                else if (ticket.ring.closed) result = LOGIN_SESSION_CLOSED;
                else if (ticket.audio && ticket.ring.answeredBy != null && !ticket.ring.answeredBy.equals(clientId)) result = LOGIN_ALREADY;
                else result = LOGIN_SUCCESS;
                if (result == LOGIN_SUCCESS) {
                    if (ticket.audio) ticket.ring.answeredBy = clientId;
                    logins.add(clientId + (ticket.audio ? " audio" : " video"));
                }
            }
            write(out, LOGIN_ACK, M.createArrayNode().add(result).toString().getBytes(StandardCharsets.UTF_8));
            if (result != LOGIN_SUCCESS) return;

            // the doorbell's end of the session: log in at the camera and select the ticket's channel for the call
            camera = new Socket(InetAddress.getByName("127.0.0.1"), device.port());
            synchronized (this) {
                sockets.add(camera);
            }
            DataInputStream fromCamera = new DataInputStream(camera.getInputStream());
            OutputStream toCamera = camera.getOutputStream();
            ArrayNode cameraLogin = M.createArrayNode();
            cameraLogin.addObject().put("Q", CameraMediaServer.LOGIN).put("V", 1)
                    .set("P", M.createArrayNode().add(device.key()).add(0).add(clientId).add("127.0.0.1").add(0));
            writeRaw(toCamera, CameraMediaServer.TYPE_COMMAND, M.writeValueAsBytes(cameraLogin));
            CameraStandIn.readPacket(fromCamera, type);
            ArrayNode select = M.createArrayNode();
            int media = ticket.audio ? CameraMediaServer.MEDIA_AUDIO : CameraMediaServer.MEDIA_VIDEO;
            select.addObject().put("Q", CameraMediaServer.SELECT_CHANNEL).put("V", 2).set("P", M.createArrayNode()
                    .add(TASK_DOORBELL_CALL).add(M.createArrayNode().add(M.createArrayNode().add(media).add(1)))
                    .add(M.createArrayNode().add(0).add(0)));
            writeRaw(toCamera, CameraMediaServer.TYPE_COMMAND, M.writeValueAsBytes(select));
            byte[] selected;
            do {
                selected = CameraStandIn.readPacket(fromCamera, type);
            } while (type[0] != CameraMediaServer.TYPE_COMMAND);
            write(out, SESSION_START, selected);

            final Socket cam = camera;
            Thread pipe = new Thread(() -> {
                try {
                    int[] t = new int[1];
                    while (true) {
                        byte[] b = CameraStandIn.readPacket(fromCamera, t);
                        write(out, t[0], b);
                    }
                } catch (IOException e) {
                    close(client);
                }
            }, "relay-standin-pipe");
            pipe.setDaemon(true);
            pipe.start();

            while (true) {
                body = CameraStandIn.readPacket(in, type);
                if (type[0] == SESSION_STOP) {
                    synchronized (this) {
                        sessionStops++;
                    }
                    return;
                } else if (type[0] == HANGUP_WITH_MESSAGE) {
                    String message = M.readTree(new String(body, StandardCharsets.UTF_8)).path(0).asText(null);
                    int hangUp;
                    synchronized (this) {
                        if (ticket.ring.closed) hangUp = HANGUP_SESSION_CLOSED;
                        else if (ticket.ring.answeredBy != null) hangUp = HANGUP_ALREADY_ANSWERED;
                        else {
                            hangUp = HANGUP_SUCCESS;
                            ticket.ring.closed = true;
                            messages.add(message);
                        }
                    }
                    write(out, HANGUP_WITH_MESSAGE_ACK, M.createArrayNode().add(hangUp).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    writeRaw(cam.getOutputStream(), type[0], body);
                }
            }
        } catch (IOException e) {
            // client or camera gone
        } finally {
            close(client);
            close(camera);
        }
    }

    private int seq;

    private void write(OutputStream out, int type, byte[] body) throws IOException {
        synchronized (out) {
            writeRaw(out, type, body);
        }
    }

    private synchronized void writeRaw(OutputStream out, int type, byte[] body) throws IOException {
        out.write(CameraStandIn.packet(type, ++seq, body));
        out.flush();
    }

    private static void close(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** A PKCS12 key store holding a new RSA key and its self-signed certificate for 127.0.0.1. */
    private static File newKeyStore(char[] password) throws IOException, InterruptedException {
        File file = File.createTempFile("relay-standin", ".p12");
        file.delete();
        String pw = new String(password);
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "relay", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", pw, "-keypass", pw)
                .redirectErrorStream(true).start();
        byte[] output = readAll(p.getInputStream());
        if (p.waitFor() != 0 || !file.isFile()) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
