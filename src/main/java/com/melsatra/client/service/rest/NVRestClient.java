/*
 * Declares the remote operations the client performs: user accounts, devices, sharing, schedules,
 * payments, coupons, events, motion-call services and configuration. Each one takes typed request
 * objects or identifier arguments and returns a typed response object or nothing. Five members
 * declare no NVAPIException: the two URL accessors, the headers accessor, the timestamp accessor
 * and setDefaultUrl. Every other method declares it, so callers must handle it on each remote
 * call. NVRestFactory in this package builds one implementation and hands it out through
 * getRestClient. Its URL selection methods reach the client only through setDefaultUrl.
 */
package com.melsatra.client.service.rest;

import com.melsatra.client.packet.rest.api.request.NVRestAPICreateBankCardRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateClientLogsRequestV2;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateMessageToDeviceRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateTransactionRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateUpgradeMessageToDeviceRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIDeleteBankCardRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIDeleteDeviceSharingRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceFunctionSettingRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceIDRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDevicePNSSettingRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceSharingsRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceVoiceCharacterRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDevicesRequest;
import com.melsatra.client.packet.rest.api.response.NVRestAPIGetClientUpdateResponse;
import com.melsatra.client.packet.rest.central.request.NVCentralWebCreateClientFeedbackRequest;
import com.melsatra.client.packet.rest.central.request.NVCentralWebCreateDeviceSharingRequest;
import com.melsatra.client.packet.rest.central.request.NVCentralWebCreateUserRequest;
import com.melsatra.client.packet.rest.central.request.NVCentralWebPasswordReset;
import com.melsatra.client.packet.rest.central.request.NVCentralWebUpdateUserRequest;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateDeviceSharingResponse;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateUserPasswordResetResponse;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateUserResponse;
import com.melsatra.client.packet.rest.central.response.NVRestAPICreateZendeskUserTokenResponse;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import com.melsatra.client.packet.rest.local.request.NVLocalWebAddDeviceRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateCouponRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenFacebookRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenWechatRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOrUpdateOpenDoorScheduleRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateSignedOrderRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateUserPNSInfoRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebDeleteDeviceAllEventsRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebGetClientConfigV2Request;
import com.melsatra.client.packet.rest.local.request.NVLocalWebGetUserVoiceMessagesRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebMakeTransactionV2Request;
import com.melsatra.client.packet.rest.local.request.NVLocalWebMotionCallFeedBackRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateContactRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceFunctionSettingRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDevicePNSSettingRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceTimeZoneRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceVoiceCharacterRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateMotionCallServiceRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdatePwdRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUseServiceCouponRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUserLoginRequest;
import com.melsatra.client.packet.rest.local.request.NvLocalSetExpressInstructionRequest;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOAuthTokenResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOpenDoorScheduleResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateSignedOrderResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetBankcardsResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientSTSResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetCloudServiceInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetConfigWifiResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetCouponListResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAllEventResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceFunctionSettingResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceIDResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceOpenInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceOwnerUpdateResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDevicePNSSettingResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceTimeZoneResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceVoiceCharacterResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDevicesResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetFullRecordServiceInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMemberResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceListResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetOpenDoorScheduleResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetOrderListResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetPayResultResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetPriceToPayResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetServicePriceResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetSharingsResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetUserVoiceMessagesResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebMotionPhoneInfoResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebUserLoginResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebVerificationCodeRespone;
import com.melsatra.client.packet.rest.local.response.NvLocalGetExpressInstructionResponse;

import java.util.List;
import java.util.Map;

public interface NVRestClient {
    /**
     * Declares no NVAPIException, so reading this address is not treated as a remote call that can
     * fail.
     */
    String getDefaultLocalUrl();
    /**
     * Header values are typed Object, so a consumer must convert each value itself rather than
     * assume strings.
     */
    Map<String,Object> getHeaders();

