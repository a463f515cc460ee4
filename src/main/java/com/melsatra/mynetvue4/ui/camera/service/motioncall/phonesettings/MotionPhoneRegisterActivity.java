/*
 * Second step of adding a phone. It reads the country code and number from the intent extras and
 * builds the model and presenter for the verification layout. It sends the typed code through the
 * title's right button and releases the presenter's countdown when destroyed.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputRegisterBinding;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/** SMS verification of a phone before it is added to motion calls. */
public class MotionPhoneRegisterActivity extends BaseMotionCallActivity {
    private String mPrefix;
    private String mNumber;
    private MotionPhoneRegiseterPresenter mPresenter;

    public static void start(Context context, NVLocalDeviceNode node, String prefix, String number) {
        // The extras set here are the ones read back in onInstanceStateReadable.
        new IntentBuilder(context, MotionPhoneRegisterActivity.class)
                .serialNum(node.getSerialNumber()).phonePrefix(prefix).phoneNumber(number).start(context);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        // The model built in onCreate turns a null value into an empty string.
        mPrefix = parser.phonePrefix();
        mNumber = parser.phoneNumber();
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node only the missing-data dialog is shown, and mPresenter stays null.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        MotionPhoneRegisterModel model = new MotionPhoneRegisterModel(deviceNode, mPrefix, mNumber);
        mPresenter = new MotionPhoneRegiseterPresenter(this, model, deviceManager);
        ActivityMotionPhoneInputRegisterBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_input_register);
        binding.setModel(model);
        binding.setPresenter(mPresenter);
        binding.titleBar.setTitleText(getString(R.string.motion_call_phone_verify));
        binding.titleBar.setRightText(R.string.form_confirm);
        binding.titleBar.setOnLeftBtnClick(v -> finish());
        // The code is read from the text field at click time and checked for emptiness by the
        // presenter.
        binding.titleBar.setOnRightBtnClick(v -> mPresenter.submit(binding.phoneCode.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that returned early; release cancels the countdown or
        // a pending code request.
        if (mPresenter != null) mPresenter.release();
    }
}
