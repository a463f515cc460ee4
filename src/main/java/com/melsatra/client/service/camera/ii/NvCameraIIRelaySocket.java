/*
 * Implements the relay connection to a camera in two stages. First, a login request carrying the
 * stored user, password, serial number and task type goes to the server through the base class's
 * one-shot sendAndReceive. An acknowledgement of head type 17 supplies a session id and a host and
 * port. doConnect then opens a long-lived socket to that host, sends the session id in a
 * select-channel packet and, except for live tasks, waits for its acknowledgement. After that,
 * send and recv exchange payloads wrapped in head type 41 packets over the same streams, and close
 * ends them; two further methods log in to a master server and record the outcome in the base
 * class's result fields.
 */
package com.melsatra.client.service.camera.ii;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.auth.NvTicketInfo;
import com.melsatra.client.packet.camera.ii.NvCameraIILoginAckTpl;
import com.melsatra.client.packet.camera.ii.NvCameraIIRelayLoginAck;
import com.melsatra.client.packet.camera.ii.NvCameraIIRelayLoginReq;
import com.melsatra.client.packet.camera.ii.NvCameraIIRelaySelectChannelAck;
import com.melsatra.client.packet.camera.ii.NvCameraIIRelaySelectChannelReq;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.master.ENvRelayChannel;
import com.melsatra.client.packet.master.NvMasterLoginRequest;
import com.melsatra.client.packet.master.NvMasterLoginRequestV2;
import com.melsatra.client.packet.master.NvMasterLoginResponse;
import com.melsatra.client.packet.master.NvMasterLoginResponseV2;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraIIRelaySocket extends NvCameraIISocketTpl {
    
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIIRelaySocket.class.getSimpleName());

    /**
     * Bounds only the TCP connect to the relay host; reads are bounded separately below.
     */
    private static final int SOCKET_CONNECT_TIMEOUT = 10000; //ms 10s
    /**
     * Set on the relay socket, so a read that receives nothing for 30 seconds is cut off by the
     * socket instead of blocking forever.
     */
    private static final int SOCKET_SO_TIMEOUT = 30000; //ms 
    
    /**
     * Socket and streams are created by doConnect and shared by send, recv and close; they stay
     * null until doConnect reaches its connect call.
     */
    private Socket socket = null;
    private OutputStream out = null;
    private InputStream in = null;
    private String camIp = null;
    private int camPort = 0;
    /**
     * Session id from the login acknowledgement, echoed back in the select-channel request so the
     * relay can tie this socket to that login.
     */
    private int sid = 0;
    
    /**
     * Set only by close and never cleared here, so once closed this object will not open a relay
     * socket again; doConnect checks it after login.
     */
    private boolean interrupt = false;

    public NvCameraIIRelaySocket(NVUserCredential credental, NVLocalDeviceNode node, NvAddressPair audioServerPair, ENvCameraTaskType streamType) {
        super(credental, node, audioServerPair, ENvCameraConnectionType.TCP_TRAN, streamType);
    }

    @Override
    NvCameraIIRelayLoginReq createLoginRequest() {
        NvCameraIIRelayLoginReq req = new NvCameraIIRelayLoginReq();
        req.username = getUser();
        req.password = getPassword();
        req.cameraId = getSerialNumber();
        req.taskType = getTaskType();
        return req;
    }

    @Override
    NvCameraIIRelayLoginAck doLogin() {
        NvCameraIIRelayLoginReq loginReq = createLoginRequest();
        NvProtocolPacket respPacket = sendAndReceive(loginReq.encode());
        if(null == respPacket) {
            LOG.warn("get no response on login");
            return null;
        }
        NvCameraIIRelayLoginAck result = null;
        if (respPacket.head.getHeadType() == 17) {
            result = new NvCameraIIRelayLoginAck();
            if(!result.decode(respPacket)) {
                result = null;
                LOG.warn("get invalid packet on login response");
                setResultType(165);
            } else {
                NvCameraIIRelayLoginAck loginAck = result;
                LOG.info("host:{}, sid:{}", loginAck.addr, loginAck.sid);
                setResultType(2);
                setRetData(result);
            }
        } else if(respPacket.head.getHeadType() == 1) {
            handleErrorResponse(respPacket);
        } else {
            setResultType(255);
        }
        return result;
    }

    @Override
    boolean doConnect(NvCameraIILoginAckTpl loginAck) {
        try {
            // Relies on doLogin of this class having produced the acknowledgement; any other type
            // throws ClassCastException, which the catch below turns into close and false.
            NvCameraIIRelayLoginAck ack = (NvCameraIIRelayLoginAck) loginAck;
            this.sid = ack.sid;
            this.camIp = ack.addr.host;
            this.camPort = ack.addr.port;
            LOG.info("TCP-TRAN got SID:" + this.sid);
            
            // Lets a close issued while login was in progress stop the attempt before any relay
            // socket is opened.
            if(interrupt) {
                return false;
            }

            socket = new Socket();
            InetSocketAddress remote = new InetSocketAddress(camIp, camPort);
            // Set before connecting so the timeout also covers the select-channel reply and every
            // later recv on this socket.
            socket.setSoTimeout(SOCKET_SO_TIMEOUT);
            socket.connect(remote, SOCKET_CONNECT_TIMEOUT);
            out = socket.getOutputStream();
            in = socket.getInputStream();
            NvCameraIIRelaySelectChannelReq selectReq = new NvCameraIIRelaySelectChannelReq();
            selectReq.sid = this.sid;
            NvProtocolPacket.write(out, selectReq.encode());
            // Only non-live tasks wait for a select-channel acknowledgement; for live tasks the
            // first reply is left for recv to read.
            if(getTaskType() != ENvCameraTaskType.LIVE.getCode()) {
                NvProtocolPacket respPacket = NvProtocolPacket.read(in);
                if(null == respPacket) {
                    return false;
                }
                NvCameraIIRelaySelectChannelAck selectAck = new NvCameraIIRelaySelectChannelAck();
                if(!selectAck.decode(respPacket)) {
                    return false;
                }
            }

            // On success the socket stays open; the caller owns it from here and must release it
            // through close.
            return true;
        } catch (Exception e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        // Reached only after an exception; it releases whatever streams and socket were already
        // created.
        close();
        return false;
    }

    @Override
    public int send(byte[] buf) {
        NvProtocolPacket proto = new NvProtocolPacket().withEmptyHead();
        proto.head.setHeadFlag((byte)0);
        proto.head.setHeadType(41);
        proto.setBody(buf);
        proto.doTransportEncrypt();
        if (NvProtocolPacket.write(out, proto)) {
            return buf.length;
        }
        return -1;
    }

    @Override
    public byte[] recv() {
        // Skips every packet whose head type is not 41. If packets of type 3 and then 41 arrive,
        // the first is dropped and the body of the second is returned. A null read ends the loop
        // with null.
        while(true) {
            NvProtocolPacket packet = NvProtocolPacket.read(in);
            if(packet == null) {
                return null;
            }
            if(packet.head.getHeadType() == 41) {
                return packet.bodyBuf;
            }
        }
    }

    @Override
    public void close() {
        // Set first so a doConnect still in its login stage returns false. Each close goes through
        // doSafeClose, which ignores null and swallows exceptions, so this may run before
        // doConnect or more than once.
        interrupt = true;
        doSafeClose(in, LOG);
        doSafeClose(out, LOG);
        doSafeClose(socket, LOG);
    }

    /**
     * Logs in to a master server at the base class's server address, using TLS when a context is
     * given and a plain socket otherwise. Only a head type 244 reply that decodes is returned. The
     * result-type values match doLogin, and null is returned on every failure.
     */
    public NvMasterLoginResponse doTCPTran2(String user, String devId, int streamType, String key, SSLContext sslContext) {
        NvMasterLoginRequest request = new NvMasterLoginRequest();
        request.username = user;
        request.cameraId = devId;
        request.taskType = streamType;
        request.key = key;
        
        NvProtocolPacket resPack = null;
        if (sslContext != null) {
            resPack = sendAndReceiveBySSL(request.encode(), sslContext);
        } else {
            resPack = sendAndReceive(request.encode());
        }
        NvMasterLoginResponse result = null;
        // A null reply needs no result type here because the transport method has already set one.
        if (resPack != null) {
            if (resPack.head.getHeadType() == 244) {
                NvMasterLoginResponse masterLoginRes = new NvMasterLoginResponse();
                if (masterLoginRes.decode(resPack)) {
                    result = masterLoginRes;
                    setResultType(2);
                    setRetData(masterLoginRes);
                    LOG.info("Login MasterSvr({}:{}/{}) success. call:{}",
                            masterLoginRes.publicHost, masterLoginRes.publicPort, 
                            masterLoginRes.publicSSLPort, masterLoginRes.callType);
                } else {
                    setResultType(165);
                    LOG.warn("Login MasterSvr err: LOCAL_ERR_RECV_DATA_INVALID !");
                }
            } else if (resPack.head.getHeadType() == 1) {
                handleErrorResponse(resPack);
                LOG.warn("Login MasterSvr err: NETVIEW_ERR_PKT !");
            } else {
                setResultType(255);
                LOG.warn("Login MasterSvr: NETVIEW_ERR_UNEXCEPT_BUSINESS!");
            }
        }
        return result;
    }
    
    /**
     * Same flow as doTCPTran2, but the request also carries the relay mode, and the reply must
     * have head type 266 and decode into the V2 response.
     */
    public NvMasterLoginResponseV2 doTCPTran3(String user, String devId, int streamType, String key, ENvRelayChannel mode, SSLContext sslContext) {
        NvMasterLoginRequestV2 request = new NvMasterLoginRequestV2();
        request.username = user;
        request.cameraId = devId;
        request.taskType = streamType;
        request.key = key;
        request.mode = mode;
        NvProtocolPacket resPack = null;
        if (sslContext != null) {
            resPack = sendAndReceiveBySSL(request.encode(), sslContext);
        } else {
            resPack = sendAndReceive(request.encode());
        }
        NvMasterLoginResponseV2 result = null;
        if (resPack != null) {
            if (resPack.head.getHeadType() == 266) {
                NvMasterLoginResponseV2 masterLoginRes = new NvMasterLoginResponseV2();
                if (masterLoginRes.decode(resPack)) {
                    result = masterLoginRes;
                    setResultType(2);
                    setRetData(masterLoginRes);
                    // The decoded ticket list may be null, so it is checked before logging each
                    // ticket's host, port and channel.
                    if(masterLoginRes.list != null) {
                        for (NvTicketInfo info : masterLoginRes.list) {
                            LOG.info("Login MasterSvr({}:{}) success. call:{}",
                                    info.getHost(), info.getPort(),
                                    info.getChannel());
                        }
                    }
                    
                } else {
                    setResultType(165);
                    LOG.warn("Login MasterSvr err: LOCAL_ERR_RECV_DATA_INVALID !");
                }
            } else if (resPack.head.getHeadType() == 1) {
                handleErrorResponse(resPack);
                LOG.warn("Login MasterSvr err: NETVIEW_ERR_PKT !");
            } else {
                setResultType(255);
                LOG.warn("Login MasterSvr: NETVIEW_ERR_UNEXCEPT_BUSINESS!");
            }
        }
        return result;
    }
}
