/*
 * Stores and reloads a Zendesk user token as JSON in SharedPreferences, keyed per user id, and
 * checks whether a loaded token is still usable. Callers read with getZdUserToken, test the result
 * with isZdUserTokenValid and write a fresh token with saveZdUserToken. Reads and writes build the
 * key the same way, so both must be given the same id.
 */
package com.melsatra.mynetvue4.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.ui.menu2.support.pojo.ZendeskUserToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZendeskUtils {

    private ZendeskUtils() {

    }
    private final static Logger LOG = LoggerFactory.getLogger(ZendeskUtils.class);
    private final static String ZENDESK_USER_TOKEN = "zendesk_user_token";

    public static boolean isZdUserTokenValid(ZendeskUserToken zdUserToken) {
        // Valid only when a token string is present and expires, compared as epoch milliseconds,
        // is still in the future.
        return zdUserToken != null && !TextUtils.isEmpty(zdUserToken.token) && zdUserToken.expires > System.currentTimeMillis();
    }

    public static ZendeskUserToken getZdUserToken(SharedPreferences sp, long id) {
        if (sp == null) {
            LOG.warn("SharedPreferences is null, fail to get zendesk user token");
            return null;
        }

        // A missing key reads as an empty string. On a parse exception the error is handled and
        // null is returned, so callers must null-check the result.
        String zhJsonToken = sp.getString(getZdUserKey(id), "");
        ZendeskUserToken token = null;
        try {
            token = FastJSONUtils.parseObject(zhJsonToken, ZendeskUserToken.class);
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
        }
        return token;
    }

    public static boolean saveZdUserToken(SharedPreferences sp, long id, ZendeskUserToken token) {
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            LOG.warn("editor is null, fail to save zendesk user token");
            return false;
        }
        if (token == null ) {
            LOG.warn("user token is null, fail to save zendesk user token");
            return false;
        }

        LOG.debug("updateToken expires:{}", token.expires);
        // commit() writes synchronously, and its boolean becomes the return value.
        return editor.putString(getZdUserKey(id), FastJSONUtils.toJSONString(token)).commit();
    }

    private static String getZdUserKey(long id) {
        // The key is the prefix followed by the id, e.g. id 42 gives zendesk_user_token42.
        return ZENDESK_USER_TOKEN + id;
    }
}
