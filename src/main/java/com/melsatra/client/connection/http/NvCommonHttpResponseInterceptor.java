/*
 * Checks every response and recovers from clock and authentication errors by retrying the original
 * request. Status 200 and 204 pass through, while server-busy throws SERVER_REJECT_ERROR. Any
 * other status has its body parsed as a common result. A time error syncs the clock from the
 * server time and resends. Signature, token-expiry or never-logged-in errors trigger a background
 * login or token refresh, store the new credential and resend. Refresh-token errors and certain
 * message texts throw SIGN_ERROR so the user must log in by hand. reAuthLock lets only one thread
 * re-authenticate at a time. recentlyAuthRecord makes failures for a user within 3 s of the last
 * re-auth simply retry.
 */
package com.melsatra.client.connection.http;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.rest.api.response.NVRestAPICommonResultResponse;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.request.NVLocalWebRefreshOAuthTokenRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUserLoginRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebRefreshOAuthTokenResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebUserLoginResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCommonHttpResponseInterceptor extends AbsNvHttpResponseInterceptor {
    private static final boolean LOGGABLE = true;
    private static final Logger  LOG = LoggerFactory.getLogger(NvCommonHttpResponseInterceptor.class.getSimpleName());
    /**
     * In milliseconds. For example, a user re-authenticated at 10000 who fails again at 12500 has
     * a gap of 2500, which is under 3000, so the request is only retried.
     */
    private static final long RE_AUTHENTICATE_INTERVAL = 3000L;
    private final NVKeyManager   keyManager;
    private final NvHttpClientConfig config;
    /**
     * Maps each user ID to the time in milliseconds of its last successful re-auth. It is written
     * under reAuthLock and cleared when a 200 response fails to parse.
     */
    private final Map<Long, Long>  recentlyAuthRecord = new ConcurrentHashMap<>();
    /**
     * A wider list than the request side, because login and refresh responses carry token and
     * credential fields.
     */
    private final List<String> SENSITIVE_WORDS;
    private ReentrantLock reAuthLock = new ReentrantLock();

    NvCommonHttpResponseInterceptor(NVKeyManager keyManager, NvHttpClientConfig config) {
        this.keyManager = keyManager;
        this.config     = config;

        List<String> words = new ArrayList<String>();
        words.add("password");
        words.add("token");
        words.add("credential");
        words.add("refreshToken");
        this.SENSITIVE_WORDS = Collections.unmodifiableList(words);
    }

    @Override
    public <Request, Response, T extends NvHttpResponse<Request, Response>> T intercept(NvHttpClientTpl tpl, T response) throws NVAPIException {
        // Logging happens before the status check, so failed responses are logged too.
        if (LOGGABLE) {
            interceptLog(response);
        }
        int code = response.code();
        switch (code) {
            case NvHttpConstants.RESPONSE_CODE_SUCCESS_OK:
            case NvHttpConstants.RESPONSE_CODE_SUCCESS_NO_CONTENT:
                return response;
            case NvHttpConstants.RESPONSE_CODE_SERVER_IS_BUSY:
                // Server busy is reported without reading the body.
                throw new NVAPIException(NVAPIException.SERVER_REJECT_ERROR, null);
            default:
                return interceptFailedResponse(tpl, response);
        }
    }

    private <Request, Response, T extends NvHttpResponse<Request, Response>> void interceptLog(T response) throws NVAPIException {
        final String content  = response.content();
        final ENvHttpLogType type = NvHttpParser.checkContent(content, SENSITIVE_WORDS);
        switch (type) {
            case DEFAULT:
                LOG.info("[{}] {} {}", response.request().method(), response.code(), content);
                break;
            case SENSITIVE:
                LOG.info("[{}] {} ***", response.request().method(), response.code(), content);
                break;
            case NO_CONTENT:
            default:
                LOG.info("[{}] {} ---", response.request().method(), response.code(), content);
        }
        LOG.debug("headers:\n{}", response.request().headers());
    }

    private <Request, Response, T extends NvHttpResponse<Request, Response>> T interceptFailedResponse(NvHttpClientTpl tpl, T response) throws NVAPIException {
        try {
            final NVRestAPICommonResultResponse resp = NvHttpParser.parseResponse(response.content());
            // A body that cannot be parsed, or that has no result, is logged with the current
            // stack and handed back to the caller unchanged.
            if (resp == null || resp.result == null) {
                LOG.error("{}", Throwables.getStackTraceAsString(new Throwable()));
                return response;
            }
            switch (resp.result) {
                case ERR_TIME_INVALID:
                    return resendAfterSyncTimestamp(tpl, response, resp.message);

                case ERR_USER_SIGNATURE_INVALID:
                case ERR_USER_TOKEN_EXPIRE:
                case ERR_USER_HAS_NEVER_LOGIN: {
                    return resendAfterReAuthenticate(tpl, response, resp);
                }
                // forceToManualLogin always throws SIGN_ERROR, so these cases never continue into
                // default.
                case ERR_REFRESH_TOKEN_EXPIRED:
                case ERR_REFRESH_TOKEN_NOT_MATCH: {
                    forceToManualLogin(resp.message);
                }
                default:
                    break;
            }
            // For any other result, a matching special message forces manual login. Otherwise the
            // error is thrown with the HTTP code, result and message.
            handleWithSpecialMessage(resp.message);
            throw new NVAPIException(response.code(), resp.result, resp.message);
        } catch (IOException e) {
            LOG.error("code:{}, content:{}, err:{}", response.code(), response.content(), Throwables.getStackTraceAsString(e));
            throw new NVAPIException(NVAPIException.NET_ERROR, null);
        }
    }

    private <Request, Response, T extends NvHttpResponse<Request, Response>> T resendAfterSyncTimestamp(
            NvHttpClientTpl tpl, T response, String message) throws NVAPIException {
        try {
            // The message must be JSON with a numeric time field. On a JSON error the clock falls
            // back to local time and the original failure is returned without a retry.
            JSONObject jo = new JSONObject(message);
            LOG.info("message: {}", message);
            long serverTime = jo.getLong("time");
            config.syncServerTime(serverTime);
            return retryRequestInternal(tpl, response.request());
        } catch (JSONException e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            config.syncLocalTime();
            return response;
        }
    }

    private <Request, Response, T extends NvHttpResponse<Request, Response>> T resendAfterReAuthenticate(
            NvHttpClientTpl tpl, T response, NVRestAPICommonResultResponse resp) throws NVAPIException {
        try {
            // If no user is available, SIGN_ERROR is thrown before any re-auth is attempted.
            final boolean needLogin = NvHttpUtils.needLogin(keyManager);
            LOG.info("needLogin: {}", needLogin);
            if (needLogin) {
                forceToManualLogin(resp.message);
            }
            // Signature and never-logged-in errors use a background login only if the credential
            // supports it. Token expiry always tries a refresh.
            final boolean isSupportInternalAuth = NvHttpUtils.supportInternalLogin(getCredential());
            LOG.info("supportInternalLogin: {}, resp.ret:{}", isSupportInternalAuth, resp.result);
            switch (resp.result) {
                case ERR_USER_SIGNATURE_INVALID:
                case ERR_USER_HAS_NEVER_LOGIN: {
                    if (isSupportInternalAuth) {
                        return resendAfterLogin(tpl, response, resp.message);
                    } else {
                        forceToManualLogin(resp.message);
                    }
                    break;
                }
                case ERR_USER_TOKEN_EXPIRE: {
                    return resendAfterRefreshToken(tpl, response, resp.message);
                }
                default:
                    break;
            }
        } catch (IOException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return response;
    }

    private <Request, Response, T extends NvHttpResponse<Request, Response>> T resendAfterLogin(
            final NvHttpClientTpl tpl, final T response, final String message) throws NVAPIException, IOException {
        try {
            // The lock is taken so that only one thread logs in. Threads queued behind it find the
            // new record and just retry.
            reAuthLock.lock();
            final NVUserCredential oldCredential = getCredential();
            // Throws SIGN_ERROR when there is no credential, and the finally block still releases
            // the lock.
            if (oldCredential == null) {
                forceToManualLogin(message);
            }

            if (isReAuthenticateTooOften(oldCredential, recentlyAuthRecord)) {
                return retryRequestInternal(tpl, response.request());
            }

            final NVLocalWebUserLoginRequest userLoginRequest = getLoginRequest();
            // Sent without auth headers, because the current signature is what was rejected.
            final NvHttpResponse<NVLocalWebUserLoginRequest, NVLocalWebUserLoginResponse> rsp = tpl.executeWithoutParsing(
                    NvHttpRequest.with(userLoginRequest, NVLocalWebUserLoginResponse.class)
                            .method(ENvHttpMethod.POST)
                            .needAuth(false)
                            .url(config.getLoginUrl()),
                    false, false);
            if (NvHttpConstants.RESPONSE_CODE_SUCCESS_OK == rsp.code()) {
                final NVLocalWebUserLoginResponse loginRsp = tpl.parseResponse(rsp);
                // A 200 response that fails to parse clears every re-auth record and forces manual
                // login.
                if (loginRsp == null) {
                    recentlyAuthRecord.clear();
                    forceToManualLogin(message);
                } else {
                    // The credential is rebuilt from the login request and response, stored
                    // through keyManager, and the time is recorded.
                    updateReAuthenticateRecord(new NVUserCredential(userLoginRequest, loginRsp), recentlyAuthRecord);
                }
                return retryRequestInternal(tpl, response.request());
            } else {
                // handleInternalLoginFailed ends in forceToManualLogin on every path, so a failed
                // login comes out as SIGN_ERROR.
                handleInternalLoginFailed(rsp, rsp.content());
                return response;
            }
        } finally {
            reAuthLock.unlock();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <Request, Response, T extends NvHttpResponse<Request, Response>> T resendAfterRefreshToken(final NvHttpClientTpl tpl,
                                                                                                      final T response, String message) throws NVAPIException, IOException {
        try {
            reAuthLock.lock();
            final NVUserCredential oldCredential = getCredential();
            if (oldCredential == null) {
                forceToManualLogin(message);
            }

            if (isReAuthenticateTooOften(getCredential(), recentlyAuthRecord)) {
                return retryRequestInternal(tpl, response.request());
            }

            final NVLocalWebRefreshOAuthTokenRequest rtRequest = getRefreshTokenRequest();
            final NvHttpResponse<NVLocalWebRefreshOAuthTokenRequest, NVLocalWebRefreshOAuthTokenResponse> rsp = tpl.executeWithoutParsing(
                    NvHttpRequest.with(rtRequest, NVLocalWebRefreshOAuthTokenResponse.class)
                            .method(ENvHttpMethod.POST)
                            .url(config.getRefreshTokenUrl()),
                    false, false);
            if (NvHttpConstants.RESPONSE_CODE_SUCCESS_OK == rsp.code()) {
                final NVLocalWebRefreshOAuthTokenResponse refreshRsp = tpl.parseResponse(rsp);
                if (refreshRsp == null) {
                    recentlyAuthRecord.clear();
                    forceToManualLogin(message);
                } else {
                    LOG.info("internal refresh token done.");
                    // The refreshed token is written into the existing credential object, which is
                    // then stored and time-stamped.
                    oldCredential.updateToken(refreshRsp);
                    updateReAuthenticateRecord(oldCredential, recentlyAuthRecord);
                }
                return retryRequestInternal(tpl, response.request());
            } else {
                // Depending on the refresh error, this either falls back to a full background
                // login or forces manual login.
                return handleInternalRefreshTokenFailed(tpl, rsp, rsp.content(), response, message);
            }
        } finally {
            reAuthLock.unlock();
        }
    }

    /**
     * Resends the original request, and its response takes the place of the failed one. The cast
     * to T is unchecked.
     */
    private <Request, Response, T extends NvHttpResponse<Request, Response>> T retryRequestInternal(
            NvHttpClientTpl tpl, NvHttpRequest<Request, Response> request) throws NVAPIException {
        return (T) tpl.executeWithoutParsing(request, true, false);
    }

    /**
     * Throws SIGN_ERROR on every path: with a null message when the body cannot be parsed,
     * otherwise with the server's message after logging the result.
     */
    private void handleInternalLoginFailed(
            NvHttpResponse<NVLocalWebUserLoginRequest, NVLocalWebUserLoginResponse> rsp, String message) throws IOException, NVAPIException {
        final NVRestAPICommonResultResponse resp = NvHttpParser.parseResponse(message);
        if (resp == null) {
            forceToManualLogin(null);
        }
        switch (resp.result) {
            default:
                LOG.error("ret:{}, msg:{}", resp.result, resp.message);
                forceToManualLogin(resp.message);
        }
    }

    private <Request, Response, T extends NvHttpResponse<Request, Response>> T handleInternalRefreshTokenFailed(
            NvHttpClientTpl tpl, NvHttpResponse<NVLocalWebRefreshOAuthTokenRequest, NVLocalWebRefreshOAuthTokenResponse> rsp,
            String message, T response, String errMsg) throws IOException, NVAPIException {
        final NVRestAPICommonResultResponse resp = NvHttpParser.parseResponse(message);
        if (resp == null) {
            forceToManualLogin(errMsg);
        }

        // Results at ordinals 117 and 118 may be retried with an internal login.
        switch (resp.result.ordinal()) {
            case 117:
            case 118:
                // reAuthLock is reentrant, so calling resendAfterLogin while
                // resendAfterRefreshToken holds it does not block. All other results force manual
                // login.
                final boolean isSupportInternalAuth = NvHttpUtils.supportInternalLogin(getCredential());
                LOG.info("supportInternalLogin: {}, resp.ret:{}", isSupportInternalAuth, resp.result);
                if (isSupportInternalAuth) {
                    return resendAfterLogin(tpl, response, errMsg);
                } else {
                    forceToManualLogin(resp.message);
                }
                break;
            default:
                forceToManualLogin(resp.message);
        }
        return response;
    }

    /**
     * Null or empty messages are ignored. The four texts are compared without regard to case, and
     * a match throws SIGN_ERROR.
     */
    private void handleWithSpecialMessage(String errMsg) throws NVAPIException {
        if (errMsg == null || errMsg.isEmpty()) {
            return;
        }
        if ("PASSWORD IS INVALID".equalsIgnoreCase(errMsg)
                || "Member Token Entity Is Null".equalsIgnoreCase(errMsg)
                || "Refresh Token Does Not Match".equalsIgnoreCase(errMsg)
                || "INVALID REFRESH TOKEN".equalsIgnoreCase(errMsg)) {
            forceToManualLogin(errMsg);
        }
    }

    /**
     * Always throws, so callers treat a call to it as ending their path.
     */
    private void forceToManualLogin(String errMsg) throws NVAPIException {
        throw new NVAPIException(NVAPIException.SIGN_ERROR, errMsg);
    }

    /**
     * A missing keyManager or credential throws SIGN_ERROR. The login uses the stored hashed
     * password, the native language and the platform parsed from the credential.
     */
    private NVLocalWebUserLoginRequest getLoginRequest() throws NVAPIException {
        final NVUserCredential credential = keyManager == null ? null : keyManager.getUserCredential();
        if (credential == null) {
            throw new NVAPIException(NVAPIException.SIGN_ERROR, null);
        }
        String userName = credential.getUserName();
        String password = credential.getHashPassword();
        String lang = StringUtils.formatNativeLanguage();
        NVPushPlatform platform = NVPushPlatform.parse(credential.platform);
        return new NVLocalWebUserLoginRequest(userName, password, lang, platform);
    }

    /**
     * Reached only after resendAfterRefreshToken has found a non-null credential.
     */
    private NVLocalWebRefreshOAuthTokenRequest getRefreshTokenRequest() {
        final NVUserCredential credential = keyManager.getUserCredential();
        String token = credential.getToken();
        String refreshToken = credential.refreshOAuthToken;
        return new NVLocalWebRefreshOAuthTokenRequest(token, refreshToken);
    }

    private NVUserCredential getCredential() {
        return keyManager == null ? null : keyManager.getUserCredential();
    }

    /**
     * Records the current time for the user and then stores the credential. A null credential or
     * keyManager does nothing.
     */
    private void updateReAuthenticateRecord(NVUserCredential credential, Map<Long, Long> recentlyAuthRecord) throws NVAPIException {
        if (credential == null || keyManager == null) {
            return;
        }
        recentlyAuthRecord.put(credential.userID, System.currentTimeMillis());
        keyManager.storeUserInfo(credential);
    }

    private boolean isContentReadable(final String content) {
        if (StringUtils.isNullOrEmpty(content)) {
            return false;
        }
        for (String w : SENSITIVE_WORDS) {
            if (content.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when there is no credential or no record for this user. Otherwise it compares
     * the time since the last re-auth with RE_AUTHENTICATE_INTERVAL.
     */
    private static boolean isReAuthenticateTooOften(NVUserCredential credential, Map<Long, Long> record) {
        if (credential == null || record == null) {
            return false;
        }
        long userID = credential.userID;

        if (!record.containsKey(userID)) {
            return false;
        }
        long lastTimestamp = record.get(userID);
        long now = System.currentTimeMillis();

        return (now - lastTimestamp) < RE_AUTHENTICATE_INTERVAL;
    }
}
