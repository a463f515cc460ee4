/*
 * Extends the pull-to-refresh header with a device-name text view, and shows the home binding's
 * nodePb progress view while a refresh runs, hiding it when the refresh completes.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** Pull-to-refresh header of the VueBell home: the usual header plus the name of the current device. */
class HomeHeader extends NVHeader {
    private final TextView deviceName;
    private final HomeBinding binding;

    HomeHeader(Activity activity, HomeBinding binding) {
        super(activity);
        this.binding = binding;
        deviceName = new TextView(activity);
        // Lines the name up with the left padding of the inherited text view.
        deviceName.setPadding(text.getPaddingLeft(), 0, 0, 0);
        addView(deviceName);
    }

    void setDeviceName(String name) {
        // A null or empty name clears the text.
        deviceName.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        super.onUIRefreshBegin(frame);
        binding.nodePb.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        super.onUIRefreshComplete(frame);
        binding.nodePb.setVisibility(GONE);
    }
}
