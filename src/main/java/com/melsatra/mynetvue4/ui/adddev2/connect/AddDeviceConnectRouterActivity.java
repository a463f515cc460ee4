package com.melsatra.mynetvue4.ui.adddev2.connect;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;

/**
 * Waits until the device, having read the Wi-Fi QR code, answers on the local network; then goes
 * on to registration (or the device's own next step). The search starts once, on the first resume.
 */
@Route(path = "/addDevice/connect_router")
public class AddDeviceConnectRouterActivity extends BaseDeviceConnectActivity {
    private boolean mStarted;

    @Override
    protected BaseDeviceConnectPresenter createPresenter(AddDeviceInfo info) {
        BaseDeviceConnectPresenter presenter = new BaseDeviceConnectPresenter(this, info);
        presenter.setFindDeviceCallback(new BaseDeviceConnectPresenter.UIFindDeviceCallback() {
            @Override
            public void findDeviceScuess(String serialNumber) {
                onSearchEnded();
                onViewSuccess(getString(R.string.add_dev_v2_connect_router_success));
                info.setLastTitleAndCount(getTitleString());
                String next = info.getConnectRouterGuideNextRouterPath();
                Router.with(next != null ? next : "/addDevice/DeviceRegister").navigation();
            }

            @Override
            public void findDeviceFailed() {
                onSearchEnded();
                onViewFailed(DeviceConnectStaus.FAILED, null);
                info.setLastTitleAndCount(getTitleString());
                Router.with(errorStep()).navigation();
            }
        });
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mModel == null) return;
        mModel.mTips.set(waitingTips());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter == null || mStarted) return;
        mStarted = true;
        onSearchStarting();
        onViewConnecting();
        mPresenter.findLocalDevice(0);
    }

    /** Route of the screen shown when the device is not found. */
    protected String errorStep() {
        return "/addDevice/connect_router.error";
    }

    /** The tip shown while waiting for the device. */
    protected String waitingTips() {
        return getString(R.string.add_dev_v2_connect_router_waiting);
    }

    /** Runs once, just before the search for the device starts. */
    protected void onSearchStarting() {
    }

    /** Runs when the search ends, the device found or not. */
    protected void onSearchEnded() {
    }

    @Override
    public String getLeftTitleString() {
        return info.getLastTitle();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_dev_v2_title_connect_router, info.getConnectRouterStep());
    }
}
