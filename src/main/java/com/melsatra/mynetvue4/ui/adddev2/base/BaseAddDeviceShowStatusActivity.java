/*
 * Fills the status layout from subclass getters once add-device info exists. The left title comes
 * from the info's last title, and the status picture is always the failure image.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceV2ShowStatusBinding;

/** A result page of the add-device flow: status image, tips and up to two buttons. */
public abstract class BaseAddDeviceShowStatusActivity extends NvDeviceBindingActivityTplV2 {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_v2_show_status;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info == null) return;
        // Passes the info's cancel-tips setting to the base screen.
        setNeedCancelTips(info.isShowCancelTips());
        ActivityAddDeviceV2ShowStatusBinding binding = getBinding();
        binding.titleBar.setTitleText(getTitleString());
        binding.titleBar.setLeftTitleText(info.getLastTitle());
        binding.statusImage.setImageResource(R.drawable.add_device_failed);
        binding.tipsTv.setText(getTips());
        binding.topBtn.setText(getTopButtonText());
        binding.topBtn.setOnClickListener(this::topButtonClick);
        String bottom = getBottomButtonText();
        // The bottom button's listener is attached even when the button is hidden, but a GONE view
        // receives no taps. The default handler does nothing.
        binding.bottomBtn.setVisibility(bottom == null ? View.GONE : View.VISIBLE);
        if (bottom != null) binding.bottomBtn.setText(bottom);
        binding.bottomBtn.setOnClickListener(this::bottomButtonClick);
    }

    protected abstract String getTitleString();

    protected abstract String getTips();

    protected abstract String getTopButtonText();

    /** Null hides the bottom button. */
    protected abstract String getBottomButtonText();

    protected abstract void topButtonClick(View v);

    protected void bottomButtonClick(View v) {
    }
}
