package com.melsatra.mynetvue4.ui.adddev;

import android.graphics.Bitmap;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.utils.NVUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the QR code that carries the Wi-Fi credentials and the key pair the device registers
 * with, and hands the image to the screen.
 */
public class ScanQrCodePresenter {
    private static final Logger LOG = LoggerFactory.getLogger(ScanQrCodePresenter.class.getSimpleName());
    private static final int QR_SIZE = 600;

    private final ScanQrCodeActivity mActivity;
    private final ScanQrCodeModel mModel;

    public ScanQrCodePresenter(ScanQrCodeActivity activity, ScanQrCodeModel model) {
        mActivity = activity;
        mModel = model;
    }

    /** ssid and password on the first lines, then the key id and secret. */
    public String getQRcodeMessage() {
        return NVUtils.getWiFiConfigMessage(mModel.mSSid + "\n" + mModel.mPwd, mModel.mQrKeyId + mModel.mQrKeySecret);
    }

    public void initQrCode() {
        try {
            Bitmap bitmap = NVUtils.generateQrCode(getQRcodeMessage(), QR_SIZE, QR_SIZE);
            mActivity.setQrCodeImage(bitmap);
        } catch (Exception e) {
            LOG.error("qr code: {}", Throwables.getStackTraceAsString(e));
        }
    }
}
