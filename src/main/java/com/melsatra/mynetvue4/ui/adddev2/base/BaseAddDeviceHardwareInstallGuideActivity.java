/*
 * Base screen for a hardware install guide: onCreate lets the parent build the layout binding,
 * then init fills both buttons, the title bar and the help image from abstract hooks that each
 * subclass supplies. Tapping the play icon passes the subclass's help video URL to whatever app
 * handles ACTION_VIEW.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceHardwareInstallGuideBinding;

public abstract class BaseAddDeviceHardwareInstallGuideActivity extends NvDeviceBindingActivityTplV2 {

    @Override
    @LayoutRes
    protected int getLayoutResourceId() {
        return R.layout.activity_add_device_hardware_install_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow super.onCreate, because the parent's onCreate is where getBinding first
        // sets the content view from getLayoutResourceId and caches the binding.
        init();
    }

    public abstract void topButtonClick(View view);
    public abstract void bottomButtonClick(View view);
    public abstract String getHelpTitle();
    public abstract int getHelpVideoResources();
    public abstract int getHelpImageResources();
    public abstract String getHelpVideoUrl();
    public abstract String topButtonText();
    public abstract String bottomButtonText();
    public abstract String getHelpTitleLeft();

    private void init(){
        ActivityAddDeviceHardwareInstallGuideBinding binding = getBinding();
        binding.topBtn.setText(topButtonText());
        binding.bottomBtn.setText(bottomButtonText());
        binding.titleBar.setTitleText(getHelpTitle());
        binding.titleBar.setLeftTitleText(getHelpTitleLeft());
        binding.playIm.setOnClickListener(view -> {
            // The URL is read when the icon is tapped, not during init, so the value the subclass
            // returns at that moment is the one opened.
            Uri uri = Uri.parse(getHelpVideoUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        binding.helpImage.setImageDrawable(ContextCompat.getDrawable(this,getHelpImageResources()));
    }
}
