/*
 * Shows the same Wi-Fi QR code as the normal QR code screen, encoded again from the injected
 * add-device info through the shared getQrMessage. Here it is drawn as a square as wide as the
 * screen, at full brightness.
 */
package com.melsatra.mynetvue4.ui.adddev2.wifi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDeviceQrCodeMaxImageActivityBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.WindowUtils;

import javax.inject.Inject;

/** The Wi-Fi QR code at full screen width; a tap goes back. */
@Route(path = "/addDevice/qrcode_max")
public class AddDeviceQrCodeMaxImageActivity extends NvDeviceBindingActivityTplV2 {
    @Inject
    AddDeviceInfo info;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_scan_qr_code_image_max;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no injected info the screen stays empty and has no tap listener, so only back
        // leaves it.
        if (info == null) return;
        WindowUtils.changeAppBrightness(getWindow(), 255);
        AddDeviceQrCodeMaxImageActivityBinding binding = getBinding();
        // The width is used for both sides, so a 1080-pixel-wide screen gets a 1080 x 1080 bitmap.
        int size = NVUtils.getScreenWidth(this);
        // If encoding fails the error is logged, and the tap-to-close listener below is still set.
        try {
            binding.qrCodeImage.setImageBitmap(NVUtils.generateQrCode(AddDeviceQrCodeImageActivity.getQrMessage(info), size, size));
        } catch (Exception e) {
            LOG.error("qr code: {}", e.getMessage());
        }
        binding.qrCodeImage.setOnClickListener(v -> finish());
    }
}
