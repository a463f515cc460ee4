/*
 * Lists every model of every device kind as one flat list. A tap records the chosen type and kind
 * in the device-binding module, then routes to the QR scan step. Two parallel lists hold the kind
 * and type of each row and are filled in the same loop as the displayed names, so one list
 * position indexes all three alike. This screen's title is also stored in the add-device info as
 * the next screen's back label.
 */
package com.melsatra.mynetvue4.ui.adddev2.selecttype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivitySelectDeviceClassifyBinding;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceClassify;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First screen of the second-generation add-device flow: the models grouped by kind. Picking one
 * fixes the add-device settings for the rest of the flow and opens the device QR code scanner.
 */
public class SelectDeviceClassifyActivity extends BaseDeviceBindingActivity {
    /**
     * Kind of each list row, with the same length and order as mTypes.
     */
    private final List<DeviceClassify> mClassifies = new ArrayList<>();
    private final List<DeviceType> mTypes = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectDeviceClassifyActivity.class));
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        // Nothing to inject: the add-device info only exists once a model has been picked here.
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectDeviceClassifyBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_select_device_classify);
        binding.titleBar.setTitleText(getString(R.string.add_dev_v2_select_device_title));
        List<String> names = new ArrayList<>();
        // The nested loop flattens kinds into rows labelled "kind - type". For example, two kinds
        // with 2 and 3 types give 5 rows at positions 0 to 4: the first two rows belong to the
        // first kind and the last three to the second.
        for (DeviceClassify classify : DeviceClassify.values()) {
            for (DeviceType type : classify.TYPES) {
                mClassifies.add(classify);
                mTypes.add(type);
                names.add(getString(classify.NAME) + " - " + getString(type.NAME));
            }
        }
        binding.classifyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.classifyList.setOnItemClickListener((parent, view, position, id) -> onTypeSelected(position));
    }

    void onTypeSelected(int position) {
        // A missing binding module or an out-of-range position is ignored, and nothing is
        // navigated.
        if (getDeviceBindingModule() == null || position < 0 || position >= mTypes.size()) return;
        getDeviceBindingModule().setDeviceType(mTypes.get(position));
        getDeviceBindingModule().selectDeviceType(mTypes.get(position), mClassifies.get(position));
        // The stored title becomes the back label that the following screens show through
        // getLastTitle.
        getDeviceBindingModule().getAddDeviceInfo().setLastTitle(getString(R.string.add_dev_v2_select_device_title));
        Router.with("/addDevice/scan_qrcode").navigation();
    }
}
