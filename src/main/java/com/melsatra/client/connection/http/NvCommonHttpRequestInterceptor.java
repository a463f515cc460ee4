/*
 * Prepares each outgoing request. It stamps the request with the client version and a timestamp
 * and attaches headers identifying the client, including a fresh UUID. For requests needing auth,
 * it adds the user ID and a signature built from the stored user key. WeChat and Facebook OAuth
 * token requests also get a third-party signature written into the request object. The request is
 * then logged, with the body hidden when it contains a sensitive word. getHeaders offers the same
 * authenticated header set as a map for callers outside this pipeline.
 */
package com.melsatra.client.connection.http;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenFacebookRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateOAuthTokenWechatRequest;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.EncryptionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCommonHttpRequestInterceptor extends AbsNvHttpRequestInterceptor {
    private static final boolean LOGGABLE = true;
    private static final Logger LOG = LoggerFactory.getLogger(NvCommonHttpRequestInterceptor.class.getSimpleName());
    private final NVKeyManager keyManager;
    private final NvHttpClientConfig config;
    /**
     * Words that make NvHttpParser.checkContent classify a body as sensitive, so that interceptLog
     * masks it.
     */
    private final List<String> SENSITIVE_WORDS;
    NvCommonHttpRequestInterceptor(NVKeyManager keyManager, NvHttpClientConfig config) {
        this.keyManager = keyManager;
        this.config = config;
        List<String> words = new ArrayList<String>();
        words.add("password");
        words.add("refreshToken");
        this.SENSITIVE_WORDS = Collections.unmodifiableList(words);
    }

    @Override
    public <Request, Response, T extends NvHttpRequest<Request, Response>> T intercept(NvHttpClientTpl tpl, T request) throws NVAPIException {
        if (request == null) {
            return null;
        }
        // Version and timestamp are computed once. The same timestamp then goes into the
        // x-nvs-time header, the signature, the request fields and any OAuth signature, so they
        // all agree.
        final String version       = NvHttpUtils.getVersion(keyManager);
        final long   httpTimestamp = NvHttpUtils.getHttpTimestamp(config);
        // Throws NVAPIException when auth is needed but no user is available, before the request
        // is changed.
        final Headers header       = getHeader(request.needAuth(), version, httpTimestamp);
        request.version(version).timestamp(httpTimestamp).headers(header);

        if (request.oAuth()) {
            try {
                setupOAuthSignature(request, httpTimestamp);
            } catch (IllegalStateException e) {
                throw new NVAPIException(NVAPIException.SIGN_ERROR, e.getCause().getMessage());
            }
        }

        if (LOGGABLE) {
            interceptLog(request, version, header);
        }

        return request;
    }

    private <Request, Response, T extends NvHttpRequest<Request, Response>> void interceptLog(
            T request, String version, Headers header) throws NVAPIException {
        final String content = request.getBodyString();
        final String uuid    = request.uuid();

        final ENvHttpLogType type = NvHttpParser.checkContent(content, SENSITIVE_WORDS);
        // DEFAULT logs the full body, SENSITIVE replaces it with ***, and NO_CONTENT replaces it
        // with ---.
        switch (type) {
            case DEFAULT:
                LOG.info("[{}] {} {} {} {}", request.method(), request.url(), version, uuid, content);
                break;
            case SENSITIVE:
                LOG.info("[{}] {} {} {} ***", request.method(), request.url(), version, uuid);
                break;
            case NO_CONTENT:
                LOG.info("[{}] {} {} {} ---", request.method(), request.url(), version, uuid);
                break;
            default:
                break;
        }
        // Headers, including any user signature, are logged only at debug level.
        LOG.debug("headers:\n{}", header);
    }

    /**
     * Builds the authenticated headers with a new timestamp and UUID on every call. Any failure,
     * such as no logged-in user, is logged and yields an empty map, and the map cannot be
     * modified.
     */
    public Map<String, Object> getHeaders() {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            Headers header = getHeader(true, NvHttpUtils.getVersion(keyManager), NvHttpUtils.getHttpTimestamp(config));
            for (int i = 0; i < header.size(); ++i ) {
                result.put(header.name(i), header.value(i));
            }
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
        }
        return Collections.unmodifiableMap(result);
    }

    private Headers getHeader(boolean needAuth, String version, long httpTimestamp) throws NVAPIException {
        final String ucid = config.ucid();
        final String udid = config.udid();
        final String uuid = UUID.randomUUID().toString();

        final Headers.Builder builder =  new Headers.Builder();
        builder.add("x-nvs-ucid", ucid);
        builder.add("x-nvs-udid", udid);
        builder.add("x-nvs-uuid", uuid);
        builder.add("Cache-Control", "no-cache");
        builder.add("Accept", "application/json");
        builder.add("x-nvs-time", String.valueOf(httpTimestamp));
        builder.add("x-nvs-version", version);
        // Authenticated headers need a stored user, otherwise NO_USER_ERROR is thrown. The
        // signature covers the user key, ucid, udid, userID and timestamp, and any signing failure
        // becomes SIGN_ERROR.
        if (needAuth) {
            if (NvHttpUtils.needLogin(keyManager)) {
                throw new NVAPIException(NVAPIException.NO_USER_ERROR, "no user info");
            }
            try {
                long userID = keyManager.getUserCredential().userID;
                String signature = EncryptionUtils.getSignature(keyManager.getUserCredential().getKey(),
                        ucid, udid, userID, httpTimestamp);

                builder.add("x-nvs-userID", String.valueOf(userID));
                builder.add("x-nvs-signature", signature);
            } catch (Exception e) {
                throw new NVAPIException(NVAPIException.SIGN_ERROR, e.getMessage());
            }
        }

        return builder.build();
    }

    /**
     * A null underlying request leaves it unsigned, and an unknown request type is only logged.
     * Exceptions are logged and rethrown as IllegalStateException so that intercept can turn them
     * into SIGN_ERROR.
     */
    private <Request, Response, T extends NvHttpRequest<Request, Response>> void setupOAuthSignature(T request, long httpTimestamp) {
        try {
            Request thirdPartReq = request.request();
            if (thirdPartReq == null) {
                return;
            }
            if (thirdPartReq instanceof NVLocalWebCreateOAuthTokenWechatRequest) {
                setupWeChatSignature((NVLocalWebCreateOAuthTokenWechatRequest) thirdPartReq, httpTimestamp);
            } else if (thirdPartReq instanceof NVLocalWebCreateOAuthTokenFacebookRequest) {
                setupFacebookSignature((NVLocalWebCreateOAuthTokenFacebookRequest) thirdPartReq, httpTimestamp);
            }  else {
                LOG.warn("Cannot setup OAuth signature for {}", thirdPartReq.getClass().getSimpleName());
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat requests are signed over their authorization code, and Facebook requests, below, over
     * their token. Both use the same ucid, udid and timestamp as the headers.
     */
    private void setupWeChatSignature(NVLocalWebCreateOAuthTokenWechatRequest request, long httpTimestamp) throws Exception {
        request.signature = EncryptionUtils.getThirdPartySignature(request.code,
                config.ucid(),
                config.udid(),
                httpTimestamp);
    }

    private void setupFacebookSignature(NVLocalWebCreateOAuthTokenFacebookRequest request, long httpTimestamp) throws Exception {
        request.signature = EncryptionUtils.getThirdPartySignature(request.token,
                config.ucid(),
                config.udid(),
                httpTimestamp);
    }
}
