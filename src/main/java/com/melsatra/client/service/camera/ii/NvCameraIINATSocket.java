/*
 * Connects to a camera by UDP hole punching. doLogin sends a NAT login request carrying the NAT
 * type given to the constructor, and a type-7 ack supplies a session id and a NAT server address.
 * doConnect sends a NAT check request to that server, reads the reply into cmdpkt, takes the
 * camera's public IPv4 address and port from it, and runs one punching exchange tagged with the
 * session id. After that, send and recv exchange type-41 datagrams with the learned camera
 * address, and recv answers type-3 packets by echoing their header.
 */
package com.melsatra.client.service.camera.ii;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.ii.NvCameraIILoginAckTpl;
import com.melsatra.client.packet.camera.ii.NvCameraIINATCheckReq;
import com.melsatra.client.packet.camera.ii.NvCameraIINATLoginAck;
import com.melsatra.client.packet.camera.ii.NvCameraIINATLoginReq;
import com.melsatra.client.packet.common.NetviewPacketHead;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.utils.NetviewType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraIINATSocket extends NvCameraIISocketTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIINATSocket.class.getSimpleName());

    private DatagramSocket udpSocket = null;
    /**
     * Holds the NAT server reply and then the punching packets; getPeerInfo must read it right
     * after receiveNATResponse, before tryUdpnatTravel overwrites it.
     */
    private byte[] cmdpkt = new byte[528];
    private String natIp = null;
    private String camIp = null;
    private int nat = 0;
    private int natPort = 0;
    private int camPort = 0;
    private int sid = 0;

    public NvCameraIINATSocket(NVUserCredential userCredential,
                               NVLocalDeviceNode deviceNode,
                               NvAddressPair appServerAddress, ENvCameraTaskType taskType, int natId) {
        super(userCredential, deviceNode, appServerAddress, ENvCameraConnectionType.UDP_PUNCH, taskType);
        this.nat = natId;
    }

    public void getPeerInfo() {
        camIp = (cmdpkt[19]&0xff) + "." + (cmdpkt[18]&0xff) + "." + (cmdpkt[17]&0xff) + "." + (cmdpkt[16]&0xff);
        camPort = NetviewType.sbyte2int(NetviewType.subarray(cmdpkt, 20, 2));
    }

	/**
	 * Needs getPeerInfo first; with no port or address it fails at once. The request carries the
	 * session id at offset 16, with head size 20.
	 */
	public boolean tryUdpnatTravel() {
        if (camPort == 0 || camIp == null) {
            return false;
        }
        NetviewPacketHead head = new NetviewPacketHead(cmdpkt);
        boolean success = false;
        head.setHeadCrc(null);
        head.setHeadFlag(0);
        head.setHeadSeqn(0);
        head.setHeadSize(20);
        // 29: punching request, 30: punching response
        head.setHeadType(29);

        try {
            DatagramPacket pkt;

            // Waits at most 3 s for the camera's punching packet.
            this.udpSocket.setSoTimeout(3 * 1000);
            int j;
            // Single attempt. Only a matching type-29 or type-30 packet, once answered, leaves
            // through break with j at 0. A timeout or any other packet leaves j at 1, which closes
            // the socket and fails.
            for (j = 0; j < 1; j++) {
                pkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(camIp), camPort);
                // DatagramPacket holds a reference to cmdpkt, so the session id copied in after
                // creating it still goes out with this send.
                System.arraycopy(NetviewType.int2byte(sid), 0, cmdpkt, 16, 4);
                udpSocket.send(pkt);

                //接收打洞回复包
                pkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(null), 0);
                try {
                    udpSocket.receive(pkt);
                } catch (SocketTimeoutException e) {
                    continue;
                }

                // A type-29 packet tagged with our session id is answered with type 30, sent to
                // the address it actually came from, which then becomes the camera address for all
                // data.
                if ((head.getHeadType() == 29)
                        && (NetviewType.byte2int(NetviewType.subarray(cmdpkt, 16, 4)) == sid)) {
                    camIp = pkt.getAddress().getHostAddress();
                    camPort = pkt.getPort();
                    head.setHeadType(30);
                    head.setHeadSize(16);
                    System.arraycopy(NetviewType.int2byte(sid), 0, cmdpkt, 16, 4);
                    pkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(camIp), camPort);
                    udpSocket.send(pkt);
                    break;
                } else if ((head.getHeadType() == 30)
                        && (NetviewType.byte2int(NetviewType.subarray(cmdpkt, 16, 4)) == sid)) {
                    camIp = pkt.getAddress().getHostAddress();
                    camPort = pkt.getPort();
                    head.setHeadType(30);
                    head.setHeadSize(16);
                    pkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(camIp), camPort);
                    System.arraycopy(NetviewType.int2byte(sid), 0, cmdpkt, 16, 4);
                    udpSocket.send(pkt);
                    break;
                }
            }
            // Failure closes the socket, so later send or recv calls throw on it.
            if (j >= 1) {
                udpSocket.close();
                return false;
            }

            // Zero turns the timeout off, so recv blocks until data arrives.
            udpSocket.setSoTimeout(0);
            success = true;
        } catch (IOException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        return success;
    }

    @Override
    NvCameraIINATLoginReq createLoginRequest() {
        final NvCameraIINATLoginReq request = new NvCameraIINATLoginReq();
        request.username = getUser();
        request.password = getPassword();
        request.cameraId = getSerialNumber();
        request.taskType = getTaskType();
        request.natType = nat;
        return request;
    }

    @Override
    NvCameraIINATLoginAck doLogin() {
        final NvProtocolPacket responsePacket = sendAndReceive(createLoginRequest().encode());
        if (responsePacket == null) {
            return null;
        }
        NvCameraIINATLoginAck ack = null;
        // 7: UDP punching login ack, 1: error packet
        if (responsePacket.head.getHeadType() == 7) {
            NvCameraIINATLoginAck decodedAck = new NvCameraIINATLoginAck();
            if (decodedAck.decode(responsePacket)) {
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
            NvCameraIINATLoginAck natAck = (NvCameraIINATLoginAck) ack;
            this.sid = natAck.sid;
            this.natIp = natAck.addr.host;
            this.natPort = natAck.addr.port;
            // The socket is made unbound; the first send binds it to a local port, and that one
            // port then carries the NAT request, the punching and all data.
            this.udpSocket = new DatagramSocket(null);
            this.udpSocket.setSoTimeout(3000);
            sendNATRequest();
            // The socket's 3 s timeout applies here; if the NAT server does not answer, the
            // exception makes doConnect return false.
            receiveNATResponse();
            getPeerInfo();
            if (! tryUdpnatTravel()) {
                return false;
            }
        } catch (Exception e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
            return false;
        }
        return true;
    }

    private void sendNATRequest() throws IOException {
        NvCameraIINATCheckReq checkReq = new NvCameraIINATCheckReq();
        checkReq.sid = this.sid;
        checkReq.id = getSerialNumber();

        NvProtocolPacket packet = checkReq.encode();
        final byte[] packetData = packet.getAllBytes();
        // Sent to the NAT server address taken from the login ack.
        final DatagramPacket buf = new DatagramPacket(packetData, packetData.length, InetAddress.getByName(natIp), natPort);
        udpSocket.send(buf);
    }

    private void receiveNATResponse() throws IOException {
        // The address given here does not filter anything: receive replaces it with the sender's
        // address.
        final DatagramPacket buf = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(natIp), natPort);
        udpSocket.receive(buf);
    }

    @Override
    public int send(byte[] data) {
        // Builds a 16-byte head followed by the payload, with the head size set to the payload
        // length.
        byte[] t_data = new byte[data.length + 16];
        NetviewPacketHead t_phead = new NetviewPacketHead(t_data);
        t_phead.setHeadCrc(null);
        t_phead.setHeadFlag(0);
        t_phead.setHeadSeqn(0);
        t_phead.setHeadSize(data.length);
        t_phead.setHeadType(41);
        System.arraycopy(data, 0, t_data, 16, data.length);

        try {
            DatagramPacket pkt = new DatagramPacket(t_data, t_data.length, InetAddress.getByName(camIp), camPort);
            udpSocket.send(pkt);
        } catch (IOException e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
            return -1;
        }
        return data.length;
    }

    @Override
    public byte[] recv() {
        // Each call allocates a fresh 64 KiB buffer, large enough for any UDP datagram.
        byte[] recvBuf = new byte[65536];
        NetviewPacketHead head = new NetviewPacketHead(recvBuf);
        try {
            while (true) {
                DatagramPacket t_pkt = new DatagramPacket(recvBuf, recvBuf.length, InetAddress.getByName(camIp), camPort);
                udpSocket.receive(t_pkt);
                if (head.getHeadType() == 3) {
                    // echo the ping header back to the camera
                    DatagramPacket pkt = new DatagramPacket(NetviewType.subarray(recvBuf, 0, 16), 16, InetAddress.getByName(camIp), camPort);
                    udpSocket.send(pkt);
                } else if (head.getHeadType() == 41 && head.getHeadSize() >= 1
                        && head.getHeadSize() <= t_pkt.getLength() - 16) {
                    return NetviewType.subarray(recvBuf, 16, head.getHeadSize());
                }
            }
        } catch (Exception e) {
            // With the timeout off, this is reached on socket errors, for example after close, and
            // returns null.
            LOG.warn(Throwables.getStackTraceAsString(e));
            return null;
        }
    }

    @Override
    public void close() {
        // The socket is null if doConnect never reached the point of creating it.
        if (udpSocket != null) {
            udpSocket.close();
        }
        LOG.info("NetviewUdpnatSocket close....");
    }
}
