/*
 * Builds a focusable, full-width popup that offers Wi-Fi or wired setup. Each choice first resets
 * the shared add-device info's step sequence for that mode, then routes into the first step. The
 * Wi-Fi choice starts with the install page only when the info has an install video URL; otherwise
 * it starts at the power-connection step.
 */
package com.melsatra.mynetvue4.ui.adddev2.wifi;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;

/**
 * For a model that can use either: Wi-Fi (QR code steps) or a network cable (wired steps).
 */
public class WifiConnectTypeSelectPopupWindow extends PopupWindow {

    public WifiConnectTypeSelectPopupWindow(Activity activity, AddDeviceInfo info) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_wifi_connect_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        TextView wifi = view.findViewById(R.id.connect_type_wifi);
        wifi.setText(R.string.add_dev_v2_connect_type_wifi);
        wifi.setOnClickListener(v -> {
            dismiss();
            // The steps are set before routing, so the routed screen reads info already prepared
            // for Wi-Fi mode.
            info.initWifiAddDeviceStep();
            // A null URL skips the install page, so a model without a video goes straight to power
            // connection.
            Router.with(info.getDeviceInstallVideoUrl() != null ? "/addDevice/install" : "/addDevice/power.conn").navigation();
        });
        TextView wired = view.findViewById(R.id.connect_type_wired);
        wired.setText(R.string.add_dev_v2_connect_type_wired);
        wired.setOnClickListener(v -> {
            dismiss();
            info.initWiredAddDeviceStep();
            Router.with("/addDevice/power.wired").navigation();
        });
        TextView cancel = view.findViewById(R.id.connect_type_cancel);
        cancel.setText(R.string.dialog_cancel);
        cancel.setOnClickListener(v -> dismiss());
    }
}
