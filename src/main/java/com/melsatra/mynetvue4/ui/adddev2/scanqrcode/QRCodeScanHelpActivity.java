package com.melsatra.mynetvue4.ui.adddev2.scanqrcode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceMediaGuideActivity;

/**
 * Shows where the device's own QR code (its serial number) is printed.
 */
@Route(path = "/addDevice/scan_qrcode_help")
public class QRCodeScanHelpActivity extends BaseAddDeviceMediaGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info != null) setNeedCancelTips(info.isShowCancelTips());
    }

    @Override
    public String getHelpTitle() {
        return getString(R.string.add_dev_v2_qrcode_device);
    }

    @Override
    public String getHelpTitleLeft() {
        return info.getLastTitle();
    }

    @Override
    public String getHelpTips() {
        return getString(R.string.add_dev_v2_scan_device_qrcode_help_tips);
    }

    @Override
    public int getHelpVideoResources() {
        return info.getScanDeviceQRCodeGuideMedia();
    }

    @Override
    public int getHelpImageResources() {
        return info.getDeviceAppearanceDrawable();
    }

    @Override
    public String topButtonText() {
        return getString(R.string.dialog_got_it);
    }

    @Override
    public void topButtonClick(View view) {
        finish();
    }

    @Override
    public String bottomButtonText() {
        return "";
    }

    @Override
    public void bottomButtonClick(View view) {
        finish();
    }

    @Override
    public boolean needBottomButton() {
        return false;
    }
}
