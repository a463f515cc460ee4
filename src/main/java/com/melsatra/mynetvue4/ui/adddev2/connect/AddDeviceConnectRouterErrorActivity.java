/*
 * Fills the shared status page with the connect-router step title, failure tips and two buttons.
 * Retry opens the QR image step and closes this page. Help opens a route from the add-device info
 * when one is set, otherwise a help page.
 */
package com.melsatra.mynetvue4.ui.adddev2.connect;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceShowStatusActivity;

/** The device did not show up on the network: try the QR code again, or get help. */
@Route(path = "/addDevice/connect_router.error")
public class AddDeviceConnectRouterErrorActivity extends BaseAddDeviceShowStatusActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    /** Route of the screen that tries to connect again (in place of this one). */
    protected String retryStep() {
        // Subclasses can return another route for their own retry screen.
        return "/addDevice/qrcode_image";
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.add_dev_v2_title_connect_router, info.getConnectRouterStep());
    }

    @Override
    protected String getTips() {
        return getString(R.string.add_dev_v2_connect_router_fail_tips);
    }

    @Override
    protected String getTopButtonText() {
        return getString(R.string.add_dev_v2_try_again);
    }

    @Override
    protected String getBottomButtonText() {
        return getString(R.string.add_dev_v2_need_help);
    }

    @Override
    protected void topButtonClick(View v) {
        Router.with(retryStep()).navigation();
        // Finishing after navigating replaces this page with the retry screen, so back does not
        // return to the error.
        finish();
    }

    @Override
    protected void bottomButtonClick(View v) {
        String path = info.getConnectRouterGuideProblemBtnRouterPath();
        // A null route means no in-app help screen is set, so the reset-guide help URL is opened
        // under this step's title.
        if (path != null) {
            Router.with(path).navigation();
        } else {
            startHelp(info.getResetGuideProblemUrl(), getTitleString());
        }
    }
}
