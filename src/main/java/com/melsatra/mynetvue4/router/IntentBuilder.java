/*
 * Wraps one Android Intent in a chainable builder. A static from() or a constructor creates or
 * adopts the Intent, chained setters add flags, data, MIME type and named extras, and a final call
 * starts an activity, a chooser, a broadcast or an activity result with it. Setters return the
 * same builder, so they can be chained in any order, and a later put under the same key replaces
 * the earlier value. Objects are stored as JSON strings through FastJSONUtils, and enums as their
 * name or code. Static helpers at the end combine these steps to share, dial, browse and mail.
 */
package com.melsatra.mynetvue4.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.client.packet.rest.business.enums.PAYMENT_METHOD;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListItem;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.FileProviderUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntentBuilder
{
    /**
     * Named by the simple class name; it only records failures that are caught and not rethrown,
     * in doorBellParam and dialCompat.
     */
    private static final Logger LOG = LoggerFactory.getLogger(IntentBuilder.class.getSimpleName());
    /**
     * The single Intent that every method changes. It is set once by a constructor, and build()
     * returns this same instance rather than a copy, so changes made through the builder after
     * build() show up in the returned Intent.
     */
    private final Intent intent;

    /**
     * The static factories only forward to the matching constructor, so they throw the same
     * NullPointerException on null input.
     */
    public static IntentBuilder from(Context packageContext, Class<? extends Context> cls)
    {
        return new IntentBuilder(packageContext, cls);
    }

    public static IntentBuilder from(String action)
    {
        return new IntentBuilder(action);
    }

    public static IntentBuilder from(Intent intent)
    {
        return new IntentBuilder(intent);
    }

    /**
     * Creates an explicit Intent aimed at the given component class. Both arguments are checked
     * here, so a missing target fails at once rather than when the Intent is started.
     */
    public IntentBuilder(Context packageContext, Class<? extends Context> cls)
    {
        if (packageContext == null || cls == null) {
            throw new NullPointerException("Arguments cannot be null!");
        }
        intent = new Intent(packageContext, cls);
    }

    /**
     * Creates an implicit Intent carrying only an action; the private factories at the end use
     * this with standard Intent actions.
     */
    public IntentBuilder(String action)
    {
        if (action == null) {
            throw new NullPointerException("action can not be null!");
        }
        intent = new Intent(action);
    }

    /**
     * Adopts the given Intent instead of copying it, so every setter below also writes into the
     * caller's object.
     */
    public IntentBuilder(Intent intent)
    {
        if (intent == null) {
            throw new NullPointerException("origin Intent can not be null!");
        }
        this.intent = intent;
    }

    /**
     * A null action is ignored and the current action is kept; unlike the constructor, this setter
     * never throws.
     */
    public IntentBuilder action(String action)
    {
        if (action != null) { intent.setAction(action); }
        return this;
    }

    /**
     * Flags are combined with addFlags, so newTask, clearTop and singleTop can be joined, and none
     * of them clears a flag set earlier.
     */
    public IntentBuilder newTask()
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public IntentBuilder clearTop()
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    public IntentBuilder singleTop()
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public IntentBuilder category(String category)
    {
        intent.addCategory(category);
        return this;
    }

    /**
     * Retargets the Intent only when both arguments are non-null; otherwise it silently does
     * nothing, unlike the constructor, which throws.
     */
    public IntentBuilder setClass(Context packageContext, Class<? extends Context> cls)
    {
        if (packageContext != null && cls != null) { intent.setClass(packageContext, cls); }
        return this;
    }

    /**
     * Null or empty types are skipped. Intent.setType also clears a data Uri already set, and
     * setData clears the type, so whichever of type and dataParse runs last wins.
     */
    public IntentBuilder type(String type)
    {
        if (!TextUtils.isEmpty(type)) { intent.setType(type); }
        return this;
    }

    /**
     * A null or empty string is reported as a NullPointerException. Anything else is parsed
     * without checks and becomes the Intent's data Uri, for example the mailto string built in
     * mailTo.
     */
    public IntentBuilder dataParse(String uriString)
    {
        if (TextUtils.isEmpty(uriString)) {
            throw new NullPointerException("Cannot set data for null uriString");
        }
        Uri uri = Uri.parse(uriString);
        intent.setData(uri);
        return this;
    }

    /**
     * Empty subjects are left out, while text() below stores whatever it gets, null included.
     */
    public IntentBuilder subject(String subject)
    {
        if (!TextUtils.isEmpty(subject)) { intent.putExtra(Intent.EXTRA_SUBJECT, subject); }
        return this;
    }

    public IntentBuilder text(String text)
    {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    /**
     * The stream overloads narrow a path to a File and then to a Uri. Each rejects null with a
     * NullPointerException before the next step, and this overload also rejects an empty path.
     * FileProviderUtils turns the File into a Uri with the given context.
     */
    public IntentBuilder stream(final Context packageContext, final String filepath)
    {
        if (TextUtils.isEmpty(filepath)) {
            throw new NullPointerException("Cannot stream with null path!");
        }
        return stream(packageContext, new File(filepath));
    }

    public IntentBuilder stream(final Context packageContext, final File file)
    {
        if (file == null) {
            throw new NullPointerException("Cannot stream with null file!");
        }
        return stream(FileProviderUtils.getUriForFile(packageContext, file));
    }

    public IntentBuilder stream(final Uri uri)
    {
        if (uri == null) {
            throw new NullPointerException("Cannot stream with null uri!");
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        return this;
    }

    /**
     * From here on, most setters write one primitive or String under a fixed literal key. The
     * receiving screen must read it back with the same key and type; for example, the long from
     * replayTime must be read as a long.
     */
    public IntentBuilder isACall(boolean isCall)
    {
        intent.putExtra("extra_is_ring_call", isCall);
        return this;
    }

    public IntentBuilder replayTime(long time)
    {
        intent.putExtra("extra_replay_time", time);
        return this;
    }

    /**
     * Always stores true; this method offers no way to set the flag to false.
     */
    public IntentBuilder closeAty()
    {
        intent.putExtra("extra_activity_action_close", true);
        return this;
    }

    public IntentBuilder leaveMessage(String leaveMessage)
    {
        intent.putExtra("extra_leave_message", leaveMessage);
        return this;
    }

    /**
     * A null type is replaced by BottomBarItemType.UNKNOWN, so the extra is written on every call.
     * Only the type's int code is stored, not the enum.
     */
    public IntentBuilder answerType(final BottomBarItemType type)
    {
        BottomBarItemType t = type == null ? BottomBarItemType.UNKNOWN : type;
        intent.putExtra("extra_answer_type", t.getCode());
        return this;
    }

    /**
     * Stored as a JSON string, not as an object extra, so the receiver must parse it back into
     * MediaPlayerParam. A null param writes nothing and leaves any earlier value under the key.
     */
    public IntentBuilder playParam(final MediaPlayerParam param)
    {
        if (param != null) {
            intent.putExtra("extra_play_param", FastJSONUtils.toJSONString(param));
        }
        return this;
    }

    /**
     * The phone setters skip null, so the receiver finds the extra absent rather than present with
     * a null value.
     */
    public IntentBuilder phonePrefix(final String prefix)
    {
        if (prefix != null) {
            intent.putExtra("extra_phone_prefix", prefix);
        }
        return this;
    }

    public IntentBuilder phoneNumber(final String number)
    {
        if (number != null) {
            intent.putExtra("extra_phone_number", number);
        }
        return this;
    }

    public IntentBuilder phoneCountry(final String country)
    {
        if (country != null) {
            intent.putExtra("extra_phone_country", country);
        }
        return this;
    }

    /**
     * The string form of the JSON object from writeToTarget() is stored. If that throws
     * JSONException, the error is only logged, nothing is put, and the builder is still returned
     * so the chain goes on.
     */
    public IntentBuilder doorBellParam(final NvTicketManager param)
    {
        if (param != null) {
            try {
                String bellParam = param.writeToTarget().toString();
                intent.putExtra("extra_cam_bell", bellParam);
            }
            catch (JSONException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        return this;
    }

    public IntentBuilder deviceControllerKey(final long key)
    {
        intent.putExtra("extra_devctrl_key", key);
        return this;
    }

    public IntentBuilder imageShow(final String key)
    {
        intent.putExtra("extra_image_show", key);
        return this;
    }

    public IntentBuilder notifyId(final int key)
    {
        intent.putExtra("extra_notification_id", key);
        return this;
    }

    /**
     * This and the other name()-based enum setters store the constant's name as a String and map
     * null to UNKNOWN. Receivers must turn the string back into the enum, and renaming a constant
     * changes the stored value.
     */
    public IntentBuilder deviceType(final DeviceType deviceType)
    {
        DeviceType t = deviceType == null ? DeviceType.UNKNOWN : deviceType;
        intent.putExtra("extra_dev_type", t.name());
        return this;
    }

    public IntentBuilder deviceId(final long deviceId)
    {
        intent.putExtra("extra_dev_id", deviceId);
        return this;
    }

    /**
     * Handed straight to putExtra, not converted to JSON like the other objects here.
     */
    public IntentBuilder ringCallNotify(final RingCallNotice ringCallNotify)
    {
        intent.putExtra("extra_ringcall_notify", ringCallNotify);
        return this;
    }

    public IntentBuilder couponCode(final String couponCode)
    {
        intent.putExtra("extra_coupon_code", couponCode);
        return this;
    }

    public IntentBuilder serialNum(String serialNum)
    {
        intent.putExtra("extra_dev_serial", serialNum);
        return this;
    }

    public IntentBuilder actionType(final ActionType actionType)
    {
        ActionType t = actionType == null ? ActionType.UNKNOWN : actionType;
        intent.putExtra("extra_action_type", t.name());
        return this;
    }

    public IntentBuilder connectType(final ConnectType connectType)
    {
        ConnectType t = connectType == null ? ConnectType.UNKNOWN : connectType;
        intent.putExtra("extra_connect_type", t.name());
        return this;
    }

    /**
     * The Wi-Fi setters store their strings even when null, unlike the phone setters above.
     */
    public IntentBuilder wifiSSID(final String ssid)
    {
        intent.putExtra("extra_wifi_ssid", ssid);
        return this;
    }

    public IntentBuilder wifiPasswd(final String passwd)
    {
        intent.putExtra("extra_wifi_pwd", passwd);
        return this;
    }

    public IntentBuilder online(final boolean online)
    {
        intent.putExtra("extra_online", online);
        return this;
    }

    public IntentBuilder isTempPass(final boolean isTempPass)
    {
        intent.putExtra("extra_is_temp_pass", isTempPass);
        return this;
    }

    public IntentBuilder cloudServiceExpire(final int cloudServiceExpire)
    {
        intent.putExtra("extra_cloud_service_on", cloudServiceExpire);
        return this;
    }

    public IntentBuilder fullRecordServiceExpire(final int fullRecordServiceExpire)
    {
        intent.putExtra("extra_full_record_service_on", fullRecordServiceExpire);
        return this;
    }

    public IntentBuilder qrcodeKeyId(final String keyId)
    {
        intent.putExtra("extra_qrCodeKeyId", keyId);
        return this;
    }

    public IntentBuilder qrcodeKeySecret(final String keySecret)
    {
        intent.putExtra("extra_qrCodeKeySecret", keySecret);
        return this;
    }

    public IntentBuilder endpoint(final String endpoint)
    {
        intent.putExtra("extra_endpoint", endpoint);
        return this;
    }

    public IntentBuilder alarmID(final String alarmID)
    {
        intent.putExtra("extra_alarm_id", alarmID);
        return this;
    }

    public IntentBuilder startTime(final long startTime)
    {
        intent.putExtra("extra_startkey", startTime);
        return this;
    }

    public IntentBuilder endTime(final long endTime)
    {
        intent.putExtra("extra_endkey", endTime);
        return this;
    }

    public IntentBuilder findDeviceState(final RegisterDeviceStatus state)
    {
        RegisterDeviceStatus s = state == null ? RegisterDeviceStatus.UNKNOWN : state;
        intent.putExtra("extra_findDeviceStatus", s.name());
        return this;
    }

    public IntentBuilder reconnWifiState(final ReconnectWifiStatus state)
    {
        ReconnectWifiStatus s = state == null ? ReconnectWifiStatus.UNKNOWN : state;
        intent.putExtra("extra_reconn_wifi_state", s.name());
        return this;
    }

    public IntentBuilder motionStartTime(final  int motionStartTime)
    {
        intent.putExtra("extra_motion_start_time", motionStartTime);
        return this;
    }

    public IntentBuilder motionStopTime(final  int motionStopTime)
    {
        intent.putExtra("extra_motion_stop_time", motionStopTime);
        return this;
    }

    /**
     * Written as a JSON array of integers; for example, a set holding 1 and 4 becomes a
     * two-element array. A null set writes nothing.
     */
    public IntentBuilder motionZoneList(final Set<Integer> motionZoneList)
    {
        if (motionZoneList != null) {
            String zoneString = FastJSONUtils.toJSONString(motionZoneList);
            intent.putExtra("extra_motion_enable_zone", zoneString);
        }
        return this;
    }

    public IntentBuilder scheduleListItem(final ScheduleListItem scheduleListItem)
    {
        if (scheduleListItem != null) {
            String scheduleListItemString = FastJSONUtils.toJSONString(scheduleListItem);
            intent.putExtra("extra_schedule_list_item", scheduleListItemString);
        }
        return this;
    }

    public IntentBuilder motionSensitivity(final int motionSensitivity)
    {
        intent.putExtra("extra_motion_sensitivity", motionSensitivity);
        return this;
    }

    public IntentBuilder motionSetting(final NVLocalDeviceFunctionSetting setting)
    {
        if (setting != null) {
            String sett = FastJSONUtils.toJSONString(setting);
            intent.putExtra("extra_motion_origin_setting", sett);
        }
        return this;
    }

    public IntentBuilder preferenceLight(final NvCameraLightTimerPreference preferenceLight)
    {
        if(preferenceLight != null){
            String preferenceLightString = FastJSONUtils.toJSONString(preferenceLight);
            intent.putExtra("extra_preference_light", preferenceLightString);
        }
        return this;
    }

    public IntentBuilder pnsSetting(NVLocalDevicePNSSetting pnsSetting)
    {
        if (pnsSetting != null) {
            String status = FastJSONUtils.toJSONString(pnsSetting);
            intent.putExtra("extra_pns_origin_setting", status);
        }
        return this;
    }

    /**
     * The payment and service enums store getValue(). Unlike the name()-based enums above, a null
     * here leaves the extra out instead of writing an UNKNOWN value.
     */
    public IntentBuilder payMethod(final PAYMENT_METHOD pay_method)
    {
        if (pay_method != null) {
            intent.putExtra("extra_pay_method", pay_method.getValue());
        }
        return this;
    }

    public IntentBuilder payService(final PAY_SERVICE pay_service)
    {
        if (pay_service != null) {
            intent.putExtra("extra_pay_service", pay_service.getValue());
        }
        return this;
    }

    public IntentBuilder serviceType(final SERVICE_TYPE serviceType)
    {
        if (serviceType != null) {
            intent.putExtra("extra_pay_service_type", serviceType.getValue());
        }
        return this;
    }

    public IntentBuilder servicePrices(final List<ServicePrice> pay_services)
    {
        if (pay_services != null) {
            intent.putExtra("extra_price_services", FastJSONUtils.toJSONString(pay_services));
        }
        return this;
    }

    public IntentBuilder servicePrice(final ServicePrice servicePrice)
    {
        if (servicePrice != null) {
            intent.putExtra("extra_price_service", FastJSONUtils.toJSONString(servicePrice));
        }
        return this;
    }

    public IntentBuilder orderId(final String order_id)
    {
        if (order_id != null) {
            intent.putExtra("extra_pay_order_id", order_id);
        }
        return this;
    }

    public IntentBuilder orderAmount(final int amount)
    {
        intent.putExtra("extra_order_amount", amount);
        return this;
    }

    public IntentBuilder orderCount(final int count)
    {
        intent.putExtra("extra_order_count", count);
        return this;
    }

    public IntentBuilder oauthToken(final String oauth_token)
    {
        if (oauth_token != null) {
            intent.putExtra("extra_oauth_token", oauth_token);
        }
        return this;
    }

    /**
     * Stores the given int under the oauth code key; broadcastOAuthResult passes the account id
     * here.
     */
    public IntentBuilder oauthCode(final int account_id)
    {
        intent.putExtra("extra_oauth_code", account_id);
        return this;
    }

    /**
     * A null platform falls back to OAUTH_PLATFORM.UNKNOWN, so a value is always written, and it
     * is getValue() rather than the name.
     */
    public IntentBuilder oauthPlatform(final OAUTH_PLATFORM platform)
    {
        OAUTH_PLATFORM t = platform == null ? OAUTH_PLATFORM.UNKNOWN : platform;
        intent.putExtra("extra_oauth_plaform", t.getValue());
        return this;
    }

    public IntentBuilder wxPayCode(final int code)
    {
        intent.putExtra("wx_pay_err_code", code);
        return this;
    }

    public IntentBuilder autoCharge(final boolean auto_charge)
    {
        intent.putExtra("extra_auto_charge", auto_charge);
        return this;
    }

    public IntentBuilder showEnableMotionCallTrial(final boolean enable)
    {
        intent.putExtra("extra_show_enable_motion_call_trail", enable);
        return this;
    }

    public IntentBuilder motionCallServiceStatus(final NVLocalWebGetMotionCallServiceResponse motionCallServiceStatus)
    {
        if (null != motionCallServiceStatus) {
            String str = FastJSONUtils.toJSONString(motionCallServiceStatus);
            intent.putExtra("extra_motion_call_service_status", str);
        }
        return this;
    }

    /**
     * Stored with no null check, as are smartGuard, serviceInfo and bellEvent below, so each call
     * replaces any earlier value under its key.
     */
    public IntentBuilder eventList(final List<NVLocalDeviceAlarmEvent> list)
    {
        String str = FastJSONUtils.toJSONString(list);
        intent.putExtra("eventlist", str);
        return this;
    }

    public IntentBuilder position(final int position)
    {
        intent.putExtra("postion", position);
        return this;
    }

    public IntentBuilder eventTime(final long time)
    {
        intent.putExtra("eventTime", time);
        return this;
    }

    public IntentBuilder initializedPage(final int page)
    {
        intent.putExtra("initialPage", page);
        return this;
    }

    public IntentBuilder mp4Path(final String url)
    {
        intent.putExtra("mp4Path", url);
        return this;
    }

    /**
     * A null type falls back to NVDeviceEventTypeV2.UNKNOWN, and its code rather than its name is
     * stored.
     */
    public IntentBuilder eventType(final NVDeviceEventTypeV2 type)
    {
        NVDeviceEventTypeV2 t = type == null ? NVDeviceEventTypeV2.UNKNOWN : type;
        intent.putExtra("eventType", t.getCode());
        return this;
    }

    public IntentBuilder dateTime(String date_time)
    {
        intent.putExtra("eventDateTime", date_time);
        return this;
    }

    public IntentBuilder timestamp(long timestamp)
    {
        intent.putExtra("timestamp", timestamp);
        return this;
    }

    public IntentBuilder smartGuard(final SmartGuardDescription description)
    {
        intent.putExtra("smart_guard_descrption", FastJSONUtils.toJSONString(description));
        return this;
    }

    public IntentBuilder serviceInfo(final NVServiceInfo serviceInfo)
    {
        intent.putExtra("serviceInfo", FastJSONUtils.toJSONString(serviceInfo));
        return this;
    }

    public IntentBuilder accessRight(final boolean accessRight)
    {
        intent.putExtra("accessRight", accessRight);
        return this;
    }

    /**
     * Ends a chain without starting anything; broadcastOAuthResult uses it to get the Intent for a
     * local broadcast.
     */
    public Intent build()
    {
        return intent;
    }

    /**
     * A title of 0 means no string resource and gives an empty chooser title, so callers such as
     * browse(context, uri) can pass 0. Any other id is looked up with context.getString, which
     * needs a non-null context.
     */
    public void startChooser(Context context, @StringRes int title)
    {
        String comment = title == 0 ? "" : context.getString(title);
        startChooser(context, comment);
    }

    /**
     * The chooser wraps this builder's Intent. FLAG_ACTIVITY_NEW_TASK is added to the chooser only
     * when the context is not an Activity, because starting an activity from a non-Activity
     * context without that flag throws. A null context fails at startActivity, unlike start(),
     * which checks for null.
     */
    public void startChooser(Context context, String comment)
    {
        Intent chooser = Intent.createChooser(intent, comment);
        if (!(context instanceof Activity)) { chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); }
        context.startActivity(chooser);
    }

    /**
     * Attaches the file, sets FLAG_ACTIVITY_NEW_TASK on the shared Intent itself, then shows the
     * chooser. An empty path throws before anything is shown.
     */
    public void streamAfterChoose(Context context, String path, final @StringRes int title)
    {
        stream(context, path).newTask().startChooser(context, title);
    }

    /**
     * A null context is ignored. If no activity matches, startActivity throws
     * ActivityNotFoundException, which dialCompat catches to fall back to a chooser.
     */
    public void start(Context context)
    {
        if (context != null) { context.startActivity(intent); }
    }

    /**
     * A null activity is ignored; the result comes back to that activity's onActivityResult under
     * requestCode.
     */
    public void startActivityForResult(Activity activity, int requestCode)
    {
        if (activity != null) { activity.startActivityForResult(intent, requestCode); }
    }

    /**
     * Sets the result code with this builder's Intent as the result data for whichever activity
     * started the given one; a null activity is ignored.
     */
    public void setResult(Activity activity, int resultCode)
    {
        if (activity == null) return;

        if (intent == null) {
            activity.setResult(resultCode);
        } else {
            activity.setResult(resultCode, intent);
        }
    }

    /**
     * Sends a system-wide broadcast through the context, unlike broadcastOAuthResult, which uses
     * LocalBroadcastManager. A null context is ignored.
     */
    public void broadcast(Context context)
    {
        if (context != null) { context.sendBroadcast(intent); }
    }

    public static void broadcastOAuthResult(Context context, OAUTH_PLATFORM platform, String oauth_token, int account_id)
    {
        // Builds a fresh Intent with the action oauth_login_action. A null token is left out, and
        // a null platform becomes UNKNOWN's value; if context is null, nothing is sent.
        Intent result = IntentBuilder.from("oauth_login_action")
                                     .oauthToken(oauth_token)
                                     .oauthCode(account_id)
                                     .oauthPlatform(platform)
                                     .build();
        if (context != null) {
            // A local broadcast stays inside this app, so the OAuth token and account id reach no
            // other app, and no other app can send this result to the log-in screens.
            result.setPackage(context.getPackageName());
            LocalBroadcastManager.getInstance(context).sendBroadcast(result);
        }
    }

    public IntentBuilder isFullVideo(boolean isFullVideo){
        intent.putExtra("full_video",isFullVideo);
        return this;
    }

    public IntentBuilder showFullVideoView(boolean showFullVideoView){
        intent.putExtra("full_video_view",showFullVideoView);
        return this;
    }

    public IntentBuilder bellEvent(NVLocalDoorbellEvent doorbellEvent){
        intent.putExtra("doorbellevent",FastJSONUtils.toJSONString(doorbellEvent));
        return this;
    }
    /**
     * The value goes under the eventStatus key, separate from the eventType key written by
     * eventType(), whatever the parameter is called.
     */
    public IntentBuilder setEventStatus(int eventType){
        intent.putExtra("eventStatus",eventType);
        return this;
    }

    /**
     * MIME types handed to sender() by the share helpers below; type() stores them unchanged.
     */
    public static final String TYPE_PLAIN = "text/plain";
    public static final String TYPE_ZIP   = "application/x-zip-compressed";
    public static final String TYPE_MP4   = "video/mp4";
    public static final String TYPE_JPEG  = "image/jpeg";

    //--------------------------------静态调用-----------------------------------

    public static void shareText(Context context, @StringRes int title, @StringRes int subject, @StringRes int text)
    {
        // A null context returns quietly; otherwise the text resource is resolved and the String
        // overload does the rest.
        if (context == null) return;
        shareText(context, title, subject, context.getString(text));
    }


    public static void shareText(Context context, @StringRes int title, @StringRes int subject, String content)
    {
        // The subject resource is always resolved, so it must be a real id, while a title of 0
        // gives an empty chooser title. newTask() puts FLAG_ACTIVITY_NEW_TASK on the sent Intent
        // as well as the chooser.
        if (context == null) return;
        sender(TYPE_PLAIN).subject(context.getString(subject))
                          .text(content)
                          .newTask()
                          .startChooser(context, title);
    }

    public static void shareJpeg(final Context context, String path, final @StringRes int title)
    {
        // Each share helper builds an ACTION_SEND Intent of one MIME type and passes the file path
        // to streamAfterChoose; shareMp4 and shareZip differ only in the type.
        sender(IntentBuilder.TYPE_JPEG).streamAfterChoose(context, path, title);
    }

    public static void shareMp4(final Context context, String path, final @StringRes int title)
    {
        sender(IntentBuilder.TYPE_MP4).streamAfterChoose(context, path, title);
    }

    public static void shareZip(final Context context, String path, final @StringRes int title)
    {
        sender(IntentBuilder.TYPE_ZIP).streamAfterChoose(context, path, title);
    }

    public static void dialCompat(Context context, @StringRes int tag, @StringRes int number)
    {
        // Tries a direct dial first, with no chooser. If that throws, for instance because no app
        // handles ACTION_DIAL, it logs the error and retries through a chooser titled by tag. A
        // second failure is only logged, so no Exception from either try reaches the caller.
        try {
            dial(context, number);
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            try {
                dial(context, tag, number);
            } catch (Exception e1) {
                LOG.error("{}", Throwables.getStackTraceAsString(e1));
            }
        }
    }

    public static void dial(Context context, @StringRes int number)
    {
        // Passing 0 as the title makes the next overload hand on a null title, so the dialer
        // starts directly without a chooser.
        dial(context, 0, number);
    }

    public static void dial(Context context, @StringRes int title, @StringRes int number)
    {
        // A title of 0 becomes null. The number resource is used as the Intent's data Uri exactly
        // as written, so it has to be a full dial URI such as a tel: string.
        dial(context, title == 0 ? null : context.getString(title), context.getString(number));
    }

    public static void dial(Context context, String title, String number)
    {
        // An empty number makes dataParse throw before anything starts. A null or empty title
        // starts the dialer directly; any other title shows a chooser.
        IntentBuilder builder = dialer().dataParse(number);
        if (TextUtils.isEmpty(title)) {
            builder.start(context);
        } else {
            builder.startChooser(context, title);
        }
    }

    public static void browse(Context context, @StringRes int uri)
    {
        // Browsing always goes through a chooser, unlike dial; a title of 0 gives an empty chooser
        // title.
        browse(context, uri, 0);
    }

    public static void browse(Context context, @StringRes int uri, @StringRes int title)
    {
        browse(context, context.getString(uri), title);
    }

    public static void browse(Context context, String uri, @StringRes int title)
    {
        // The uri string becomes ACTION_VIEW data; an empty uri throws from dataParse.
        viewer().dataParse(uri).startChooser(context, title);
    }

    public static void mailTo(Context context, @StringRes int email)
    {
        mailTo(context, email, 0);
    }

    public static void mailTo(Context context, @StringRes int email, @StringRes int title)
    {
        mailTo(context, context.getString(email), title);
    }

    public static void mailTo(Context context, String email, @StringRes int title)
    {
        // Adds the mailto scheme in front, for example "help" becomes "mailto:help", and
        // ACTION_SENDTO then lists only apps that handle that scheme in the chooser.
        email = String.format("mailto:%s", email);
        messager().dataParse(email).startChooser(context, title);
    }

    private static IntentBuilder viewer()
    {
        // Each private factory starts a new builder from a standard action, so the static helpers
        // never share an Intent.
        return IntentBuilder.from(Intent.ACTION_VIEW);
    }

    private static IntentBuilder sender(String type)
    {
        return IntentBuilder.from(Intent.ACTION_SEND).type(type);
    }

    private static IntentBuilder dialer()
    {
        return IntentBuilder.from(Intent.ACTION_DIAL);
    }

    private static IntentBuilder messager()
    {
        return IntentBuilder.from(Intent.ACTION_SENDTO);
    }
}
