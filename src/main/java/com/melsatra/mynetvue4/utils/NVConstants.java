/*
 * Shared constants: sentinel ids, notification id bit patterns, length limits used by the
 * EditTextUtils checkers, and string keys for stored preferences. Because this is an interface,
 * every field is implicitly public, static and final, and a class that implements it, as
 * EditTextUtils does, can use them without qualification.
 */
package com.melsatra.mynetvue4.utils;

public interface NVConstants {
    // An invalid key.
    long INVALID_KEY                    = -1;
    /**
     * -1 marks an unset or invalid id, as INVALID_KEY does for long keys.
     */
    int INVALID_NOTIFY_ID               = -1;
    long INVALID_DEVICE_ID              = -1;
    /**
     * Mask for the low 28 bits. The two prefixes below only set bits above that range, so an id
     * masked with this and ORed with one prefix cannot equal one built with the other. For
     * example, 0x12345678 masked gives 0x02345678, and with the motion prefix it becomes
     * 0x52345678.
     */
    int NOTIFYID_MARK                   = 0x0FFFFFFF;
    int NOTIFYID_RANDOM_MAX             = 0xFF; // 255
    int NOTIFYID_MOTION_PREFIX          = 0x50000000;
    /**
     * The two prefixes differ in the top hex digit, and both stay positive as an int.
     */
    int NOTIFYID_RINGCALL_PREFIX        = 0x60000000;

    /**
     * Lower bound for NVWiFiPasswdChecker, which then accepts 8 to 32 chars or empty text.
     */
    int MIN_WIFI_PWD_LEN                = 8;
    /**
     * Upper bound for NVMinLengthChecker, so any minimum passed there must be below 32.
     */
    int MAX_EDITTEXT_LEN                = 32;
    /**
     * Limit for NVEditableNameChecker, which gives an accepted range of 1 to 22 chars.
     */
    int MAX_EDITABLE_NAME_LEN           = 22;

    /**
     * Preference key strings. All the values below are distinct, which matters because two
     * constants with the same string would read and write one entry.
     */
    String PREF_VERSION_NAME                        = "version_name_now";
    String PREF_VERSION_CODE                        = "version_code_now";
    String PREF_VERSION_NAME_LAST                   = "version_name_last";
    String PREF_VERSION_CODE_LAST                   = "version_code_last";
    String PREF_SHOW_UPDATE_TIP                     = "show_update_tip";
    String PREF_SHOW_AGREEMENT_TIP                  = "show_agreement_tip";
    String PREF_NODELIST                            = "node_list";
    String PREF_CLIENT_CONFIG                       = "device_config";
    String PREF_MOTION_EVENTS                       = "motion_events";
    String PREF_VOICE_MESSAGES                      = "voice_messages_";
    String PREF_CAN_UPLOAD_LOG                      = "can_upload_logs";
    String PREF_ADVERTISE_LIST                      = "advertise_list";
    String PREF_HAS_NEW_ACTIVITIES                  = "page_activities_show_ui";
    String PREF_LAST_ACTIVITIES_MAX_PUBLISH_TIME    = "page_activities_max_publish_time";
    String PREF_NEW_ACTIVITIES_COUNT                = "new_activities_count";
    String PREF_NVANDROID_SDK_VER                   = "nv_android_sdk_version";
    String PREF_MOTION_CALL_VISIBLE                 = "nvbd_motion_call_visible";
    String PREF_LOCAL_DEVS_VISIBLE                  = "nvbd_local_device_visible";
    String PREF_PUSH_INFO_GCM                       = "nvbd_push_info_gcm_token";
    String PREF_PUSH_INFO_USRID                     = "nvbd_push_info_user_id";
    String PREF_PUSH_INFO_JPUSH                     = "nvbd_push_info_jpush_token";
    String PREF_LAST_MD5_LOGIN_NAME                 = "nvbd_login_name";
    String PREF_LAST_MD5_LOGIN_PASSWD               = "nvbd_login_passwd";
    String PREF_DISABLE_JPUSH_NOTIFY                = "nvbd_disable_jpush_notify";
    String PREF_DISABLE_GCM_NOTIFY                  = "nvbd_disable_gcm_notify";
    String PREF_ENABLE_TEST_SERVER                  = "nvbd_enable_test_server";
    String PREF_CURRENT_TEST_SERVER_LOCAL_URL       = "test_server_local_url";
    String PREF_CURRENT_TEST_SERVER_CENTRAL_URL     = "test_server_central_url";
    String PREF_ENABLE_TEST_DEVICE_IDS              = "enable_test_device_ids";
    String PREF_HAS_BEEN_UPDTATED_TO_NEW_SERVER     = "updated_to_new_server";
    String PREF_PLAYING_RINGCALL                    = "playing_ring_call";
    String PREF_MISS_CALL                           = "miss_call";
    String PREF_MISS_CALL_DEVICE                    = "miss_call_device";
    String PREF_RECENTLRY_RINGCALL                  = "ringcall_recently";
    String PREF_LAST_RINGCALL                       = "ringcall";
    String PREF_SHOW_MOTION_NOTIFIYCATION_ID        = "show_motion_notification_id";
    String PREF_SHOW_RING_NOTIFIYCATION_ID          = "show_ring_notification_id";
    String PREF_ORGANIZE_FILE                       = "organize_file";
    String PREF_TRANSFOR_IMAFE                      = "transfor_image";
    String PREF_CHARACTER_SETTING                   = "character_setting";
    String PREF_LENS_PRESET                         = "lenspreset";
    String PREF_CHECK_COLLECT_DATA                  = "check_collect_data";
    String PREF_LAST_LOG_UPLOAD_TS                  = "last_log_upload_ts";
    String PREF_LAST_CONFIGURATIONS_CHECK           = "configurations_last_check";
    String PREF_IS_TEMP_PWD                         = "is_temp_pwd";
    String PREF_LAST_DATA_SYNC_TS                   = "last_data_sync_ts";
    String PREF_LAST_DATA_SYNC_ACCOUNT              = "last_data_sync_account";
    String PREF_LAST_USER_EMAIL                     = "last_user_email";
    String PREF_LAST_GCM_SYNC_TOKEN_FAILED          = "last_gcm_sync_token_failed";

    int RINGCALL_TIMEOUT_THRESHOLD                  = 45000;
}
