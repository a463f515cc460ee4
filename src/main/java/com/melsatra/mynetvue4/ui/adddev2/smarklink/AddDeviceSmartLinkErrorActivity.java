/*
 * Supplies the SmartLink variant of the connection-error screen. Retry routes back to the
 * SmartLink step. The bottom button switches the shared add-device info to the wireless connect
 * type and routes to the phone-shown QR code instead. The screen finishes after that switch, so
 * going back skips it.
 */
package com.melsatra.mynetvue4.ui.adddev2.smarklink;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterErrorActivity;

/** SmartLink did not bring the device online: retry it, or fall back to the QR code. */
@Route(path = "/addDevice/smartlink.error")
public class AddDeviceSmartLinkErrorActivity extends AddDeviceConnectRouterErrorActivity {

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected String retryStep() {
        return "/addDevice/smartlink";
    }

    @Override
    protected String getBottomButtonText() {
        return getString(R.string.add_dev_v2_use_qrcode);
    }

    @Override
    protected void bottomButtonClick(View v) {
        // The connect type changes before routing, so later steps that branch on it follow the QR
        // code path rather than SmartLink.
        info.setConnectType(ConnectType.WIRELESS);
        Router.with("/addDevice/qrcode_image").navigation();
        finish();
    }
}
