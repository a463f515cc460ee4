/*
 * Wraps one Android Bundle of activity extras and exposes typed getters for it, keyed mostly by
 * the BundleConstants names and partly by literal strings. A constructor picks the bundle once,
 * and every getter reads from that single field. Primitive getters pass defaults such as -1, 0 or
 * false, so callers can tell when a key is absent. Enum getters map stored ints or names to
 * constants. Object getters parse stored JSON strings through FastJSONUtils, NVUtils or
 * JSONObject. Failure handling differs per getter: some return null, some an empty collection,
 * some let the exception reach the caller.
 */
package com.melsatra.mynetvue4.router;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.client.packet.rest.business.enums.PAYMENT_METHOD;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.EnumUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.melsatra.mynetvue4.router.BundleConstants.*;

/**
 * Parse bundle for activity extras.
 */

public class ExtrasParser {
    private static final Logger LOG = LoggerFactory.getLogger(ExtrasParser.class.getSimpleName());
    /**
     * Assigned once in a constructor. It can still be null when it comes from an Intent without
     * extras, since Intent.getExtras() returns null in that case; hasWxPayErrorCode checks for
     * this.
     */
    private final Bundle bundle;

    /**
     * A non-null Bundle takes precedence over the intent's extras. The intent is only read when b
     * is null, and a NullPointerException is thrown only when both are null.
     */
    public ExtrasParser(Bundle b, Intent intent) throws Exception {
        if (b != null) bundle = b;
        else if (intent != null) bundle = intent.getExtras();
        else throw new NullPointerException("Arguments cannot be null!");
    }

    /**
     * Only the intent itself is checked for null; its extras are stored as returned, even if they
     * are null.
     */
    public ExtrasParser(Intent intent) throws Exception {
        if (intent == null) throw new NullPointerException("Arguments cannot be null!");
        bundle = intent.getExtras();
    }

    /**
     * Rejects a null bundle up front, so this constructor never stores null.
     */
    public ExtrasParser(Bundle b) throws Exception {
        if ( b == null ) throw new NullPointerException("bundle can not be null!");
        bundle = b;
    }

    public boolean  isACall()        { return bundle.getBoolean(EXTRA_IS_RINGCALL, false); }
    /**
     * Clamps a stored ordinal to the enum's range, so a missing or bad value never indexes past
     * the array. For example, a stored -1 or any value at or above values().length is replaced by
     * 0, giving the first constant.
     */
    public BottomBarItemType answerType() {
        int index = bundle.getInt(EXTRA_ANSWER_TYPE, 0);
        if( index < 0 || index >= BottomBarItemType.values().length ){
            index = 0;
        }
        return BottomBarItemType.values()[index];
    }

    public String   showImage()      { return bundle.getString(EXTRA_IMAGE_SHOW); }
    public String   phoneNumber()    { return bundle.getString(EXTRA_PHONE_NUMBER); }
    public MediaPlayerParam   playParam()    { return NVUtils.parseJsonObject(bundle, EXTRA_PLAY_PARAM, MediaPlayerParam.class); }
    public String   phonePrefix()    { return  bundle.getString(EXTRA_PHONE_PREFIX); }
    public String   country()        { return bundle.getString(EXTRA_PHONE_COUNTRY);}

    /**
     * Rebuilds the ticket object from a JSON string stored under EXTRA_CAM_BELL, filling a fresh
     * NvTicketManager through readFromTarget. A missing key logs a warning and a malformed string
     * logs the stack trace; in both cases null is returned instead of a partial object.
     */
    public NvTicketManager doorBellParam(){
        String content = bundle.getString(EXTRA_CAM_BELL, null);
        if(content == null){
            LOG.warn("content not found for: {}", EXTRA_CAM_BELL);
            return null;
        }
        try {
            NvTicketManager doorBell = new NvTicketManager();
            doorBell.readFromTarget(new JSONObject(content));
            return doorBell;
        } catch (JSONException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            return null;
        }
    }

