/*
 * Runs one ticket request against a master server over a single connection. On connect it sends a
 * login request built from the camera auth request. The reply is then handled: a ticket-ack is
 * decoded, its ticket decrypted with the request's key and passed to the async callback as an auth
 * response. An error reply or an unknown packet type is mapped to an ENvAuthError instead. Every
 * reply ends with the connector closed. The hasGotTicket flag, set before the success callback,
 * turns all later error reports into no-ops, so nothing after a delivered ticket can report
 * failure.
 */
package com.melsatra.client.service.master;

import com.melsatra.client.auth.ENvAuthError;
import com.melsatra.client.auth.INvAsyncAuthCallback;
import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.connection.camera.INvIoHandler;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.camera.auth.NvTicketInfo;
import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;
import com.melsatra.client.packet.master.ENvRelayChannel;
import com.melsatra.client.packet.master.NvMasterErrorResponse;
import com.melsatra.client.packet.master.NvMasterLoginRequest;
import com.melsatra.client.packet.master.NvMasterLoginResponse;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.utils.NetviewDes;
import com.melsatra.client.utils.Throwables;

import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvMasterIoHandler implements INvIoHandler {
    private static final Logger LOG = LoggerFactory.getLogger(NvMasterIoHandler.class.getSimpleName());

    private final NvCameraAuthRequest                                   authRequest;
    private final INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse>  callback;
    /**
     * When true, callbackWithResult drops the ticket; it does not suppress error callbacks.
     */
    private volatile boolean isTimeout = false;
    /**
     * Set once a ticket has been decoded; from then on callbackWithError returns at once and
     * exceptionCaught no longer logs, so closing the connection after success cannot produce an
     * error report.
     */
    private boolean hasGotTicket = false;

    NvMasterIoHandler(NvCameraAuthRequest authRequest, INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> authCallback) {
        this.authRequest = authRequest;
        this.callback    = authCallback;
    }

    @Override
    public void messageReceived(NvProtocolPacket pkt, INvIoConnector connector) {
        
        // A packet without a header cannot be classified, so the connection is closed before
        // reporting PACKET_INVALID.
        if (null == pkt || null == pkt.head) {
            this.disconnect(connector);
            this.callbackWithError(ENvAuthError.PACKET_INVALID);
            return;
        }
        
        int packetType = pkt.head.getHeadType();
        switch (packetType) {
        case 244: { // ticket ack
            NvMasterLoginResponse masterLoginResponse = new NvMasterLoginResponse();
            // A body that does not decode as a login response is reported as PACKET_INVALID, and
            // the connection is closed.
            if (! masterLoginResponse.decode(pkt)) {
                LOG.error("{}: invalid ticket-ack packet!", getTag(connector));
                this.callbackWithError(ENvAuthError.PACKET_INVALID);
                this.disconnect(connector);
                return;
            }
            //decode ticket
            NvCameraAuthResponse ticketResponse = this.decodeTicket(masterLoginResponse);
            // decodeTicket returns null when Base64 decoding or decryption throws, which is
            // reported as TICKET_INVALID rather than PACKET_INVALID.
            if (null == ticketResponse) {
                LOG.error("{}: invalid ticket!", getTag(connector));
                this.callbackWithError(ENvAuthError.TICKET_INVALID);
                this.disconnect(connector);
                return;
            }
            
            // Set before the callback, so the disconnect at the end of this method, and anything
            // it triggers, cannot report an error after success.
            this.hasGotTicket = true;
            LOG.warn("{}: got ticket for callType: {}", getTag(connector), this.authRequest.callType());
            
            this.callbackWithResult(ticketResponse);
            break;
        }
        case 1: { // error response
            handleMasterServerErrorPacket(pkt);
            break;
        }
        default: {
            LOG.warn("{}: invalid packetType: {}!", getTag(connector), packetType);
            this.callbackWithError(ENvAuthError.PACKET_INVALID);
            break;
        }
        }
        
        // Reached by every branch that does not return early, so the connector is closed after any
        // single reply; the early-return branches close it themselves.
        this.disconnect(connector);
    }

    @Override
    public void messageSent(NvProtocolPacket packet) {
        // Only logs: a null packet or a camera data packet is logged as an error, anything else
        // has its body logged at debug level.
        if (packet == null) {
            LOG.error("null pkt!!!");
        } else if (packet.head.getHeadType() == NvNetConstant.HEAD_TYPE_CAMERA_DATA) { // data packet
            LOG.error("cannot send data packet!");
        } else {
            LOG.debug("type={}, bodyBuf: {}", packet.head.getHeadType(), new String(packet.bodyBuf));
        }
    }

    @Override
    public void onConnected(INvIoConnector connector) {
        try {
            NvMasterLoginRequest masterLoginRequest = new NvMasterLoginRequest();
            ENvRelayCallType callType = this.authRequest.callType();
            // The task code sent to the master is derived from the request's call type.
            ENvCameraTaskType taskType = ENvCameraTaskType.parse(callType);
            LOG.info("{}: request ticket: callType:{}, taskType:{}", getTag(connector), callType, taskType);
            
            masterLoginRequest.username = this.authRequest.userName();
            masterLoginRequest.cameraId = this.authRequest.serialNumber();
            masterLoginRequest.taskType = taskType.getCode();
            masterLoginRequest.key      = this.authRequest.key();
            
            // The reply to this request arrives later through messageReceived.
            connector.write(masterLoginRequest.encode());
            
        } catch (IOException e) {
            LOG.error("{}: Failed to request ticket. {}", getTag(connector), Throwables.getStackTraceAsString(e));
            this.callbackWithError(ENvAuthError.REQUEST_FAILED);
        }
    }

    @Override
    public void onConnectionFailed() {
        this.callbackWithError(ENvAuthError.CONNECT_FAILED);
    }
    
    @Override
    public void exceptionCaught(Throwable cause, INvIoConnector connector, boolean isCloseChannel) {
        if (! this.hasGotTicket) {
            LOG.warn("{}: exceptionCaught: {}", getTag(connector), Throwables.getStackTraceAsString(cause));
        }

        // While the channel is being closed the exception is only logged; otherwise the request
        // fails with REQUEST_FAILED, unless a ticket already arrived.
        if (! isCloseChannel) {
            this.callbackWithError(ENvAuthError.REQUEST_FAILED);
        }
    }

    @Override
    public void onConnectionLost() {
        // Only logged; no callback is made from here.
        LOG.warn("disconnected");
    }


    
    private void disconnect(INvIoConnector connector) {
        try {
            // Any exception from close is logged and swallowed, so the error callback that follows
            // still runs.
            connector.close();
        } catch (Exception e) {
            LOG.error("{}; app server closed with null pkt: {}", getTag(connector), Throwables.getStackTraceAsString(e));
        }
    }
    
    private NvCameraAuthResponse decodeTicket(NvMasterLoginResponse masterLoginResponse) {
        // The ticket is decrypted with the key string the request carries, turned into bytes with
        // the platform default charset.
        byte[] key = this.authRequest.getKey().getBytes();
        String ticketStr = masterLoginResponse.ticket;
        String ticket = null;
        try {
            ticket = this.decodeTicket(ticketStr, key);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            return null;
        }
        // Host and ports come from the public endpoint in the reply; the channel is always
        // AUDIO_VIDEO.
        NvTicketInfo ticketInfo = new NvTicketInfo()
                .withTicket(ticket)
                .withHost(masterLoginResponse.publicHost)
                .withPort(masterLoginResponse.publicPort)
                .withSSLPort(masterLoginResponse.publicSSLPort)
                .withChannel(ENvRelayChannel.AUDIO_VIDEO);
        
        // The call type comes from the master's reply, not from the request.
        return new NvCameraAuthResponse().buildWith(masterLoginResponse.callType, ticketInfo);
    }
    
    private void handleMasterServerErrorPacket(NvProtocolPacket pkt) {
        NvMasterErrorResponse masterErrorResponse = new NvMasterErrorResponse();
        
        // used when the error body cannot be decoded
        int code = 159;
        
        // Only a body that decodes replaces the fallback code with the server's error code.
        if (masterErrorResponse.decode(pkt)) {
            code = masterErrorResponse.errCode;
        }
        
        ENvReturnResult returnCode = ENvReturnResult.parse(code);
        LOG.warn("response error: {}, {}", code, returnCode);
        
        // A code that ENvReturnResult.parse does not recognise comes back as null and is reported
        // as UNKNOWN_ERROR.
        if (null == returnCode) {
            this.callbackWithError(ENvAuthError.UNKNOWN_ERROR);
            return;
        }
        
        // A user mismatch maps to PERMISSION_DENIED, and an offline device or no available server
        // maps to SERVER_REJECTED; every other code maps to UNKNOWN_ERROR.
        switch (returnCode) {
        case ERR_DEVICE_USER_NOT_MATCH:
            this.callbackWithError(ENvAuthError.PERMISSION_DENIED);
            break;
        case ERR_DEVICE_NOT_ONLINE:
        case ERR_NO_TRAN_SERVER_AVAILABLE:
            this.callbackWithError(ENvAuthError.SERVER_REJECTED);
            break;
        default:
            this.callbackWithError(ENvAuthError.UNKNOWN_ERROR);
            break;
        }
    }
    
    private void callbackWithResult(NvCameraAuthResponse response) {
        // Dropped when no callback is registered or isTimeout has been set.
        if (null != this.callback && (! this.isTimeout)) {
            this.callback.onAsyncAuthResponse(this.authRequest, response);
        }
    }
    
    private void callbackWithError(ENvAuthError error) {
        // After a ticket has been delivered, every error is discarded; this keeps the closing
        // steps from following success with a failure.
        if (this.hasGotTicket) {
            return ;
        }
        if (null != this.callback) {
            this.callback.onAsyncAuthThrows(error);
        }
    }
    
    private String encodeTicket(String ticketData, byte[] key) {
        NetviewDes crypto = new NetviewDes(key);
        return Base64.encodeBase64String(crypto.encrypt(ticketData.getBytes()));
    }
    
    private String decodeTicket(String ticket, byte[] key) {
        NetviewDes crypto = new NetviewDes(key);
        return new String(crypto.decrypt(Base64.decodeBase64(ticket.getBytes())));
    }
    
    private static String getTag(INvIoConnector connector) {
        // A null connector is logged as "---".
        return connector == null ? "---" : connector.getTag();
    }


}
