package com.melsatra.mynetvue4.ui.adddev2.pojo;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

/**
 * Everything the second-generation add-device screens show for one device model (images, videos,
 * texts, step numbers, where each step goes next) plus what the flow learns on the way (serial
 * number, Wi-Fi, address, id and endpoint of the registered device). Resource ids of 0 mean
 * "use the screen's default".
 */
@Getter
@Setter
public class AddDeviceInfo {
    public final ObservableField<String> serialNumber = new ObservableField<>((String) null);
    public final ObservableField<String> ssid = new ObservableField<>((String) null);
    public String ip;
    /** Password the user typed for the network in ssid. */
    private String wifiPwd;
    protected boolean actionWificonfig = false;
    /** Asset folder holding the local help pages in the phone's language. */
    protected final String problemHtmlResID;

    private final String deviceModelName;
    private DeviceClassify deviceClassify;
    private DeviceType deviceType = DeviceType.UNKNOWN;
    private ConnectType connectType = ConnectType.WIRELESS;
    private int deviceAppearanceDrawable;
    private boolean supportWiredConnect = false;
    private boolean showCancelTips = true;
    private String deviceInstallVideoUrl;
    private int deviceInstallGuideImage;

    private int scanDeviceQRCodeGuideMedia;

    private int connectPowerGuideSetp = 1;
    private int connectPowerGuideTips;
    private int connectPowerGuideMedia;
    private int connectPowerGuideImage;
    private int connectPowerGuideTopButtonText;
    private int connectPowerGuideBottomButtonText;
    private int connectPowerGuideWiredTopBtnText;
    private String connectPowerrGuideProblemUrl;

    private int connectStartUpGuideStep = 2;
    private int connectStartUpGuideTips;
    private int connectStartUpGuideMedia;

    private int resetGuideStep = 3;
    private int resetGuideTips;
    private int resetGuideMedia;
    private int resetGuideImage;
    private int resetGuideTopButtonText;
    private int resetGuideBottomButtonText;
    private String resetGuideProblemUrl;

    private int inputSsidGuideStep = 4;
    private int scanWifiQRCodeGuideStep = 5;
    private int scanWifiQRCodeGuideImage;
    private int scanWifiQRCodeGuideMedia;
    private int connectRouterStep = 6;
    private int rigisterDeviceGuideStep = 7;
    private int selectDeviceNameStringArrayRes;

    private String deviceInfoWiFiNextRouterPath;
    private String connectRouterGuideNextRouterPath;
    private String connectRouterGuideProblemBtnRouterPath;
    private String rigisterDeviceGuideNextRouterPath;
    private String addDeviceNameGuideNextRouterPath;
    private String wifiOfflineGuidePath;

    private String lastTitle;
    /** How many screens of the flow have been passed, counted by setLastTitleAndCount. */
    private int stepCount;
    private long deviceId;
    private String webEndpoint;

    public AddDeviceInfo(String deviceModelName) {
        this.deviceModelName = deviceModelName;
        this.problemHtmlResID = "help/" + ("zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en");
        resetGuideProblemUrl = getLocalUrlFilePath(problemHtmlResID, "Help_Reset_01.html");
    }

    /** Title of the screen just left (shown as the next screen's back title), and one more step. */
    public void setLastTitleAndCount(String title) {
        lastTitle = title;
        stepCount++;
    }

    /** Steps of the Wi-Fi (QR code) path: power, start-up, reset, SSID, QR, router, register. */
    public void initWifiAddDeviceStep() {
        connectType = ConnectType.WIRELESS;
        connectPowerGuideSetp = 1;
        connectStartUpGuideStep = 2;
        resetGuideStep = 3;
        inputSsidGuideStep = 4;
        scanWifiQRCodeGuideStep = 5;
        connectRouterStep = 6;
        rigisterDeviceGuideStep = 7;
    }

    /** A cabled device skips the Wi-Fi steps: power, start-up, then registration. */
    public void initWiredAddDeviceStep() {
        connectType = ConnectType.WIRED;
        connectPowerGuideSetp = 1;
        connectStartUpGuideStep = 2;
        rigisterDeviceGuideStep = 3;
    }

    /** Giving an existing device a new network: reset, SSID, QR, router; no cancel prompt. */
    public void initWifiConfigLogic() {
        actionWificonfig = true;
        setShowCancelTips(false);
        setResetGuideStep(1);
        setInputSsidGuideStep(2);
        setScanWifiQRCodeGuideStep(3);
        setConnectRouterStep(4);
        setConnectRouterGuideNextRouterPath("/addDevice/wifi_offline_status");
        setConnectRouterGuideProblemBtnRouterPath("/addDevice/wifi_offline_status");
    }

    public boolean isActionWificonfig() {
        return actionWificonfig;
    }

    public ObservableField<String> getSsid() {
        return ssid;
    }

    protected String getLocalUrlFilePath(String folder, String fileName) {
        return "file:///android_asset/" + folder + "/" + fileName;
    }

    /** Settings for a model that has no class of its own, taken from the first-generation tables. */
    static AddDeviceInfo generic(DeviceType type) {
        AddDeviceInfo info = new AddDeviceInfo(type.name());
        info.setDeviceType(type);
        info.setDeviceClassify(DeviceClassify.of(type));
        info.setDeviceAppearanceDrawable(DeviceType.getDeviceDrawable(type));
        info.setConnectPowerGuideImage(DeviceType.getPowerGuideImage(type));
        info.setConnectPowerGuideTips(DeviceType.getPowerGuideTips(type));
        info.setResetGuideImage(DeviceType.getResetGuideImage(type, ConnectType.WIRELESS));
        info.setScanWifiQRCodeGuideImage(DeviceType.getGuideImage(type));
        info.setDeviceInstallGuideImage(DeviceType.getConnWiFiGuideImage(type));
        info.setSupportWiredConnect(type == DeviceType.FISH_EYE || type == DeviceType.RENVIZA_II);
        info.setSelectDeviceNameStringArrayRes(DeviceClassify.of(type) == DeviceClassify.INDOOR_CAMS
                ? R.array.indoor_device_name_select : R.array.outdoor_device_name_select);
        info.setConnectPowerrGuideProblemUrl(info.getLocalUrlFilePath(info.problemHtmlResID, "Help_ConnectPower_01.html"));
        return info;
    }
}
