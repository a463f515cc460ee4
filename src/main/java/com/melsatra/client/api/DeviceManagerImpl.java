/*
 * Implements the client's device operations on top of the REST client from NVRestFactory. Most
 * methods check their arguments with ArgumentUtils, fill in a request object and send it,
 * returning the response or one field of it. getListSync does more: it loads a remote and a local
 * device list through NvMergeExecutor under one time limit and folds them into one list with
 * MergeNode.mergeDeviceList. It can filter that list, then stores it in the shared node manager
 * through NvManagers.SERVICE.node().updateNodes before returning it. The time and time-zone sync
 * methods wrap their value in a camera plugin message and send it to the device.
 */
package com.melsatra.client.api;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamSyncTime;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamTimeZone;
import com.melsatra.client.packet.rest.api.enums.NVGetDeviceSharingsCallVersion;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.api.request.NVRestAPIDeleteDeviceSharingRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceFunctionSettingRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceIDRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDevicePNSSettingRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceSharingsRequest;
import com.melsatra.client.packet.rest.central.request.NVCentralWebCreateDeviceSharingRequest;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateDeviceSharingResponse;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;
import com.melsatra.client.packet.rest.local.device.motion.FeedbcakType;
import com.melsatra.client.packet.rest.local.device.motion.MotionService;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import com.melsatra.client.packet.rest.local.pojo.NVDeviceSharing;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.request.NVLocalWebAddDeviceRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOrUpdateOpenDoorScheduleRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebGetUserVoiceMessagesRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebMotionCallFeedBackRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateContactRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceFunctionSettingRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDevicePNSSettingRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateMotionCallServiceRequest;
import com.melsatra.client.packet.rest.local.request.NvLocalSetExpressInstructionRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOpenDoorScheduleResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetOpenDoorScheduleResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetUserVoiceMessagesResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebVerificationCodeRespone;
import com.melsatra.client.packet.rest.local.response.NvLocalGetExpressInstructionResponse;
import com.melsatra.client.service.camera.utils.NvCameraLocalListSource;
import com.melsatra.client.service.camera.utils.NvCameraRemoteListSource;
import com.melsatra.client.service.master.NvMasterHelper;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.client.utils.MergeNode;
import com.melsatra.client.utils.merge.INvMergeTarget;
import com.melsatra.client.utils.merge.NvMergeExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DeviceManagerImpl extends MergeNode implements DeviceManager {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceManagerImpl.class.getSimpleName());
    /**
     * Overall time limit passed to NvMergeExecutor for one list load. The remote source gets this
     * limit minus 2000 (19000) and the local source gets 2000, so the two together equal the
     * overall 21000.
     */
    private final static long GET_LIST_TIMEOUT = 21000;
    private final static long GET_REMOTE_LIST_TIMEOUT = GET_LIST_TIMEOUT - 2000;
    private final static long GET_LOCAL_LIST_TIMEOUT   = 2000;


    @Override
    public List<NVLocalDeviceNode> getListSync(final NVGetDevicesCallType type, final boolean localDeviceVisible) throws NVAPIException {
        // Rejects a null call type before any source is built, because the remote source is
        // created from it.
        ArgumentUtils.checkObjNotNull(type, "NVGetDevicesCallType");
        try {
            long time = System.nanoTime();
            // The list is left raw because it holds two different source types.
            List sourceList = new ArrayList<>();
            sourceList.add(new NvCameraRemoteListSource(type, GET_REMOTE_LIST_TIMEOUT));
            sourceList.add(new NvCameraLocalListSource(GET_LOCAL_LIST_TIMEOUT));
            List<NVLocalDeviceNode> retData = (List<NVLocalDeviceNode>) NvMergeExecutor.loadFromSourcesAndMergeByTarget(
                    "merge-cam-list:" + System.nanoTime(), GET_LIST_TIMEOUT, sourceList, new INvMergeTarget<List<NVLocalDeviceNode>>() {
                @Override
                public List<NVLocalDeviceNode> doMergeData(List<List<NVLocalDeviceNode>> rawSource) {
                    // Folds the lists left to right in the order rawSource gives them. The first
                    // list becomes the base and each later list is merged into the running result.
                    // Example: lists A, B, C give mergeDeviceList(mergeDeviceList(A, B), C). A
                    // single list is returned as that same list instance.
                    List<NVLocalDeviceNode> mergeTarget = null;
                    // A null or empty result yields Collections.emptyList(), which cannot be
                    // modified. When localDeviceVisible is true, that empty list goes on to
                    // updateNodes and the caller as it is.
                    if (rawSource == null || rawSource.isEmpty()) {
                        return Collections.emptyList();
                    }
                    for (List<NVLocalDeviceNode> deviceList : rawSource) {
                        if (mergeTarget == null) {
                            mergeTarget = deviceList;
                        } else {
                            mergeTarget = MergeNode.mergeDeviceList(mergeTarget, deviceList, localDeviceVisible);
                        }
                    }
                    return mergeTarget;
                }
            });

            // When local devices are hidden, only nodes with a nonzero deviceID that are not
            // reachable as LOCAL are kept. A node with deviceID 0 is dropped, and so is a node
            // with deviceID 5 whose reachable value is LOCAL. The filter copies into a new list,
            // so the merged list itself is left unchanged.
            if (false == localDeviceVisible) {
                List<NVLocalDeviceNode> filterRetData = new ArrayList<>();
                for (NVLocalDeviceNode camera : retData) {
                    if (camera.deviceID != 0 && ENvNodeReachable.LOCAL != camera.reachable) {
                        filterRetData.add(camera);
                    }
                }
                retData = filterRetData;
            }

            // The elapsed nanoseconds divided by 1,000,000 give the merge time in milliseconds.
            LOG.info("merge-cost:{}", (System.nanoTime() - time) / (1000 * 1000));
            // Restarts the timer so the node-update step is logged as its own cost.
            time = System.nanoTime();
            // Stores the final, possibly filtered, list in the shared node manager, so the manager
            // holds what the caller receives. This runs inside the try, so a failure here is also
            // reported as NVAPIException.
            NvManagers.SERVICE.node().updateNodes(retData);
            LOG.info("update-cost:{}", (System.nanoTime() - time) / (1000 * 1000));
            return retData;
        } catch (Exception e) {
            // Every failure is logged with its full stack trace. An NVAPIException is rethrown
            // unchanged, and any other exception is wrapped as SERVER_REJECT_ERROR carrying its
            // message, which may be null.
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
            if (e instanceof NVAPIException) {
                throw (NVAPIException)e;
            } else {
                throw new NVAPIException(NVAPIException.SERVER_REJECT_ERROR, e.getMessage());
            }
        }
    }

    @Override
    public void add(final String authKey,
                    final String serialNumber,
                    final String deviceName,
                    final String token,
                    final NVPushPlatform platform,
                    final String key) throws NVAPIException {
        // Only deviceName is checked here. Serial number, token, platform and key go into the
        // request unchanged, so a null key is sent as null.
        ArgumentUtils.checkStringNotEmpty(deviceName, "deviceName");
        NVLocalWebAddDeviceRequest msg = new NVLocalWebAddDeviceRequest();
        msg.platform = platform;
        msg.serialNumber = serialNumber;
        msg.deviceName = deviceName;
        msg.token = token;
        msg.key = key;
        NVRestFactory.getRestClient().addDevice(authKey, msg);
    }

    @Override
    public void add(String authKey, String serialNumber, String deviceName, String token, NVPushPlatform platform) throws NVAPIException {
        // Same as the six-argument add with a null key.
        add(authKey, serialNumber, deviceName, token, platform, null);
    }

    @Override
    public void delete(long deviceID, String authKey, NVGetDevicesCallType type) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        // The call type's enum constant name is sent as text. The type is not checked first, so a
        // null type throws NullPointerException at type.name().
        NVRestFactory.getRestClient().removeDevice(authKey, deviceID, type.name());
    }

    @Override
    public void update(String authKey, long deviceID, String deviceName) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        ArgumentUtils.checkStringNotEmpty(deviceName, "name");
        // The ID must be nonzero and the name non-empty before the rename request is built.
        NVLocalWebUpdateDeviceRequest req = new NVLocalWebUpdateDeviceRequest(deviceName);
        NVRestFactory.getRestClient().updateDevice(authKey, req, deviceID);
    }

    @Override
    public NVLocalDeviceFunctionSetting getFunctionSetting(long deviceID, String authKey) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        NVRestAPIGetDeviceFunctionSettingRequest msg = new NVRestAPIGetDeviceFunctionSettingRequest(deviceID);
        // Returns only the functionSetting part of the response.
        return NVRestFactory.getRestClient().getDeviceFunctionSetting(authKey, msg).functionSetting;
    }

    @Override
    public void setFunctionSetting(NVLocalDeviceFunctionSetting functionSetting, long deviceID, String authKey) throws NVAPIException {
        ArgumentUtils.checkObjNotNull(functionSetting, "NVLocalDeviceFunctionSetting");
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        // The setting must be non-null and the ID nonzero. The whole setting object is sent in the
        // update request.
        NVLocalWebUpdateDeviceFunctionSettingRequest req = new NVLocalWebUpdateDeviceFunctionSettingRequest(functionSetting);
        NVRestFactory.getRestClient().updateDeviceFunctionSetting(authKey, req, deviceID);
    }

    @Override
    public NVLocalDevicePNSSetting getPNSSetting(long deviceID, String authKey) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        NVRestAPIGetDevicePNSSettingRequest msg = new NVRestAPIGetDevicePNSSettingRequest(deviceID);
        return NVRestFactory.getRestClient().getDevicePNSSetting(authKey, msg).pnsSetting;
    }

    @Override
    public void setPNSSetting(String authKey, long deviceID, boolean mobileOn, boolean motionEvent, boolean bellEvent, boolean motionCall, String period) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        // The period must be non-null, but an empty string passes this check. The four flags and
        // the period are copied into a new setting object, which is sent as a whole.
        ArgumentUtils.checkObjNotNull(period, "motionCallPeriod");
        NVLocalDevicePNSSetting pnsSetting = new NVLocalDevicePNSSetting();
        pnsSetting.bellEvent = bellEvent;
        pnsSetting.motionEvent = motionEvent;
        pnsSetting.mobileOn = mobileOn;
        pnsSetting.motionCall = motionCall;
        pnsSetting.motionCallPeriod = period;
        NVLocalWebUpdateDevicePNSSettingRequest req = new NVLocalWebUpdateDevicePNSSettingRequest(pnsSetting);
        NVRestFactory.getRestClient().updateDevicePNSSetting(authKey, req, deviceID);
    }

    @Override
    public NVDeviceSharing share(String authKey, long deviceID, String toUserName) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        ArgumentUtils.checkStringNotEmpty(toUserName, "userName");
        // The ID must be nonzero and the target user name non-empty.
        NVCentralWebCreateDeviceSharingRequest msg = new NVCentralWebCreateDeviceSharingRequest(deviceID, toUserName);
        NVCentralWebCreateDeviceSharingResponse response  = NVRestFactory.getRestClient().createDeviceSharing(authKey, msg);
        // The returned sharing is built locally rather than read back from the server. Only
        // sharingID comes from the response, enable is always true, and toUsername repeats the
        // argument.
        NVDeviceSharing sharing = new NVDeviceSharing();
        sharing.enable = true;
        sharing.sharingID = response.sharingID;
        sharing.toUsername = toUserName;
        return sharing;
    }

    @Override
    public List<NVDeviceSharing> getSharingList(long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        // Requests the v1 form of the sharing list. Unlike the other calls here, it sends no
        // authKey.
        NVRestAPIGetDeviceSharingsRequest msg = new NVRestAPIGetDeviceSharingsRequest(deviceID, NVGetDeviceSharingsCallVersion.v1);
        return NVRestFactory.getRestClient().getDeviceSharings(msg).sharings;
    }

    @Override
    public void deleteSharing(String authKey, long sharingID) throws NVAPIException {
        // Only a zero sharingID is rejected; the delete request carries just that ID.
        ArgumentUtils.checkIDNotZero(sharingID, "sharingID");
        NVRestAPIDeleteDeviceSharingRequest msg = new NVRestAPIDeleteDeviceSharingRequest(sharingID);
        NVRestFactory.getRestClient().deleteDeviceSharing(authKey, msg);
    }

    @Override
    public void startCloudService(String authKey, long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceid");
        // Asks the server to create the cloud trial for a nonzero device ID.
        NVRestFactory.getRestClient().createCloudTrialService(authKey, deviceID);
    }

    @Override
    public void startFullRecordService(String authKey, long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceId");
        // Asks the server to create the full-record trial for a nonzero device ID.
        NVRestFactory.getRestClient().createFullRecordTrial(authKey, deviceID);
    }

    @Override
    public NVLocalWebGetMotionCallServiceResponse getMotionCallService(String authKey, long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceId");
        return NVRestFactory.getRestClient().getMotionCallService(authKey, deviceID);
    }

    @Override
    public void enableMotionCallTrial(String authKey, long deviceID) throws NVAPIException {
        // Passes the device ID through without the zero check that getMotionCallService applies.
        NVRestFactory.getRestClient().enableMotionCallServiceTrial(authKey, deviceID);
    }

    @Override
    public void updateMotionCallService(String authKey, long deviceID, boolean enable, int advanceTime) throws NVAPIException {
        // The enable flag and advanceTime are sent exactly as given, with no range check.
        NVLocalWebUpdateMotionCallServiceRequest req = new NVLocalWebUpdateMotionCallServiceRequest(enable, advanceTime);
        NVRestFactory.getRestClient().updateMotionCallService(authKey, deviceID, req);
    }

    @Override
    public List<MotionService> getMotionCallServiceList(String authKey, long deviceID) throws NVAPIException {
        // Returns only the motionServices list from the response.
        return NVRestFactory.getRestClient().getMotionCallServiceList(authKey, deviceID).motionServices;
    }

    @Override
    public NVLocalWebVerificationCodeRespone getVerificationCode(String authKey, String phoneNumber, String areaCode, long deviceID) throws NVAPIException {
        // Phone number, area code and device ID are passed through with no checks.
        return NVRestFactory.getRestClient().getVerificationCode(authKey, phoneNumber, areaCode, deviceID);
    }

    @Override
    public NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(String authKey, long deviceID) throws NVAPIException {
        // A zero ID is rejected by the check; any other ID returns the server's live-info
        // response.
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        if (deviceID != 0)
            return NVRestFactory.getRestClient().getDeviceLiveInfo(authKey, deviceID);
        return null;
    }

    @Override
    public long getDeviceId(String authKey) throws NVAPIException {
        // Here the authKey travels inside the request body, and the call itself is made with a
        // null first argument.
        NVRestAPIGetDeviceIDRequest msg = new NVRestAPIGetDeviceIDRequest(authKey);
        return NVRestFactory.getRestClient().getDeviceID(null, msg).deviceID;
    }

    @Override
    public void syncDeviceTime(long localtime, long devid, String authKey) throws NVAPIException {
        try {
            // Wraps the time in a SYNCTIME plugin message, with the flag false, and sends it as a
            // message to device devid. A JSONException is only logged, so the caller gets a normal
            // return even though nothing was sent. A REST NVAPIException still reaches the caller.
            NvCameraPluginInfo<NvCameraPluginParamSyncTime> pluginInfo = new NvCameraPluginInfo<>();
            NvCameraPluginParamSyncTime syncTime = new NvCameraPluginParamSyncTime(localtime, false);
            pluginInfo.type= ENvCameraPluginType.SYNCTIME;
            pluginInfo.param = syncTime;
            NVRestFactory.getRestClient().createMessageToDevice(authKey, NvMasterHelper.writePluginInfo(devid, pluginInfo));
            // writeToJSON is called again just to build the log text.
            LOG.info("Add device id:"+ devid + ", Set Time:" + pluginInfo.writeToJSON() + " success");
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void syncDeviceTimeZone(int timeZone, long devid, String authKey) throws NVAPIException {
        try {
            // Works like syncDeviceTime but sends a TIMEZONE plugin carrying the int time zone. A
            // JSONException is logged and swallowed in the same way.
            NvCameraPluginInfo<NvCameraPluginParamTimeZone> pluginInfo = new NvCameraPluginInfo<>();
            NvCameraPluginParamTimeZone paramTimeZone = new NvCameraPluginParamTimeZone(timeZone);
            pluginInfo.type = ENvCameraPluginType.TIMEZONE;
            pluginInfo.param = paramTimeZone;
            NVRestFactory.getRestClient().createMessageToDevice(authKey, NvMasterHelper.writePluginInfo(devid, pluginInfo));
            LOG.info("Add device id:" + devid + ", Set time zone:" + pluginInfo.writeToJSON() + " success");
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public NVLocalWebGetOpenDoorScheduleResponse getScheduleList(String userName, String serialNumber, String authKey, int offset) throws NVAPIException {
        // Only the serial number is checked; user name, authKey and offset are passed through
        // unchanged.
        ArgumentUtils.checkStringNotEmpty(serialNumber, "serialNumber");
        return NVRestFactory.getRestClient().getScheduleList(userName, serialNumber, authKey, offset);
    }

    @Override
    public NVLocalWebCreateOpenDoorScheduleResponse createSchedule(String userName, String serialNumber, String name, long start, long end) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(serialNumber, "serialNumber");
        ArgumentUtils.checkStringNotEmpty(name, "name");
        // The start and end times are checked as a pair by checkTimePeriod before the request is
        // built.
        ArgumentUtils.checkTimePeriod(start, end);

        NVLocalWebCreateOrUpdateOpenDoorScheduleRequest req = new NVLocalWebCreateOrUpdateOpenDoorScheduleRequest();
        req.startTime = start;
        req.endTime = end;
        req.name = name;
        return NVRestFactory.getRestClient().createSchedule(userName, serialNumber, req);
    }

    @Override
    public void deleteSchedule(String userName, String serialNumber, NVLocalOpenDoorSchedule schedule) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(serialNumber, "serialNumber");
        ArgumentUtils.checkObjNotNull(schedule, "schedule");
        // Deletion reuses the create-or-update request type. It is filled with the given
        // schedule's name and times, status is fixed at 2, and it is sent through deleteSchedule.
        NVLocalWebCreateOrUpdateOpenDoorScheduleRequest req = new NVLocalWebCreateOrUpdateOpenDoorScheduleRequest();
        req.name = schedule.name;
        req.startTime = schedule.startTime;
        req.endTime = schedule.endTime;
        req.status = 2;
        NVRestFactory.getRestClient().deleteSchedule(userName, serialNumber, req);
    }

    @Override
    public NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(String userName, String serialNumber, Locale locale) throws NVAPIException {
        // The locale goes into the request with the user name and serial number, none of which are
        // checked.
        NVLocalWebGetUserVoiceMessagesRequest req = new NVLocalWebGetUserVoiceMessagesRequest(userName, serialNumber, locale);
        return NVRestFactory.getRestClient().getUserVoiceMessages(req);
    }

    @Override
    public List<PhoneInfo> getMotionCallPhoneInfo(String userName, long deviceId) throws NVAPIException {
        // Returns only the PhoneInfoList field of the response.
        return NVRestFactory.getRestClient().getMotionCallPhoneInfo(userName,deviceId).PhoneInfoList;
    }

    @Override
    public void addMotionCallPhoneInfo(String userName, long deviceId, long phoneId, String mobileNumber, String regionCode, String verifyCode) throws NVAPIException {
        // All phone details, including the verify code, go to the REST client unchecked.
        NVRestFactory.getRestClient().addMotionCallPhoneInfo(userName,deviceId,phoneId,mobileNumber,regionCode,verifyCode);
    }

    @Override
    public void deleteMotionCallPhoneInfo(String userName, long deviceId, List<PhoneInfo> phoneInfoList) throws NVAPIException {
        NVRestFactory.getRestClient().deleteMotionCallPhoneInfo(userName,deviceId,phoneInfoList);
    }

    @Override
    public void motionCallFeedback(String userName, FeedbcakType feedbcakType, int motionCallID, String userNote) throws NVAPIException {
        // The feedback type, call ID and note are packed into one request for the given user.
        NVRestFactory.getRestClient().motionCallFeedback(userName,new NVLocalWebMotionCallFeedBackRequest(motionCallID,feedbcakType,userNote));
    }

    @Override
    public NvLocalGetExpressInstructionResponse getExpressInstruction(String user,String serialNumber) throws NVAPIException {
        // Thin pass-through; the request to set instructions is sent exactly as the caller built
        // it.
        return NVRestFactory.getRestClient().getExpressInstruction(user,serialNumber);
    }

    @Override
    public void setExpressInstruction(String user,NvLocalSetExpressInstructionRequest request) throws NVAPIException {
        NVRestFactory.getRestClient().setExpressInstruction(user,request);
    }

    @Override
    public void updateContact(String user, String localUserName, String number, String email) throws NVAPIException {
        // The local user name, number and email are packed into one contact request.
        NVRestFactory.getRestClient().updateContact(user,new NVLocalWebUpdateContactRequest(localUserName,number,email));
    }

}
