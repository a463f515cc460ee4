/*
 * Screen for the final registration step. onCreate fills a RegisterDeviceModel from the extras: a
 * QR key id and secret, or a typed serial number, set by the two start methods. It hands the model
 * to a RegisterDevicePresenter with the injected DeviceManager and binds both to the layout. The
 * presenter starts straight away when a manager was injected. The bottom button goes home on
 * SUCCESS and otherwise restarts the presenter, and onDestroy stops its subscriptions.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevFindDevActivityBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

/**
 * Last add-device step: waits for the configured device and registers it to the account. The
 * bottom button returns home on success and retries on failure.
 */
public class RegisterDeviceActivity extends NvDeviceBindingActivityTplV1 {
    /**
     * Set by component.inject during the base class's component callback, through
     * RegisterDeviceActivity_MembersInjector.
     */
    @Inject
    DeviceManager deviceManager;

    private AddDevFindDevActivityBinding mBinding;
    private RegisterDeviceModel mModel;
    private RegisterDevicePresenter mPresenter;

    /**
     * QR-code entry. The presenter later derives the add key from keyId plus keySecret.
     */
    public static void start(Context context, DeviceType type, String keyId, String keySecret) {
        new IntentBuilder(context, RegisterDeviceActivity.class)
                .deviceType(type).qrcodeKeyId(keyId).qrcodeKeySecret(keySecret).start(context);
    }

    /**
     * Manual-ID entry. A non-empty serial number makes the presenter skip the LAN search.
     */
    public static void startWithSerialNumber(Context context, DeviceType type, String serialNumber) {
        new IntentBuilder(context, RegisterDeviceActivity.class)
                .deviceType(type).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before parsing, so a parse failure leaves the model at its defaults: type UNKNOWN
        // and null key and serial.
        mModel = new RegisterDeviceModel();
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mType = parser.deviceType();
            mModel.mKeyId = parser.qrcodeKeyId();
            mModel.mKeySecret = parser.qrcodeKeySecret();
            mModel.mSerialNumber = parser.serialNum();
        } catch (Exception e) {
            LOG.error("register extras: {}", e.getMessage());
        }
        // Receives the field as it stands after injection, which may be null.
        mPresenter = new RegisterDevicePresenter(this, mModel, deviceManager);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_find_dev_activity);
        mBinding.setModel(mModel);
        mBinding.setPresenter(mPresenter);
        mBinding.deviceTypeImage.setImageResource(DeviceType.getDeviceDrawable(mModel.mType));
        // SUCCESS goes home with a cleared back stack. Any other status, usually FAILED, runs the
        // whole flow again.
        mBinding.bottomBtn.setOnClickListener(v -> {
            if (mModel.mStatus.get() == RegisterDeviceStatus.SUCCESS) {
                HomeActivity.startClearTop(this);
            } else {
                mPresenter.start();
            }
        });
        // The automatic start depends on the injected manager, because the registration step calls
        // it.
        if (deviceManager != null) mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers an onCreate that ended before the presenter was built. Stopping ends
        // both subscriptions, so their callbacks no longer update this screen.
        if (mPresenter != null) mPresenter.stop();
    }
}
