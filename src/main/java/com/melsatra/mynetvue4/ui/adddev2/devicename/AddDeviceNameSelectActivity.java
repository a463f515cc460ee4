/*
 * Final screen of the add-device flow. After injection, onCreate builds a name list model from the
 * string-array id in the shared AddDeviceInfo. It passes that model, the view binding, the device
 * manager and the data set to a presenter, and wires the top button to the presenter's upload of
 * the chosen name. Other screens reach it through start(), which navigates to the path in the
 * Route annotation.
 */
package com.melsatra.mynetvue4.ui.adddev2.devicename;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceNameSetBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

import javax.inject.Inject;

/** Last step: pick or type a name for the registered device and save it. */
@Route(path = "/addDevice/name_select")
public class AddDeviceNameSelectActivity extends NvDeviceBindingActivityTplV2 {
    @Inject
    DeviceManager manager;
    @Inject
    AddDeviceInfo info;
    @Inject
    NvDataSet dataSet;

    /**
     * Set only in onCreate, and only when info was injected; otherwise it stays null and the top
     * button gets no listener.
     */
    private AddDeviceNamePresenter mPresenter;

    public static void start() {
        Router.with("/addDevice/name_select").navigation();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_device_name_set;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        // Fills manager, info and dataSet through the generated member setters.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without info there is no name list or device to save, so the screen is left without a
        // title, list or button action.
        if (info == null) return;
        // The device is already registered here, so leaving does not need a warning.
        setNeedCancelTips(false);
        ActivityAddDeviceNameSetBinding binding = getBinding();
        binding.titleBar.setTitleText(getString(R.string.add_dev_v2_name_title));
        // The back title is whatever the previous screen stored through setLastTitleAndCount.
        binding.titleBar.setLeftTitleText(info.getLastTitle());
        AddDeviceNameListModel model = new AddDeviceNameListModel(this, info.getSelectDeviceNameStringArrayRes());
        mPresenter = new AddDeviceNamePresenter(info, manager, dataSet, this, model, binding);
        binding.topBtn.setOnClickListener(v -> mPresenter.updateDeviceNameToServer());
    }
}
