/*
 * Sets up the reconnect screen for a device whose network was just changed. It reads the new
 * network name and device type from the intent extras, builds the model, binding and presenter,
 * then starts the presenter's status polling. The presenter receives the injected DeviceManager,
 * and its running tasks are stopped in onDestroy.
 */
package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ReconnectWifiActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

import javax.inject.Inject;

/** After a change-Wi-Fi request: polls until the device reports the new network, or times out. */
public class ReconnectWifiActivity extends BaseDeviceSettingActivity {
    @Inject
    DeviceManager deviceConfigManager;

    private ReconnectWifiPresenter mPresenter;

    /**
     * Passes the target network, type and serial number as extras; onCreate reads the network and
     * type back.
     */
    public static void start(Context context, String ssid, DeviceType type, String serialNumber) {
        new IntentBuilder(context, ReconnectWifiActivity.class)
                .wifiSSID(ssid).deviceType(type).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node a dialog reports missing data, and mPresenter stays null.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        String ssid = null;
        // The type derived from the node is the default; a non-UNKNOWN type from the extras
        // overrides it.
        DeviceType type = DeviceType.getDeviceType(deviceNode);
        // If parsing throws, ssid stays null and the node's type is kept, and the screen still
        // starts.
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            ssid = parser.wifiSSID();
            if (parser.deviceType() != DeviceType.UNKNOWN) type = parser.deviceType();
        } catch (Exception e) {
            LOG.error("reconnect extras: {}", e.getMessage());
        }
        ReconnectWifiModel model = new ReconnectWifiModel(deviceNode, ssid, type);
        model.mTips.set(getString(R.string.devsettings_wifi_reconnecting));
        ReconnectWifiActivityBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.reconnect_wifi_activity);
        mPresenter = new ReconnectWifiPresenter(this, model, binding, deviceConfigManager);
        binding.setModel(model);
        binding.setPresenter(mPresenter);
        mPresenter.startListenToWifiStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early return in onCreate.
        if (mPresenter != null) mPresenter.stopAllRunningTask();
    }
}
