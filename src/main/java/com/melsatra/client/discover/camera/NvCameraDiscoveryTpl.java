/*
 * Runs one UDP discovery round for subclasses over a fresh broadcast socket. A receive thread
 * hands each JSON object from camera command replies to onReceiveMessage, while a send thread
 * broadcasts the subclass's message a set number of times, one second apart. When sending ends, a
 * one-shot timer closes the socket after a further wait, which ends the receive loop and triggers
 * onStop. The two volatile flags are shared by the threads, the timer and finish(), and udpSocket
 * names the most recently started round's socket while each thread keeps its own. System
 * properties can override the host and port.
 */
package com.melsatra.client.discover.camera;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.NvCameraCommandPacket;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class NvCameraDiscoveryTpl {  
    private static final Logger LOGGER = LoggerFactory.getLogger(NvCameraDiscoveryTpl.class.getSimpleName());
    
    private static final int LEAST_WAITING_TIME_IN_SECONDS = 1;
    /**
     * System properties that point discovery at one host (and port) instead of the broadcast
     * address, e.g. a camera on this machine when there is no LAN to broadcast on.
     */
    public static final String PROPERTY_HOST = "nv.discovery.host";
    public static final String PROPERTY_PORT = "nv.discovery.port";
    private int targetPort;
    private String broadcastAddress;
    
    private DatagramSocket udpSocket;
    /**
     * Both flags are volatile because finish(), the close timer and the starting thread write them
     * while the send and receive loops read them. They are shared by all rounds rather than held
     * per socket.
     */
    private volatile boolean sendRunning;
    private volatile boolean searchRunning;
    
    public NvCameraDiscoveryTpl(final int targetPort, final String broadcastAddress) {
        // Integer.getInteger falls back to the given port when the property is absent or not a
        // valid integer, while the host property is taken as is.
        this.targetPort = Integer.getInteger(PROPERTY_PORT, targetPort);
        this.broadcastAddress = System.getProperty(PROPERTY_HOST, broadcastAddress);
    }

    protected InetSocketAddress getTargetAddress() {
        return new InetSocketAddress(broadcastAddress, targetPort);
    }
    
    public void finish() {
        // Clearing the flags stops further sends at once. A receive blocked on the socket only
        // notices when a packet arrives or the close timer shuts the socket, and that timer is
        // still scheduled after the send loop exits.
        searchRunning = Boolean.FALSE;
        sendRunning = Boolean.FALSE;
    }
    
    protected void broadcastMsgToCamera(final int searchCount) {
        final int PER_SEARCH_MIN_TIME_MILLS = 1000;
        broadcastMsgToCamera(searchCount, PER_SEARCH_MIN_TIME_MILLS);
    }
    
    protected void broadcastMsgToCamera(final int searchCount, final int perSearchMinTimeMills) {
        final int SEND_DELAY_IN_SECONDS = 1;
        int timeMills = perSearchMinTimeMills;
        int countRemind = searchCount;
        
        // A negative count is treated as zero, so at least one broadcast goes out.
        if (countRemind < 0) {
            countRemind = 0;
        }
        
        // The send count is searchCount plus one, capped so that MAX_VALUE cannot overflow. For
        // example, searchCount 5 gives six broadcasts at 0 to 5 seconds, and with the default 1000
        // ms the socket closes about 6 seconds after the start.
        broadcastMsgToCamera(timeMills, countRemind < Integer.MAX_VALUE ? countRemind + 1 : Integer.MAX_VALUE, SEND_DELAY_IN_SECONDS);
    }
    
    private void broadcastMsgToCamera(final int recvBlockingTimeoutAfterSentMills, 
                                      final int sentBroadcastNums, 
                                      final int sentDelayInSeconds) {
            try {
                // Each round binds a new socket on an ephemeral local port. If this fails, neither
                // thread starts and neither onStart nor onStop is called.
                udpSocket = new DatagramSocket();
                udpSocket.setBroadcast(true);
                LOGGER.info("LocalBind:" + udpSocket.getLocalSocketAddress().toString());
            } catch (SocketException e) {
                LOGGER.warn(Throwables.getStackTraceAsString(e));
                return;
            }
            
            // The receive thread starts before any packet is sent. onStart runs on the caller's
            // thread only after both threads are launched.
            startReceive();
            startSend(recvBlockingTimeoutAfterSentMills, sentBroadcastNums, sentDelayInSeconds);
            this.onStart();
    }
    
    private void startSend(final int recvTimeoutAfterSentInMillis,
                           final int sentBroadcastNums,
                           final int sentDelayInSeconds) {
        this.sendRunning = Boolean.TRUE;
        // Captured locally so this thread keeps sending on its own round's socket even if a later
        // round replaces udpSocket.
        final DatagramSocket socket = udpSocket;
        Thread sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                final NvCameraCommandPacket cmdPacket = new NvCameraCommandPacket();
                
                try {
                    cmdPacket.jsonArray = new JSONArray().put(onBroadcastMessage());
                    // The message is built and encoded once per round and later sends reuse the
                    // same bytes, while each log call invokes onBroadcastMessage again.
                    final byte[] data = cmdPacket.encode().getAllBytes();
                    final DatagramPacket packet = new DatagramPacket(data, data.length, getTargetAddress());
                    
                    // The first send sits outside the loop, so one packet goes out even if
                    // finish() ran after the flag was set.
                    socket.send(packet);
                    LOGGER.info("UDPSend: round:{}, max:{}, msg:{}", (i + 1), sentBroadcastNums, onBroadcastMessage());
                    
                    // The flag is checked before each sleep, so finish() stops further sends but
                    // not one already past the check.
                    for (i = i + 1; i < sentBroadcastNums && sendRunning; i++) {
                        try {
                            Thread.sleep(sentDelayInSeconds * 1000);
                        } catch (InterruptedException e) {
                            LOGGER.warn(Throwables.getStackTraceAsString(e));
                        }
                        
                        socket.send(packet);
                        LOGGER.info("UDPSend: round:{}, max:{}, msg:{}", (i + 1), sentBroadcastNums, onBroadcastMessage());
                    };
                } catch (JSONException | IOException e) {
                    LOGGER.warn(Throwables.getStackTraceAsString(e));
                }
                
                LOGGER.info("UDPSend:done.");
                // Reached after a failed send as well, so the socket is still scheduled to close
                // and the receive loop can end.
                startReceiveTimer(recvTimeoutAfterSentInMillis, socket);
            }
        }, "Brodcast-send-" + System.currentTimeMillis());
        sendThread.start();
    }
    
    private void startReceiveTimer(final int timeoutInMillis, final DatagramSocket socket) {
        LOGGER.info("UDPRecv: start for {} ms", timeoutInMillis);
        // Each round gets a new Timer, which is cancelled once its task has run so that its thread
        // does not linger.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LOGGER.info("UDPRecv: close");
                // The flag of the current round is cleared before its socket is closed. The
                // exception that the close causes in receive() then ends the loop instead of
                // starting another wait.
                if (socket == udpSocket) {
                    searchRunning = Boolean.FALSE;
                }
                
                try {
                    // Closing makes a blocked receive() throw. For an older round whose flag was
                    // left set, the isClosed check then ends its loop.
                    socket.close();
                } catch (Exception e) {
                    LOGGER.error(Throwables.getStackTraceAsString(e));
                }
                timer.cancel();
            }
        }, timeoutInMillis);
    }
    
    private void startReceive() {
        this.searchRunning = Boolean.TRUE;
        final DatagramSocket socket = udpSocket;
        Thread receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                NvProtocolPacket packet;
                // One 1024-byte buffer is reused for every datagram, and longer datagrams are
                // truncated to it.
                final DatagramPacket recvPacket = new DatagramPacket(new byte[1024], 1024);
                
                // The loop checks both the shared flag and this round's own socket, since the flag
                // may belong to a newer round.
                while (searchRunning && !socket.isClosed()) {
                    try {
                        socket.receive(recvPacket);
                        packet = NvProtocolPacket.parseFromBytes(recvPacket.getData());
                        if (packet == null) continue;
                        
                        if (packet.head.getHeadType() == NvNetConstant.HEAD_TYPE_CAMERA_COMMAND) {
                            final NvCameraCommandPacket cmdPacket = new NvCameraCommandPacket();
                            boolean procssed = false;
                            
                            // Each array entry is handled on its own, so a JSONException from one
                            // entry is logged and the remaining entries still reach
                            // onReceiveMessage.
                            if (cmdPacket.decode(packet) && cmdPacket.jsonArray != null) {
                                for (int i = 0; i < cmdPacket.jsonArray.length(); i+=1) {
                                    try {
                                        final JSONObject obj = cmdPacket.jsonArray.getJSONObject(i);
                                        // Set before the handler runs, so an entry counts as
                                        // processed even when onReceiveMessage throws. Only
                                        // packets with no readable entry are logged below.
                                        procssed = true;
                                        onReceiveMessage(obj);
                                    } catch (JSONException e) {
                                        LOGGER.warn(Throwables.getStackTraceAsString(e));
                                    }
                                }
                            }
                            
                            if (!procssed) {
                                LOGGER.info("UDPRecv: type:{}, len:{}", packet.head.getHeadType(), recvPacket.getLength());
                            }
                        } else {
                                LOGGER.info("UDPRecv: type:{}, len:{}", packet.head.getHeadType(), recvPacket.getLength());
                        }
                    } catch (Exception e) {
                        // Any failure, including the one caused by closing the socket, is logged
                        // and the loop re-checks its conditions.
                        LOGGER.warn(Throwables.getStackTraceAsString(e));
                    }
                }
                LOGGER.info("UDPRecv: done");
                // onStop runs once per round, on this receive thread.
                onStop();
            }
        }, "Brodcast-recv-" + System.currentTimeMillis());
        receiveThread.start();
    }
    
    
    /**
     * to build the broadcast message
     */
    protected abstract JSONObject onBroadcastMessage() throws JSONException;
    
    /**
     * Process function for a received broadcast message.
     */
    protected abstract void onReceiveMessage(final JSONObject receivedMessage) throws JSONException;
    
    /** 
     * called once sending and receiving of the broadcast discovery have started
     */
    protected abstract void onStart();
    
    /** 
     * called once receiving of broadcast replies has finished
     */
    protected abstract void onStop();
}
