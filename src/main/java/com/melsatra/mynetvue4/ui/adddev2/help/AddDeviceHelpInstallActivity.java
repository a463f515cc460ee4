/*
 * Install-guide step of the add-device flow. Its content comes from the shared AddDeviceInfo: the
 * install picture, falling back to the device's appearance drawable, and an install video link,
 * with no bundled video. The top button records this screen's title as the back title, counts the
 * step and moves on to the power step. The bottom button opens the power-problem help page under
 * this title.
 */
package com.melsatra.mynetvue4.ui.adddev2.help;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceHardwareInstallGuideActivity;

/** Mounting the device: a picture and a link to the install video; then the power step. */
@Route(path = "/addDevice/install")
public class AddDeviceHelpInstallActivity extends BaseAddDeviceHardwareInstallGuideActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    public String getHelpTitle() {
        return getString(R.string.add_dev_v2_title_install);
    }

    @Override
    public String getHelpTitleLeft() {
        return info.getLastTitle();
    }

    @Override
    public int getHelpVideoResources() {
        // Always 0, so this screen never offers a bundled video, only the picture and the URL.
        return 0;
    }

    @Override
    public int getHelpImageResources() {
        // Example: a model whose install image is 0 shows its appearance drawable instead. When
        // both are 0, 0 is returned.
        return info.getDeviceInstallGuideImage() != 0 ? info.getDeviceInstallGuideImage() : info.getDeviceAppearanceDrawable();
    }

    @Override
    public String getHelpVideoUrl() {
        // A null URL is turned into an empty string, so this method never returns null.
        return info.getDeviceInstallVideoUrl() == null ? "" : info.getDeviceInstallVideoUrl();
    }

    @Override
    public String topButtonText() {
        return getString(R.string.add_dev_v2_install_done);
    }

    @Override
    public void topButtonClick(View view) {
        info.setLastTitleAndCount(getHelpTitle());
        // This is the route declared by AddDeviceHelpPowerActivity, so the install step always
        // leads to the wireless power step, never the wired one.
        Router.with("/addDevice/power.conn").navigation();
    }

    @Override
    public String bottomButtonText() {
        return getString(R.string.add_dev_v2_need_help);
    }

    @Override
    public void bottomButtonClick(View view) {
        startHelp(info.getConnectPowerrGuideProblemUrl(), getHelpTitle());
    }
}
