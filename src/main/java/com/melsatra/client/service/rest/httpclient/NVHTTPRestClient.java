/*
 * Implements the NVRestClient interface over HTTP. Each public method builds a path under the /v1
 * prefix, joins it to a base URL, and wraps the body, the expected response class and the HTTP
 * method in an NvHttpRequest that one shared NVBaseHttpClient executes. A call reaches one of
 * three hosts: a caller-supplied baseUrl (the local URL when that is null), the local URL field,
 * or the central URL field; setDefaultUrl changes the two fields and the endpoint in the shared
 * NvHttpClientConfig. Registration, login, OAuth, member lookup, profile update and password
 * change also write an NVUserCredential into NVKeyManager, and updateUser later reads it, so one
 * of those must have run first. Methods that return void pass null as the response class.
 */
package com.melsatra.client.service.rest.httpclient;

import static com.melsatra.client.connection.http.ENvHttpMethod.DELETE;
import static com.melsatra.client.connection.http.ENvHttpMethod.GET;
import static com.melsatra.client.connection.http.ENvHttpMethod.POST;
import static com.melsatra.client.connection.http.ENvHttpMethod.PUT;

import com.melsatra.client.connection.http.ENvHttpMethod;
import com.melsatra.client.connection.http.NvHttpClientConfig;
import com.melsatra.client.connection.http.NvHttpRequest;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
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
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceTimeZoneRequest;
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
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import com.melsatra.client.packet.rest.local.pojo.NVMemberInfo;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.request.NVLocalWebAddDeviceRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebAddMotionCallPhoneRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateCouponRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateJPushPNSRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenFacebookRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenWechatRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOrUpdateOpenDoorScheduleRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateSignedOrderRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateUserPNSInfoRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebDeleteDeviceAllEventsRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebDeleteMotionCallPhoneRequest;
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
import com.melsatra.client.packet.rest.local.request.NVLocalWebVerificationCodeRequest;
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
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Which host a call reaches depends on the helper it uses: buildUrl with a caller's baseUrl,
 * buildLocalUrl with the localURL field, or buildRemoteUrl with the centerUrl field. Calls that
 * produce or change credentials update keyManager only after httpClient.execute returns without
 * throwing, so a failed request leaves the stored user as it was.
 */
public class NVHTTPRestClient implements NVRestClient {
    /**
     * Central host used when the constructor receives a null remoteUrl; setDefaultUrl can replace
     * it later.
     */
    private final static String NVHTTP_ENDPOINT_CENTER_DEFAULT = "https://centralweb.example";
    /**
     * Starting value of both localURL and the configuration endpoint, kept until setDefaultUrl is
     * called.
     */
    private final static String NVHTTP_ENDPOINT_LOCAL_DEFAULT = "https://localweb.example";
    /**
     * Prefix of every request path; each builder prepends it, so "/devices" becomes "/v1/devices".
     */
    private final static String NVHTTP_VERSION = "/v1";
    /**
     * The logger is named by the simple class name rather than the fully qualified one.
     */
    private final static Logger LOG = LoggerFactory.getLogger(NVHTTPRestClient.class.getSimpleName());
    
    /**
     * Local host used by buildLocalUrl, and by getValidEndpoint whenever a caller passes a null
     * baseUrl; only setDefaultUrl changes it.
     */
    private String localURL = NVHTTP_ENDPOINT_LOCAL_DEFAULT;
    /**
     * Central host used by buildRemoteUrl; set from remoteUrl in the constructor and replaced by
     * setDefaultUrl.
     */
    private String centerUrl;
    
    /**
     * The same object is handed to httpClient at construction, so later changes made through this
     * field, such as the endpoint set in setDefaultUrl, reach the configuration the client was
     * given.
     */
    private NvHttpClientConfig httpConfig;
    /**
     * Executes every request built in this class; created once in the constructor from keyManager
     * and httpConfig.
     */
    private NVBaseHttpClient httpClient;
    /**
     * Holds the stored user credential. It is read for the user ID and the salt flag when a user
     * is updated, and written after login, registration, OAuth and profile changes. It is
     * protected so subclasses can reach it.
     */
    protected NVKeyManager keyManager;

    /**
     * Yields "/v1/users/login". It serves both as the configured login path and as the path
     * userLogin posts to, so the two always match.
     */
    private String buildLoginPath() {
        return String.format("%s/%s", NVHTTP_VERSION, "users/login");
    }

    /**
     * Yields "/v1/auth/refreshtoken". It is only handed to the configuration, and no method here
     * requests it directly.
     */
    private String buildRefreshTokenPath() {
        return String.format("%s/%s", NVHTTP_VERSION, "auth/refreshtoken");
    }

    /**
     * The interceptor goes straight into the configuration and may be null, as the deprecated
     * constructor shows. The configuration starts on the local default endpoint; remoteUrl only
     * decides centerUrl.
     */
    public NVHTTPRestClient(NVKeyManager keyManager, Interceptor interceptor,
                            String ucid, String udid, String remoteUrl) {
        httpConfig = new NvHttpClientConfig()
                .ucid(ucid)
                .udid(udid)
                .endpoint(NVHTTP_ENDPOINT_LOCAL_DEFAULT)
                .loginPath(buildLoginPath())
                .refreshTokenPath(buildRefreshTokenPath())
                .interceptor(interceptor);
        // httpClient is built before the field is assigned, but it receives the same keyManager
        // argument, so both refer to one key store.
        httpClient = new NVBaseHttpClient(keyManager, httpConfig);
        this.keyManager = keyManager;
        centerUrl = remoteUrl == null ? NVHTTP_ENDPOINT_CENTER_DEFAULT : remoteUrl;
    }

    /**
     * Same as the main constructor with a null interceptor; only the order of the arguments
     * differs.
     */
    @Deprecated
    public NVHTTPRestClient(String ucid, String udid, NVKeyManager manager, String remoteUrl) {
        this(manager, null, ucid, udid, remoteUrl);
    }

