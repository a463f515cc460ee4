/*
 * Provides the shared base for camera connections. It holds credentials, serial number, task type,
 * the server address and the outcome fields (result type, error code, returned data) that
 * subclasses fill in. connect runs the template: it stores the serial number, calls the subclass's
 * doLogin and, only when that yields an acknowledgement, doConnect. sendAndReceive and
 * sendAndReceiveBySSL each open a fresh socket to serverHost:serverPort, write one packet, read
 * one reply and close, recording failures as result type 161, 162 or 164. setAudioOn reuses that
 * one-shot exchange, while streaming send, recv and close are left to subclasses.
 */
package com.melsatra.client.service.camera.ii;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.ii.NvCameraIIAudioControlReq;
import com.melsatra.client.packet.camera.ii.NvCameraIILoginAckTpl;
import com.melsatra.client.packet.camera.ii.NvCameraIILoginReqTpl;
import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.master.NvMasterErrorResponse;
import com.melsatra.client.packet.rest.business.util.BusinessConstants;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;

import java.io.Closeable;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NvCameraIISocketTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIISocketTpl.class.getSimpleName());

    /**
     * Timeouts for the one-shot request and reply exchanges; the read timeout bounds the wait for
     * the single reply.
     */
    private static final int SOCKET_CONNECT_TIMEOUT = 10000; //ms 10s
    private static final int SOCKET_READ_TIMEOUT = 30000; //ms
    
    private int serverPort = 0;
    private int devicePort = 0;
    /**
     * Outcome of the last operation. It starts as the ordinal of ENvReturnResult.OK and is
     * overwritten by the transport methods, handleErrorResponse and subclasses through
     * setResultType.
     */
    private int retType = ENvReturnResult.OK.ordinal();
    /**
     * Stays -1 until an error packet is handled; handleErrorResponse sets 159 when that packet
     * cannot be decoded.
     */
    private int errCode = -1;
    
    private int taskType = 0;
    
    private int headType = 0;


    /**
     * Holds whatever decoded response a subclass stored through setRetData after a successful
     * exchange.
     */
    private Object retData;

    private ENvCameraConnectionType connectionType = null;

    private String user;
    private String password;
    private String serialNumber;

    private String deviceHost;
    private String serverHost;

    /**
     * Device and server address both come from serverAddr. The server pair can later be changed
     * through its setters, while the device pair stays fixed. The password kept is the
     * credential's hashed password, and the task type is stored as the stream type's code.
     */
    public NvCameraIISocketTpl(NVUserCredential credental, NVLocalDeviceNode node, NvAddressPair serverAddr, ENvCameraConnectionType connType, ENvCameraTaskType streamType) {
        this.connectionType = connType;
        user = credental.getUserName();
        password = credental.getHashPassword();

        serialNumber = node.getSerialNumber();

        deviceHost = serverAddr.host;
        devicePort = serverAddr.port;

        serverHost = serverAddr.host;
        serverPort = serverAddr.port;
        taskType = streamType.getCode();
    }

    public ENvCameraConnectionType getConnectionType() {
        return connectionType;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getDeviceHost() {
        return deviceHost;
    }

    public int getDevicePort() {
        return devicePort;
    }
    
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setUser(String usr) {
        user = usr;
    }

    public String getUser() {
        return user;
    }

    public void setServerHost(String host) {
        this.serverHost = host;
    }

    public String getServerHost() {
        return this.serverHost;
    }

    public void setServerPort(int port) {
        this.serverPort = port;
    }

    public int getServerPort() {
        return this.serverPort;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public void setPassword(String pwd) {
        password = pwd;
    }

    public String getPassword() {
        return this.password;
    }

    public void setResultType(int result) {
        retType = result;
    }


    public void setRetData(Object data) {
        retData = data;
    }

    /**
     * Order matters: the serial number is stored before doLogin because createLoginRequest reads
     * it. doConnect runs only when doLogin returned non-null.
     */
    public boolean connect(String serialNumber) {
        setSerialNumber(serialNumber);
        NvCameraIILoginAckTpl loginAck = doLogin();
        if(loginAck == null) {
            return false;
        }
        return doConnect(loginAck);
    }

    /**
     * A null request returns null without touching retType. Each call reads serverHost and
     * serverPort as they are at that moment, so the setters redirect later calls. The finally
     * block closes the socket on every path, including the early returns.
     */
    NvProtocolPacket sendAndReceive(NvProtocolPacket request) {
        if(null == request) {
            return null;
        }
        Socket socket = null;
        NvProtocolPacket resPack = null;
        try {
            int requestLength = request.bodyBuf.length;
            LOG.info("Request({} bytes), socket({}:{}, {}) to get ticket info", requestLength, serverHost, serverPort, connectionType);
            socket = new Socket();
            InetSocketAddress remote = new InetSocketAddress(serverHost, serverPort);
            // Any exception here or below, including a timeout, is caught, sets result type 164
            // and leaves resPack null.
            socket.setSoTimeout(SOCKET_READ_TIMEOUT);
            socket.connect(remote, SOCKET_CONNECT_TIMEOUT);

            if (!NvProtocolPacket.write(socket.getOutputStream(), request)) {
                retType = 161;
                LOG.warn("Login MasterSvr error:{}, LOCAL_ERR_SEND_FAILED!", connectionType);
                return null;
            }

            resPack = NvProtocolPacket.read(socket.getInputStream());
            if (resPack == null) {
                retType = 162;
                LOG.warn("Login MasterSvr error:{}, LOCAL_ERR_RECV_FAILED!", connectionType);
                return null;
            }
            LOG.warn("Login MasterSvr success: conn:{}, {} bytes!", connectionType, resPack.bodyBuf == null ? 0 : resPack.bodyBuf.length);
        } catch (Exception e) {
            retType = 164;
            LOG.warn("Login MasterSvr err: LOCAL_ERR_NETWORK_EXCEPTION! err:{}", Throwables.getStackTraceAsString(e));
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    LOG.warn("{}, {}", connectionType, Throwables.getStackTraceAsString(e));
                }
    
            }
        }
        
        // Null on every failure; callers tell the cases apart by the result type set above.
        return resPack;
    }

    NvProtocolPacket sendAndReceiveBySSL(NvProtocolPacket protoPacket, SSLContext sslContext) {
        // Unlike sendAndReceive, a null packet or context throws IllegalArgumentException instead
        // of returning null.
        if(protoPacket == null || sslContext == null) {
            throw new IllegalArgumentException();
        }
        SSLSocket sslSocket = null;
        NvProtocolPacket resPack = null;
        
        try {
            int requestLength = protoPacket.bodyBuf.length;
            LOG.info("Request({} bytes), sslSocket({}:{}, {}) to get ticket info", requestLength, serverHost, serverPort, connectionType);
            // The plain socket connects with the same connect and read timeouts used in
            // sendAndReceive, then TLS is layered on top of it.
            Socket plainSocket = new Socket();
            plainSocket.setSoTimeout(SOCKET_READ_TIMEOUT);
            try {
                plainSocket.connect(new InetSocketAddress(serverHost, serverPort), SOCKET_CONNECT_TIMEOUT);
                // Created with autoClose true, so closing the TLS socket also closes plainSocket.
                // The finally block closes plainSocket itself only when wrapping failed and no TLS
                // socket owns it.
                sslSocket = (SSLSocket)sslContext.getSocketFactory().createSocket(plainSocket, serverHost, serverPort, true);
            } finally {
                if (sslSocket == null) {
                    doSafeClose(plainSocket, LOG);
                }
            }
            sslSocket.setSoTimeout(SOCKET_READ_TIMEOUT);
            // The cipher suites are restricted to this fixed list before the handshake, which
            // is started explicitly so the peer host name can be checked.
            sslSocket.setEnabledCipherSuites(BusinessConstants.ANDROID_SUPPORTED_CIPHER_SUITES);
            sslSocket.setUseClientMode(true);
            sslSocket.startHandshake();
            // Checks the session against serverHost with the platform's default HTTPS verifier. A
            // mismatch throws, and the catch below records it as result type 164.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(serverHost, sslSocket.getSession())) {
                throw new SSLPeerUnverifiedException("Host name mismatch: " + serverHost);
            }
            
            if (!NvProtocolPacket.write(sslSocket.getOutputStream(), protoPacket)) {
                retType = 161;
                LOG.warn(" login app sever error LOCAL_ERR_SEND_FAILED!");
                return null;
            }

            resPack = NvProtocolPacket.read(sslSocket.getInputStream());
            if (resPack == null) {
                retType = 162;
                LOG.warn(" login app sever error LOCAL_ERR_RECV_FAILED!");
                return null;
            }
        } catch (Exception e) {
            retType = 164;
            LOG.warn(" login app sever error LOCAL_ERR_NETWORK_EXCEPTION! {}", Throwables.getStackTraceAsString(e));
        } finally {
            if (sslSocket != null) {
                try {
                    sslSocket.close();
                } catch (Exception e) {
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }

            }
        }
        return resPack;
    }

    void handleErrorResponse(NvProtocolPacket resPack) {
        // Result type 1 marks a server-reported error, and errCode then holds the server's code or
        // 159 when the error packet does not decode.
        retType = 1;
        NvMasterErrorResponse errRes = new NvMasterErrorResponse();
        if (errRes.decode(resPack)) {
            errCode = errRes.errCode;
        } else {
            errCode = 159;
        }
        LOG.warn("login app server error code:" + errCode);
    }

    /**
     * @param on
     *            true 表示开启 ， false 表示关闭
     * @return 服务器确认时返回 true
     */
    public boolean setAudioOn(boolean on) {
        // Head type 2 is taken as confirmation. Head type 1 is recorded through
        // handleErrorResponse, and any other reply or a transport failure gives false.
        NvCameraIIAudioControlReq audioReq = new NvCameraIIAudioControlReq();
        audioReq.username = getUser();
        audioReq.password = getPassword();
        audioReq.cameraID = getSerialNumber();
        audioReq.audioOn = on;

        NvProtocolPacket result = sendAndReceive(audioReq.encode());
        if (result != null) {
            if (result.head.getHeadType() == 2) {
                return true;
            } else if (result.head.getHeadType() == 1) {
                handleErrorResponse(result);
            }
        }
        return false;
    }

    /**
     * Returns at once on null and swallows any exception from close, logging it only when a logger
     * is given.
     */
    static void doSafeClose(Closeable obj, Logger logger) {
    	if(null == obj) {
    		return;
    	}
    	try {
			obj.close();
		} catch (Exception e) {
			if(null != logger) {
				logger.warn(Throwables.getStackTraceAsString(e));
			}
		}
    }
    
    /**
     * doLogin should return null on failure so that connect stops. doConnect receives exactly the
     * acknowledgement doLogin returned.
     */
    abstract <T extends NvCameraIILoginAckTpl> T doLogin();
    abstract boolean doConnect(NvCameraIILoginAckTpl loginAck);
    abstract <T extends NvCameraIILoginReqTpl> T createLoginRequest();
    
    public abstract int send(byte[] content);
    public abstract byte[] recv();
    public abstract void close();
}
