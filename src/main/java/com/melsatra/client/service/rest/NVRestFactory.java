/*
 * Holds a single NVRestClient and the key manager it was built from in static fields. An init
 * method must run first: it records the key manager and identifiers, then constructs an
 * NVHTTPRestClient, which getRestClient returns. All URL selection methods funnel into
 * useExternalURLs, which calls setDefaultUrl on the current client. Calling any of them before
 * init throws NullPointerException.
 */
package com.melsatra.client.service.rest;

import com.melsatra.client.connection.http.NvHttpConstants;
import com.melsatra.client.service.rest.httpclient.NVHTTPRestClient;

import okhttp3.Interceptor;

public class NVRestFactory {

    /**
     * Null until an init call stores it. getKeyManager returns null before then.
     */
    private static NVKeyManager keyManager;
    /**
     * Written by init but never read inside this class.
     */
    @Deprecated
    private static String UCID,UDID;
    /**
     * Replaced by each init call. References obtained earlier from getRestClient keep pointing at
     * the previous instance.
     */
    private static NVRestClient restClient;

    /**
     * Reads UCID and UDID from keyManager itself, so a null keyManager throws
     * NullPointerException. No extra user agent is passed.
     */
    public  static void init(NVKeyManager keyManager, Interceptor interceptor) {
        init(keyManager, interceptor, keyManager.getUCID(), keyManager.getUDID(), null);
    }

    /**
     * Takes the identifiers from the caller and builds the client with a null interceptor.
     */
    @Deprecated
    public  static void init(NVKeyManager keyManager, String UCID, String UDID) {
        init(keyManager, null, UCID, UDID, null);
    }


    /**
     * The only place a client is constructed. The fields are assigned before construction, and the
     * new client replaces any earlier one.
     */
    private static void init(NVKeyManager keyManager, Interceptor interceptor, String UCID, String UDID, String extraUserAgent) {
        NVRestFactory.keyManager = keyManager;
        NVRestFactory.UCID = UCID;
        NVRestFactory.UDID = UDID;
        NVRestFactory.restClient = new NVHTTPRestClient(keyManager, interceptor, UCID, UDID, extraUserAgent);
    }


    public static void useDefaultURLs() {
        NVRestFactory.useExternalURLs(NvHttpConstants.getCentralURL(), NvHttpConstants.getLocalURL());
    }

    public static void useDefaultTestURLs() {
        NVRestFactory.useExternalURLs(NvHttpConstants.getCentralTestURL(), NvHttpConstants.getLocalTestURL());
    }

    /**
     * Both addresses first pass through the NvHttpConstants selection methods, and their results
     * are what reach the client.
     */
    public static void useTestURLs(String central, String local) {
        central = NvHttpConstants.selectCentralTestURL(central);
        local = NvHttpConstants.selectLocalTestURL(local);
        NVRestFactory.useExternalURLs(central, local);
    }

    /**
     * Acts on whichever client is current at call time. The central address goes first, matching
     * setDefaultUrl(url, defaultLocalUrl).
     */
    public static void useExternalURLs(String central, String local) {
        NVRestFactory.getRestClient().setDefaultUrl(central, local);
    }

    public static NVKeyManager getKeyManager() {
        return keyManager;
    }

    public static NVRestClient getRestClient() {
        return restClient;
    }


}
