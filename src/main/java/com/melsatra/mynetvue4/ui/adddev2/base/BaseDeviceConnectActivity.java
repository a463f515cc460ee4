/*
 * Builds an observable model and a presenter supplied by the subclass, and binds both into the
 * layout. Its onView methods update the model's status and tips. The presenter is stopped in
 * onDestroy, and the two buttons forward to overridable handlers.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDevBaseConnectBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;

import javax.inject.Inject;

/**
 * A waiting screen of the add-device flow (connecting to the router, registering, ...): a status
 * image, tips and optional buttons, driven by a BaseDeviceConnectPresenter made by the subclass.
 */
public abstract class BaseDeviceConnectActivity extends NvDeviceBindingActivityTplV2 {
    @Inject
    protected AddDeviceInfo info;

    protected BaseDeviceConnectModel mModel;
    protected BaseDeviceConnectPresenter mPresenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_dev_base_connect;
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The model is created before super.onCreate, so it exists even when info is missing and
        // the method returns early.
        mModel = new BaseDeviceConnectModel();
        super.onCreate(savedInstanceState);
        // With no injected info there is no presenter, so onDestroy and subclasses must handle a
        // null mPresenter.
        if (info == null) return;
        setNeedCancelTips(info.isShowCancelTips());
        // The presenter is created only once info is known, then bound so layout expressions can
        // call it.
        mPresenter = createPresenter(info);
        ActivityAddDevBaseConnectBinding binding = getBinding();
        binding.setModel(mModel);
        binding.setPresenter(mPresenter);
        binding.titleBar.setTitleText(getTitleString());
        binding.titleBar.setLeftTitleText(getLeftTitleString());
        binding.topBtn.setOnClickListener(this::topButtonClick);
        binding.bottomBtn.setOnClickListener(this::bottomButtonClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate returned before creating a presenter.
        if (mPresenter != null) mPresenter.stopAll();
    }

    protected abstract BaseDeviceConnectPresenter createPresenter(AddDeviceInfo info);

    public abstract String getLeftTitleString();

    public abstract String getTitleString();

    public void onViewConnecting() {
        mModel.mStatus.set(DeviceConnectStaus.CONNECTING);
    }

    public void onViewRegistering() {
        mModel.mStatus.set(DeviceConnectStaus.DEVICE_REGISTERING);
    }

    /**
     * A null message keeps the current tip text, such as the waiting tip a subclass set.
     */
    public void onViewSuccess(String message) {
        mModel.mStatus.set(DeviceConnectStaus.SUCCESS);
        if (message != null) mModel.mTips.set(message);
    }

    /**
     * The caller chooses the failure status, and a null error keeps the current tips.
     */
    public void onViewFailed(DeviceConnectStaus status, String error) {
        mModel.mStatus.set(status);
        if (error != null) mModel.mTips.set(error);
    }

    public void topButtonClick(View view) {
    }

    public void bottomButtonClick(View view) {
    }
}
