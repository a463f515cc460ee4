/*
 * Shared static settings for the HTTP layer. It holds the base URLs for the central and local
 * services and their test variants, with getters and setters, plus a URL check and a fallback
 * selector. It also holds timeout values, header names and values, status codes and server message
 * texts. The URL fields are non-final statics, so a setter changes the value every later getter
 * returns, process-wide. selectCentralTestURL and selectLocalTestURL return the caller's URL when
 * it passes isValidURL, and otherwise the current test default.
 */
package com.melsatra.client.connection.http;

import com.melsatra.client.utils.StringUtils;

public class NvHttpConstants {

    /**
     * Zero-length body that NvHttpRequest.getBody sends for a non-GET request whose entity
     * serializes to null.
     */
    public final static byte[] EMPTY_BODY = new byte[0];

    private static String CENTRAL_URL = "https://central.example";
    private static String LOCAL_URL = "https://local.example";

    private static String TEST_CENTRAL_URL = "https://test-central.example";
    private static String TEST_LOCAL_URL = "https://test-local.example";




    /**
     * Stores the argument without checking it, so even null or a value that fails isValidURL is
     * kept and returned by the getter.
     */
    public static void setCentralURL(String url) {
        CENTRAL_URL = url;
    }
    public static String getCentralURL() {
        return CENTRAL_URL;
    }
    public static void setLocalURL(String url) {
        LOCAL_URL = url;
    }
    public static String getLocalURL() {
        return LOCAL_URL;
    }
    public static void setCentralTestURL(String url) {
        TEST_CENTRAL_URL = url;
    }
    public static String getCentralTestURL() {
        return TEST_CENTRAL_URL;
    }
    public static void setLocalTestURL(String url) {
        TEST_LOCAL_URL = url;
    }
    public static String getLocalTestURL() {
        return TEST_LOCAL_URL;
    }

    /**
     * Example: "host/api" has no scheme, so the current test central URL is returned instead.
     */
    public static String selectCentralTestURL(String url) {
        return selectURL(url, getCentralTestURL());
    }

    public static String selectLocalTestURL(String url) {
        return selectURL(url, getLocalTestURL());
    }

    /**
     * The default is read when the call is made, so it reflects any earlier setter call.
     */
    private static String selectURL(String url, String defaultUrl) {
        if (isValidURL(url)) {
            return url;
        } else {
            return defaultUrl;
        }
    }

    public static boolean isValidURL(String url) {
        return !StringUtils.isNullOrEmpty(url) &&
                (url.startsWith("http://") || url.startsWith("https://"));
    }

    // 连接超时
    public final static int CONNECT_TIMEOUT = 30;


    // 读数据超时
    public static final int READ_TIMEOUT = 30;
    // 写数据超时
    public static final int WRITE_TIMEOUT = 30;


    /**
     * Custom request header names; NvHttpRequest.uuid reads the UUID header by this name.
     */
    public static final String NVHEADER_NAME_SIGNATURE = "x-nvs-signature";
    public static final String NVHEADER_NAME_TIME = "x-nvs-time";
    public static final String NVHEADER_NAME_VERSION = "x-nvs-version";
    public static final String NVHEADER_NAME_UCID = "x-nvs-ucid";
    public static final String NVHEADER_NAME_UDID = "x-nvs-udid";
    public static final String NVHEADER_NAME_USERID = "x-nvs-userID";
    public static final String NVHEADER_NAME_UUID = "x-nvs-uuid";


    public static final String NVHEADER_NAME_CONTENT_TYPE = "Content-Type";
    public static final String NVHEADER_NAME_ACCEPT = "Accept";
    public static final String NVHEADER_NAME_CACHE_CONTROL = "Cache-Control";

    public static final String NVHEADER_VALUE_CONTENT_TYPE_JSON = "application/json";
    public static final String NVHEADER_VALUE_ACCEPT_JSON = "application/json";
    public static final String NVHEADER_VALUE_CACHE_CONTROL_NOCACHE = "no-cache";

    /**
     * parseResponse in NvHttpClientTpl treats only 200 and 204 as success, so the other codes here
     * fall into its error branch.
     */
    public static final int RESPONSE_CODE_SUCCESS_OK = 200;
    public static final int RESPONSE_CODE_SUCCESS_NO_CONTENT = 204;
    public static final int RESPONSE_CODE_TIME_INVALID = 400;
    public static final int RESPONSE_CODE_NOT_AUTH = 401;

    public static final int RESPONSE_CODE_FORBIDDEN = 403;

    /**
     * SERVER IS BUSY...
     */
    public static final int RESPONSE_CODE_SERVER_IS_BUSY = 503;


    public static final String MSG_PASSWORD_IS_INVALID = "PASSWORD IS INVALID";
    public static final String MSG_MEMBER_TOKEN_NULL = "Member Token Entity Is Null";
    public static final String MSG_REFRESH_TOKEN_NOT_MATCH = "Refresh Token Does Not Match";
    public static final String MSG_INVALID_REFRESH_TOKEN = "INVALID REFRESH TOKEN";

}
