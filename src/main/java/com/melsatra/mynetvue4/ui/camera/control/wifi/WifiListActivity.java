/*
 * Sets up the network list for a device. It reads the device's online flag and type from the
 * extras, builds the model, binding, presenter and adapter, then lets the presenter refresh the
 * list. The presenter and adapter reference each other: the adapter is built with the presenter
 * and handed back through setWifiListAdapter before the list is shown. Back presses and
 * destruction go to the presenter once it exists.
 */
package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.WifiListActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

import javax.inject.Inject;

/** Choose the network a device should join (device scan when online, phone scan otherwise). */
public class WifiListActivity extends BaseDeviceSettingActivity {
    @Inject
    DeviceManager deviceManager;
    @Inject
    NVKeyManager keyManager;

    private WifiListPresenter mPresenter;

    /**
     * online travels in the extras and is read back in onCreate, where it defaults to false if
     * parsing fails.
     */
    public static void start(Context context, DeviceType type, boolean isOnline, String serialNumber) {
        new IntentBuilder(context, WifiListActivity.class)
                .deviceType(type).online(isOnline).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no node no presenter is made, and back then uses the default handler.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        DeviceType type = DeviceType.getDeviceType(deviceNode);
        boolean online = false;
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            online = parser.online();
            // A non-UNKNOWN type from the extras overrides the one derived from the node.
            if (parser.deviceType() != DeviceType.UNKNOWN) type = parser.deviceType();
        } catch (Exception e) {
            LOG.error("wifi list extras: {}", e.getMessage());
        }
        WifiListModel model = new WifiListModel(deviceNode, type, online);
        WifiListActivityBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.wifi_list_activity);
        mPresenter = new WifiListPresenter(this, model, binding, deviceManager, keyManager);
        WifiListAdapter adapter = new WifiListAdapter(mPresenter, model);
        // The adapter is set on the presenter before autoRefreshWifiList runs below.
        mPresenter.setWifiListAdapter(adapter);
        binding.wifiList.setLayoutManager(new LinearLayoutManager(this));
        binding.wifiList.setAdapter(adapter);
        binding.setModel(model);
        binding.setPresenter(mPresenter);
        mPresenter.autoRefreshWifiList();
    }

    @Override
    public void onBackPressedSupport() {
        // When a presenter exists it decides how to finish; super runs only when there is none.
        if (mPresenter != null) mPresenter.doFinishOnBackPressed();
        else super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter; skipped when onCreate returned early.
        if (mPresenter != null) mPresenter.release();
    }
}
