/*
 * Starts a SmartLink broadcast of the Wi-Fi credentials together with a QR key pair for a device
 * in setup, and stops it when the screen is destroyed. smarLinkStart creates the key id and secret
 * through NVUtils and packs them into the intent with the device type, Wi-Fi details, connect type
 * and action. onCreate reads these back in loadIntentData, then smartLinkConfig hands the SSID,
 * the password and a JSON payload holding the key pair to SmartLinkManager. Every value is saved
 * in onSaveInstanceState, and onCreate always starts the connection. A recreated activity
 * therefore restarts the broadcast with the saved values.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.SmartLinkManager;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartLinkConfigActivity extends NvDeviceBindingActivityTplV1  {
    /**
     * These field defaults remain only for the values that parsing did not reach before a failure.
     */
    String keyId = "", keySecret = "";
    DeviceType type = DeviceType.UNKNOWN;
    RegisterDeviceStatus status = null;

    String ssid = "";
    String pass = "";
    ConnectType mConnectType = ConnectType.SMARTLINK;
    ActionType actionType = ActionType.ADD_DEV;

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent baseComponent, ExtrasParser intentParser) throws Exception {
        baseComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_smartlink_config);
      // The listener is set before the intent data loads, but the lambda reads the fields only at
      // click time, so it sees the loaded values.
      findViewById(R.id.bottom_btn).setOnClickListener( view -> onBottomBtnClick(view));
        loadIntentData(savedInstanceState);

        try {
            smartLinkConfig();
        } catch (JSONException e) {
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        saver.deviceType(type).wifiSSID(ssid).wifiPasswd(pass).qrcodeKeyId(keyId).qrcodeKeySecret(keySecret).findDeviceState(status).connectType(mConnectType).actionType(actionType);
    }

    private void loadIntentData(Bundle savedInstanceState) {
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            type = parser.deviceType();
            ssid = parser.wifiSSID();
            pass = parser.wifiPasswd();
            keyId = parser.qrcodeKeyId();
            keySecret = parser.qrcodeKeySecret();
            status = parser.findDeviceState();
            mConnectType = parser.connectType();
            actionType = parser.actionType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or UNKNOWN status is turned into REGISTERING, so the saved state always
        // carries a concrete status.
        if(status == null || RegisterDeviceStatus.UNKNOWN == status) {
            status = RegisterDeviceStatus.REGISTERING;
        }
    }

    public void onBottomBtnClick(View view) {
        AddDeviceHelpActivity.start(this, type, keyId, keySecret, actionType, ssid, pass);
    }

    private void smartLinkConfig() throws JSONException {
        LOG.info("smark link start: SSID:" + ssid);
        // AuthMode.OPEN is always passed, whatever network the SSID names.
        SmartLinkManager.startConnection(ssid, pass, makeSmrarkLinkString(), SmartLinkManager.AuthMode.OPEN);
    }

    private String makeSmrarkLinkString() throws JSONException {
        // The payload has the form {"keyid":"<id>","keysecret":"<secret>"}, built from the fields
        // loaded in loadIntentData.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keyid", keyId);
        jsonObject.put("keysecret", keySecret);
        return jsonObject.toString();
    }

    private void stopSmartLink() {
        SmartLinkManager.stopConnecting();
    }

    public static void smarLinkStart(Context context, DeviceType type, String ssid, String pass, ActionType actionType) {
        final String keyId = NVUtils.getQrcodeKeyID();
        // The secret is derived from the key id generated just before it, so both are created here
        // together, before the screen starts.
        final String keySecret = NVUtils.getQrcodeSecret(keyId);
        new IntentBuilder(context, SmartLinkConfigActivity.class)
                .deviceType(type)
                .wifiSSID(ssid)
                .wifiPasswd(pass)
                .qrcodeKeyId(keyId)
                .qrcodeKeySecret(keySecret)
                .connectType(ConnectType.SMARTLINK)
                .actionType(actionType)
                .start(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the broadcast once the activity is gone; onCancelClick's finish also leads here.
        stopSmartLink();
    }

    @Override
    public void onCancelClick(View view) {
        // Cancel only closes this screen and returns to the previous one, unlike the clear-top
        // routing in the other setup screens.
        finish();
    }
}
