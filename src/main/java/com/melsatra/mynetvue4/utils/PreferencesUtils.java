/*
 * Wraps the app's default SharedPreferences in static getters and setters, each bound to a fixed
 * key or to a key built from a device serial, device ID, language or user. Private typed helpers
 * resolve the preferences from a possibly null Context; readers then fall back to a default and
 * writers return false, and the public methods delegate to them. Structured values such as client
 * configurations, advertisements, device nodes, video parameters and voice messages are stored as
 * JSON text, while motion notification IDs are kept as one semicolon-separated string. Some
 * entries are coupled: the missed-call flag and serial are consumed together, ring-call state uses
 * -1 for none, and version info rotates a current and a previous slot.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.NVObjectMapperFactory;
import com.melsatra.mynetvue4.pojo.Advertise;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferencesUtils {
    private static final Logger LOG = LoggerFactory.getLogger(PreferencesUtils.class.getSimpleName());

    /**
     * Private so the class is used only through its static methods.
     */
    private PreferencesUtils() {}

    /**
     * Returns null when there is no Context, so every writer below checks for a null editor before
     * writing.
     */
    public static SharedPreferences.Editor getEditor(final Context context) {
        final SharedPreferences preferences = getPreferences(context);
        return null == preferences ? null : preferences.edit();
    }

    public static SharedPreferences getPreferences(final Context context) {
        // A null Context yields null instead of throwing; otherwise the default preferences are
        // resolved from the application context.
        return null == context ? null : PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Returns false without touching storage for a null editor or an empty key; otherwise it
     * returns the result of the synchronous commit.
     */
    private static boolean removePreference(Context context, String key) {
        final SharedPreferences.Editor editor = getEditor(context);
        if(null == editor || TextUtils.isEmpty(key)) return false;
        editor.remove(key);
        // commit writes synchronously and reports whether the write succeeded; the private setters
        // here pass that result back to their callers.
        return editor.commit();
    }

    private static long getLong(final Context context, final String key) {
        return getLong(context, key, 0L);
    }

    /**
     * Falls back to defVal for a missing Context, an empty key or an absent entry. The entry must
     * have been stored as a long, because SharedPreferences throws ClassCastException when an int
     * is read with getLong.
     */
    private static long getLong(final Context context, final String key, final long defVal) {
        final SharedPreferences preferences = getPreferences(context);
        return null == preferences || TextUtils.isEmpty(key) ? defVal : preferences.getLong(key, defVal);
    }

    /**
     * Like the other private setters, returns false for a null Context or an empty key, and
     * otherwise returns the commit result.
     */
    private static boolean setLong(final Context context, final String key, final long value) {
        final SharedPreferences.Editor editor = getEditor(context);
        if(null == editor || TextUtils.isEmpty(key)) return false;
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Defaults to false, which is the default of every public flag that calls this overload.
     */
    private static boolean getBoolean(final Context context, final String key) {
        return getBoolean(context, key, false);
    }

    private static boolean getBoolean(final Context context, final String key, boolean def) {
        final SharedPreferences preferences = getPreferences(context);
        if(null == preferences || TextUtils.isEmpty(key)) return def;
        return preferences.getBoolean(key, def);
    }

    private static boolean setBoolean(final Context context, final String key, boolean value) {
        final SharedPreferences.Editor editor = getEditor(context);
        if(null == editor || TextUtils.isEmpty(key)) return false;
        editor.putBoolean(key, value);
        return editor.commit();
    }

    // Prefixes the stored address with "http://" when it has no scheme.
    private static String getHttpString(final Context context, final String key) {
        final String url = getString(context, key, null);
        // A missing entry stays null rather than being prefixed.
        if (url == null) {
            return null;
        }
        if (!url.startsWith("http")) {
            return String.format("http://%s", url);
        }
        return url;
    }

    private static String getString(final Context context, final String key) {
        return getString(context, key, null);
    }

    /**
     * Only a missing preferences object is checked here; the key goes straight to getString.
     */
    private static String getString(final Context context, final String key, final String defVal) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defVal : preferences.getString(key, defVal);
    }

    /**
     * A null string is accepted, and SharedPreferences treats putString with null as removing the
     * key, which is how getMissCallDevice clears a serial.
     */
    private static boolean setString(final Context context, final String key, final String string) {
        final SharedPreferences.Editor editor = getEditor(context);
        if(null == editor || TextUtils.isEmpty(key)) return false;
        editor.putString(key, string);
        return editor.commit();
    }

    /**
     * Returns defVal when there is no Context or the key is absent.
     */
    private static int getInt(final Context context, final String key, final int defVal) {
        final SharedPreferences preferences = getPreferences(context);
        return null == preferences ? defVal : preferences.getInt(key, defVal);
    }

    private static boolean setInt(final Context context, final String key, final int value) {
        final SharedPreferences.Editor editor = getEditor(context);
        if(null == editor || TextUtils.isEmpty(key)) return false;
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Shares its key with setMotionNotificationId; the caller supplies the value returned when
     * none is stored.
     */
    public static int getMotionNotifiactionId(final Context context, final int defValue) {
        return getInt(context, "show_motion_notification_id", defValue);
    }

    /**
     * The commit result is dropped, so the caller cannot tell whether the ID was stored.
     */
    public static void setMotionNotificationId(final Context context, final int value) {
        setInt(context, "show_motion_notification_id", value);
    }

    public static int getRingCallNotifiactionId(final Context context, final int defValue) {
        return getInt(context, "show_ring_notification_id", defValue);
    }

    public static void setRingCallNotificationId(final Context context, final int value) {
        setInt(context, "show_ring_notification_id", value);
    }

    public static boolean isLocalDevicesVisible(Context context) {
        return getBoolean(context, "nvbd_local_device_visible");
    }

    public static boolean setLocalDevicesVisible(Context context, boolean visible) {
        return setBoolean(context, "nvbd_local_device_visible", visible);
    }

    public static boolean isTestServerEnabled(Context context) {
        return getBoolean(context, "nvbd_enable_test_server");
    }


    /**
     * Shares the key read by getMotionCallEnable; the commit result is dropped.
     */
    public static void setMotionCallEnable(Context context, boolean enable) {
        setBoolean(context, "nvbd_motion_call_visible", enable);
    }


    public static boolean getMotionCallEnable(Context context) {
        return getBoolean(context, "nvbd_motion_call_visible");
    }

    /**
     * Null when no test address is stored; otherwise the address is returned with an http scheme
     * added when it has none.
     */
    public static String getTestCentralWeb(Context context) {
        return getHttpString(context, "test_server_central_url");
    }

    public static String getTestLocalWeb(Context context) {
        return getHttpString(context, "test_server_local_url");
    }


    /**
     * The key is "device_config_" plus the serial, so serial "S1" gives "device_config_S1"; a null
     * configuration leaves any earlier entry in place.
     */
    public static void saveClientConfiguration(Context context, NVLocalWebGetClientConfigurationResponseV2 configuration, String deviceSerial) {
        if(null == configuration) return;
        final String str = FastJSONUtils.toJSONString(configuration);
        setString(context, "device_config_"+deviceSerial, str);
    }

    public static NVLocalWebGetClientConfigurationResponseV2 getClientConfiguration(Context context, String deviceSerial) {
        final String str = getString(context, "device_config_"+deviceSerial, null);
        // Missing or empty text means no cached configuration and is reported as null rather than
        // as an empty object.
        if(TextUtils.isEmpty(str)) return null;
        return FastJSONUtils.parseObject(str, NVLocalWebGetClientConfigurationResponseV2.class);
    }

    public static void saveAdvertiseList(Context context, List<Advertise> list) {
        // With no preferences there is nowhere to write, so serialization is skipped.
        if(null == getPreferences(context)) return;
        final String str = FastJSONUtils.toJSONString(list);
        setString(context, "advertise_list", str);
    }

    public static List<Advertise> getAdvertiseList(Context context) {
        final String str = getString(context, "advertise_list", null);
        // An absent list reads as an immutable empty list, so callers that add to the result must
        // copy it first.
        if(TextUtils.isEmpty(str)) return Collections.emptyList();
        return FastJSONUtils.parseArray(str, Advertise.class);
    }

    /**
     * The flag and the serial are written in one commit so they are stored together; an empty
     * serial keeps whatever serial was saved before.
     */
    public static boolean setNeedShowMissCallNotification(Context context, boolean show, String devSerial) {
         SharedPreferences.Editor editor = getEditor(context);
        if(editor != null) {
            editor.putBoolean("miss_call", show);
            if(!TextUtils.isEmpty(devSerial))
                editor.putString("miss_call_device", devSerial);
            return editor.commit();
        }
        return false;
    }

    public static String getMissCallDevice(Context context) {
       String devSerial = getString(context, "miss_call_device");
       // Only 16-character serials are accepted. Any other non-empty value, such as a 10-character
       // string, is removed from storage and reported as null.
       if(!TextUtils.isEmpty(devSerial) && devSerial.length() != 16) {
           setString(context, "miss_call_device", null);
           return null;
       }
       return devSerial;
    }

    /**
     * Reads and consumes the missed-call flag: a true flag with a valid serial returns true once
     * and resets the flag, so the next call returns false until the flag is set again.
     */
    public static boolean needShowMissCallNotification(Context context) {
        boolean show = getBoolean(context, "miss_call");
        if(show) {
            final String devSerial = getMissCallDevice(context);
            // With the flag set but no valid serial, the flag is left set and false is returned.
            if(TextUtils.isEmpty(devSerial)) {
                LOG.warn("skip with invalid device serial number!");
                return false;
            }
            // Writes the flag back as false and passes the same serial, so the serial stays stored
            // for later lookup.
            setNeedShowMissCallNotification(context, false, devSerial);
            return true;
        }
        return false;
    }

    public static boolean saveDeviceList(Context context, List<NVLocalDeviceNode> deviceList) {
        try{
            // An empty serialized form is not stored, and serialization or storage errors are
            // logged and reported as false.
            String contentValue = NVObjectMapperFactory.getObjectMapper().writeValueAsString(deviceList);
            LOG.warn("update-cache-list:{}", contentValue);
            return !TextUtils.isEmpty(contentValue) && setString(context, "node_list", contentValue);
        }catch (Exception e) {
            LOG.error("update-cache-list:{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    public static List<NVLocalDeviceNode> getDeviceList(Context context){
        try{
            final String contentValue = getString(context, "node_list");
            LOG.info("cache-list:{}", contentValue);
            if(TextUtils.isEmpty(contentValue)) {
                return Collections.emptyList();
            }
            // The object mapper is asked for an ArrayList whose elements are NVLocalDeviceNode.
            List<NVLocalDeviceNode> cachList = NVObjectMapperFactory.readValue(contentValue,
                    ArrayList.class, NVLocalDeviceNode.class);
            return  null == cachList ? Collections.<NVLocalDeviceNode>emptyList() : cachList;
        }catch (Exception ex) {
            LOG.error("err: {}", Throwables.getStackTraceAsString(ex));
            // Cached text that fails to parse is overwritten with an empty list so later reads do
            // not hit the same error, and the caller receives an empty list.
            saveDeviceList(context, Collections.<NVLocalDeviceNode>emptyList());
            return Collections.emptyList();
        }
    }

    public static boolean checkCollectDataPermission(Context context) {
        // Data collection counts as permitted until setCollectDataPermission stores false.
        return getBoolean(context, "check_collect_data", true);
    }

    public static boolean setLastUserEmail(Context context, String email) {
        return setString(context, "last_user_email", email);
    }

    /**
     * Returns null rather than an empty list when nothing is stored; only a stored JSON array of
     * strings is parsed.
     */
    public static List<String> getCharacterStringList(Context context) {
        final String json = getString(context, "character_setting");
        if(json != null) {
            return FastJSONUtils.parseObjectList(json, new TypeReference<List<String> >(){});
        }
        return null;
    }

    public static boolean saveCharacterString(Context context, List<String> characterStringList) {
        String json = null;
        try{
            json = FastJSONUtils.toJSONString(characterStringList);
        }catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        // Stores only when serialization produced non-empty text, so a serialization exception
        // gives false.
        return !TextUtils.isEmpty(json) && setString(context, "character_setting", json);
    }

    public static String getLastUserEmail(Context context) {
        // Defaults to an empty string, so callers never receive null for the last email.
        return getString(context, "last_user_email", "");
    }

    public static boolean setImageTransfor(Context context, boolean isImageTransfor) {
        return setBoolean(context, "transfor_image",isImageTransfor);
    }

    public static boolean isImageTransfor(Context context) {
        return getBoolean(context, "transfor_image", false);
    }

    public static boolean setOrganizeMediaFiles(Context context, boolean set) {
        return setBoolean(context, "organize_file", set);
    }

    public static boolean isOrganizeMediaFiles(Context context) {
        return getBoolean(context, "organize_file", false);
    }

    public static boolean setCollectDataPermission(Context context, boolean allowed) {
        return setBoolean(context, "check_collect_data", allowed);
    }

    /**
     * Rejects an empty serial or a null Context before serializing. The key is "lenspreset-" plus
     * the serial, so serial "S1" gives "lenspreset-S1", and it is formatted with Locale.ENGLISH.
     */
    public static boolean saveVideoParams(Context context, String deviceSerial, NvCameraChannelParamVideo videoParams) {
        if(TextUtils.isEmpty(deviceSerial) || context == null) return false;
        String name = null;
        try{
            name = FastJSONUtils.toJSONString(videoParams);
            return setString(context, String.format(Locale.ENGLISH, "%s-%s", "lenspreset", deviceSerial), name);
        }catch (Exception e) {
            LOG.error("saveVideoParams: serial={}, json={}, err={}",
                    deviceSerial, name, Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    public static NvCameraChannelParamVideo loadVideoParams(Context context, String deviceSerial) {
        // An empty serial, and any read or parse error below, yields a new default
        // NvCameraChannelParamVideo instead of null.
        if(TextUtils.isEmpty(deviceSerial)) return new NvCameraChannelParamVideo();
        String name = null;
        try{
            name = getString(context,
                    String.format(Locale.ENGLISH, "%s-%s", "lenspreset", deviceSerial));
            // Reads the same key format that saveVideoParams writes.
            return FastJSONUtils.parseObject(name, NvCameraChannelParamVideo.class);
        }catch (Exception e) {
            LOG.error("loadVideoParams: serial={}, json={}, err={}",
                    deviceSerial, name, Throwables.getStackTraceAsString(e));
            return new NvCameraChannelParamVideo();
        }
    }

    /**
     * -1 is reserved to mean that nothing is playing, so passing -1 is how setRingCallNotPlaying
     * clears the state; the commit result is discarded.
     */
    public static void setRingCallPlaying(Context context, long deviceID) {
        final SharedPreferences.Editor edit = getEditor(context);
        if(null != edit) {
            edit.putLong("playing_ring_call", deviceID);
            edit.commit();
        }
    }

    public static void setRingCallNotPlaying(Context context) {
        setRingCallPlaying(context, -1L);
    }

    /**
     * Returns -1 when there is no Context or no ring call has been recorded.
     */
    public static long getRingCallPlaying(Context context) {
        final SharedPreferences preferences = getPreferences(context);
        return null == preferences ? -1L : preferences.getLong("playing_ring_call",
                -1L);
    }

    public static boolean isRingCallPlaying(Context context) {
        return -1L != getRingCallPlaying(context);
    }

    public static boolean isRingCallPlaying(Context context, long deviceID) {
        final long playingDeviceID = getRingCallPlaying(context);
        // A -1 on either side never matches, so asking about device -1 always gives false, even
        // when nothing is playing.
        return -1L != deviceID
                && -1L != playingDeviceID
                && deviceID == playingDeviceID;
    }

    /**
     * The key is "ringcall_" plus the device ID, so device 42 gives "ringcall_42"; -1 returns null
     * without a lookup.
     */
    public static RingCallNotice getLastRingCall(Context context, long deviceID) {
        if(-1L == deviceID) return null;
        // When nothing is stored, RingCallNotice.parse receives null.
        return RingCallNotice.parse(getString(context, String.format("%s_%d", "ringcall", deviceID)));
    }

    public static boolean saveLastRingCall(Context context, RingCallNotice notice) {
        if(null == notice || -1L == notice.deviceID) return false;
        // The notice is stored as its toString text and read back through RingCallNotice.parse, so
        // the two formats must stay matched.
        return setString(context, String.format("%s_%d", "ringcall", notice.deviceID), notice.toString());
    }

    private static long getRingCallRecentlyDeviceId(Context context) {
        final SharedPreferences preferences = getPreferences(context);
        return null == preferences ? -1L : preferences.getLong("ringcall_recently", -1L);
    }

    /**
     * Two-step lookup: first the most recent ring-call device ID, then that device's stored
     * notice.
     */
    public static RingCallNotice getRingCallRecently(Context context) {
        final long deviceId = getRingCallRecentlyDeviceId(context);
        if(-1L == deviceId) return null;
        return getLastRingCall(context, deviceId);
    }

    public static void saveRingCallRecently(Context context, long deviceID) {
        final SharedPreferences.Editor edit = getEditor(context);
        if(null != edit) {
            edit.putLong("ringcall_recently", deviceID);
            edit.commit();
        }
    }

    /**
     * Clears the entry only when the recorded device is the given one, so a more recent ring call
     * from another device keeps its record.
     */
    public static void clearRingCallRecently(Context context, long deviceID) {
        final long recenlyID = getRingCallRecentlyDeviceId(context);
        if(-1L != recenlyID && recenlyID == deviceID) {
            saveRingCallRecently(context, -1L);
        }
    }

    /**
     * The synchronized static methods share the class lock, so the read, append and write in
     * addMotionNotification run as one step relative to the other synchronized methods here.
     */
    synchronized static List<Integer> getMotionNotifications(Context context, long deviceID) {
        final List<Integer> ids = new ArrayList<Integer>();
        final SharedPreferences preferences = getPreferences(context);
        // Each path returns a new mutable ArrayList, which addMotionNotification appends to.
        if(null == context || -1L == deviceID) return ids;
        // IDs are stored under "motion_events_" plus the device ID, joined by ";", so the list [3,
        // 7] is stored as "3;7".
        final String idsText = preferences.getString(String.format("%s_%d", "motion_events", deviceID), null);
        if(TextUtils.isEmpty(idsText)) return ids;
        String[] array = null;
        try{
            array = idsText.split(";");
        }catch (Exception e) {
            return ids;
        }
        if(null == array || 0 == array.length) return ids;
        for(String item : array) {
            try{
                // An item that is not an integer, such as "x" in "3;x;7", is logged and skipped,
                // which gives [3, 7].
                ids.add(Integer.parseInt(item));
            }catch (Exception e) {
                LOG.warn("id={}, {}", item, Throwables.getStackTraceAsString(e));
            }
        }
        return  ids;
    }

    public synchronized static void addMotionNotification(Context context, long deviceID, int notificationID) {
        final List<Integer> ids = getMotionNotifications(context, deviceID);
        // The ID is appended without a duplicate check, so adding 7 to [3, 7] stores "3;7;7".
        ids.add(notificationID);
        saveMotionNotifications(context, deviceID, ids);
    }

    public synchronized static void saveMotionNotifications(Context context, long deviceID, List<Integer> ids) {
        final SharedPreferences.Editor edit = getEditor(context);
        if(null == edit) return;
        final String key = String.format("%s_%d", "motion_events", deviceID);
        // A null or empty list writes null, which removes the key rather than storing an empty
        // string.
        if(null == ids || ids.isEmpty()) {
            edit.putString(key, null);
        }else{
            final StringBuilder sb = new StringBuilder();
            for(int i = 0, len = ids.size(); i < len; i++) {
                try{
                    sb.append(Integer.toString(ids.get(i)));
                    // The separator goes only between items and never after the last one.
                    if(i < len - 1) {
                        sb.append(";");
                    }
                }catch (Exception e) {
                    LOG.warn("{}", Throwables.getStackTraceAsString(e));
                }
            }
            edit.putString(key, sb.toString());
        }
        edit.commit();
    }

    public static boolean isUpdateTipVisible(final Context context) {
        // The update tip counts as visible until false is stored.
        return getBoolean(context, "show_update_tip", true);
    }

    public static boolean setUpdateTipVisible(final Context context, final boolean visible) {
        return setBoolean(context, "show_update_tip", visible);
    }

    public static boolean setAgreementVisible(final Context context, final String lang, final boolean visible) {
        // The language is appended directly to the key, so "en" gives "show_agreement_tipen"; the
        // tip reads as not visible until true is stored for that language.
        return setBoolean(context, "show_agreement_tip" + lang, visible);
    }

    public static boolean isAgreementVisible(final Context context, final String lang) {
        return getBoolean(context, "show_agreement_tip" + lang);
    }

    public static boolean isUpdatedToNewServer(final Context context) {
        return getBoolean(context, "updated_to_new_server");
    }

    public static boolean setUpdatedToNewServer(final Context context, final boolean updated) {
        return setBoolean(context, "updated_to_new_server", updated);
    }

    /**
     * The context must be non-null, because getResources is called before the preferences are
     * checked. With no preferences, only the current version is formatted and logged.
     */
    public static String checkAndUpdateVersionInfo(final Context context) {
        final String currVersionName = NVUtils.getAppVersionName(context);
        final int currVersionCode = NVUtils.getAppVersionCode(context);
        final String nvVersion = NVUtils.getNvSdkVersion(context);
        final String metrics = context.getResources().getDisplayMetrics().toString();
        final SharedPreferences pref = getPreferences(context);
        if(null == pref) {
            final String version = String.format("{%s(%s;%d)}", currVersionName, nvVersion, currVersionCode);
            printVersionInfo(version, metrics);
            return version;
        }
        // Two slots are kept: "now" holds the version seen on the previous run and "last" the one
        // before it, and -1 or null means never recorded.
        final String lastVersionName = pref.getString("version_name_last", null);
        final int lastVersionCode = pref.getInt("version_code_last", -1);
        final String recentlyVersionName = pref.getString("version_name_now", null);
        final int recentlyVersionCode = pref.getInt("version_code_now", -1);
        final String sbVersion = String.format("{%s(%s;%d):saved(%s,%d):last(%s,%d)}",currVersionName, nvVersion,
                currVersionCode, recentlyVersionName, recentlyVersionCode, lastVersionName, lastVersionCode);
        printVersionInfo(sbVersion, metrics);
        // An unknown current code (-1) or an unchanged one leaves both slots as they are.
        if(-1 == currVersionCode) return sbVersion;
        if(recentlyVersionCode == currVersionCode) return sbVersion;
        // Shifts the slots: with a saved code of 5 and a running code of 6, "last" becomes 5 and
        // "now" becomes 6. apply writes asynchronously, unlike the commit used elsewhere.
        final SharedPreferences.Editor edit = pref.edit();
        if(null != edit) {
            edit.putInt("version_code_last", recentlyVersionCode);
            edit.putString("version_name_last", recentlyVersionName);
            edit.putInt("version_code_now", currVersionCode);
            edit.putString("version_name_now", currVersionName);
            edit.apply();
        }
        return sbVersion;
    }

    private static void printVersionInfo(final String version, final String metrics) {
        String cpuAbis = "";
        // SUPPORTED_ABIS exists from API 21; older releases expose only the two CPU_ABI fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cpuAbis = Arrays.toString(Build.SUPPORTED_ABIS);
        } else {
            cpuAbis = Arrays.toString(new String[]{Build.CPU_ABI, Build.CPU_ABI2});
        }
        LOG.info("APK:{}, MANUFACTURER:{};BRAND:{};V:{}({});MODEL:{};BOARD:{};HW:{};ABIs:{};ID:{}/{};FINGER:{};{}",
                version, Build.MANUFACTURER, Build.BRAND, Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                Build.MODEL, Build.BOARD, Build.HARDWARE, cpuAbis, Build.ID, Build.PRODUCT,
                Build.FINGERPRINT, metrics);
    }

    /**
     * The key joins the kind, the user ID and the locale, so kind "time", user 12 and locale en_US
     * give "voice_messages_time-12-en_US", and each user and language gets separate entries.
     * Exceptions raised while reading the credential reach the callers, which catch them.
     */
    private static String getVoiceMessagesKey(final String timeOrContent) {
        final long userID = NVRestFactory.getKeyManager().getUserCredential().userID;
        final Locale locale = Locale.getDefault();
        return String.format("%s%s-%d-%s_%s", "voice_messages_", timeOrContent, userID, locale.getLanguage(), locale.getCountry());
    }

    /**
     * Any exception, including one raised while building the key, is swallowed and reported as
     * false.
     */
    public static boolean saveVoiceMessagesTime(final Context context, final long time) {
        try {
            return setLong(context, getVoiceMessagesKey("time"), time);
        } catch (Exception e) {}
        return false;
    }

    /**
     * 0 means unknown, both when nothing is stored and when reading fails.
     */
    public static long getVoiceMessagesTime(final Context context) {
        try {
            return getLong(context, getVoiceMessagesKey("time"), 0L);
        } catch (Exception e) {}
        return 0;
    }

    public static boolean setVoiceMessages(final Context context, final List<String> messages) {
        try {
            // A null list is never stored. The timestamp is written only after the content write
            // succeeds, because && stops at the first false.
            final String value = messages == null ? null : FastJSONUtils.toJSONString(messages);
            final String key = getVoiceMessagesKey("content");
            return !TextUtils.isEmpty(value)
                    && !TextUtils.isEmpty(key)
                    && setString(context, key, value)
                    && saveVoiceMessagesTime(context, System.currentTimeMillis());
        } catch (Exception e) {}
        return false;
    }

    public static List<String> getVoiceMessages(final Context context) {
        try {
            // Missing content or any failure gives a new empty mutable list, not null.
            final String json = getString(context, getVoiceMessagesKey("content"));
            if (json != null) {
                return FastJSONUtils.parseObjectList(json, new TypeReference<List<String>>(){});
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return new ArrayList<String>();
    }

    public static long getLastConfigurationsCheck(final Context context) {
        return getLong(context, "configurations_last_check");
    }

    public static void setLastConfigurationsCheck(final Context context, final long time) {
        setLong(context, "configurations_last_check", time);
    }

    public static long getLastActivitiesMaxPublishTime(final Context context) {
        return getLong(context, "page_activities_max_publish_time");
    }

    public static boolean setLastActivitiesMaxPublishTime(final Context context, final long publishTime) {
        // The has-new flag is set to true before the time is stored, and it stays set even if that
        // write fails.
        setHasNewActivities(context, true);
        return setLong(context, "page_activities_max_publish_time", publishTime);
    }

    public static boolean setNewActivitiesCount(final Context context, final int count) {
        // The int count is widened and stored as a long, so it has to be read back with getLong,
        // as getNewActivitiesCount does.
        return setLong(context, "new_activities_count", count);
    }

    public static long getNewActivitiesCount(final Context context) {
        return getLong(context, "new_activities_count", 0);
    }

    public static boolean setHasNewActivities(final Context context, final boolean hasNew) {
        return setBoolean(context, "page_activities_show_ui", hasNew);
    }

    public static boolean hasNewActivities(final Context context) {
        return getBoolean(context, "page_activities_show_ui", false);
    }

    public static long getLastTsGcmRefreshFailed(final Context context) {
        return getLong(context, "last_gcm_sync_token_failed");
    }

    public static boolean setLastTsGcmRefreshFailed(final Context context, final long time) {
        return setLong(context, "last_gcm_sync_token_failed", time);
    }

    public static boolean setTempPwdState(final Context context, final boolean isTempPwd) {
        return setBoolean(context, "is_temp_pwd", isTempPwd);
    }

    public static boolean checkIsTempPwd(final Context context) {
        return getBoolean(context, "is_temp_pwd", false);
    }

    public static long getLastLogUploadTs(final Context context) {
        return getLong(context, "last_log_upload_ts");
    }

    /**
     * Records the current wall-clock time in milliseconds.
     */
    public static boolean setLastLogUploadTs(final Context context) {
        return setLastLogUploadTs(context, System.currentTimeMillis());
    }

    public static boolean setLastLogUploadTs(final Context context, final long timeStamp) {
        return setLong(context, "last_log_upload_ts", timeStamp);
    }

    public static boolean isLogUploadEnabled(final Context context) {
        // Log upload counts as enabled until false is stored.
        return getBoolean(context, "can_upload_logs", true);
    }

    public static boolean setLogUploadEnabled(final Context context, final boolean enable) {
        return setBoolean(context, "can_upload_logs", enable);
    }

    public static boolean isTestDeviceIDsEnabled(final Context context) {
        return getBoolean(context, "enable_test_device_ids", false);
    }

    public static boolean setTestDeviceIDsEnabled(final Context context, final boolean enable) {
        return setBoolean(context, "enable_test_device_ids", enable);
    }

    /**
     * APP UI 接口调试开关
     */
    public static boolean isAppUIDebugEnabled(final Context context) {
        return getBoolean(context, "nvbd_test_enable_ui_info_views");
    }

    /**
     * 解剖式页面快捷开关
     */
    public static boolean isScalpelLayoutEnabled(final Context context) {
        return getBoolean(context, "nvbd_enable_scalpel_layout");
    }

    public static long getLastDataSyncMills(final Context context) {
        // 0 means no sync has been recorded.
        return getLong(context, "last_data_sync_ts", 0);
    }

    public static boolean setLastDataSyncMills(final Context context, final long value) {
        return setLong(context, "last_data_sync_ts", value);
    }

    public static String getLastDataSyncAccount(final Context context) {
        // Null when no account has been stored.
        return getString(context, "last_data_sync_account", null);
    }

    public static boolean setLastDataSyncAccount(final Context context, final String account) {
        return setString(context, "last_data_sync_account", account);
    }
}
