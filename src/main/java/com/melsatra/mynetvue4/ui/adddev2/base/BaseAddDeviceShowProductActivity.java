/*
 * Fills the product layout from abstract getters once add-device info is present. Subclasses
 * supply every text, the picture and the button handler.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceV2ShowProductBinding;

/**
 * Shows one product: its picture, name and ID under a title, with one button to go on.
 */
public abstract class BaseAddDeviceShowProductActivity extends NvDeviceBindingActivityTplV2 {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_v2_show_product;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without injected add-device info nothing is filled in and no getter is called, so
        // subclasses may assume info is non-null inside them.
        if (info == null) return;
        ActivityAddDeviceV2ShowProductBinding binding = getBinding();
        binding.titleBar.setTitleText(getTopTitle());
        binding.titleBar.setLeftTitleText(getTitleLeft());
        binding.deviceNameTv.setText(getDeviceName());
        binding.deviceIdTv.setText(getDeviceID());
        // A zero resource id leaves the picture empty. getImageResources is called twice here, so
        // it should return the same value each time.
        if (getImageResources() != 0) {
            binding.helpImage.setImageDrawable(ContextCompat.getDrawable(this, getImageResources()));
        }
        binding.bottomBtn.setText(getButtonText());
        binding.bottomBtn.setOnClickListener(this::buttonClick);
    }

    public abstract String getDeviceName();

    public abstract String getDeviceID();

    public abstract int getImageResources();

    public abstract String getTopTitle();

    public abstract String getTitleLeft();

    public abstract void buttonClick(View v);

    public abstract String getButtonText();
}
