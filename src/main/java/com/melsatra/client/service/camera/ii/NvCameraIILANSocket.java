/*
 * Opens a TCP path to a camera through a LAN transfer server. doLogin sends a LAN login request,
 * and a type-15 ack yields a session id plus the transfer server's host and port. doConnect takes
 * that ack, opens a TCP socket to the host and port, and writes the session id as the first bytes.
 * After that, send and recv wrap and unwrap payloads in type-41 protocol packets. close sets a
 * flag that makes a later doConnect skip opening the socket.
 */
package com.melsatra.client.service.camera.ii;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.ii.NvCameraIILANLoginAck;
import com.melsatra.client.packet.camera.ii.NvCameraIILANLoginReq;
import com.melsatra.client.packet.camera.ii.NvCameraIILoginAckTpl;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.utils.NetviewType;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraIILANSocket extends NvCameraIISocketTpl {
    /**
     * Connect timeout in milliseconds, 5 s.
     */
    private final static int SOCKET_CONNECT_TIMEOUT = 5000;
    /**
     * Read timeout in milliseconds: a blocked read throws SocketTimeoutException after 30 s.
     */
    private final static int SOCKET_SO_TIMEOUT = 30*1000;

    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIILANSocket.class.getSimpleName());

    private Socket socket = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;

    private String deviceHost = null;
    private int devicePort = 0;
    private int sid = 0;

    /**
     * Set by close and checked in doConnect after the ack fields are stored, so a closed
     * connection does not open a new socket.
     */
    private boolean interrupt = false;

    public NvCameraIILANSocket(NVUserCredential userCredential,
                               NVLocalDeviceNode deviceNode,
                               NvAddressPair appServerAddress, ENvCameraTaskType taskType) {
        super(userCredential, deviceNode, appServerAddress, ENvCameraConnectionType.TCP_LAN, taskType);
    }

    @Override
    NvCameraIILANLoginReq createLoginRequest() {
        final NvCameraIILANLoginReq request = new NvCameraIILANLoginReq();
        request.username = getUser();
        request.password = getPassword();
        request.cameraId = getSerialNumber();
        request.taskType = getTaskType();
        return request;
    }

    @Override
    NvCameraIILANLoginAck doLogin() {
        // A null response returns null here without setting a result type.
        final NvProtocolPacket responsePacket = sendAndReceive(createLoginRequest().encode());
        if (responsePacket == null) {
            return null;
        }
        NvCameraIILANLoginAck ack = null;
        // 15: LAN login ack, 1: error packet
        if (responsePacket.head.getHeadType() == 15) {
            NvCameraIILANLoginAck decodedAck = new NvCameraIILANLoginAck();
            if (decodedAck.decode(responsePacket)) {
                // Result type 2 goes with a decoded ack stored as return data, 165 with a type-15
                // packet that fails to decode, and 255 with any head type other than 15 or 1.
                setResultType(2);
                setRetData(decodedAck);
                ack = decodedAck;
            } else {
                setResultType(165);
            }
        } else if (responsePacket.head.getHeadType() == 1) {
            handleErrorResponse(responsePacket);
        } else {
            setResultType(255);
        }
        return ack;
    }

    @Override
    boolean doConnect(NvCameraIILoginAckTpl ack) {
        try {
            // A non-LAN ack throws ClassCastException, which the outer catch turns into false.
            NvCameraIILANLoginAck loginAck = (NvCameraIILANLoginAck) ack;
            this.sid = loginAck.sid;
            this.deviceHost = loginAck.addr.host;
            this.devicePort = loginAck.addr.port;
            LOG.info("TCP-LAN app server got SID:" + this.sid + " tran server IP:" + this.deviceHost + " port:" + this.devicePort);

            // If close already ran, this reports success without opening a socket, and the streams
            // stay null.
            if (interrupt) {
                return true;
            }

            try {
                final InetSocketAddress socketAddress = new InetSocketAddress(deviceHost, devicePort);
                LOG.debug("create socket: {}:{}", deviceHost, devicePort);
                this.socket = new Socket();
                this.socket.setSoTimeout(SOCKET_SO_TIMEOUT);
                this.socket.connect(socketAddress, SOCKET_CONNECT_TIMEOUT);
            } catch (Exception e) {
                LOG.warn(Throwables.getStackTraceAsString(e));
                // Releases the half-made socket; this also sets interrupt.
                close();
                return false;
            }

            this.outputStream = this.socket.getOutputStream();
            this.inputStream = this.socket.getInputStream();
            // The session id, encoded by int2byte, is written before any packet.
            this.outputStream.write(NetviewType.int2byte(sid));
            return true;
        } catch (Exception e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public int send(byte[] data) {
        // Each payload goes as one packet with head type 41 and flag 0; the result is data.length
        // on success or -1 if the write fails.
        NvProtocolPacket packet = new NvProtocolPacket().withEmptyHead();
        packet.head.setHeadFlag(0);
        packet.head.setHeadType(41);
        packet.setBody(data);
        if (! NvProtocolPacket.write(outputStream, packet)) {
            return -1;
        }
        return data.length;
    }

    @Override
    public byte[] recv() {
        // Reads packets until one of type 41 arrives and drops every other type; a null from read
        // ends the loop with null.
        while (true) {
            NvProtocolPacket protocolPacket = NvProtocolPacket.read(inputStream);
            if (protocolPacket == null) {
                return null;
            } else if (protocolPacket.head.getHeadType() == 41) {
                return protocolPacket.bodyBuf;
            }
        }
    }

    @Override
    public void close() {
        LOG.info("close socket: in:{}, out:{}, socket:{}", inputStream, outputStream, socket);
        // The flag is set first so a doConnect that has not yet reached its socket step skips it;
        // doSafeClose gets nulls for whatever was never opened.
        interrupt = true;
        doSafeClose(inputStream, LOG);
        doSafeClose(outputStream, LOG);
        doSafeClose(socket, LOG);
    }
}
