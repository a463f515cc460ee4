/*
 * Declares the device operations a client performs. They cover binding, renaming and removing
 * devices, listing them and sharing them with other users, and reading and writing function and
 * push-notification settings. They also cover starting cloud and recording services, managing
 * door-opening schedules, express instructions and verification codes, and handling motion-call
 * services with their phone lists. Every method may throw NVAPIException, and most take a session
 * token as a String argument.
 */
package com.melsatra.client.api;

import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;
import com.melsatra.client.packet.rest.local.device.motion.FeedbcakType;
import com.melsatra.client.packet.rest.local.device.motion.MotionService;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import com.melsatra.client.packet.rest.local.pojo.NVDeviceSharing;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.request.NvLocalSetExpressInstructionRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOpenDoorScheduleResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetOpenDoorScheduleResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetUserVoiceMessagesResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebVerificationCodeRespone;
import com.melsatra.client.packet.rest.local.response.NvLocalGetExpressInstructionResponse;
import com.melsatra.client.service.rest.NVAPIException;

import java.util.List;
import java.util.Locale;

public interface DeviceManager {

    /**
     * Both add overloads address the device by its UID string and differ only by the extra pushId;
     * update, delete and share address a device by a numeric deviceId instead.
     */
    void add(String token, String deviceUid, String deviceName, String verifyCode, NVPushPlatform platform) throws NVAPIException;

    void add(String token, String deviceUid, String deviceName, String verifyCode, NVPushPlatform platform, String pushId) throws NVAPIException;

    void update(String token, long deviceId, String deviceName) throws NVAPIException;

    void updateContact(String token, String deviceUid, String contact, String contactPwd) throws NVAPIException;

    /**
     * Takes deviceId first and the token second, the reverse of update's order, plus an
     * NVGetDevicesCallType, the same type getListSync takes.
     */
    void delete(long deviceId, String token, NVGetDevicesCallType callType) throws NVAPIException;

    /**
     * Takes no token, unlike most methods here, and returns device nodes as a list.
     */
    List<NVLocalDeviceNode> getListSync(NVGetDevicesCallType callType, boolean fullProperties) throws NVAPIException;

    NVDeviceSharing share(String token, long deviceId, String userName) throws NVAPIException;

    /**
     * Returns a long for a device UID string, the same type as the deviceId parameters elsewhere
     * in this interface.
     */
    long getDeviceId(String deviceUID)throws NVAPIException;
    
    /**
     * Takes a userId rather than a device id.
     */
    void deleteSharing(String token, long userId) throws NVAPIException;

    /**
     * Keyed by a master device id and takes no token.
     */
    List<NVDeviceSharing> getSharingList(long masterdeviceId) throws NVAPIException;

    void setFunctionSetting(NVLocalDeviceFunctionSetting functionSetting, long deviceId, String token) throws NVAPIException;

    NVLocalDeviceFunctionSetting getFunctionSetting(long deviceId, String token) throws NVAPIException;

    NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(String token, long deviceId) throws NVAPIException;

    /**
     * Deprecated, like syncDeviceTimeZone; the signature gives no unit for timeStamp.
     */
    @Deprecated
    void syncDeviceTime(long deviceId, long timeStamp, String token) throws NVAPIException;
    
    @Deprecated
    void syncDeviceTimeZone(int timeZone, long deviceId, String token) throws NVAPIException;

    /**
     * Writes three boolean notification switches, an ignoreGlobalSetting flag and a free-form
     * configuration string in one call; getPNSSetting returns the matching NVLocalDevicePNSSetting
     * type.
     */
    void setPNSSetting(String token, long deviceId, boolean ignoreGlobalSetting, 
            boolean enableSound, boolean enableVibration, boolean enableShowOnStatusBar, String configuration) throws NVAPIException;
    
    NVLocalDevicePNSSetting getPNSSetting(long deviceId, String token) throws NVAPIException;
    
    void startCloudService(String token, long deviceId) throws NVAPIException;
    
    void startFullRecordService(String token, long deviceId) throws NVAPIException;
    
    /**
     * Takes a default locale both as a String and as a java.util.Locale.
     */
    NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(String token, String defaultLocale, Locale defaultLang)
            throws NVAPIException;
    
    /**
     * Schedules are created by deviceUid with startTime and endTime as longs, but deleted by a
     * name plus an NVLocalOpenDoorSchedule object.
     */
    NVLocalWebCreateOpenDoorScheduleResponse createSchedule(String token, String deviceUid, String duationName, long startTime, long endTime)
            throws NVAPIException;
    
    void deleteSchedule(String token, String name, NVLocalOpenDoorSchedule schedule) throws NVAPIException;
    
    /**
     * timezoneOffset is an int whose unit the signature does not fix.
     */
    NVLocalWebGetOpenDoorScheduleResponse getScheduleList(String token, String deviceUid, String lang, int  timezoneOffset) throws NVAPIException;

    NvLocalGetExpressInstructionResponse getExpressInstruction(String token, String deviceUid) throws NVAPIException;
    
    void setExpressInstruction(String token, NvLocalSetExpressInstructionRequest request) throws NVAPIException;
    
    /**
     * timeout is a long whose unit is not given by the signature.
     */
    NVLocalWebVerificationCodeRespone getVerificationCode(String token, String deviceUid, String accessCode, long timeout) throws NVAPIException;
    
    NVLocalWebGetMotionCallServiceResponse getMotionCallService(String token, long deviceId) throws NVAPIException;
    
    /**
     * This motion-call method and several below name their long parameter androidDeviceUid, while
     * getMotionCallService and updateMotionCallService call it deviceId; all are longs.
     */
    List<MotionService> getMotionCallServiceList(String token, long androidDeviceUid) throws NVAPIException;
    
    void updateMotionCallService(String token, long deviceId, boolean enable, int mode) throws NVAPIException;
    
    /**
     * Takes a masterDeviceId and a groupId, and the phone number split into country code and
     * number, plus a display name.
     */
    void addMotionCallPhoneInfo(String token, long masterDeviceId, long groupId, String countryCode, String phoneNumber, String name) throws NVAPIException;
    
    List<PhoneInfo> getMotionCallPhoneInfo(String token, long androidDeviceUid) throws NVAPIException;
    
    /**
     * Deletes a whole list of PhoneInfo entries in one call, the same element type
     * getMotionCallPhoneInfo returns.
     */
    void deleteMotionCallPhoneInfo(String token, long androidDeviceUid, List<PhoneInfo> phoneInfos) throws NVAPIException;
    
    void enableMotionCallTrial(String token, long androidDeviceUid) throws NVAPIException;
    
    /**
     * deviceId here is an int, unlike the long device ids elsewhere; the kind of feedback comes
     * from FeedbcakType.
     */
    void motionCallFeedback(String token, FeedbcakType feedbackType, int deviceId, String name) throws NVAPIException;
}
