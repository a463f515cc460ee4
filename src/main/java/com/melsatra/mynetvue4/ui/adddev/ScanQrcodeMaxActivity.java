/*
 * Reads the QR payload from the wifiPasswd extra and renders it as a square bitmap as wide as the
 * screen. It raises the window brightness so the device camera can read the code.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.QrcodeImageShowBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.WindowUtils;

/** Shows the Wi-Fi QR code full width at full brightness; a tap closes it. */
public class ScanQrcodeMaxActivity extends NvDeviceBindingActivityTplV2 {

    public static void start(Context context, String qrMessage) {
        new IntentBuilder(context, ScanQrcodeMaxActivity.class).wifiPasswd(qrMessage).start(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.add_dev_scan_qr_code_max_activity;
    }

    /** Also used by the first-generation flow, which has no add-device info. */
    @Override
    protected boolean checkInfoOnCreate() {
        return false;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brightness is raised right after super.onCreate, before the code is drawn.
        WindowUtils.changeAppBrightness(getWindow(), 255);
        QrcodeImageShowBinding binding = getBinding();
        try {
            // A null message is encoded as an empty string rather than failing.
            String message = new ExtrasParser(savedInstanceState, getIntent()).wifiPasswd();
            int size = NVUtils.getScreenWidth(this);
            // Width and height are both the screen width, so a 1080 px wide screen gives a
            // 1080×1080 bitmap. A failure to encode is only logged, which leaves the image empty.
            binding.qrCodeImage.setImageBitmap(NVUtils.generateQrCode(message == null ? "" : message, size, size));
        } catch (Exception e) {
            LOG.error("qr code: {}", e.getMessage());
        }
        // The tap listener is set outside the try, so the screen can still be closed if drawing
        // the code failed.
        binding.qrCodeImage.setOnClickListener(v -> finish());
    }
}
