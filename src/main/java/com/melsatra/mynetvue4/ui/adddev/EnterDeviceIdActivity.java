/*
 * Manual device ID screen. The device type is read from the extras into an EnterDeviceIdModel
 * bound to the layout. The bottom button checks the typed serial number: an invalid one opens a
 * dialog and keeps the user on the screen, and a valid one is trimmed and handed to
 * RegisterDeviceActivity together with the device type.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevEnterDeviceIdActivityBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

/** Manual entry of the 16-digit device ID; a valid ID goes on to registration. */
public class EnterDeviceIdActivity extends NvDeviceBindingActivityTplV1 {
    private AddDevEnterDeviceIdActivityBinding mBinding;
    private EnterDeviceIdModel mModel;

    /**
     * The device type is the only extra this screen reads back.
     */
    public static void start(Context context, DeviceType type) {
        new IntentBuilder(context, EnterDeviceIdActivity.class).deviceType(type).start(context);
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback if the extras cannot be parsed, so the model never receives a null type from
        // that failure.
        DeviceType type = DeviceType.UNKNOWN;
        try {
            // The parser is given both the saved state and the intent, so the type is still
            // available after the activity is recreated.
            type = new ExtrasParser(savedInstanceState, getIntent()).deviceType();
        } catch (Exception e) {
            LOG.error("enter id extras: {}", e.getMessage());
        }
        mModel = new EnterDeviceIdModel(type);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_enter_device_id_activity);
        mBinding.setModel(mModel);
        mBinding.bottomBtn.setOnClickListener(v -> {
            // Invalid input only opens the dialog. Nothing leaves the screen.
            if (!mModel.isSerialNumberValid()) {
                DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, R.string.add_dev_enter_device_id_error_tips)
                        .setPositiveBtn(R.string.dialog_got_it));
                return;
            }
            // Sends the trimmed value: " 1234567890123456 " passes the check and arrives as
            // 1234567890123456.
            RegisterDeviceActivity.startWithSerialNumber(this, mModel.mType, mModel.mSerialNumber.get().trim());
        });
    }
}