    /**
     * -1 is the absent marker for both the controller key and the notification id.
     */
    public long deviceControllerKey(){ return bundle.getLong(EXTRA_DEVCTRL_KEY, -1); }
    public int notifyId()            { return bundle.getInt(EXTRA_NOTIFICATION_ID, -1); }
    public RingCallNotice ringCallNotify(){ return bundle.getParcelable(EXTRA_RINGCALL_NOTIFY);}

    public int motionStartTime () {
        return bundle.getInt(EXTRA_MOTION_START_TIME, -1);
    }

    public int motionStopTime () {
        return bundle.getInt(EXTRA_MOTION_STOP_TIME, -1);
    }

    /**
     * Has three outcomes: null when the key is absent, an empty HashSet when parsing throws (after
     * ExceptionUtils.handleException is called with a null first argument), and otherwise the
     * parsed set.
     */
    public Set<Integer> motionZoneList () {
        String jsonArray = bundle.getString(EXTRA_MOTION_ENABLE_ZONE_LIST);
        if (null == jsonArray) return null;
        Set<Integer> zoneList;
        try {
            zoneList = FastJSONUtils.parseObjectSet(jsonArray);
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
            zoneList = new HashSet<>();
        }
        return zoneList;
    }

    public int motionSensitivity () {
        return bundle.getInt(EXTRA_MOTION_SENSITIVITY, -1);
    }

    public NVLocalDeviceFunctionSetting motionSetting () {
        return NVUtils.parseJsonObject(bundle, EXTRA_MOTION_ORIGIN_SETTING, NVLocalDeviceFunctionSetting.class);
    }

    public NvCameraLightTimerPreference nvCameraLightTimerPreference(){
        return NVUtils.parseJsonObject(bundle, EXTRA_PREFERENCE_LIGHT, NvCameraLightTimerPreference.class);
    }

    public NVLocalDevicePNSSetting getPNSSetting () {
        return NVUtils.parseJsonObject(bundle, EXTRA_PNS_ORIGIN_SETTING, NVLocalDevicePNSSetting.class);
    }

    /**
     * Each of these three reads an int code, defaulting to -1 when absent, and hands it to the
     * enum's own valueOf(int) lookup, not to the name-based Enum.valueOf.
     */
    public PAYMENT_METHOD paymentMethod() { return PAYMENT_METHOD.valueOf(bundle.getInt(EXTRA_PAY_METHOD, -1)); }
    public PAY_SERVICE  payService() { return PAY_SERVICE.valueOf(bundle.getInt(EXTRA_PAY_SERVICE, -1)); }
    public SERVICE_TYPE serviceType() { return SERVICE_TYPE.valueOf(bundle.getInt(EXTRA_PAY_SERVICE_TYPE, -1)); }

    /**
     * Follows the same pattern as motionZoneList: null if the key is absent, an empty ArrayList if
     * parsing fails. The anonymous TypeReference subclass keeps the generic element type
     * ServicePrice available to FastJSON at runtime.
     */
    public List<ServicePrice> servicePrices() {
        String jsonArray = bundle.getString(EXTRA_SERVICE_PRICES);
        if (null == jsonArray) return null;
        List<ServicePrice> servicePrices;
        try {
            servicePrices = FastJSONUtils.parseObjectList(jsonArray, new TypeReference<List<ServicePrice>>() {});
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
            servicePrices = new ArrayList<>();
        }
        return servicePrices;
    }

    public boolean isAdShowed() {
        return bundle.getBoolean(EXTRA_ADS_SHOWED, false);
    }

    /**
     * Returns null only when the key is absent. Unlike servicePrices there is no catch, so any
     * exception thrown by parsing reaches the caller.
     */
    public ServicePrice servicePrice() {
        String json = bundle.getString(EXTRA_SERVICE_PRICE);
        if (null == json) return null;
        return FastJSONUtils.parseObject(json, ServicePrice.class);
    }

