package com.melsatra.mynetvue4.ui.adddev2.smarklink;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.client.api.SmartLinkManager;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;
import com.melsatra.mynetvue4.utils.NVUtils;

import org.json.JSONObject;

/**
 * Sends the Wi-Fi credentials by SmartLink while looking for the device on the local network;
 * stops sending when it is found, when the search times out, or when the screen closes.
 */
@Route(path = "/addDevice/smartlink")
public class AddDeviceSmartLinkActivity extends BaseDeviceConnectActivity {
    private boolean mStarted;

    @Override
    protected BaseDeviceConnectPresenter createPresenter(AddDeviceInfo info) {
        BaseDeviceConnectPresenter presenter = new BaseDeviceConnectPresenter(this, info);
        presenter.setFindDeviceCallback(new BaseDeviceConnectPresenter.UIFindDeviceCallback() {
            @Override
            public void findDeviceScuess(String serialNumber) {
                SmartLinkManager.stopConnecting();
                onViewSuccess(getString(R.string.add_dev_v2_connect_router_success));
                info.setLastTitleAndCount(getTitleString());
                String next = info.getConnectRouterGuideNextRouterPath();
                Router.with(next != null ? next : "/addDevice/DeviceRegister").navigation();
            }

            @Override
            public void findDeviceFailed() {
                SmartLinkManager.stopConnecting();
                onViewFailed(DeviceConnectStaus.FAILED, null);
                info.setLastTitleAndCount(getTitleString());
                Router.with("/addDevice/smartlink.error").navigation();
            }
        });
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info == null) return;
        mModel.mTips.set(getString(R.string.add_dev_enter_wifi_pwd_smark_link_tips));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter == null || mStarted) return;
        mStarted = true;
        try {
            String keyId = NVUtils.getQrcodeKeyID();
            JSONObject extra = new JSONObject();
            extra.put("keyid", keyId);
            extra.put("keysecret", NVUtils.getQrcodeSecret(keyId));
            SmartLinkManager.startConnection(info.getSsid().get(), info.getWifiPwd(), extra.toString(), SmartLinkManager.AuthMode.OPEN);
        } catch (Exception e) {
            LOG.error("smartlink: {}", e.getMessage());
        }
        onViewConnecting();
        mPresenter.findLocalDevice(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmartLinkManager.stopConnecting();
    }

    @Override
    public String getLeftTitleString() {
        return info.getLastTitle();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_dev_v2_title_connect_router, info.getConnectRouterStep());
    }
}
