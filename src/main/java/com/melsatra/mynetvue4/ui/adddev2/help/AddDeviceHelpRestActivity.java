/*
 * Shows the device-reset step of the add-device guide, filling its tips, video, image, title and
 * two button labels from the shared info object, with a string default wherever info holds a
 * resource id of 0. The top button goes on only while the phone is on Wi-Fi: it records the
 * current title, copies the phone's SSID into info and opens the SSID/password screen; otherwise a
 * notice dialog is shown. The bottom button opens the help page at info's reset problem URL under
 * this screen's title.
 */
package com.melsatra.mynetvue4.ui.adddev2.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.utils.NetworkUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceMediaGuideActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceSsidPwdActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

@Route(path = "/addDevice/Guide_Reset")
public class AddDeviceHelpRestActivity extends BaseAddDeviceMediaGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whether leaving asks for cancel confirmation comes from the device info;
        // AddDeviceInfoCamPT's Wi-Fi config logic sets it to false.
        setNeedCancelTips(info.isShowCancelTips());
    }

    @Override
    public String getHelpTips() {
        return info.getResetGuideTips() != 0 ? getString(info.getResetGuideTips()) : getString(R.string.add_dev_v2_rest_tips);
    }

    @Override
    public int getHelpVideoResources() {
        return info.getResetGuideMedia();
    }

    @Override
    public int getHelpImageResources() {
        return info.getResetGuideImage();
    }

    @Override
    public String getHelpTitle() {
        // The reset step number is formatted into the title, e.g. step 3 under
        // AddDeviceInfoCamPT's constructor numbering or step 1 after its initWifiConfigLogic.
        return getString(R.string.add_dev_v2_title_rest, info.getResetGuideStep());
    }

    @Override
    public String getHelpTitleLeft() {
        return info.getLastTitle();
    }

    @Override
    public void bottomButtonClick(View view) {
        startHelp(info.getResetGuideProblemUrl(), getHelpTitle());
    }

    @Override
    public void topButtonClick(View view) {
        if(NetworkUtils.isAndroidOSNetworkConnectedWithWiFi(this)) {
            // The title saved here is what later screens read back through info.getLastTitle(),
            // the way getHelpTitleLeft does on this one.
            info.setLastTitleAndCount(getHelpTitle());
            info.getSsid().set(NetworkUtils.getWifiSsid(this));
            AddDeviceSsidPwdActivity.start();
        } else {
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, R.string.add_dev_wifi_not_connect_tips)
            .setPositiveBtn(R.string.dialog_got_it));
        }
    }

    @Override
    public String topButtonText() {
        return info.getResetGuideTopButtonText() != 0 ? getString(info.getResetGuideTopButtonText()) : getString(R.string.add_dev_v2_green_flash);
    }

    @Override
    public String bottomButtonText() {
        return info.getResetGuideBottomButtonText() != 0 ? getString(info.getResetGuideBottomButtonText()) : getString(R.string.add_dev_v2_green_no_flash);
    }

    @Override
    public boolean needBottomButton() {
        return true;
    }
}
