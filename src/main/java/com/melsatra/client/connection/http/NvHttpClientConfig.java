/*
 * Holds the client identity values, the endpoint and path pieces used to build login and refresh
 * URLs, an optional OkHttp interceptor, and a clock reference used to stamp requests with
 * server-aligned time. Every setter returns this, so configuration is built by chaining calls. The
 * clock keeps a pair of values recorded at the same moment: a reference time and the local clock
 * reading. syncServerTime or syncLocalTime set that pair, and getTimestamp adds the local time
 * elapsed since then.
 */
package com.melsatra.client.connection.http;

import okhttp3.Interceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvHttpClientConfig {

    /**
     * Sentinel meaning no reference pair has been recorded yet; both timestamps start at this
     * value.
     */
    private static final long NOT_SYNCHRONIZED_SERVER_TS = -1L;
    private String ucid;
    private String udid;
    private String endpoint;
    private String loginPath;
    private String refreshTokenPath;

    private Interceptor interceptor;

    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Reference time and the local clock reading taken at the same moment; getTimestamp reads them
     * only as a pair.
     */
    private long serverTimestamp = NOT_SYNCHRONIZED_SERVER_TS;
    private long clientTimestamp = NOT_SYNCHRONIZED_SERVER_TS;
    /**
     * Set true by syncServerTime and false by syncLocalTime, so it tells which kind of sync
     * happened last.
     */
    private boolean supportTimeFixed = false;

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public NvHttpClientConfig interceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public NvHttpClientConfig ucid(String ucid) {
        this.ucid = ucid;
        return this;
    }

    public NvHttpClientConfig udid(String udid) {
        this.udid = udid;
        return this;
    }

    public String ucid() {
        return ucid;
    }

    public String udid() {
        return udid;
    }

    public NvHttpClientConfig endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public NvHttpClientConfig loginPath(String loginPath) {
        this.loginPath = loginPath;
        return this;
    }

    public NvHttpClientConfig refreshTokenPath(String refreshTokenPath) {
        this.refreshTokenPath = refreshTokenPath;
        return this;
    }

    /**
     * Plain concatenation with no separator added: endpoint "E" and path "/login" give "E/login",
     * and an unset part is formatted as the text "null".
     */
    public String getLoginUrl() {
        return String.format("%s%s", endpoint, loginPath);
    }

    public String getRefreshTokenUrl() {
        return String.format("%s%s", endpoint, refreshTokenPath);
    }

    public long getTimestamp() {
        // The first call before any sync pins both values to now, so from then on the result
        // follows the local clock.
        if (serverTimestamp == NOT_SYNCHRONIZED_SERVER_TS) {
            clientTimestamp = System.currentTimeMillis();
            serverTimestamp = clientTimestamp;
        }
        // Example: server time 1000 was recorded when the local clock read 5000; at local 5250
        // this returns 1000 + 250 = 1250.
        return serverTimestamp + (System.currentTimeMillis() - clientTimestamp);
    }

    public NvHttpClientConfig syncLocalTime() {
        supportTimeFixed = false;
        clientTimestamp = System.currentTimeMillis();
        serverTimestamp = clientTimestamp;
        return this;
    }

    /**
     * The local clock is read at this call, so later getTimestamp results advance from the given
     * server value.
     */
    public NvHttpClientConfig syncServerTime(long serverTimestamp) {
        supportTimeFixed = true;
        clientTimestamp = System.currentTimeMillis();
        this.serverTimestamp = serverTimestamp;
        LOG.warn("update: server:{}, client:{}, supportTimeFixed:{}",
                serverTimestamp, clientTimestamp, supportTimeFixed);
        return this;
    }

    /**
     * Unlike getTimestamp, this adds no elapsed time: it returns the last recorded reference
     * value, and falls back to the local clock only before any sync.
     */
    public long getServiceTime() {
        if (serverTimestamp == NOT_SYNCHRONIZED_SERVER_TS) {
            return System.currentTimeMillis();
        }
        return serverTimestamp;
    }

}