    /**
     *  user
     */
    NVCentralWebCreateUserResponse createUserV2(String user, NVCentralWebCreateUserRequest request) throws NVAPIException;
    /**
     * Argument order differs from createUserV2: the request object comes first and the password
     * travels as a separate String after it.
     */
    NVLocalWebUserLoginResponse userLogin(NVLocalWebUserLoginRequest user, String password) throws NVAPIException;
    void updateUser(String uid, NVCentralWebUpdateUserRequest request) throws NVAPIException;
    /**
     * Both transaction calls return nothing, so a caller can only treat the absence of
     * NVAPIException as success.
     */
    void makeTransactionV2(String uid, NVLocalWebMakeTransactionV2Request request) throws NVAPIException;
    void makeBankCardTransaction(String uid, NVRestAPICreateTransactionRequest req) throws NVAPIException;
    void uploadJPush(String uid, String jPush) throws NVAPIException;

    /**
     * device
     */
    void updateDeviceVoiceCharacter(String uid, NVLocalWebUpdateDeviceVoiceCharacterRequest request, String did) throws NVAPIException;
    /**
     * Overload of the single-argument getClientUpdate below that also takes an int group; both
     * return the same response type.
     */
    NVRestAPIGetClientUpdateResponse getClientUpdate(String uid, int group) throws NVAPIException;
    void uploadLog( NVRestAPICreateClientLogsRequestV2 req ) throws NVAPIException;
    void logout(String uid) throws NVAPIException;
    void bindBankCard(String uid, NVRestAPICreateBankCardRequest req) throws NVAPIException;
    /**
     * Identifies the user by a long id instead of the String uid that most user calls take.
     */
    void updatePassword(NVLocalWebUpdatePwdRequest request, long id) throws NVAPIException;
    NVLocalWebGetMemberResponse getMemberInfo(String uid) throws NVAPIException;
    void updateContact(String uid, NVLocalWebUpdateContactRequest request) throws NVAPIException;
    NVLocalWebGetClientSTSResponse getClientSTS(NvLocalWebClientSTSRequest request) throws NVAPIException;
    NVRestAPIGetClientUpdateResponse getClientUpdate(String uid) throws NVAPIException;
    /**
     * Although deprecated, it is still an abstract member, so every implementation must still
     * provide it.
     */
    @Deprecated
    void transferNewServer() throws NVAPIException;

    /**
     * The caller passes the endpoint url explicitly instead of relying on the addresses set
     * through setDefaultUrl. createDeviceSharing and deleteDeviceSharing work the same way.
     */
    NVCentralWebCreateUserPasswordResetResponse createUserPasswordReset(String url, NVCentralWebPasswordReset request) throws NVAPIException;

    /**
     * Takes no arguments, so the caller supplies no user identifier for this call.
     */
    NVRestAPICreateZendeskUserTokenResponse createZendeskUserToken() throws NVAPIException;

    String getCentralUrl();

    /**
     * Returns a long without declaring NVAPIException, unlike the remote operations around it.
     */
    long getTimestamp();

    /**
     * device
     */
    NVLocalWebGetDevicesResponse getDevices(String uid, NVRestAPIGetDevicesRequest request) throws NVAPIException;
    /**
     * Same as the overload above, plus a long did. Callers choose the overload by whether they
     * have a device id.
     */
    NVLocalWebGetDevicesResponse getDevices(String uid, NVRestAPIGetDevicesRequest request, long did) throws NVAPIException;
    /**
     * The device id is a String here, while addDevice, removeDevice and updateDevice use long ids.
     * Callers must convert to the type each method expects.
     */
    NvLocalGetExpressInstructionResponse getExpressInstruction(String uid, String did) throws NVAPIException;

    void setExpressInstruction(String uid, NvLocalSetExpressInstructionRequest expressPayload) throws NVAPIException;

    void addDevice(String uid, NVLocalWebAddDeviceRequest request) throws NVAPIException;
    /**
     * Takes a hostName from the caller rather than a user id, so the caller picks the host for
     * this lookup.
     */
    NVLocalWebGetDeviceIDResponse getDeviceID(String hostName, NVRestAPIGetDeviceIDRequest request) throws NVAPIException;
    NVLocalWebGetServicePriceResponse getServicePrice(String uid
        ,long did
        ,String type) throws NVAPIException;

    NVLocalWebGetPayResultResponse getPayResult(String uid, String oid) throws NVAPIException;

