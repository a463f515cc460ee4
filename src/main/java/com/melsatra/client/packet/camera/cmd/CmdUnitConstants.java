/*
 * Lists the integer command codes shared by requests and acks, and reads the unit type and version
 * from a raw JSON object. An object is a request when it carries Q and an ack when it carries A.
 * The packet factory uses these helpers to pick a packet class before the rest of the object is
 * parsed.
 */
package com.melsatra.client.packet.camera.cmd;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdUnitConstants {
    /**
     * Zero is returned both for an absent type and for an absent version, and the factory treats
     * either as unknown. These codes serve as case labels in the factory's switch tables, so each
     * must stay a distinct compile-time constant.
     */
    public static final int     UNKNOWN_PACKET = 0x0000;
    
    // command codes exchanged between client and camera
    public static final int     NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA                        = 0x0001;
    public static final int     NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA           = 0x0002;
    public static final int     NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA               = 0x0003;
    public static final int     NETVIEW_CT2CA_CAMERA_UPDATE_REPLAY_TIME_TO_CLIENT           = 0x0004;
    public static final int     NETVIEW_CT2CA_CLIENT_UPDATE_AUDIO_DIRECTION_TO_CAMERA       = 0x0005;
    public static final int     NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA            = 0x0006;
    public static final int     NETVIEW_CT2CA_CLIENT_SET_PLUGIN_INFO_TO_CAMERA              = 0x0007;
    public static final int     NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA          = 0x0008;
    public static final int     NETVIEW_CT2CA_CAMERA_BROADCAST_WIFICONFIG_DONE_TO_CLIENT    = 0x0009;
    public static final int     NETVIEW_CT2CA_CAMERA_UPDATE_DOWNLOAD_STATUS_TO_CLIENT       = 0x000a;
    public static final int     NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT                   = 0x000b;
    public static final int     NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG           = 0x000c;
    public static final int     NETVIEW_CT2CA_CLIENT_CLOSE_CHANNEL_TO_CAMERA                = 0x000d;

    // keys
    private static final String KEY_Q                                                       = "Q";
    private static final String KEY_A                                                       = "A";
	private static final String KEY_V													    = "V";
    
    /**
     * Q is checked first, so an object holding both Q and A takes its type from Q. jsonObj must be
     * non-null, because it is dereferenced without a check.
     */
    public static int parseUnitType(final JSONObject jsonObj) throws JSONException {
        if (jsonObj.has(KEY_Q)) {
            return jsonObj.getInt(KEY_Q);  // 请求
        } else if (jsonObj.has(KEY_A)) {
            return jsonObj.getInt(KEY_A);  // 响应
        } else {
            return CmdUnitConstants.UNKNOWN_PACKET;
        }
    }
    
    public static int parseUnitVersion(final JSONObject jsonObj) throws JSONException {
    	if (jsonObj.has(KEY_V)) {
    		return jsonObj.getInt(KEY_V);
    	} else {
    		return UNKNOWN_PACKET;
    	}
    }
    
    /**
     * Null and a missing key both give false, so these accept null, unlike the parse methods.
     */
    public static boolean hasUnitRequest(final JSONObject jsonObj) {
        return  (( jsonObj == null )|| ( !jsonObj.has(KEY_Q) ))? false : true;
    }
    
    public static boolean hasUnitAck(final JSONObject jsonObj) {
        return (( jsonObj == null )|| ( !jsonObj.has(KEY_A) ))? false : true;
    }
}
