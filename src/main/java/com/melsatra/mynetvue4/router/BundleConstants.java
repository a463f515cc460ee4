package com.melsatra.mynetvue4.router;

/**
 * The string values here are what sender and receiver must agree on; changing one breaks any
 * Intent or Bundle still written with the old value. Each key should be read with the same Bundle
 * type it was put with.
 */
public interface BundleConstants {

    /** Extras key of CloudDeviceId */
    String EXTRA_DEVICE_ID = "extra_dev_id";
    /**
     * Payment keys. ExtrasParser reads EXTRA_ORDER_AMOUNT and EXTRA_ORDER_COUNT with getInt and no
     * default, so an absent key reads as 0.
     */
    String EXTRA_ORDER_ID = "extra_pay_order_id";
    String EXTRA_SERVICE_PRICE = "extra_price_service";
    String EXTRA_SERVICE_PRICES = "extra_price_services";
    String EXTRA_PAY_SERVICE = "extra_pay_service";
    String EXTRA_PAY_SERVICE_TYPE = "extra_pay_service_type";
    String EXTRA_ORDER_AMOUNT = "extra_order_amount";
    String EXTRA_ORDER_COUNT = "extra_order_count";
    String EXTRA_PAY_METHOD = "extra_pay_method";

    /** Extras key of device serial */
    String EXTRA_DEVICE_SERIAL = "extra_dev_serial";

    /** Extras key of device type */
    String EXTRA_DEVICE_TYPE = "extra_dev_type";

    /** Extras key of add cam action type*/
    String EXTRA_ACTION_TYPE = "extra_action_type";

    /** Extras key of add cam connect type*/
    String EXTRA_CONNECT_TYPE = "extra_connect_type";

    /** Extras key of add cam wifi SSID*/
    String EXTRA_WIFI_SSID = "extra_wifi_ssid";

    /** Extras key of add cam wifi passwd*/
    String EXTRA_WIFI_PWD = "extra_wifi_pwd";

    /** Extras key of add cam onLine state*/
    String EXTRA_IS_ONLINE = "extra_online";

    /** Extras key of temp pass state*/
    String EXTRA_IS_TEMP_PASS = "extra_is_temp_pass";

    /** Extras key of if cloud service expire*/
    String EXTRA_CLOUD_SERVICE_EXPIRE = "extra_cloud_service_on";

    /** Extras key of if full record service expire*/
    String EXTRA_FULL_RECORD_SERVICE_EXPIRE = "extra_full_record_service_on";

    /** Extras key of add cam find device state*/
    String EXTRA_FIND_DEVICE_STATUS = "extra_findDeviceStatus";

    /** Extras key of add cam reconnect wifi State*/
    String EXTRA_RECONNECT_WIFI_STATUS = "extra_reconn_wifi_state";

    /** Extras key of ring call*/
    String EXTRA_IS_RINGCALL = "extra_is_ring_call";

    /**
     * Read as a Parcelable (RingCallNotice), not as a string.
     */
    String EXTRA_RINGCALL_NOTIFY = "extra_ringcall_notify";

    /** Extras key of image to show*/
    String EXTRA_IMAGE_SHOW = "extra_image_show";

    /**
     * No "extra_" prefix here or on the next key, so these share a namespace with the raw literal
     * keys ExtrasParser reads directly.
     */
    String EXTRA_ADS_SHOWED = "ads_checked";

    String EXTRA_SHOWED_ADS_INDEX = "showed_ads_index";

    /** Extras key of ring call answer type*/
    String EXTRA_ANSWER_TYPE = "extra_answer_type";

    /** Extras key of phone number*/
    String EXTRA_PHONE_NUMBER = "extra_phone_number";

    /**
     * Read through NVUtils.parseJsonObject into a MediaPlayerParam.
     */
    String EXTRA_PLAY_PARAM = "extra_play_param";

    String EXTRA_PHONE_PREFIX = "extra_phone_prefix";

    String EXTRA_PHONE_COUNTRY = "extra_phone_country";

    /** Extras key of cam bell*/
    String EXTRA_CAM_BELL = "extra_cam_bell";

    /** Extras key of cam node*/
    String EXTRA_CAM_NODE = "extra_cam_node";

    /** Extras key of devctrl key*/
    String EXTRA_DEVCTRL_KEY = "extra_devctrl_key";

    /** Extras key of Notification Id*/
    String EXTRA_NOTIFICATION_ID = "extra_notification_id";

    /** Extras key of replay time*/
    String EXTRA_REPLAY_TIME = "extra_replay_time";

    /** Extras key of close activity*/
    String EXTRA_ACTIVITY_ACTION_CLOSE = "extra_activity_action_close";

    String EXTRA_LEAVE_MESSAGE = "extra_leave_message";

    String EXTRA_PREFERENCE_LIGHT = "extra_preference_light";

    String EXTRA_ALARM_ID         = "extra_alarm_id";
    /**
     * Unprefixed value; it must stay distinct from the literal keys "eventType", "eventStatus" and
     * "eventDateTime" read in ExtrasParser.
     */
    String EXTRA_EVENT_TIME       = "eventTime";
    String EXTRA_MOTION_START_TIME = "extra_motion_start_time";
    String EXTRA_MOTION_STOP_TIME = "extra_motion_stop_time";
    String EXTRA_MOTION_ENABLE_ZONE_LIST = "extra_motion_enable_zone";
    String EXTRA_MOTION_SENSITIVITY = "extra_motion_sensitivity";
    String EXTRA_MOTION_ORIGIN_SETTING = "extra_motion_origin_setting";
    String EXTRA_MOTION_CURRENT_SETTING = "extra_motion_current_setting";
    String EXTRA_MOTION_CALL_SERVICE_STATUS = "extra_motion_call_service_status";
    String EXTRA_SHOW_ENABLE_MOTION_CALL_TRIAL = "extra_show_enable_motion_call_trail";

    /** Extras key of Qrcode Key Id*/
    String EXTRA_QRCODE_KEY_ID = "extra_qrCodeKeyId";

    /** Extras key of Qrcode Key Secret*/
    String EXTRA_QRCODE_KEY_SECRET = "extra_qrCodeKeySecret";

    /** Extras key of endpoint*/
    String EXTRA_ENDPOINT = "extra_endpoint";

    String EXTRA_START_TIME = "extra_startkey";

    String EXTRA_END_TIME = "extra_endkey";

    /**
     * Not a Bundle key, only an int constant kept beside the keys.
     */
    int NV_CAMERA_ID_LENGTH = 16;

    /** Extras key of Pay Coupon Code*/
    String EXTRA_COUPON_CODE = "extra_coupon_code";

    /** Oauth Login Code*/
    String EXTRA_OAUTH_CODE = "extra_oauth_code";

    /** Oauth Login Token*/
    String EXTRA_OAUTH_TOKEN = "extra_oauth_token";

    /** Oauth Login Platform*/
    String EXTRA_OAUTH_PLATFORM = "extra_oauth_plaform";

    /** Oauth Login Action*/
    String EXTRA_OAUTH_ACTION = "oauth_login_action";

    /**
     * ExtrasParser checks this key with containsKey, because its getInt default of 0 cannot tell
     * an absent code from a stored 0.
     */
    String WXPAY_ERR_CODE = "wx_pay_err_code";

    String EXTRA_SCHEDULE_LIST_ITEM = "extra_schedule_list_item";
    String EXTRA_PNS_ORIGIN_SETTING = "extra_pns_origin_setting";

    String EXTRA_AUTO_CHARGE = "extra_auto_charge";

}
