/*
 * Scan screen that reads the code printed on the device with the journeyapps scanner, in
 * single-shot mode. onCreate stops early if info was not injected; otherwise it wires the help
 * button and starts one decode. onScanned checks the trimmed text with DeviceType.getDeviceType
 * against the model already chosen in info. A mismatch shows a dialog whose button starts a fresh
 * decode, while a match stores the text as the serial number and opens the product info screen.
 * The camera is paused and resumed with the activity.
 */
package com.melsatra.mynetvue4.ui.adddev2.scanqrcode;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ZxingCaptureBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Scans the QR code printed on the device. A 16-character serial number of the chosen model is
 * kept in info and the flow continues with the product page.
 */
@Route(path = "/addDevice/scan_qrcode")
public class QRCodeScanActivity extends NvDeviceBindingActivityTplV2 {
    @Inject
    AddDeviceInfo info;

    /**
     * Null until onCreate passes the info check. onResume and onPause test it, so a screen that
     * stopped early never touches the scanner.
     */
    private ZxingCaptureBinding mBinding;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.zxing_capture;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info == null) return;
        mBinding = getBinding();
        mBinding.bottomBtn.setOnClickListener(v -> Router.with("/addDevice/scan_qrcode_help").navigation());
        scan();
    }

    private void scan() {
        // decodeSingle reports one result and then stops decoding, so every retry must call scan
        // again.
        mBinding.zxingBarcodeScanner.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                onScanned(result);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    void onScanned(BarcodeResult result) {
        // A null result or null text becomes an empty string. Surrounding whitespace is removed
        // before the text is matched and stored.
        String text = result == null || result.getText() == null ? "" : result.getText().trim();
        DeviceType type = DeviceType.getDeviceType(text);
        // Rejects a code no model recognises. Once a model has been picked (anything other than
        // UNKNOWN), it also rejects a code of any other model. While info still holds UNKNOWN, any
        // recognised model is accepted.
        if (type == DeviceType.UNKNOWN || (info.getDeviceType() != DeviceType.UNKNOWN && type != info.getDeviceType())) {
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, R.string.add_dev_v2_qrcode_invalid)
                    .setPositiveBtn(R.string.dialog_got_it, this::scan));
            return;
        }
        info.serialNumber.set(text);
        AddDeviceInfoActivity.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera preview and decoding that onPause stopped.
        if (mBinding != null) mBinding.zxingBarcodeScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBinding != null) mBinding.zxingBarcodeScanner.pause();
    }
}
