/*
 * Renders the Wi-Fi QR code for the device to scan. The code is built from the network name and
 * password in the injected add-device info, plus a key id and secret from NVUtils. The screen
 * raises brightness to full, shows the current guide step in its title, and routes to the enlarged
 * code, the connect-router step or a help page. getQrMessage is static and package-visible so the
 * enlarged screen encodes the same text.
 */
package com.melsatra.mynetvue4.ui.adddev2.wifi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDevScanQrCodeImageBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.WindowUtils;

import javax.inject.Inject;

/**
 * The phone shows the Wi-Fi QR code for the device's lens. When the device beeps the user goes on
 * to the "connecting to router" step.
 */
@Route(path = "/addDevice/qrcode_image")
public class AddDeviceQrCodeImageActivity extends NvDeviceBindingActivityTplV2 {
    /**
     * Bitmap side in pixels for the on-screen code; the enlarged screen uses the screen width
     * instead.
     */
    private static final int QR_SIZE = 600;

    @Inject
    AddDeviceInfo info;

    /** Text of the QR code: network name and password, then a key only this phone knows. */
    static String getQrMessage(AddDeviceInfo info) {
        String keyId = NVUtils.getQrcodeKeyID();
        // A null password is encoded as empty, so network "Home" with no password gives "Home\n".
        // The key id followed by its secret forms the second argument.
        return NVUtils.getWiFiConfigMessage(info.getSsid().get() + "\n" + (info.getWifiPwd() == null ? "" : info.getWifiPwd()),
                keyId + NVUtils.getQrcodeSecret(keyId));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_scan_qr_code_image;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without injected info the screen gets no title, image or listeners.
        if (info == null) return;
        setNeedCancelTips(info.isShowCancelTips());
        // 255 is the top of the brightness range and is applied while this window shows the code.
        WindowUtils.changeAppBrightness(getWindow(), 255);
        ActivityAddDevScanQrCodeImageBinding binding = getBinding();
        String title = getString(R.string.add_dev_v2_title_scan_wifi_qrcode, info.getScanWifiQRCodeGuideStep());
        binding.titleBar.setTitleText(title);
        binding.titleBar.setLeftTitleText(info.getLastTitle());
        // An encoding failure is only logged; the image stays empty and the buttons still work.
        try {
            binding.qrCodeImage.setImageBitmap(NVUtils.generateQrCode(getQrMessage(info), QR_SIZE, QR_SIZE));
        } catch (Exception e) {
            LOG.error("qr code: {}", e.getMessage());
        }
        binding.qrCodeImage.setOnClickListener(v -> Router.with("/addDevice/qrcode_max").navigation());
        binding.topBtn.setOnClickListener(v -> {
            // Saves this screen's title so the connect-router screen can show it as its back
            // label.
            info.setLastTitleAndCount(title);
            Router.with("/addDevice/connect_router").navigation();
        });
        binding.bottomBtn.setOnClickListener(v -> Router.with("/addDevice/qrcode_image_help").navigation());
    }
}
