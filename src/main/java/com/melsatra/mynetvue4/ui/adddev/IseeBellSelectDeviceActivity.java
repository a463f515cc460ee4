/*
 * Shows a grid of bell-style device types and, when a supported type is tapped, opens the
 * power-info guide for it. The grid and binding come from the parent class, and only the
 * item-click handling is replaced here. Each of the four handled types starts
 * IseeBellPowerInfoGuiActivity with the add-device action and a wireless connection. Any other
 * type is ignored.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

public class IseeBellSelectDeviceActivity extends SelectDeviceTypeActivity {

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IseeBellSelectDeviceActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding is used straight after super.onCreate, so the parent's onCreate must already
        // have built the binding and the grid.
        mBinding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(mBinding == null) {
                    return;
                }
                final ListAdapter adapter = mBinding.gridView.getAdapter();
                // The tapped item is read back from the grid's adapter, so only a
                // DeviceTypeAdapter is accepted; any other adapter makes the tap do nothing.
                if(adapter == null || !(adapter instanceof DeviceTypeAdapter)) {
                    return;
                }
                final IseeBellSelectDeviceActivity activity = IseeBellSelectDeviceActivity.this;
                final DeviceType type = (DeviceType) ((DeviceTypeAdapter) adapter).getItem(position);
                if(type == null) {
                    return;
                }
                // The cases differ only in the DeviceType passed on. For example, tapping a
                // RENVIZA_E cell starts the guide with RENVIZA_E, ADD_DEV and WIRELESS.
                switch (type) {
                    case VUEBELL:
                        IseeBellPowerInfoGuiActivity.start(activity, DeviceType.VUEBELL, ActionType.ADD_DEV, ConnectType.WIRELESS);
                        break;
                    case BATTERY_VUEBELL:
                        IseeBellPowerInfoGuiActivity.start(activity, DeviceType.BATTERY_VUEBELL, ActionType.ADD_DEV, ConnectType.WIRELESS);
                        break;
                    case RENVIZA_III:
                        IseeBellPowerInfoGuiActivity.start(activity, DeviceType.RENVIZA_III, ActionType.ADD_DEV, ConnectType.WIRELESS);
                        break;
                    case RENVIZA_E:
                        IseeBellPowerInfoGuiActivity.start(activity, DeviceType.RENVIZA_E, ActionType.ADD_DEV, ConnectType.WIRELESS);
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
