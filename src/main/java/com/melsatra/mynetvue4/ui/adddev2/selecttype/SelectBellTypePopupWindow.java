/*
 * Builds a focusable, full-width popup from a layout and fills it with the icon and name of the
 * given doorbell type. Confirm closes the popup and routes to the power-connection step, while
 * cancel only closes it. All setup happens in the constructor, so the caller only has to show the
 * window.
 */
package com.melsatra.mynetvue4.ui.adddev2.selecttype;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/**
 * Asks a doorbell owner to check the bell before wiring it: shows the model and continues with
 * the power step, or closes.
 */
public class SelectBellTypePopupWindow extends PopupWindow {

    public SelectBellTypePopupWindow(Activity activity, DeviceType deviceType) {
        // The final true makes the popup focusable, so it takes input while it is shown.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_select_bell_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set alongside setOutsideTouchable so that a tap
        // outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        // A null type falls back to UNKNOWN, so the ICON and NAME lookups below never dereference
        // null.
        DeviceType type = deviceType == null ? DeviceType.UNKNOWN : deviceType;
        ((ImageView) view.findViewById(R.id.bell_type_image)).setImageResource(type.ICON);
        ((TextView) view.findViewById(R.id.bell_type_name)).setText(type.NAME);
        ((TextView) view.findViewById(R.id.bell_type_tips)).setText(R.string.add_dev_v2_bell_type_tips);
        TextView next = view.findViewById(R.id.bell_type_next);
        next.setText(R.string.form_confirm);
        next.setOnClickListener(v -> {
            dismiss();
            Router.with("/addDevice/power.conn").navigation();
        });
        TextView cancel = view.findViewById(R.id.bell_type_cancel);
        cancel.setText(R.string.dialog_cancel);
        cancel.setOnClickListener(v -> dismiss());
    }
}
