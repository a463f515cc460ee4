/*
 * Fills a grid with every DeviceType except UNKNOWN, in enum declaration order. A tap starts the
 * power-up guide for the chosen type.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.SelectDevTypeActivityBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/** First add-device step: pick the model in a grid, then go to its power-up guide. */
public class SelectDeviceTypeActivity extends NvDeviceBindingActivityTplV1 {
    protected SelectDevTypeActivityBinding mBinding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectDeviceTypeActivity.class));
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.select_dev_type_activity);
        mBinding.gridView.setAdapter(new DeviceTypeAdapter(getDeviceTypes()));
        mBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on a null item does nothing.
            DeviceType type = (DeviceType) parent.getAdapter().getItem(position);
            if (type != null) {
                // FISH_EYE devices are sent down the SmartLink path; every other type starts as
                // WIRELESS.
                PowerGuideActivity.start(this, type, type == DeviceType.FISH_EYE ? ConnectType.SMARTLINK : ConnectType.WIRELESS);
            }
        });
    }

    /**
     * Subclasses can override this to narrow or reorder the grid. The base list keeps enum order
     * and drops only UNKNOWN, so each new enum constant adds a grid cell.
     */
    protected List<DeviceType> getDeviceTypes() {
        List<DeviceType> types = new ArrayList<>();
        for (DeviceType type : DeviceType.values()) {
            if (type != DeviceType.UNKNOWN) types.add(type);
        }
        return types;
    }
}
