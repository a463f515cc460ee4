/*
 * Calls go in the order connect, addSink, start: start does nothing unless connect succeeded, and
 * a sink added after start only sees packets received after it joined. connected is the shared
 * flag; the reader thread clears it when it ends, and from then on send refuses data. disconnect
 * clears the flags and the sinks, so a later start needs a new connect and new sinks.
 */
package com.melsatra.client.service.camera.ii;

import com.melsatra.client.service.camera.NvCameraServiceConfig;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data connection to a camera II device over one socket (LAN, UDP punch or relay). After start(),
 * a reader thread hands every received packet to the sinks until the socket ends or disconnect().
 */
public class NvCameraIITransportChannel {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIITransportChannel.class.getSimpleName());

    private final NvCameraServiceConfig config;
    private final NvCameraIISocketTpl socket;
    private final List<NvCameraIITransportSink> sinks = new CopyOnWriteArrayList<>();
    private volatile boolean connected = false;
    private volatile boolean running = false;
    private Thread reader;

    public NvCameraIITransportChannel(NvCameraServiceConfig config, NvCameraIISocketTpl socket) {
        this.config = config;
        this.socket = socket;
    }

    public boolean connect() {
        if (socket == null) {
            return false;
        }
        try {
            // A thrown error counts as a failed connect; on any failure the socket is closed
            // before returning false.
            connected = socket.connect(config.getNode().getSerialNumber());
        } catch (Exception e) {
            LOG.warn("{}: connect failed: {}", getConnectionType(), e.toString());
            connected = false;
        }
        if (!connected) {
            socket.close();
        }
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public ENvCameraConnectionType getConnectionType() {
        return socket == null ? ENvCameraConnectionType.NONE : socket.getConnectionType();
    }

    public ENvCameraTaskType getTaskType() {
        return config.getTaskType();
    }

    public void addSink(NvCameraIITransportSink sink) {
        // Duplicates by equals are skipped, so each sink is called once per packet.
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public synchronized void start() {
        // Ignored while a reader is already running or before a successful connect, so one start
        // creates at most one reader thread.
        if (running || !connected) {
            return;
        }
        running = true;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    final byte[] data;
                    try {
                        // Blocks for the next packet; a thrown exception or a null result ends the
                        // loop.
                        data = socket.recv();
                    } catch (Exception e) {
                        LOG.warn("{}: recv failed: {}", getConnectionType(), e.toString());
                        break;
                    }
                    if (data == null) {
                        break;
                    }
                    // Sinks run on the reader thread, one after another, with the same array, so a
                    // slow sink delays the next packet for everyone.
                    for (NvCameraIITransportSink sink : sinks) {
                        sink.onDataReceived(data, NvCameraIITransportChannel.this);
                    }
                }
                LOG.info("{}: reader done, running:{}", getConnectionType(), running);
                // Clears connected however the loop ended, but leaves running as it is; after an
                // error or end of data, start returns early until disconnect clears running.
                connected = false;
            }
        }, "camera-ii-" + getConnectionType());
        reader.start();
    }

    /**
     * Returns -1 without touching the socket when not connected or given null; otherwise it
     * returns the socket's own result.
     */
    public int send(byte[] data) {
        if (!connected || data == null) {
            LOG.warn("{}: skip send, connected:{}", getConnectionType(), connected);
            return -1;
        }
        return socket.send(data);
    }

    public boolean setAudioOn(boolean on) {
        return socket != null && socket.setAudioOn(on);
    }

    public synchronized void disconnect() {
        // The flags go first so the reader exits at its next check; closing the socket and
        // interrupting the thread are the two ways offered to end a recv that is still waiting.
        running = false;
        connected = false;
        sinks.clear();
        if (socket != null) {
            socket.close();
        }
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
    }
}
