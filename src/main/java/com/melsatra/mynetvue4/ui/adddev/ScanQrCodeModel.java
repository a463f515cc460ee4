package com.melsatra.mynetvue4.ui.adddev;

import android.graphics.drawable.Drawable;

import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.NVUtils;

/**
 * Wi-Fi credentials and the one-time QR key pair that the phone shows to the device, plus the
 * status drawable of the help screen.
 */
public class ScanQrCodeModel {
    public String mSSid = "";
    public String mPwd = "";
    public DeviceType mType = DeviceType.UNKNOWN;
    public ActionType mAction = ActionType.ADD_DEV;
    public String mQrKeyId;
    public String mQrKeySecret;
    public Drawable statusDrawable;

    public ScanQrCodeModel(String ssid, String pwd, DeviceType type, ActionType action) {
        mSSid = ssid == null ? "" : ssid;
        mPwd = pwd == null ? "" : pwd;
        if (type != null) mType = type;
        if (action != null && action != ActionType.UNKNOWN) mAction = action;
        mQrKeyId = NVUtils.getQrcodeKeyID();
        mQrKeySecret = NVUtils.getQrcodeSecret(mQrKeyId);
    }

    public ScanQrCodeModel(Drawable statusDrawable) {
        this.statusDrawable = statusDrawable;
    }
}
