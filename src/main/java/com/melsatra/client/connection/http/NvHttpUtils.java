/*
 * Static helpers that read login state from NVKeyManager, build the version header JSON from that
 * state, and pick a request timestamp.
 */
package com.melsatra.client.connection.http;

import com.melsatra.client.packet.rest.api.request.NVHttpHeaderVersion;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.FastJSONUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvHttpUtils {
    private final static Logger LOG = LoggerFactory.getLogger(NvHttpUtils.class.getSimpleName());

    /**
     * A missing key manager counts as not logged in; alreadyLogin is the exact negation.
     */
    public static boolean needLogin(NVKeyManager keyManager) {
        return keyManager == null || !keyManager.hasUserLoggedIn();
    }

    public static boolean alreadyLogin(NVKeyManager keyManager) {
        return keyManager != null && keyManager.hasUserLoggedIn();
    }

    public static boolean supportInternalLogin(NVUserCredential userCredential) {
        boolean hasLoggedIn = NVKeyManager.hasUserLoggedIn(userCredential);
        LOG.info("hasLoggedIn:{}, supportInternalLogin:{}", hasLoggedIn, userCredential == null ? "N" : userCredential.supportInternalLogin());
        return hasLoggedIn && userCredential.supportInternalLogin();
    }

    public static String getVersion(NVKeyManager keyManager) {
        // Signature v1 is enabled only when a user is logged in and the credential's addSalt is
        // false, and the JSON carries the negation. Example: logged in with addSalt true gives
        // disable true; not logged in also gives true.
        boolean disableSignatureV1 = !shouldEnableSignatureV1(keyManager);
        return FastJSONUtils.toJSONString(new NVHttpHeaderVersion(disableSignatureV1));
    }

    private static boolean shouldEnableSignatureV1(NVKeyManager keyManager) {
        return alreadyLogin(keyManager) &&
                !keyManager.getUserCredential().addSalt;
    }

    /**
     * Without a config the local clock is used; otherwise the config's server-aligned time, which
     * may itself record a clock reference on first use.
     */
    public final static long getHttpTimestamp(NvHttpClientConfig config) {
        return config == null ? System.currentTimeMillis() : config.getTimestamp();
    }
}