    /**
     * Both fields are overwritten before the configuration is touched, so getDefaultLocalUrl and
     * getCentralUrl report the new values as soon as this returns.
     */
    @Override
    public void setDefaultUrl(String centerUrl, String localURL) {
        this.localURL = localURL;
        this.centerUrl = centerUrl;
        // Keeps the configuration endpoint equal to the local URL that buildLocalUrl uses. Because
        // localURL has already been assigned, getValidEndpoint's null fallback reads the new field
        // value.
        httpConfig.endpoint(getValidEndpoint(localURL));
    }

    @Override
    public String getDefaultLocalUrl() {
        return localURL;
    }

    @Override
    public String getCentralUrl() {
        return centerUrl;
    }

    /**
     * Returns an empty immutable map when no client exists; otherwise it returns whatever header
     * map httpClient exposes.
     */
    @Override
    public Map<String, Object> getHeaders() {
        if (httpClient == null) {
            return Collections.emptyMap();
        }
        return httpClient.getHeaders();
    }

    /**
     * Joins the two parts with no separator, so path must begin with '/'. Example: baseUrl null
     * and path "/v1/member" give localURL followed by "/v1/member".
     */
    private String buildUrl(String baseUrl, String path) {
        return getValidEndpoint(baseUrl) + path;
    }

    /**
     * Only null is replaced. Any non-null string is returned unchanged, including one without a
     * scheme.
     */
    private String getValidEndpoint(String endpoint) {
        return endpoint == null ? getDefaultLocalUrl() : endpoint;
    }

    /**
     * Base for calls that always go to the local host, whatever base the caller uses elsewhere.
     */
    private String buildLocalUrl(String path) {
        return buildUrl(localURL, path);
    }

    /**
     * Base for calls that always go to the central host, such as log upload, feedback and the
     * Zendesk token.
     */
    private String buildRemoteUrl(String path) {
        return buildUrl(centerUrl, path);
    }

    /**
     * Registers through the v2 path, so the request goes to baseUrl + "/v1/users/v2", and the new
     * credential is stored before this returns.
     */
    @Override
    public NVCentralWebCreateUserResponse createUserV2(final String baseUrl, final NVCentralWebCreateUserRequest request) throws NVAPIException{
        return createUser(baseUrl, request, "/users/v2");
    }