    public String orderId() { return bundle.getString(EXTRA_ORDER_ID); }
    /**
     * Bundle.getInt without a default yields 0 when the key is absent, so a zero amount or count
     * cannot be told apart from a missing one.
     */
    public int orderAmount() { return bundle.getInt(EXTRA_ORDER_AMOUNT); }
    public int orderCount() { return bundle.getInt(EXTRA_ORDER_COUNT); }
    public boolean autoCharge() {
        return bundle.getBoolean(EXTRA_AUTO_CHARGE, false);
    }
    public boolean enableMotionCallTrail(){
        return bundle.getBoolean(EXTRA_SHOW_ENABLE_MOTION_CALL_TRIAL, false);
    }
    public NVLocalWebGetMotionCallServiceResponse motionCallServiceStatus(){
        return NVUtils.parseJsonObject(bundle, EXTRA_MOTION_CALL_SERVICE_STATUS, NVLocalWebGetMotionCallServiceResponse.class);
    }

    /**
     * Defaults to 0 when absent, because the no-default getInt is used.
     */
    public int oauthCode() { return (bundle.getInt(EXTRA_OAUTH_CODE)); }
    public String oauthToken() { return bundle.getString(EXTRA_OAUTH_TOKEN); }
    /**
     * When the key is absent, 0 is passed to OAUTH_PLATFORM.valueOf(int).
     */
    public OAUTH_PLATFORM oauthPlatform() {
        return OAUTH_PLATFORM.valueOf(bundle.getInt(EXTRA_OAUTH_PLATFORM));
    }

    /**
     * Returns 0 both when the code is absent and when 0 was stored; use hasWxPayErrorCode to tell
     * these cases apart.
     */
    public int wxPayCode() { return bundle.getInt(WXPAY_ERR_CODE, 0); }
    public boolean hasWxPayErrorCode() {
        // Guards the case where the bundle came from an Intent without extras.
        if (bundle == null) return false;
        return bundle.containsKey(WXPAY_ERR_CODE);
    }

    public ScheduleListItem scheduleListItem(){
        return NVUtils.parseJsonObject(bundle, EXTRA_SCHEDULE_LIST_ITEM, ScheduleListItem.class);
    }


    /**
     * A replay time of 0 doubles as the absent marker.
     */
    public long getReplayTime(){ return bundle.getLong(EXTRA_REPLAY_TIME, 0); }

    public boolean  closeAty()          { return bundle.getBoolean(EXTRA_ACTIVITY_ACTION_CLOSE, false); }

    public String getLeaveMessage() { return bundle.getString(EXTRA_LEAVE_MESSAGE); }

    /**
     * Get device Id from bundle. Cloud Device id.
     * If return -1 means extra key not found in bundle.
     * @return CloudDeviceId.
     */
    public long     deviceId() {
        return bundle.getLong(EXTRA_DEVICE_ID, -1);
    }

