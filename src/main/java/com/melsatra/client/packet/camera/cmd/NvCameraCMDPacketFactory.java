/*
 * Turns incoming JSON command objects into typed packet objects and turns packets back into JSON.
 * decodePacket reads the type and version through CmdUnitConstants and decides between ack and
 * request by the A and Q keys. It then builds a packet from the table for that version and type
 * and lets that packet read the whole object. Any unmatched key, version or type resolves to one
 * shared NvCameraCMDUnknownPacket instance rather than null. Encoding delegates to the packet's
 * own writeToTarget.
 */
package com.melsatra.client.packet.camera.cmd;

import com.melsatra.client.packet.INvPacket;
import com.melsatra.client.packet.INvPacketFactory;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastDiscoveryAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastDiscoveryAckV2;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastWiFiConfigAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDBroadcastWiFiConfigSucceedAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDCloseChannelAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDListChannelInfoAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDListPluginInfoAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDLoginToCameraAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDLoginToCameraAckV2;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDSelectChannelAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDSelectChannelAckV2;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDSendErrorToClientAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDSetPluginInfoAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDUnknownPacket;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDUpdateAudioDirectionAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDUpdateDownloadStatusAck;
import com.melsatra.client.packet.camera.cmd.ack.NvCameraCMDUpdateReplayTimeAck;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDBroadcastDeviceDiscoveryReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDBroadcastDeviceDiscoveryReqV2;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDBroadcastWiFiConfigSucceedReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDBroadcastWifiConfigReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDClientLoginReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDClientLoginReqV2;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDCloseChannelReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDListChannelInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDListPluginInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSelectChannelReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSelectChannelReqV2;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSendErrorToClientReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSetPluginInfoReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDUpdateAudioDirectionReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDUpdateDownloadStatusReq;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDUpdateReplayTimeReq;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraCMDPacketFactory implements
		INvPacketFactory<JSONObject, JSONException, INvPacket<JSONObject, JSONException>> {
	private final static Logger LOG = LoggerFactory.getLogger(NvCameraCMDPacketFactory.class.getSimpleName());
	/**
	 * Because this is static, the same unknown-packet instance is handed out by every decode and
	 * encode that falls back, not a new object per call.
	 */
	private static final NvCameraCMDUnknownPacket UNKNOWN_PACKET = new NvCameraCMDUnknownPacket();

	@Override
	public INvPacket<JSONObject, JSONException> decodePacket(final JSONObject packet) throws JSONException {
		// packet must be non-null, because parseUnitType dereferences it before any null check. A
		// missing V makes version 0, and both version switches route 0 to the unknown packet.
		final int type = CmdUnitConstants.parseUnitType(packet);
		final int version = CmdUnitConstants.parseUnitVersion(packet);
		INvPacket<JSONObject, JSONException> wrapper = null;
		// The ack test runs first, so an object carrying both A and Q is decoded as an ack, even
		// though parseUnitType took its type from Q. For example, {"Q":1,"A":3,"V":1} becomes
		// NvCameraCMDLoginToCameraAck.
		if (CmdUnitConstants.hasUnitAck(packet)) {// ACK
			wrapper = decodeAckPacket(type, version);
		} else if (CmdUnitConstants.hasUnitRequest(packet)) {
			wrapper = decodeRequestPacket(type, version);
		} else {
			// With neither key present, no table is consulted, and the null wrapper below turns
			// into the shared unknown packet.
			LOG.error("packet with unknown unit!");
		}
		// wrapper stays null only when the object has neither A nor Q, because the decode helpers
		// return UNKNOWN_PACKET instead of null. In that case the shared instance is returned
		// without reading anything. For an unknown version or type, the else branch does call
		// readFromTarget on the shared instance.
		if(wrapper == null){
			LOG.warn("null packet!");
			wrapper = UNKNOWN_PACKET;
		}else{
			// The factory itself reads only Q, A and V, and the chosen packet class interprets the
			// rest of the object.
			wrapper.readFromTarget(packet);
		}
		return wrapper;
	}

	@Override
	public JSONObject encodePacket(final INvPacket<JSONObject, JSONException> wrapper)
			throws JSONException {
		// A null packet is encoded as whatever the shared unknown packet writes.
		if(wrapper == null){
			LOG.warn("null packet!");
			return UNKNOWN_PACKET.writeToTarget();
		}else{
			return wrapper.writeToTarget();
		}
	}
	
	/**
	 * The version selects the table: 1 uses the full V1 set, 2 uses the smaller V2 set, and any
	 * other version, including 0 from a missing V, yields UNKNOWN_PACKET.
	 */
	private INvPacket<JSONObject, JSONException> decodeAckPacket(final int type, final int version){
		INvPacket<JSONObject, JSONException> wrapper = null;
		switch (version) {
		case 1:
			wrapper = getAckPacketV1(type);
			break;
		case 2:
			wrapper = getAckPacketV2(type);
			break;
		default:
			LOG.error("invalid version!");
			wrapper = UNKNOWN_PACKET;
			break;
		}
		return wrapper;
	}
	
	/**
	 * Mirrors decodeAckPacket for the request tables, with the same fallback for unlisted
	 * versions.
	 */
	private INvPacket<JSONObject, JSONException> decodeRequestPacket(final int type, final int version){
		INvPacket<JSONObject, JSONException> wrapper = null;
		switch (version) {
		case 1:
			wrapper = getRequestPacketV1(type);
			break;
		case 2:
			wrapper = getRequestPacketV2(type);
			break;
		default:
			LOG.error("invalid version!");
			wrapper = UNKNOWN_PACKET;
			break;
		}
		return wrapper;
	}
	
	/**
	 * Each matching call builds a new instance with its no-argument constructor, so a caller using
	 * this method directly gets the packet before any readFromTarget. Codes 1 to 13 each map to
	 * one ack class, and any other code, such as 0 or 14, gives the shared unknown packet.
	 */
	public INvPacket<JSONObject, JSONException> getAckPacketV1(final int type){
		INvPacket<JSONObject, JSONException> wrapper = null;
		switch (type) {
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA:
			wrapper = new NvCameraCMDLoginToCameraAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA:
			wrapper = new NvCameraCMDListChannelInfoAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA:
			wrapper = new NvCameraCMDSelectChannelAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_UPDATE_REPLAY_TIME_TO_CLIENT:
			wrapper = new NvCameraCMDUpdateReplayTimeAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_UPDATE_AUDIO_DIRECTION_TO_CAMERA:
			wrapper = new NvCameraCMDUpdateAudioDirectionAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA:
			wrapper = new NvCameraCMDListPluginInfoAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SET_PLUGIN_INFO_TO_CAMERA:
			wrapper = new NvCameraCMDSetPluginInfoAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA:
			wrapper = new NvCameraCMDBroadcastDiscoveryAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_BROADCAST_WIFICONFIG_DONE_TO_CLIENT:
			wrapper = new NvCameraCMDBroadcastWiFiConfigSucceedAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_UPDATE_DOWNLOAD_STATUS_TO_CLIENT:
			wrapper = new NvCameraCMDUpdateDownloadStatusAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT:
			wrapper = new NvCameraCMDSendErrorToClientAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG:
			wrapper = new NvCameraCMDBroadcastWiFiConfigAck();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_CLOSE_CHANNEL_TO_CAMERA:
			wrapper = new NvCameraCMDCloseChannelAck();
			break;
		default:
			// Unlisted codes are logged and fall back rather than throwing, so decoding goes on
			// for unrecognized commands.
			LOG.error("invalid type!");
			wrapper = UNKNOWN_PACKET;
			break;
		}
		return wrapper;
	}

	/**
	 * Covers the same thirteen codes as getAckPacketV1, pairing each with its request class; code
	 * 8, for example, gives NvCameraCMDBroadcastDeviceDiscoveryReq.
	 */
	public INvPacket<JSONObject, JSONException> getRequestPacketV1(final int type) {
		INvPacket<JSONObject, JSONException> wrapper = null;
		switch (type) {
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA:
			wrapper = new NvCameraCMDClientLoginReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA:
			wrapper = new NvCameraCMDListChannelInfoReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA:
			wrapper = new NvCameraCMDSelectChannelReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_UPDATE_REPLAY_TIME_TO_CLIENT:
			wrapper = new NvCameraCMDUpdateReplayTimeReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_UPDATE_AUDIO_DIRECTION_TO_CAMERA:
			wrapper = new NvCameraCMDUpdateAudioDirectionReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA:
			wrapper = new NvCameraCMDListPluginInfoReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SET_PLUGIN_INFO_TO_CAMERA:
			wrapper = new NvCameraCMDSetPluginInfoReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA:
			wrapper = new NvCameraCMDBroadcastDeviceDiscoveryReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_BROADCAST_WIFICONFIG_DONE_TO_CLIENT:
			wrapper = new NvCameraCMDBroadcastWiFiConfigSucceedReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_UPDATE_DOWNLOAD_STATUS_TO_CLIENT:
			wrapper = new NvCameraCMDUpdateDownloadStatusReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT:
			wrapper = new NvCameraCMDSendErrorToClientReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG:
			wrapper = new NvCameraCMDBroadcastWifiConfigReq();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_CLOSE_CHANNEL_TO_CAMERA:
			wrapper = new NvCameraCMDCloseChannelReq();
			break;
		default:
			LOG.error("invalid type!");
			wrapper = UNKNOWN_PACKET;
			break;
		}
		return wrapper;
	}
	
	/**
	 * Version 2 defines only login (1), channel selection (3) and discovery (8). So {"A":2,"V":2}
	 * finds no case here and decodes to the unknown packet, even though version 1 handles code 2.
	 */
	public INvPacket<JSONObject, JSONException> getAckPacketV2(final int type){
		INvPacket<JSONObject, JSONException> wrapper = null;
		switch (type) {
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA:
			wrapper = new NvCameraCMDLoginToCameraAckV2();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA:
			wrapper = new NvCameraCMDSelectChannelAckV2();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA:
			wrapper = new NvCameraCMDBroadcastDiscoveryAckV2();
			break;
		default:
			LOG.error("invalid type!");
			wrapper = UNKNOWN_PACKET;
			break;
		}
		return wrapper;
	}
	
	/**
	 * Handles the same three codes as getAckPacketV2 on the request side, so a version 2 request
	 * for any other code, such as close channel (13), also resolves to the unknown packet.
	 */
	public INvPacket<JSONObject, JSONException> getRequestPacketV2(final int type){
		INvPacket<JSONObject, JSONException> wrapper = null;
		switch (type) {
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA:
			wrapper = new NvCameraCMDClientLoginReqV2();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA:
			wrapper = new NvCameraCMDSelectChannelReqV2();
			break;
		case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA:
			wrapper = new NvCameraCMDBroadcastDeviceDiscoveryReqV2();
			break;
		default:
			LOG.error("invalid type!");
			wrapper = UNKNOWN_PACKET;
			break;
		}
		return wrapper;
	}
}
