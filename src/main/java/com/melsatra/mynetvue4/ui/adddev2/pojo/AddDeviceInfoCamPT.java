/*
 * Describes the RENVIZA_PT indoor camera for the add-device flow: the constructor fixes its
 * classification, device type, guide media, images, tip and button strings, and the number shown
 * for each guide step. Wired setup is off and the Wi-Fi and wired step hooks are empty, so the
 * constructor's numbering from 1 to 7 holds unless initWifiConfigLogic runs. That method renumbers
 * the reset, SSID input, Wi-Fi QR scan and router steps to 1 to 4 and sends both router-guide
 * buttons to the Wi-Fi offline status screen.
 */
package com.melsatra.mynetvue4.ui.adddev2.pojo;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

public class AddDeviceInfoCamPT extends AddDeviceInfo{

    @Override
    public void initWifiAddDeviceStep() {
    }

    @Override
    public void initWifiConfigLogic() {
        actionWificonfig = true;
        setShowCancelTips(false);
        // The power and startup steps are not renumbered here and keep their constructor values.
        setResetGuideStep(1);
        setInputSsidGuideStep(2);
        setScanWifiQRCodeGuideStep(3);
        setConnectRouterStep(4);
        setConnectRouterGuideNextRouterPath("/addDevice/wifi_offline_status");
        setConnectRouterGuideProblemBtnRouterPath("/addDevice/wifi_offline_status");
    }

    @Override
    public void initWiredAddDeviceStep() {

    }
    /**
     * Package-private, so instances can only be created by code in the pojo package.
     */
    AddDeviceInfoCamPT(){
        super("Renviza_Orb_Cam");
        setDeviceClassify(DeviceClassify.INDOOR_CAMS);
        setDeviceType(DeviceType.RENVIZA_PT);
        setDeviceAppearanceDrawable(R.drawable.show_indoorcam_type_orb_cam);
        setScanDeviceQRCodeGuideMedia(R.raw.scan_qrcode_pt);
        setSupportWiredConnect(false);
        setConnectPowerGuideSetp(1);
        setConnectPowerGuideWiredTopBtnText(R.string.add_dev_v2_fish_eye_power_wired_1_ok);
        setConnectPowerGuideTips(R.string.add_dev_v2_power_pt_tips);
        setConnectPowerGuideMedia(R.raw.pt_power);
        setConnectPowerGuideImage(R.drawable.adddev_renviza_pt_power);
        setConnectPowerGuideBottomButtonText(R.string.add_dev_v2_power_pt_light_fail);
        setConnectPowerGuideTopButtonText(R.string.add_dev_v2_power_pt_light_scuess);
        // The connect-power problem page is a local HTML file resolved from problemHtmlResID by
        // getLocalUrlFilePath.
        setConnectPowerrGuideProblemUrl(getLocalUrlFilePath(problemHtmlResID, "Help_ConnectPower_01.html"));
        setConnectStartUpGuideStep(2);
        setDeviceInstallGuideImage(R.drawable.adddev_renviza_pt_conn_wifi);
        setConnectStartUpGuideMedia(R.raw.pt_start);
        setConnectStartUpGuideTips(R.string.add_dev_v2_switch_on_e_tips);
        setResetGuideStep(3);
        setResetGuideMedia(R.raw.pt_reset);
        setResetGuideImage(R.drawable.adddev_renviza_pt_reset);
        setInputSsidGuideStep(4);
        setScanWifiQRCodeGuideStep(5);
        setScanWifiQRCodeGuideImage(R.drawable.adddev_renviza_pt_scan_qr);
        setScanWifiQRCodeGuideMedia(R.raw.wifi_qrcode_pt);
        setConnectRouterStep(6);
        setRigisterDeviceGuideStep(7);
        setSelectDeviceNameStringArrayRes(R.array.indoor_device_name_select);
    }
}
