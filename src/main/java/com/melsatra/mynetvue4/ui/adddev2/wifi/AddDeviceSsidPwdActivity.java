/*
 * Collects the Wi-Fi password for the network name held in the injected add-device info and checks
 * its length. It then stores the password back in that info and routes to SmartLink or to the
 * phone-shown QR code, depending on the info's connect type. A password entered earlier is shown
 * again when the screen reopens. The screen title also becomes the next step's back label.
 */
package com.melsatra.mynetvue4.ui.adddev2.wifi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDevSsidPwdBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev2.base.NvDeviceBindingActivityTplV2;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

/**
 * Password of the phone's current network (its name was put into info by the reset step). Goes on
 * to the SmartLink broadcast or to the QR code the device scans.
 */
@Route(path = "/addDevice/ssid_pwd")
public class AddDeviceSsidPwdActivity extends NvDeviceBindingActivityTplV2 {
    /**
     * Lower bound applied to non-empty passwords in onNext.
     */
    private static final int MIN_WPA_LENGTH = 8;

    @Inject
    AddDeviceInfo info;

    public static void start() {
        Router.with("/addDevice/ssid_pwd").navigation();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_ssid_pwd;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info == null) return;
        setNeedCancelTips(info.isShowCancelTips());
        ActivityAddDevSsidPwdBinding binding = getBinding();
        binding.titleBar.setTitleText(getTitle(info));
        binding.titleBar.setLeftTitleText(info.getLastTitle());
        binding.ssidTv.setText(info.getSsid().get());
        // A stored password is prefilled; null leaves the field empty.
        if (info.getWifiPwd() != null) binding.pwdEt.setText(info.getWifiPwd());
        // The field text is read at click time, not when the screen is created.
        binding.topBtn.setOnClickListener(v -> onNext(binding.pwdEt.getText().toString()));
    }

    private String getTitle(AddDeviceInfo info) {
        return getString(R.string.add_dev_v2_title_input_ssid, info.getInputSsidGuideStep());
    }

    private void onNext(String pwd) {
        // Empty is an open network; WPA passphrases have at least 8 characters.
        if (pwd.length() > 0 && pwd.length() < MIN_WPA_LENGTH) {
            // A 5-character entry such as "abc12" ends here with an error dialog and stays on the
            // screen. "" and "abcd1234" (8 characters) pass through.
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, getString(R.string.add_dev_enter_wifi_pwd_error_tips))
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        // The password and title are saved before routing, so the next step reads them from info.
        info.setWifiPwd(pwd);
        info.setLastTitleAndCount(getTitle(info));
        // Any connect type other than SMARTLINK, wireless included, takes the QR code route.
        if (info.getConnectType() == ConnectType.SMARTLINK) {
            Router.with("/addDevice/smartlink").navigation();
        } else {
            Router.with("/addDevice/qrcode_image").navigation();
        }
    }
}
