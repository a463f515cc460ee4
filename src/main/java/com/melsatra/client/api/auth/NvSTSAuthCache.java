/*
 * Persists STS credentials as one JSON string per request key in a private preferences file, and
 * on load rebuilds a response with only the seconds left until the stored expiry. Every method is
 * synchronized on the instance and does nothing, or returns null, when the cache was built without
 * a context.
 */
package com.melsatra.client.api.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsatra.client.auth.INvAuthCache;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientSTSResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STS credentials by identity, kept in private preferences so they survive a
 * restart. The stored expiry is absolute; a restored token gets the time it has left.
 */
public class NvSTSAuthCache implements INvAuthCache<NvLocalWebClientSTSRequest, NVLocalWebGetClientSTSResponse> {
    private static final String PREFS = "nv_sts_auth_cache";

    private final SharedPreferences prefs;

    public NvSTSAuthCache(Context context) {
        this.prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized NVLocalWebGetClientSTSResponse load(NvLocalWebClientSTSRequest request) {
        if (prefs == null || request == null) return null;
        String json = prefs.getString(request.toKeyString(), null);
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            // expireTimestamp is read as epoch milliseconds; an entry at or past it yields null
            // but stays stored until overwritten or cleared.
            long left = o.getLong("expireTimestamp") - System.currentTimeMillis();
            if (left <= 0) return null;
            NVLocalWebGetClientSTSResponse r = new NVLocalWebGetClientSTSResponse();
            r.accessKey = o.getString("accessKeyId");
            r.secretKey = o.getString("secretAccessKey");
            r.token = o.getString("sessionToken");
            // Whole seconds left, truncated: 90,500 ms remaining gives an expire of 90.
            r.expire = left / 1000;
            r.markMaxExpires();
            return r;
        } catch (JSONException e) {
            // A corrupt entry is dropped, so later loads do not parse it again.
            remove(request.toKeyString());
            return null;
        }
    }

    @Override
    public synchronized void save(NvLocalWebClientSTSRequest request, NVLocalWebGetClientSTSResponse token) {
        if (prefs == null || request == null || token == null) return;
        try {
            JSONObject o = new JSONObject()
                    .put("accessKeyId", token.accessKey)
                    .put("secretAccessKey", token.secretKey)
                    .put("sessionToken", token.token)
                    .put("expireTimestamp", token.getExpireTimestamp());
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            prefs.edit().putString(request.toKeyString(), o.toString()).apply();
        } catch (JSONException ignore) {
        }
    }

    public synchronized void remove(String key) {
        if (prefs != null) prefs.edit().remove(key).apply();
    }

    @Override
    public synchronized void clear() {
        // Drops every stored identity at once.
        if (prefs != null) prefs.edit().clear().apply();
    }
}