    /**
     * NVRestFactory.useExternalURLs calls this with the central address as url and the local
     * address as defaultLocalUrl. An implementation must keep that argument order.
     */
    void setDefaultUrl(String url, String defaultLocalUrl);
    /**
     * Shares its exact signature with deleteDeviceEvents below. Several device ids travel as one
     * devIds String, so the caller must encode any list into that single value.
     */
    void deleteDeviceEventsV2(String uid,NVLocalWebDeleteDeviceAllEventsRequest request,String devIds) throws NVAPIException;
    void deleteDeviceEvents(String uid,NVLocalWebDeleteDeviceAllEventsRequest request,String devIds) throws NVAPIException;
    /**
     * The caller supplies the current time as now rather than the method reading a clock itself.
     */
    NVLocalWebVerificationCodeRespone getVerificationCode(String uid, String phone, String type, long now) throws NVAPIException;
    /**
     * Needs the deviceName as well as the numeric did, so a caller holding only the id cannot use
     * it.
     */
    void removeDevice(String uid, long did, String deviceName) throws NVAPIException;
    void updateDeviceFunctionSetting(String uid, NVLocalWebUpdateDeviceFunctionSettingRequest request, long did) throws NVAPIException;
    void updateDevicePNSSetting(String uid, NVLocalWebUpdateDevicePNSSettingRequest request, long did) throws NVAPIException;
    void updateDeviceTimeZone(String uid, NVLocalWebUpdateDeviceTimeZoneRequest request, String did) throws NVAPIException;
    /**
     * Takes a whole NVLocalDeviceNode, whereas updateDeviceTimeZone above takes a uid and a String
     * did.
     */
    NVLocalWebGetDeviceTimeZoneResponse getDeviceTimeZone(NVLocalDeviceNode node) throws NVAPIException;
    void updateDevice(String uid, NVLocalWebUpdateDeviceRequest request, long did) throws NVAPIException;
    /**
     * Deprecated but still abstract, so implementations must keep providing it.
     */
    @Deprecated
    void updateDeviceID(long did) throws NVAPIException;

    /**
     * The final modifier on an interface parameter is not part of the method signature. It binds
     * neither callers nor implementations.
     */
    NVLocalWebGetConfigWifiResponse getConfigWifi(String uid, final long did) throws NVAPIException;

    NVLocalWebGetDeviceFunctionSettingResponse getDeviceFunctionSetting(String uid, NVRestAPIGetDeviceFunctionSettingRequest request) throws NVAPIException;
    NVLocalWebGetDevicePNSSettingResponse getDevicePNSSetting(String uid, NVRestAPIGetDevicePNSSettingRequest request) throws NVAPIException;

    NVLocalWebGetSharingsResponse getDeviceSharings(NVRestAPIGetDeviceSharingsRequest request) throws NVAPIException;
    NVCentralWebCreateDeviceSharingResponse createDeviceSharing(String url, NVCentralWebCreateDeviceSharingRequest request) throws NVAPIException;
    void deleteDeviceSharing(String url, NVRestAPIDeleteDeviceSharingRequest request) throws NVAPIException;

    NVLocalWebGetDeviceVoiceCharacterResponse getDeviceVoiceCharacter(String uid, NVRestAPIGetDeviceVoiceCharacterRequest request) throws NVAPIException;

    /**
     * hid2 is an int here, but getOldDeviceEvents, getMotionCallPhoneInfo and the other
     * motion-call phone methods take it as long.
     */
    NVLocalWebGetOpenDoorScheduleResponse getScheduleList(String uid, String did, String ts, int hid2) throws NVAPIException;
    /**
     * Takes the same create-or-update request type as createSchedule, so the request object also
     * identifies what is deleted.
     */
    void deleteSchedule(String uid, String did, NVLocalWebCreateOrUpdateOpenDoorScheduleRequest openDoorScheduleRequest) throws NVAPIException;
    NVLocalWebCreateOpenDoorScheduleResponse createSchedule(String uid, String did, NVLocalWebCreateOrUpdateOpenDoorScheduleRequest openDoorScheduleRequest) throws NVAPIException;
    NVLocalWebCreateSignedOrderResponse createSignedOrder(String uid, NVLocalWebCreateSignedOrderRequest request) throws NVAPIException;

    /**
     * Lists a user's bank cards. bindBankCard and unbindBankCard are the calls that add and remove
     * them.
     */
    NVLocalWebGetBankcardsResponse getBankCardList( String uid ) throws NVAPIException;
    void unbindBankCard(String uid, NVRestAPIDeleteBankCardRequest req) throws NVAPIException;