    /**
     * The request is sent without authentication because no account exists yet. The path is added
     * to the version prefix by plain concatenation. A credential built from the request and the
     * response is stored only if execute returns; a failing call leaves keyManager untouched.
     */
    private NVCentralWebCreateUserResponse createUser(final String baseUrl,
                                                      final NVCentralWebCreateUserRequest request,
                                                      final String path) throws NVAPIException {
        NVCentralWebCreateUserResponse response = httpClient.execute(
                NvHttpRequest.with(request, NVCentralWebCreateUserResponse.class)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + path)))
                .needAuth(false)
        );
        // Storing the credential here makes the new account the current user, which checkUserLogin
        // and getUpdateUserUrl depend on later.
        keyManager.storeUserInfo(new NVUserCredential(request, response));
        return  response;
    }

    /**
     * Requires a logged-in user. The path carries the stored user ID, plus a v2 suffix when the
     * credential's addSalt flag is set. After the PUT succeeds, the same request is merged into
     * the stored credential.
     */
    @Override
    public void updateUser(final String baseUrl, final NVCentralWebUpdateUserRequest request) throws NVAPIException {
        // Runs before getUpdateUserUrl and getUserCredential are reached, so without a login the
        // caller gets NO_USER_ERROR rather than a failure while the URL is built.
        checkUserLogin();
        // Example: user ID 7 with addSalt true turns "/v1/user/%d/v2" into "/v1/user/7/v2"; with
        // addSalt false the path is "/v1/user/7".
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + getUpdateUserUrl(), keyManager.getUserCredential().userID)))
        );
        // Local state changes only after the server has accepted the update, so a failed PUT
        // leaves the stored profile as it was.
        storeUserInfo(request);
    }

    /**
     * Merges the profile fields of an update request into the stored credential, logs the
     * resulting user name, email, nickname and icon bucket, and passes the credential back to
     * keyManager.
     */
    private void storeUserInfo(NVCentralWebUpdateUserRequest request) {
        NVUserCredential userCredential = keyManager.getUserCredential();
        if (userCredential == null && request == null) {
            throw new IllegalStateException(String.format("Cannot update user info: credential:%s, req:%s",
                    userCredential == null ? "N" : "Y",
                    request == null ? "N" : "Y"));
        }
        userCredential.updateBy(request);
        LOG.info("user:{}, email:{}, nickName:{}, iconBucket:{}",
                userCredential.getUserName(),
                userCredential.getEmail(),
                userCredential.getNickName(),
                userCredential.getIconBucket());
        keyManager.storeUserInfo(userCredential);
    }

    /**
     * Applies the member details returned by getMemberInfo to the stored credential. It throws
     * IllegalArgumentException when there is no stored credential, no response or no memberInfo.
     * Because it runs after the request has succeeded, the caller then sees an unchecked exception
     * even though the server call worked.
     */
    private void storeUserInfo(NVLocalWebGetMemberResponse response) {
        NVUserCredential userCredential = keyManager.getUserCredential();
        if (userCredential == null || response == null || response.memberInfo == null) {
            throw new IllegalArgumentException(String.format("invalid argument: user:%s, GetMemberResponse:%s",
                    userCredential == null ? "N" : "Y",
                    response == null ? "N" : "Y"));
        }
        // The icon bucket is read before updateBy runs, so the log line can show its value both
        // before and after the merge.
        String iconBucket = userCredential.getIconBucket();
        NVMemberInfo memberInfo = response.memberInfo;
        userCredential.updateBy(memberInfo);
        LOG.info("nickName:{}, icon({}):{}->{}, email:{}, isCommonPass:{}",
                memberInfo.nickname,
                memberInfo.icon,
                iconBucket,
                userCredential.getIconBucket(),
                memberInfo.email,
                memberInfo.isCommonPass);
        keyManager.storeUserInfo(userCredential);
    }

    /**
     * Chooses the update-user path template by the stored credential's addSalt flag. The template
     * still holds %d, which updateUser fills with the user ID. It assumes a stored credential,
     * which checkUserLogin has already required.
     */
    private String getUpdateUserUrl() {
        return keyManager.getUserCredential().addSalt ? "/user/%d/v2" : "/user/%d";
    }

    /**
     * Throws NVAPIException with NO_USER_ERROR when keyManager reports that no user has logged in;
     * updateUser uses it as a precondition.
     */
    private void checkUserLogin() throws NVAPIException {
        if (!keyManager.hasUserLoggedIn()) {
            throw new NVAPIException(NVAPIException.NO_USER_ERROR, "no user info");
        }
    }

    /**
     * Password reset is sent without authentication and stores nothing locally; the parsed
     * response is returned as is.
     */
    @Override
    public NVCentralWebCreateUserPasswordResetResponse createUserPasswordReset(final String baseUrl,
                                                                               final NVCentralWebPasswordReset reset) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(reset, NVCentralWebCreateUserPasswordResetResponse.class)
                .method(POST)
                .url(buildUrl(baseUrl, NVHTTP_VERSION + "/passreset"))
                .needAuth(false)
        );
    }

    /**
     * Adds a device using device ID 0 in the path. It sets a 60-second timeout (60 * 1000 ms);
     * apart from getDevices, no other call in this class sets a timeout.
     */
    @Override
    public void addDevice(final String baseUrl, final NVLocalWebAddDeviceRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .setTimeout(60 * 1000L)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/0")))
        );
    }

    /**
     * The device ID goes in the path, not in the body: 42 gives "/v1/device/42".
     */
    @Override
    public void updateDevice(final String baseUrl, final NVLocalWebUpdateDeviceRequest request, final long deviceId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d", deviceId)))
        );
    }

    /**
     * Sends a PUT with no body for the given device to the central URL rather than to a
     * caller-supplied base.
     */
    @Override
    @Deprecated
    public void updateDeviceID(final long deviceId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(PUT)
                .url(buildRemoteUrl(String.format(NVHTTP_VERSION + "/device/%d", deviceId)))
        );
    }

    /**
     * The type travels as a query parameter of the DELETE: deviceId 42 and type "x" give
     * "/v1/device/42?type=x".
     */
    @Override
    public void removeDevice(final String baseUrl, final long deviceId, final String type) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(DELETE)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d" + "?type=%s", deviceId, type)))
        );
    }

    /**
     * Delegates to the overload below with a timeout of 0L.
     */
    @Override
    public NVLocalWebGetDevicesResponse getDevices(final String baseUrl, final NVRestAPIGetDevicesRequest request)
            throws NVAPIException {
        return getDevices(baseUrl, request, 0L);
    }

    /**
     * The type filter is read from the request and sent as a query parameter, so request must be
     * non-null. The request object is also passed along with the GET.
     */
    @Override
    public NVLocalWebGetDevicesResponse getDevices(final String baseUrl, final NVRestAPIGetDevicesRequest request, final long timeout)
            throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetDevicesResponse.class)
                .setTimeout(timeout)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/devices" + "?type=%s", request.type)))
        );
    }

    /**
     * POSTs the sharing request to baseUrl + "/v1/sharings" and returns the parsed response.
     */
    @Override
    public NVCentralWebCreateDeviceSharingResponse createDeviceSharing(final String baseUrl,
                                                                       final NVCentralWebCreateDeviceSharingRequest request) throws NVAPIException {
        return  httpClient.execute(
                NvHttpRequest.with(request, NVCentralWebCreateDeviceSharingResponse.class)
                .method(POST)
                .url(buildUrl(baseUrl, NVHTTP_VERSION + "/sharings"))
        );
    }

    /**
     * Only the request's sharingID forms the path; the whole request is still passed along with
     * the DELETE.
     */
    @Override
    public void deleteDeviceSharing(final String baseUrl, final NVRestAPIDeleteDeviceSharingRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(DELETE)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/sharing/%d", request.sharingID)))
        );
    }

    /**
     * Always targets the local URL. The device ID and the request's version form the path and
     * query: device 5 and version "2" give "/v1/sharings/device/5?v=2".
     */
    @Override
    public NVLocalWebGetSharingsResponse getDeviceSharings(final NVRestAPIGetDeviceSharingsRequest request) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetSharingsResponse.class)
                .method(GET)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/sharings/device/%d" + "?v=%s", request.deviceID, request.version)))
        );
    }

    /**
     * Formats request.deviceID with %d, so function settings are keyed by numeric ID, while the
     * time zone and voice character calls key devices by serial number.
     */
    @Override
    public NVLocalWebGetDeviceFunctionSettingResponse getDeviceFunctionSetting(final String baseUrl,
                                                                               final NVRestAPIGetDeviceFunctionSettingRequest request) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetDeviceFunctionSettingResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/function", request.deviceID)))
        );
    }

    /**
     * PUT counterpart of getDeviceFunctionSetting; the ID comes from the separate deviceId
     * argument, not from the request.
     */
    @Override
    public void updateDeviceFunctionSetting(final String baseUrl, final NVLocalWebUpdateDeviceFunctionSettingRequest request, final long deviceId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/function", deviceId)))
        );
    }

    /**
     * Reads the device's push notification settings from "/v1/device/{id}/pns" under baseUrl.
     */
    @Override
    public NVLocalWebGetDevicePNSSettingResponse getDevicePNSSetting(final String baseUrl,
                                                                     final NVRestAPIGetDevicePNSSettingRequest request) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetDevicePNSSettingResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/pns", request.deviceID)))
        );
    }

    /**
     * Writes the push settings with a PUT to the same path that getDevicePNSSetting reads.
     */
    @Override
    public void updateDevicePNSSetting(final String baseUrl, final NVLocalWebUpdateDevicePNSSettingRequest request, final long deviceId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/pns", deviceId)))
        );
    }

    /**
     * Chooses where the time zone comes from by device kind. IoT-version devices use a dedicated
     * endpoint keyed by serial number, Camera II firmware yields null, and every other device
     * reads it from its function settings keyed by device ID. A null node also yields null after a
     * warning, so callers must handle null.
     */
    @Override
    public NVLocalWebGetDeviceTimeZoneResponse getDeviceTimeZone(final NVLocalDeviceNode node) throws NVAPIException {
        if (node == null) {
            LOG.warn("null device!");
            return null;
        }
        // Every branch that sends a request uses the node's own web endpoint; if that is null,
        // buildUrl falls back to the local URL.
        String webEndpoint = node.getWebEndpoint();
        // This check runs first, so an IoT-capable node never reaches the firmware test.
        if (node.supportVersionIoT()) {
            NVRestAPIGetDeviceTimeZoneRequest request = new NVRestAPIGetDeviceTimeZoneRequest(node.getSerialNumber());
            return httpClient.execute(
                    NvHttpRequest.with(request, NVLocalWebGetDeviceTimeZoneResponse.class)
                    .method(GET)
                    .url(buildUrl(webEndpoint, String.format(NVHTTP_VERSION + "/device/%s/timezone", request.serialNumber)))
            );
        } else if (NvCameraFirmwareUtils.isCameraII(node.currentFirmware)) {
            // No request is made for this firmware; the caller receives null, just as for a null
            // node.
            return null;
        } else {
            // older devices keep the time zone inside their function settings
            NVRestAPIGetDeviceFunctionSettingRequest request = new NVRestAPIGetDeviceFunctionSettingRequest(node.getDeviceID());
            // The settings response is unwrapped at once, and only its functionSetting part is
            // kept.
            NVLocalDeviceFunctionSetting functionSetting = httpClient.execute(
                    NvHttpRequest.with(request, NVLocalWebGetDeviceFunctionSettingResponse.class)
                    .method(GET)
                    .url(buildUrl(webEndpoint, String.format(NVHTTP_VERSION + "/device/%d/function", request.deviceID)))
            ).functionSetting;
            // The time zone response is built locally from two settings fields, so callers get the
            // same type whichever branch ran.
            return new NVLocalWebGetDeviceTimeZoneResponse(functionSetting.timeZone, functionSetting.isSummerTime);
        }

    }

    /**
     * The voice character is addressed by the request's serial number, inserted through %s.
     */
    @Override
    public NVLocalWebGetDeviceVoiceCharacterResponse getDeviceVoiceCharacter(final String baseUrl,
                                                                             final NVRestAPIGetDeviceVoiceCharacterRequest request) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetDeviceVoiceCharacterResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/voicecharacter", request.serialNumber)))
        );
    }

    /**
     * POSTs to the same timezone path that getDeviceTimeZone reads for IoT devices; the serial
     * number comes from the separate argument.
     */
    @Override
    public void updateDeviceTimeZone(final String baseUrl, final NVLocalWebUpdateDeviceTimeZoneRequest request, final String serialNum) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/timezone", serialNum)))
        );
    }

    /**
     * POST counterpart of getDeviceVoiceCharacter, keyed by the serialNum argument.
     */
    @Override
    public void updateDeviceVoiceCharacter(final String baseUrl, final NVLocalWebUpdateDeviceVoiceCharacterRequest request, final String serialNum) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/voicecharacter", serialNum)))
        );
    }

    /**
     * Removes a device's events through the allevents path; deleteDeviceEventsV2 uses the event
     * path instead.
     */
    @Override
    public void deleteDeviceEvents(final String baseUrl, final NVLocalWebDeleteDeviceAllEventsRequest request, final String serialNum) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(DELETE)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/allevents", serialNum)))
        );
    }

    /**
     * Version check against the local URL, with type sent as the scope parameter: locale "en" and
     * type 1 give "/v1/client/version?locale=en&scope=1".
     */
    @Override
    public NVRestAPIGetClientUpdateResponse getClientUpdate(final String local, final int type) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVRestAPIGetClientUpdateResponse.class)
                .method(GET)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/client/version?locale=%s&scope=%d", local, type)))
        );
    }

    /**
     * Same as the two-argument version, but the query has no scope parameter.
     */
    @Override
    public NVRestAPIGetClientUpdateResponse getClientUpdate(final String local) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVRestAPIGetClientUpdateResponse.class)
                .method(GET)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/client/version?locale=%s", local)))
        );
    }

    /**
     * Registers the user's push notification info by POSTing the request to "/v1/users/pns".
     */
    @Override
    public void createUserPNSInfo(final String baseUrl, final NVLocalWebCreateUserPNSInfoRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/users/pns")))
        );
    }

    /**
     * DELETE on the same path that createUserPNSInfo posts to, with no body.
     */
    @Override
    public void deleteUserPNSInfo(final String baseUrl) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(DELETE)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/users/pns")))
        );
    }

    /**
     * Looks up a device ID by the request's serial number: serial "S1" gives "/v1/deviceid/S1".
     */
    @Override
    public NVLocalWebGetDeviceIDResponse getDeviceID(final String baseUrl, final NVRestAPIGetDeviceIDRequest request) throws NVAPIException {
        return  httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetDeviceIDResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/deviceid/%s", request.serialNum)))
        );
    }

    /**
     * Only request.body is sent as the payload, and the device ID travels in the path: 42 gives
     * "/v1/device/42/message".
     */
    @Override
    public void createMessageToDevice(final String baseUrl, final NVRestAPICreateMessageToDeviceRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request.body, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/message", request.deviceID)))
        );
    }

    /**
     * Unlike createMessageToDevice, this sends the whole request object, deviceID included.
     */
    @Override
    public void createUpgradeMessageToDevice(final String baseUrl, final NVRestAPICreateUpgradeMessageToDeviceRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/upgrade", request.deviceID)))
        );
    }

    /**
     * The bank card calls share the path "/v1/bankcard" and differ only in method: POST binds,
     * DELETE unbinds and GET lists.
     */
    @Override
    public void bindBankCard(final String baseUrl, final NVRestAPICreateBankCardRequest request) throws NVAPIException {
        httpClient.execute(NvHttpRequest.with(request, null).method(POST).url(buildUrl(baseUrl, NVHTTP_VERSION + "/bankcard")));
    }

    @Override
    public void unbindBankCard(final String baseUrl, final NVRestAPIDeleteBankCardRequest request) throws NVAPIException {
        httpClient.execute(NvHttpRequest.with(request, null).method(DELETE).url(buildUrl(baseUrl, NVHTTP_VERSION + "/bankcard")));
    }

    @Override
    public NVLocalWebGetBankcardsResponse getBankCardList(final String baseUrl) throws NVAPIException {
        return httpClient.execute(NvHttpRequest.with(null, NVLocalWebGetBankcardsResponse.class).method(GET).url(buildLocalUrl(NVHTTP_VERSION + "/bankcard")));
    }

    /**
     * Posts to "/v1/maketransaction"; makeTransactionV2 uses the v2 path and a different request
     * type.
     */
    @Override
    public void makeBankCardTransaction(final String baseUrl, final NVRestAPICreateTransactionRequest request) throws NVAPIException {
        httpClient.execute(NvHttpRequest.with(request, null).method(POST).url(buildUrl(baseUrl, NVHTTP_VERSION + "/maketransaction")));
    }

    /**
     * Fetches the Wi-Fi configuration for the numeric device ID under baseUrl.
     */
    @Override
    public NVLocalWebGetConfigWifiResponse getConfigWifi(final String baseUrl, final long deviceId) throws NVAPIException {
        return  httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetConfigWifiResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/configwifi", deviceId)))
        );
    }

    /**
     * A null baseUrl is resolved here to localURL before buildUrl runs. Login is sent without
     * authentication, and on success a credential built from the request and the response is
     * stored as the current user.
     */
    @Override
    public NVLocalWebUserLoginResponse userLogin(final NVLocalWebUserLoginRequest request, final String baseUrl) throws NVAPIException {
        String url = baseUrl == null ? localURL : baseUrl;
        NVLocalWebUserLoginResponse response = httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebUserLoginResponse.class)
                .method(POST)
                .needAuth(false)
                .url(buildUrl(url, buildLoginPath()))
        );
        // This runs after the request has been sent, so the server received the username as typed
        // while the stored credential gets the lower-cased form. It also changes the caller's
        // request object.
        request.username = request.username.toLowerCase();
        NVUserCredential credential = new NVUserCredential(request, response);
        keyManager.storeUserInfo(credential);
        return response;
    }

    /**
     * POSTs to the local v2 configuration endpoint with clientType fixed to android in the query.
     */
    @Override
    public NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request request) throws NVAPIException {
        return  httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetClientConfigurationResponseV2.class)
                .method(POST)
                .url(buildLocalUrl(NVHTTP_VERSION + "/configuration/v2" + "?clientType=android"))
        );
    }

    /**
     * POST with no body to the central URL.
     */
    @Override
    @Deprecated
    public void transferNewServer() throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(POST)
                .url(buildRemoteUrl(NVHTTP_VERSION + "/transfertonewserver"))
        );
    }

    /**
     * GETs the owner check result for the numeric device ID under baseUrl.
     */
    @Override
    public NVLocalWebGetDeviceOwnerUpdateResponse ownerCheck(final String baseUrl, final long deviceId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetDeviceOwnerUpdateResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/ownercheck", deviceId)))
        );
    }

    /**
     * Logs always go to the central URL, whatever the local host is.
     */
    @Override
    public void uploadLog(NVRestAPICreateClientLogsRequestV2 request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildRemoteUrl(String.format(NVHTTP_VERSION + "/client/logs")))
        );
    }

    /**
     * Reads the device's open info from "/v1/device/{id}/open".
     */
    @Override
    public NVLocalWebGetDeviceOpenInfoResponse getDeviceOpenInfo(final String baseUrl, final long deviceId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetDeviceOpenInfoResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/open", deviceId)))
        );
    }

    /**
     * Reads the device's live info from "/v1/device/{id}/liveinfo".
     */
    @Override
    public NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(final String baseUrl, final long deviceId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetDeviceLiveInfoResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/liveinfo", deviceId)))
        );
    }

    /**
     * Feedback goes to the central URL, as do uploadLog and createZendeskUserToken.
     */
    @Override
    public void feedback(NVCentralWebCreateClientFeedbackRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildRemoteUrl(String.format(NVHTTP_VERSION + "/client/feedbacks")))
        );
    }

    /**
     * Pages through one alarm's events. A null startKey requests the first page; otherwise the key
     * from a previous page is sent. Example: serial "S1", alarm "A", limit 20 and no key give
     * "/v1/device/S1/alarms/A/events/v2?limit=20".
     */
    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventsV2(final String baseUrl,
                                                                   final String serialNum,
                                                                   final String alarmId,
                                                                   final String startKey,
                                                                   final int limit) throws NVAPIException {
        final String path;
        if (startKey == null) {
            path = String.format(NVHTTP_VERSION + "/device/%s/alarms/%s/events/v2" + "?limit=%d", serialNum, alarmId, limit);
        } else {
            path = String.format(NVHTTP_VERSION + "/device/%s/alarms/%s/events/v2" + "?startKey=%s&limit=%d", serialNum, alarmId, startKey, limit);
        }
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetDeviceAlarmEventsResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, path))
        );
    }

    /**
     * Uses the same paging scheme over a time window, with startKey appended last when present.
     * Example: serial "S1", times 100 and 200, and limit 10 give
     * "/v1/olddevice/S1/events?startTime=100&endTime=200&limit=10".
     */
    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getOldDeviceEvents(final String baseUrl,
                                                                     final long startTime,
                                                                     final long endTime,
                                                                     final String serialNum,
                                                                     final int limit,
                                                                     final String startKey) throws NVAPIException {
        final String path;
        if (startKey == null) {
            path = String.format(NVHTTP_VERSION + "/olddevice/%s/events" + "?startTime=%d&endTime=%d&limit=%d", serialNum, startTime, endTime, limit);
        } else {
            path = String.format(NVHTTP_VERSION + "/olddevice/%s/events" + "?startTime=%d&endTime=%d&limit=%d&startKey=%s", serialNum, startTime, endTime, limit, startKey);
        }
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetDeviceAlarmEventsResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, path))
        );
    }

    /**
     * Starts a cloud service trial with a POST that has no body.
     */
    @Override
    public void createCloudTrialService(String baseUrl, long deviceId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/cloudtrialservice", deviceId)))
        );
    }

    /**
     * Starts a full-record trial in the same way as createCloudTrialService, on its own path.
     */
    @Override
    public void createFullRecordTrial(String baseUrl, long deviceId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/fullrecord/trial", deviceId)))
        );
    }

    /**
     * Takes no arguments and always posts to the central URL; the token comes back in the
     * response.
     */
    @Override
    public NVRestAPICreateZendeskUserTokenResponse createZendeskUserToken() throws NVAPIException {
        return httpClient.execute(NvHttpRequest.with(null, NVRestAPICreateZendeskUserTokenResponse.class)
                .method(POST).url(buildRemoteUrl(NVHTTP_VERSION + "/zendeskToken")));
    }

    /**
     * Fetches member details and merges them into the stored credential before returning.
     */
    @Override
    public NVLocalWebGetMemberResponse getMemberInfo(final String baseUrl) throws NVAPIException {
        NVLocalWebGetMemberResponse response = httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetMemberResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/member")))
        );
        // If no credential is stored, or the response lacks memberInfo, this throws even though
        // the GET succeeded.
        storeUserInfo(response);
        return response;
    }

    /**
     * Only notifies the server; this method clears no stored credential.
     */
    @Override
    public void logout(final String baseUrl) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/users/logout")))
        );
    }

    /**
     * Wraps the registration ID in a request object and posts it to the user's JPush path.
     */
    @Override
    public void uploadJPush(final String baseUrl, final String registrationId) throws NVAPIException {
        NVLocalWebCreateJPushPNSRequest request = new NVLocalWebCreateJPushPNSRequest(registrationId);
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/users/jpushpns")))
        );
    }

    /**
     * Open-door schedules page the same way as events: startKey is added only when it is non-null,
     * and limit is always sent.
     */
    @Override
    public NVLocalWebGetOpenDoorScheduleResponse getScheduleList(final String baseUrl, final String serialNum, final String startKey, final int limit) throws NVAPIException {
        final String url;
        if (startKey != null) {
            url = buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/opendoorschedule" + "?startKey=%s&limit=%d", serialNum, startKey, limit));
        } else {
            url = buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/opendoorschedule" + "?limit=%d", serialNum, limit));
        }
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetOpenDoorScheduleResponse.class)
                .method(GET)
                .url(url));
    }

    /**
     * POSTs a new schedule for the serial number and returns the server's creation response.
     */
    @Override
    public NVLocalWebCreateOpenDoorScheduleResponse createSchedule(final String baseUrl, final String serialNum, final NVLocalWebCreateOrUpdateOpenDoorScheduleRequest request) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebCreateOpenDoorScheduleResponse.class)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/opendoorschedule", serialNum))));
    }

    @Override
    public void deleteSchedule(final String baseUrl, final String serialNum, final NVLocalWebCreateOrUpdateOpenDoorScheduleRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/opendoorschedule", serialNum)))
        );
    }

    /**
     * Third-party login, sent with needAuth false and the oAuth flag set. On success a credential
     * built from the response and the request's platform becomes the stored user, as with
     * userLogin.
     */
    @Override
    public NVLocalWebCreateOAuthTokenResponse createWeChatToken(final NVLocalWebCreateOAuthTokenWechatRequest request) throws NVAPIException {
        NVLocalWebCreateOAuthTokenResponse response = httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebCreateOAuthTokenResponse.class)
                .needAuth(false)
                .oAuth(true)
                .method(POST)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/thirdpartyauth/wechat")))
        );
        NVUserCredential credential = new NVUserCredential(response, request.platform);
        keyManager.storeUserInfo(credential);
        return response;
    }

    /**
     * Same flow as createWeChatToken, with the Facebook path and request type.
     */
    @Override
    public NVLocalWebCreateOAuthTokenResponse createFaceBookToken(final NVLocalWebCreateOAuthTokenFacebookRequest request) throws NVAPIException {
        NVLocalWebCreateOAuthTokenResponse response = httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebCreateOAuthTokenResponse.class)
                .needAuth(false)
                .oAuth(true)
                .method(POST)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/thirdpartyauth/facebook")))
        );
        NVUserCredential credential = new NVUserCredential(response, request.platform);
        keyManager.storeUserInfo(credential);
        return response;
    }

    /**
     * The locale from the request is the only query parameter, and the GET goes to the local URL.
     */
    @Override
    public NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(final NVLocalWebGetUserVoiceMessagesRequest request) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebGetUserVoiceMessagesResponse.class)
                .method(GET)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/voicemessages" + "?locale=%s", request.locale)))
        );
    }

    /**
     * POSTs the order to "/v1/orders" and returns the signed order response.
     */
    @Override
    public NVLocalWebCreateSignedOrderResponse createSignedOrder(final String baseUrl, final NVLocalWebCreateSignedOrderRequest request) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebCreateSignedOrderResponse.class)
                .method(POST)
                .url(buildUrl(baseUrl, NVHTTP_VERSION + "/orders"))
        );
    }

    /**
     * The user ID is the first path segment: 9 gives "/v1/9/orders".
     */
    @Override
    public NVLocalWebGetOrderListResponse getOrderList(final String baseUrl, final long userId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetOrderListResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/orders", userId)))
        );
    }

    /**
     * The trade order string is placed directly in the path: "T1" gives "/v1/payresult/T1".
     */
    @Override
    public NVLocalWebGetPayResultResponse getPayResult(final String baseUrl, final String tradeOrder) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetPayResultResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/payresult/%s", tradeOrder)))
        );
    }

    /**
     * POSTs the v2 transaction request to "/v1/maketransaction/v2".
     */
    @Override
    public void makeTransactionV2(final String baseUrl, final NVLocalWebMakeTransactionV2Request request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildUrl(baseUrl, NVHTTP_VERSION + "/maketransaction/v2"))
        );
    }

    /**
     * Example: user 9 and service "s" give "/v1/9/service/price?serviceType=s".
     */
    @Override
    public NVLocalWebGetServicePriceResponse getServicePrice(final String baseUrl, final long userId, final String service) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetServicePriceResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/service/price" + "?serviceType=%s", userId, service)))
        );
    }

    /**
     * The amount and both currency codes are int query parameters: fee 100 with currencies 1 and 2
     * gives "?totalAmount=100&fromCurrency=1&toCurrency=2".
     */
    @Override
    public NVLocalWebGetPriceToPayResponse getPriceToPay(final String baseUrl, final int fee, final int fromCurrency, final int toCurrency) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetPriceToPayResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/service/price2pay" + "?totalAmount=%d&fromCurrency=%d&toCurrency=%d", fee, fromCurrency, toCurrency)))
        );
    }

    /**
     * Reads the cloud service info for the numeric device ID under baseUrl.
     */
    @Override
    public NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(final String baseUrl, final long deviceId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetCloudServiceInfoResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/cloudserviceinfo", deviceId)))
        );
    }

    /**
     * Reads the full-record service info for the numeric device ID under baseUrl.
     */
    @Override
    public NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(final String baseUrl, final long deviceId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetFullRecordServiceInfoResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%d/fullrecordserviceinfo", deviceId)))
        );
    }

    /**
     * Lists coupons filtered by the status code, which is sent as a query parameter to the local
     * URL.
     */
    @Override
    public NVLocalWebGetCouponListResponse getCoupons(final int status) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetCouponListResponse.class)
                .method(GET)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/coupons" + "?status=%d", status)))
        );
    }

    /**
     * Creating and using coupons share "/v1/coupon" on the local URL: POST creates a coupon.
     */
    @Override
    public void createCoupon(final NVLocalWebCreateCouponRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildLocalUrl(NVHTTP_VERSION + "/coupon"))
        );
    }

    /**
     * A PUT on the same coupon path applies a coupon to a service.
     */
    @Override
    public void useServiceCoupon(final NVLocalWebUseServiceCouponRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildLocalUrl(NVHTTP_VERSION + "/coupon"))
        );
    }

    /**
     * Changes the password on the server, then hashes the new password into the stored credential
     * so that the two match. If no credential is stored, only the server-side change happens.
     */
    @Override
    public void updatePassword(final NVLocalWebUpdatePwdRequest request, final long userId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildLocalUrl(NVHTTP_VERSION + String.format("/user/%d/password", userId)))
        );

        NVUserCredential userCredential = keyManager.getUserCredential();
        if (userCredential != null) {
            userCredential.hashPassword(request.newPass);
            keyManager.storeUserInfo(userCredential);
        }
    }

    /**
     * The request object carries all four values, and the phone number is repeated in the query
     * string.
     */
    @Override
    public NVLocalWebVerificationCodeRespone getVerificationCode(final String localZone,
                                                                 final String messageTemplateId,
                                                                 final String phoneNum,
                                                                 final long timeStamp) throws NVAPIException {
        NVLocalWebVerificationCodeRequest request = new NVLocalWebVerificationCodeRequest(localZone, messageTemplateId, phoneNum, timeStamp);
        return  httpClient.execute(
                NvHttpRequest.with(request, NVLocalWebVerificationCodeRespone.class)
                .method(POST)
                .url(buildLocalUrl(String.format(NVHTTP_VERSION + "/verificationcode" + "?phoneNumber=%s", phoneNum)))
        );
    }

    /**
     * Motion call paths begin with the numeric ID: service 3 gives "/v1/3/motioncall/phoneinfo".
     */
    @Override
    public NVLocalWebMotionPhoneInfoResponse getMotionCallPhoneInfo(final String baseUrl, final long serviceId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebMotionPhoneInfoResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/motioncall/phoneinfo", serviceId)))
        );
    }

    /**
     * The separate phone arguments are combined into one request body and POSTed to the service's
     * phone info path.
     */
    @Override
    public void addMotionCallPhoneInfo(final String baseUrl, final long serviceId, final long phoneInfoId, final String countryCode, final String serviceType, final String phoneNumber) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(new NVLocalWebAddMotionCallPhoneRequest(phoneInfoId, countryCode, serviceType, phoneNumber), null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/motioncall/phoneinfo", serviceId)))
        );
    }

    /**
     * The entries to remove travel as the body of a DELETE on the same phone info path.
     */
    @Override
    public void deleteMotionCallPhoneInfo(final String baseUrl, final long serviceId, List<PhoneInfo> phoneInfos) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(new NVLocalWebDeleteMotionCallPhoneRequest(phoneInfos), null)
                .method(DELETE)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/motioncall/phoneinfo", serviceId)))
        );
    }

    /**
     * Enables a trial with a POST that has no body, addressed by service ID.
     */
    @Override
    public void enableMotionCallServiceTrial(final String baseUrl, final long serviceId) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(null, null)
                .method(POST)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/motioncall/servicetrial", serviceId)))
        );
    }

    /**
     * Reads a single motion call service by its ID.
     */
    @Override
    public NVLocalWebGetMotionCallServiceResponse getMotionCallService(final String baseUrl, final long id) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetMotionCallServiceResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/motioncall/service", id)))
        );
    }

    /**
     * Lists motion call services, with the user ID leading the path and "services" in the plural.
     */
    @Override
    public NVLocalWebGetMotionCallServiceListResponse getMotionCallServiceList(final String baseUrl, final long userId) throws NVAPIException {
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetMotionCallServiceListResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/motioncall/services", userId)))
        );
    }

    /**
     * PUTs the update to the singular service path, with the user ID in the path.
     */
    @Override
    public void updateMotionCallService(final String baseUrl, final long userId, NVLocalWebUpdateMotionCallServiceRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(PUT)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/%d/motioncall/service", userId)))
        );
    }

    /**
     * Posts the feedback to the local URL's "/v1/feedback" path.
     */
    @Override
    public void motionCallFeedback(final String baseUrl, final NVLocalWebMotionCallFeedBackRequest request) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(POST)
                .url(buildLocalUrl(NVHTTP_VERSION + "/feedback"))
        );
    }

    /**
     * The group type is sent as group, last in the query, and startKey, when present, comes just
     * before it. Example: type 2, serial "S1", times 100 and 200, limit 10 and no key give
     * "/v1/device/S1/event?startTime=100&endTime=200&limit=10&group=2".
     */
    @Override
    public NVLocalWebGetDeviceAllEventResponse getAllEventsV2(final int type,
                                                              final String baseUrl,
                                                              final String serialNum,
                                                              final int limit,
                                                              final String startKey,
                                                              final long startTime,
                                                              final long endTime) throws NVAPIException {
         final String url;
        if (startKey == null) {
            url = String.format(NVHTTP_VERSION + "/device/%s/event" + "?startTime=%d&endTime=%d&limit=%d&group=%d", serialNum, startTime, endTime, limit, type);
        } else {
            url = String.format(NVHTTP_VERSION + "/device/%s/event" + "?startTime=%d&endTime=%d&limit=%d&startKey=%s&group=%d", serialNum, startTime, endTime, limit, startKey, type);
        }
        return httpClient.execute(
                NvHttpRequest.with(null, NVLocalWebGetDeviceAllEventResponse.class)
                .method(GET)
                .url(buildUrl(baseUrl, url))
        );
    }

    /**
     * Deletes through the event path that getAllEventsV2 reads, unlike deleteDeviceEvents, which
     * uses allevents.
     */
    @Override
    public void deleteDeviceEventsV2(final String baseUrl, final NVLocalWebDeleteDeviceAllEventsRequest request, final String serialNum) throws NVAPIException {
        httpClient.execute(
                NvHttpRequest.with(request, null)
                .method(DELETE)
                .url(buildUrl(baseUrl, String.format(NVHTTP_VERSION + "/device/%s/event", serialNum)))
        );
    }

    /**
     * Synchronized on this client, so concurrent callers fetch STS credentials one at a time. A
     * null request or region is rejected with SERVER_REJECT_ERROR before any network call, and the
     * response passes through markMaxExpires before it is returned.
     */
    @Override
    public synchronized NVLocalWebGetClientSTSResponse getClientSTS(NvLocalWebClientSTSRequest request) throws NVAPIException {
        if (request == null || request.region == null) {
            throw new NVAPIException(NVAPIException.SERVER_REJECT_ERROR, "invalid region");
        }
        // The type is sent as its numeric code: code 1 and region "r" give
        // "/v1/sts/client?type=1&region=r" on the local URL.
        String url = buildLocalUrl(String.format("%s/sts/client?type=%d&region=%s", NVHTTP_VERSION, request.type.getCode(), request.region));
        NVLocalWebGetClientSTSResponse response = httpClient.execute(NvHttpRequest.with(null, NVLocalWebGetClientSTSResponse.class).method(ENvHttpMethod.GET).url(url));
        response.markMaxExpires();
        return response;
    }

    /**
     * Returns the timestamp kept by the shared configuration.
     */
    @Override
    public long getTimestamp() {
        return httpConfig.getTimestamp();
    }

    /**
     * Getting and setting express instructions share the path
     * "/v1/device/{serial}/expressinstruction".
     */
    @Override
    public NvLocalGetExpressInstructionResponse getExpressInstruction(String baseUrl, String serialNumber) throws NVAPIException {
        String url = buildUrl(baseUrl, String.format("%s/device/%s/expressinstruction", NVHTTP_VERSION, serialNumber));
        return httpClient.execute(NvHttpRequest.with(null, NvLocalGetExpressInstructionResponse.class).method(GET).url(url));
    }

    /**
     * Takes the serial number from the request itself and POSTs the request to that path.
     */
    @Override
    public void setExpressInstruction(String baseUrl, NvLocalSetExpressInstructionRequest request) throws NVAPIException {
        String url = buildUrl(baseUrl, String.format("%s/device/%s/expressinstruction", NVHTTP_VERSION, request.getSerialNumber()));
        httpClient.execute(NvHttpRequest.with(request, null).method(POST).url(url));
    }

    /**
     * Posts the contact details to "/v1/contact" under baseUrl.
     */
    @Override
    public void updateContact(String baseUrl, NVLocalWebUpdateContactRequest request) throws NVAPIException {
        String url = buildUrl(baseUrl, String.format("%s/contact", NVHTTP_VERSION));
        httpClient.execute(NvHttpRequest.with(request, null).method(POST).url(url));
    }
}
