package com.melsatra.mynetvue4.ui.adddev2.smarklink;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.client.api.SmartLinkManager;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterActivity;
import com.melsatra.mynetvue4.utils.NVUtils;

import org.json.JSONObject;

/**
 * Sends the Wi-Fi credentials by SmartLink while looking for the device on the local network;
 * stops sending when it is found, when the search times out, or when the screen closes.
 */
@Route(path = "/addDevice/smartlink")
public class AddDeviceSmartLinkActivity extends AddDeviceConnectRouterActivity {

    @Override
    protected String errorStep() {
        return "/addDevice/smartlink.error";
    }

    @Override
    protected String waitingTips() {
        return getString(R.string.add_dev_enter_wifi_pwd_smark_link_tips);
    }

    @Override
    protected void onSearchStarting() {
        try {
            String keyId = NVUtils.getQrcodeKeyID();
            JSONObject extra = new JSONObject();
            extra.put("keyid", keyId);
            extra.put("keysecret", NVUtils.getQrcodeSecret(keyId));
            SmartLinkManager.startConnection(info.getSsid().get(), info.getWifiPwd(), extra.toString(), SmartLinkManager.AuthMode.OPEN);
        } catch (Exception e) {
            LOG.error("smartlink: {}", e.getMessage());
        }
    }

    @Override
    protected void onSearchEnded() {
        SmartLinkManager.stopConnecting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmartLinkManager.stopConnecting();
    }
}
