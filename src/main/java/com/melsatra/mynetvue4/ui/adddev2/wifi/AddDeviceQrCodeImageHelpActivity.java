/*
 * Fills the shared help-guide screen for the Wi-Fi QR code step. The title uses the same string
 * and guide step number as the QR code screen, so both show matching steps. The video and image
 * come from the injected add-device info. nextStep returns null, so the guide offers no following
 * route.
 */
package com.melsatra.mynetvue4.ui.adddev2.wifi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpGuideActivity;

/**
 * Shows how to hold the phone's QR code in front of the device lens.
 */
@Route(path = "/addDevice/qrcode_image_help")
public class AddDeviceQrCodeImageHelpActivity extends AddDeviceHelpGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        // This must run before the getters, because all of them except getHelpTips read info.
        component.inject(this);
    }

    @Override
    protected String nextStep() {
        return null;
    }

    @Override
    public String getHelpTitle() {
        return getString(R.string.add_dev_v2_title_scan_wifi_qrcode, info.getScanWifiQRCodeGuideStep());
    }

    @Override
    public String getHelpTips() {
        return getString(R.string.add_dev_v2_scan_wifi_qrcode_help_tips);
    }

    @Override
    public int getHelpVideoResources() {
        return info.getScanWifiQRCodeGuideMedia();
    }

    @Override
    public int getHelpImageResources() {
        return info.getScanWifiQRCodeGuideImage();
    }
}