    void createUserPNSInfo(String uid, NVLocalWebCreateUserPNSInfoRequest request) throws NVAPIException;
    void deleteUserPNSInfo(String uid) throws NVAPIException;
    void useServiceCoupon( NVLocalWebUseServiceCouponRequest req ) throws NVAPIException;
    void createCoupon( NVLocalWebCreateCouponRequest req ) throws NVAPIException;
    /**
     * The user id is an int here, unlike the String uid of the neighbouring coupon and price
     * calls.
     */
    NVLocalWebGetCouponListResponse getCoupons(int uid) throws NVAPIException;
    NVLocalWebGetPriceToPayResponse getPriceToPay(String uid, int serviceId, int sd, int position) throws NVAPIException;
    NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(String uid, long did) throws NVAPIException;
    /**
     * Keyed by ucid rather than uid. It mixes String and numeric parameters, so positional
     * mistakes between beginTime and the long did/updateStamp pair still compile when types align.
     */
    NVLocalWebGetDeviceAllEventResponse getAllEventsV2(int recordtype, String ucid, String serialNo,int hid2,String beginTime,long did,long updateStamp) throws NVAPIException;
    NVLocalWebGetDeviceOpenInfoResponse getDeviceOpenInfo(String uid, long did) throws NVAPIException;
    NVLocalWebGetDeviceOwnerUpdateResponse ownerCheck(String uid, long did) throws NVAPIException;
    NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(String uid, long did) throws NVAPIException;
    NVLocalWebGetDeviceAlarmEventsResponse getOldDeviceEvents(String uid, long time, long hid2, String did, int bt, String et) throws NVAPIException;
    /**
     * startTimeRow is a String while endTimeRow is an int, so the two bounds are not
     * interchangeable.
     */
    NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventsV2(String uid, String serialNo, String startTimeRow, String startTime, int endTimeRow) throws NVAPIException;
    void createMessageToDevice(String uid, NVRestAPICreateMessageToDeviceRequest request) throws NVAPIException;
    void createUpgradeMessageToDevice(String uid, NVRestAPICreateUpgradeMessageToDeviceRequest request) throws NVAPIException;
    void createFullRecordTrial(String uid, long did) throws NVAPIException;
    NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(String uid, long did) throws NVAPIException;

    /**
     * The OAuth token calls take no uid, since the whole input is carried by the provider-specific
     * request object.
     */
    NVLocalWebCreateOAuthTokenResponse createFaceBookToken(NVLocalWebCreateOAuthTokenFacebookRequest request) throws NVAPIException;
    NVLocalWebCreateOAuthTokenResponse createWeChatToken(NVLocalWebCreateOAuthTokenWechatRequest request) throws NVAPIException;
    void feedback(NVCentralWebCreateClientFeedbackRequest request) throws NVAPIException;
    void updateMotionCallService(String uid, long did, NVLocalWebUpdateMotionCallServiceRequest request) throws NVAPIException;

    NVLocalWebGetMotionCallServiceResponse getMotionCallService(String uid, long did) throws NVAPIException;

    NVLocalWebGetMotionCallServiceListResponse getMotionCallServiceList(String uid, long did) throws NVAPIException;

    NVLocalWebMotionPhoneInfoResponse getMotionCallPhoneInfo(String uid, long hid2) throws NVAPIException;

    /**
     * The phone number and its areaCode are passed separately, together with both hid2 and did.
     */
    void addMotionCallPhoneInfo(String uid, long hid2, long did, String name, String phone, String areaCode) throws NVAPIException;

    void enableMotionCallServiceTrial(String uid, long did) throws NVAPIException;

    void createCloudTrialService(String uid, long did) throws NVAPIException;

    void motionCallFeedback(String ucid, NVLocalWebMotionCallFeedBackRequest request) throws NVAPIException;

    /**
     * Takes a list of PhoneInfo entries to remove, keyed by hid2 rather than by device id.
     */
    void deleteMotionCallPhoneInfo(String uid, long hid2, List<PhoneInfo> list) throws NVAPIException;

    NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(NVLocalWebGetUserVoiceMessagesRequest request) throws NVAPIException;

    NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request request)
            throws NVAPIException;

    /**
     * Like motionCallFeedback and getAllEventsV2, this is keyed by ucid rather than uid.
     */
    NVLocalWebGetOrderListResponse getOrderList(String ucid, long did) throws NVAPIException;
}
