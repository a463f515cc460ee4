/*
 * Keeps the user credential as a JSON string in a private SharedPreferences file and supplies the
 * storage hooks that NVKeyManager calls. The credential is loaded at the end of construction,
 * after the preferences handle is set. The UCID and UDID are fixed at construction and returned as
 * given.
 */
package com.melsatra.client.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.FastJSONUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVClientKeyManager extends NVKeyManager {
    private static final Logger LOG      = LoggerFactory.getLogger(NVClientKeyManager.class.getSimpleName());

    private static final String PREF_FILE = "nvpwd";
    private static final String KEY_NV_USER_TOKEN      = "nvut";
    private static final String KEY_NV_USER_CREDENTIAL = "nvuc";

    private SharedPreferences sp;
    private String            ucid;
    private String            udid;

    public NVClientKeyManager(Context context, String ucid, String udid) {
        this.ucid = ucid;
        this.udid = udid;
        sp        = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

        // Runs last, so that sp is already assigned when stored data is read.
        getUserCredential();
    }

    @Override
    protected void storeUserInfoInStorage(NVUserCredential credential) {
        if (credential != null) {
            String json = FastJSONUtils.toJSONString(credential);
            sp.edit().putString(KEY_NV_USER_CREDENTIAL, json).commit();
        }
    }

    @Override
    protected NVUserCredential loadUserInfoInStorage() {
        if (sp != null) {
            String json = sp.getString(KEY_NV_USER_CREDENTIAL, null);
            if (json != null) {
                try {
                    return FastJSONUtils.parseObject(json, NVUserCredential.class);
                } catch (Exception e) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                }
            }
        }
        return new NVUserCredential();
    }

    @Override
    protected void wipeUserInfoInStorage() {
        if (sp != null) {
            sp.edit().remove(KEY_NV_USER_CREDENTIAL).commit();
        }
    }

    @Override
    public String getUCID() {
        return ucid;
    }

    @Override
    public String getUDID() {
        return udid;
    }
}
