/*
 * Stand-in for the cloud's master (ticket) server and the relay a client's live view reaches a camera through
 * when the camera is not on its LAN (doorbell calls go through CameraRelayServer). Both on 127.0.0.1, speaking
 * the 16-byte head framing (crc 2, flag 2, type 4, sequence 4, body size 4, big-endian) with JSON array bodies:
 *  - master (plain TCP, the device node's "SA"): a ticket request (243: [user, camera id, task, key]) for this
 *    camera with its relay key ("KEY") is answered by 244 [DES(ticket, key) in base64, host, port, call type,
 *    TLS port]; a wrong camera or key by an error packet (type 1).
 *  - relay (TLS, with a self-signed certificate made by the JDK's keytool; trustedByApp() makes it the phone's
 *    trust store): a client log-in (236: [client id, ticket, call type]) with a ticket it issued is
 *    answered by 237 [0] and 246 (session started), then the connection is the camera's own (CameraMediaServer
 *    serves it as a logged-in client); an unknown ticket by 237 [2] (bad request).
 */
package standin.camera;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class CameraMasterServer {
    static final int TYPE_ERROR = 1, MASTER_LOGIN = 243, MASTER_TICKET = 244,
            RELAY_LOGIN = 236, RELAY_LOGIN_ACK = 237, SESSION_STARTED = 246;
    private static final ObjectMapper M = new ObjectMapper();
    private static final String PASSWORD = "standin";

    private final CameraStandIn camera;
    private final String relayKey;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tickets = new HashMap<String, String>();   // ticket -> user
    private final List<String> ticketRequests = new ArrayList<String>();
    private final List<String> relayLogins = new ArrayList<String>();
    private ServerSocket master;
    private SSLServerSocket relay;
    private File trustStore;

    private CameraMasterServer(CameraStandIn camera, String relayKey) {
        this.camera = camera;
        this.relayKey = relayKey;
    }

    /** A master and a relay server for this camera, which accepts this relay key. */
    public static CameraMasterServer start(CameraStandIn camera, String relayKey) throws Exception {
        CameraMasterServer r = new CameraMasterServer(camera, relayKey);
        r.master = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        r.relay = (SSLServerSocket) r.tlsContext().getServerSocketFactory().createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        r.loop("camera-master", r.master, r::serveMaster);
        r.loop("camera-relay", r.relay, r::serveRelay);
        return r;
    }

    public void stop() {
        try {
            master.close();
            relay.close();
        } catch (IOException ignored) {
        }
    }

    /** "127.0.0.1:port" of the master server, the form of a device node's "SA". */
    public String masterAddress() {
        return "127.0.0.1:" + master.getLocalPort();
    }

    /** Makes the phone trust the relay's certificate: the default trust store (javax.net.ssl.trustStore) is its key store. */
    public CameraMasterServer trustedByApp() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        return this;
    }

    /** Ticket requests it answered ("user/camera id"), oldest first. */
    public synchronized List<String> ticketRequests() {
        return new ArrayList<String>(ticketRequests);
    }

    /** Client ids that logged in at the relay with a valid ticket, oldest first. */
    public synchronized List<String> relayLogins() {
        return new ArrayList<String>(relayLogins);
    }

    private SSLContext tlsContext() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "camera-master-" + camera.serial() + "-" + System.nanoTime());
        dir.mkdirs();
        File keys = new File(dir, "relay.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "relay",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        byte[] buf = new byte[4096];
        while (p.getInputStream().read(buf) > 0) {
            // keytool's output, not needed
        }
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        trustStore = keys;
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, random);
        return context;
    }

    private interface Serve {
        void run(Socket s) throws Exception;
    }

    private void loop(String name, ServerSocket server, Serve serve) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> {
                        try {
                            serve.run(s);
                        } catch (Exception e) {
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
                } catch (RuntimeException | Error e) {
                    System.err.println("camera master stand-in: " + e);   // one client's TLS set-up failed
                }
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    private void serveMaster(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        int[] type = new int[1];
        JsonNode req = read(in, type);
        if (type[0] != MASTER_LOGIN) {
            s.close();
            return;
        }
        String user = req.path(0).asText(), cameraId = req.path(1).asText(), key = req.path(3).asText(null);
        if (!camera.serial().equals(cameraId) || !relayKey.equals(key)) {
            write(out, TYPE_ERROR, M.createArrayNode().add(14 /* ERR_DEVICE_USER_NOT_MATCH */));
        } else {
            String ticket = Long.toHexString(random.nextLong());
            synchronized (this) {
                tickets.put(ticket, user);
                ticketRequests.add(user + "/" + cameraId);
            }
            Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
            byte[] k = new byte[8];
            byte[] kb = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(kb, 0, k, 0, Math.min(8, kb.length));
            des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)));
            String sealed = Base64.getEncoder().encodeToString(des.doFinal(ticket.getBytes(StandardCharsets.UTF_8)));
            int callType = req.path(2).asInt() == 2 /* replay task: REPLAY call */ ? 2 : 0 /* live: CLIENT_CALL */;
            write(out, MASTER_TICKET, M.createArrayNode().add(sealed).add("127.0.0.1").add(relay.getLocalPort())
                    .add(callType).add(relay.getLocalPort()));
        }
        in.read();   // the client closes after the answer
        s.close();
    }

    private void serveRelay(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        int[] type = new int[1];
        JsonNode login = read(in, type);
        String user;
        synchronized (this) {
            user = type[0] == RELAY_LOGIN ? tickets.remove(login.path(1).asText()) : null;
            if (user != null) relayLogins.add(login.path(0).asText());
        }
        if (user == null) {
            write(out, RELAY_LOGIN_ACK, M.createArrayNode().add(2 /* BAD_REQUEST */));
            s.close();
            return;
        }
        write(out, RELAY_LOGIN_ACK, M.createArrayNode().add(0 /* SUCCESS */));
        write(out, SESSION_STARTED, M.createArrayNode());
        camera.media().serveRelayed(s, user);
    }

    private static JsonNode read(DataInputStream in, int[] type) throws IOException {
        byte[] body = CameraStandIn.readPacket(in, type);
        return body.length == 0 ? M.createArrayNode() : M.readTree(new String(body, StandardCharsets.UTF_8));
    }

    private static void write(OutputStream out, int type, JsonNode body) throws IOException {
        byte[] all = CameraStandIn.packet(type, 0, M.writeValueAsBytes(body));
        synchronized (out) {
            out.write(all);
            out.flush();
        }
    }
}