    /**
     * The stored enum name is handed to EnumUtils.parse together with an UNKNOWN constant as the
     * fallback value. The same pattern is used for actionType, connectType, findDeviceState and
     * reconnWifiState.
     */
    public DeviceType deviceType()   { return EnumUtils.parse(bundle.getString(EXTRA_DEVICE_TYPE), DeviceType.UNKNOWN); }
    public String couponCode() { return bundle.getString(EXTRA_COUPON_CODE); }
    public String serialNum()        { return bundle.getString(EXTRA_DEVICE_SERIAL); }
    public ActionType actionType()   { return EnumUtils.parse(bundle.getString(EXTRA_ACTION_TYPE), ActionType.UNKNOWN); }
    public ConnectType connectType() { return EnumUtils.parse(bundle.getString(EXTRA_CONNECT_TYPE), ConnectType.UNKNOWN); }
    public String   wifiSSID()       { return bundle.getString(EXTRA_WIFI_SSID); }
    public String   wifiPasswd()     { return bundle.getString(EXTRA_WIFI_PWD); }
    public boolean  online()         { return bundle.getBoolean(EXTRA_IS_ONLINE, false); }
    public boolean  isTempPass()     { return bundle.getBoolean(EXTRA_IS_TEMP_PASS, false);}
    /**
     * Both expiry getters return 0 when their key is absent. Note that their keys end in "_on"
     * despite the expire naming.
     */
    public int      cloudServiceExpire(){ return bundle.getInt(EXTRA_CLOUD_SERVICE_EXPIRE, 0); }
    public int      fullRecordRecordExpire(){ return bundle.getInt(EXTRA_FULL_RECORD_SERVICE_EXPIRE, 0); }
    public String   qrcodeKeyId()    { return bundle.getString(EXTRA_QRCODE_KEY_ID); }
    public String   qrcodeKeySecret(){ return bundle.getString(EXTRA_QRCODE_KEY_SECRET); }
    public String   endpoint()       { return bundle.getString(EXTRA_ENDPOINT); }
    public String   alarmID()        { return bundle.getString(EXTRA_ALARM_ID); }
    /**
     * Both return 0 when absent, because the no-default getLong is used.
     */
    public long     startTime()      { return bundle.getLong(EXTRA_START_TIME); }
    public long     endTime()        { return bundle.getLong(EXTRA_END_TIME); }
    /**
     * From here on several keys are literal strings that are not in BundleConstants. Senders must
     * use exactly the same spelling, including "postion".
     */
    public int      position()       { return bundle.getInt("postion"); }
    public int      initializedPage(){ return bundle.getInt("initialPage", 0); }
    public String   getEventListString(){ return bundle.getString("eventlist");  }
    public String   getDateTime(){ return bundle.getString("eventDateTime");  }
    public int getEventStatus(){ return bundle.getInt("eventStatus"); }

    /**
     * Get FindDeviceState.
     * @return FindDeviceState
     */
    public RegisterDeviceStatus findDeviceState(){
        return EnumUtils.parse(bundle.getString(EXTRA_FIND_DEVICE_STATUS), RegisterDeviceStatus.UNKNOWN);
    }

    public ReconnectWifiStatus reconnWifiState() {
        return EnumUtils.parse(bundle.getString(EXTRA_RECONNECT_WIFI_STATUS), ReconnectWifiStatus.UNKNOWN);
    }

    /**
     * Returns the stored Bundle object itself, so any changes made through it are seen by every
     * later getter.
     */
    public Bundle get() { return bundle; }

    /**
     * The string is passed to the parser even when the key is absent; the result in that case
     * depends on FastJSONUtils.parseObject. getSmartGuardDescription and getServiceInfo work the
     * same way.
     */
    public NVLocalDoorbellEvent getBellEvent(){
        return FastJSONUtils.parseObject(bundle.getString("doorbellevent"), NVLocalDoorbellEvent.class);
    }

    public SmartGuardDescription getSmartGuardDescription(){
        return FastJSONUtils.parseObject(bundle.getString("smart_guard_descrption"), SmartGuardDescription.class);
    }

    public NVServiceInfo getServiceInfo(){
        return FastJSONUtils.parseObject(bundle.getString("serviceInfo"), NVServiceInfo.class);
    }

    /**
     * When the key is absent, UNKNOWN's own code is used as the default, so parse receives
     * UNKNOWN's code.
     */
    public NVDeviceEventTypeV2 eventType(){
        return NVDeviceEventTypeV2.parse(bundle.getInt("eventType", NVDeviceEventTypeV2.UNKNOWN.getCode()));
    }

    /**
     * Uses getBoolean without a default, which yields false when the key is absent.
     */
    public boolean accessRight(){
        return bundle.getBoolean("accessRight");
    }

    public long timestamp() { return bundle.getLong("timestamp", 0); }

    public String mp4Path(){ return bundle.getString("mp4Path"); }

    /**
     * Both flags default to false when absent.
     */
    public boolean isFullVideo(){ return bundle.getBoolean("full_video", false); }
    public boolean showFullVideoView(){ return bundle.getBoolean("full_video_view", false); }

}
