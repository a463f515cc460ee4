/*
 * Fills the shared help-guide screen for the device QR code step. The title and tips come from
 * string resources, while the video and image are read from info, so those two getters rely on the
 * injection in onDeviceBindingComponentBuilt having run first. nextStep returns null, so the guide
 * gets no following route from here.
 */
package com.melsatra.mynetvue4.ui.adddev2.scanqrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpGuideActivity;

/**
 * Shows where the device's own QR code (its serial number) is printed.
 */
@Route(path = "/addDevice/scan_qrcode_help")
public class QRCodeScanHelpActivity extends AddDeviceHelpGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        // Injection sets info, which getHelpVideoResources and getHelpImageResources read.
        component.inject(this);
    }

    @Override
    protected String nextStep() {
        return null;
    }

    @Override
    public String getHelpTitle() {
        return getString(R.string.add_dev_v2_qrcode_device);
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
}
