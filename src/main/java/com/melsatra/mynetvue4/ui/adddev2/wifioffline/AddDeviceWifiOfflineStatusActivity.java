/*
 * Drives the status screen after an existing device is given a new network. A connect presenter
 * searches the local network, and its callback switches the shared view model between success and
 * failure and chooses which buttons show. The search starts once, on the first resume after the
 * presenter exists. The top button goes home on success or searches again otherwise, and the
 * bottom button closes the flow.
 */
package com.melsatra.mynetvue4.ui.adddev2.wifioffline;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

/**
 * End of giving an existing device a new network: waits for it on the local network and reports
 * whether it came back. Done returns to the device list; after a failure the user can search again.
 */
@Route(path = "/addDevice/wifi_offline_status")
public class AddDeviceWifiOfflineStatusActivity extends BaseDeviceConnectActivity {
    /**
     * Set on the first search, so later resumes, such as returning from another app, do not
     * restart it.
     */
    private boolean mStarted;

    @Override
    protected BaseDeviceConnectPresenter createPresenter(AddDeviceInfo info) {
        BaseDeviceConnectPresenter presenter = new BaseDeviceConnectPresenter(this, info);
        presenter.setFindDeviceCallback(new BaseDeviceConnectPresenter.UIFindDeviceCallback() {
            @Override
            public void findDeviceScuess(String serialNumber) {
                // Only the confirm button stays. topButtonClick sends it home when mModel.mStatus
                // reads SUCCESS.
                onViewSuccess(getString(R.string.devsettings_wifi_config_success));
                mModel.mTopButtonText.set(getString(R.string.form_confirm));
                mModel.needTopButton.set(true);
                mModel.needBottomButton.set(false);
            }

            @Override
            public void findDeviceFailed() {
                // Failure offers try again on top and cancel at the bottom.
                onViewFailed(DeviceConnectStaus.FAILED, getString(R.string.add_dev_v2_wifi_state_fail_title));
                mModel.mTopButtonText.set(getString(R.string.add_dev_v2_try_again));
                mModel.mBottomButtonText.set(getString(R.string.dialog_cancel));
                mModel.needTopButton.set(true);
                mModel.needBottomButton.set(true);
            }
        });
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedCancelTips(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null presenter means no search runs at all.
        if (mPresenter != null && !mStarted) {
            mStarted = true;
            search();
        }
    }

    private void search() {
        // Both buttons are hidden while searching, so no second search can start until a callback
        // shows them again.
        mModel.needTopButton.set(false);
        mModel.needBottomButton.set(false);
        mModel.mTips.set(getString(R.string.add_dev_v2_online_waiting));
        onViewConnecting();
        mPresenter.findLocalDevice(0);
    }

    @Override
    public void topButtonClick(View view) {
        // Any status other than SUCCESS, a failure included, runs the search again.
        if (mModel.mStatus.get() == DeviceConnectStaus.SUCCESS) {
            HomeActivity.startClearTop(this);
        } else {
            search();
        }
    }

    @Override
    public void bottomButtonClick(View view) {
        closeAll();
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
