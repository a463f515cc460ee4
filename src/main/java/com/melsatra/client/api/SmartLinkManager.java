/*
 * Runs at most one background sender thread, which encodes the Wi-Fi credentials into UDP packet
 * lengths and repeats them until stopped or for two minutes. startConnection stops any running
 * sender before it starts a new one. Both start and stop are synchronized on the class, so the
 * sender field only changes under that lock. The thread resolves its targets once, then sends
 * round after round with a short pause; an interrupt ends it at the next loop check or sleep.
 */
package com.melsatra.client.api;

import com.melsatra.client.utils.StringUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Smart link Wi-Fi provisioning: a device in configuration mode sniffs the air and reads the
 * lengths of UDP packets. Each round sends a header (BASE + 256 + auth mode), then for every byte i
 * of "ssid \0 password \0 extra \0" an index marker (BASE + 260 + i) and the value (BASE + byte),
 * over and over until stopConnecting or the timeout. Packets go to the LAN broadcast addresses, or
 * to the host named by the system property "nv.smartlink.host" when set (port "nv.smartlink.port", default 7001).
 */
public class SmartLinkManager {
    private static final Logger LOG = LoggerFactory.getLogger(SmartLinkManager.class.getSimpleName());

    public enum AuthMode {
        OPEN,
        SHARED,
        WPA,
        WPA2
    }

    public static final int PORT = 7001;
    public static final String PROPERTY_HOST = "nv.smartlink.host";
    public static final String PROPERTY_PORT = "nv.smartlink.port";
    /**
     * Every length is offset by this much. Data lengths are BASE_LENGTH+0..255, the auth header
     * BASE_LENGTH+256..259 and index markers BASE_LENGTH+260..515, so the three ranges never
     * overlap.
     */
    private static final int BASE_LENGTH = 28;
    private static final long TIMEOUT_MILLS = 120 * 1000L;
    private static final long ROUND_PAUSE_MILLS = 100;

    private static Thread sender;

    private SmartLinkManager() {}

    public static synchronized void startConnection(String ssid, String password, String payload, AuthMode mode) {
        stopConnecting();
        final byte[] message = encode(ssid, password, payload);
        // A null mode is sent as OPEN; the mode's ordinal becomes the header offset, so WPA2
        // (ordinal 3) gives a header of 28 + 256 + 3 = 287.
        final int auth = (mode == null ? AuthMode.OPEN : mode).ordinal();
        sender = new Thread(() -> send(message, auth), "smart-link");
        sender.start();
        LOG.info("smart link started: ssid:{}, bytes:{}", ssid, message.length);
    }

    public static synchronized void stopConnecting() {
        if (sender != null) {
            sender.interrupt();
            sender = null;
            LOG.info("smart link stopped");
        }
    }

    static byte[] encode(String ssid, String password, String payload) {
        // Null or empty parts become empty strings, so all three terminators are always present:
        // ssid "ab", password "cd" and no payload encode to the 7 bytes a b 0 c d 0 0.
        String text = nonNull(ssid) + '\0' + nonNull(password) + '\0' + nonNull(payload) + '\0';
        return text.getBytes(Charset.forName("UTF-8"));
    }

    private static String nonNull(String s) {
        return StringUtils.isNullOrEmpty(s) ? "" : s;
    }

    private static void send(byte[] message, int auth) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLS;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            List<InetAddress> targets = targets();
            if (targets.isEmpty()) {
                LOG.warn("smart link: no broadcast address, not on a LAN?");
                return;
            }
            // Only lengths carry data and the contents are never read, so one zeroed buffer sized
            // for the largest length (28 + 516 = 544) serves every packet.
            byte[] buf = new byte[BASE_LENGTH + 256 + 4 + 256];
            while (!Thread.currentThread().isInterrupted() && System.currentTimeMillis() < deadline) {
                sendLength(socket, targets, buf, BASE_LENGTH + 256 + auth);
                for (int i = 0; i < message.length; i++) {
                    // The index is taken modulo 256, so byte 300 is marked with 28 + 260 + 44. The
                    // byte 'a' (97) then goes out as a 125-byte packet.
                    sendLength(socket, targets, buf, BASE_LENGTH + 256 + 4 + (i & 0xff));
                    sendLength(socket, targets, buf, BASE_LENGTH + (message[i] & 0xff));
                }
                Thread.sleep(ROUND_PAUSE_MILLS);
            }
        } catch (InterruptedException e) {
            LOG.info("smart link interrupted");
        } catch (Exception e) {
            LOG.error("smart link failed: {}", e.toString());
        }
    }

    private static void sendLength(DatagramSocket socket, List<InetAddress> targets, byte[] buf, int length) throws Exception {
        // The port property is read on every send, so a change takes effect in the middle of a
        // round.
        int port = Integer.getInteger(PROPERTY_PORT, PORT);
        for (InetAddress addr : targets) {
            socket.send(new DatagramPacket(buf, length, addr, port));
        }
    }

    private static List<InetAddress> targets() throws Exception {
        String host = System.getProperty(PROPERTY_HOST);
        if (!StringUtils.isNullOrEmpty(host)) {
            // An unresolvable host throws here; send catches it and logs a failure before any
            // packet goes out.
            return Collections.singletonList(InetAddress.getByName(host));
        }
        return broadcastAddresses();
    }

    /** Broadcast addresses of the interfaces that are up (the Wi-Fi LAN). */
    private static List<InetAddress> broadcastAddresses() throws Exception {
        List<InetAddress> list = new ArrayList<>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!ni.isUp() || ni.isLoopback()) continue;
            for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                // Only IPv4 addresses have a broadcast address, so IPv6 entries are skipped.
                if (ia.getBroadcast() != null) list.add(ia.getBroadcast());
            }
        }
        return list;
    }
}
