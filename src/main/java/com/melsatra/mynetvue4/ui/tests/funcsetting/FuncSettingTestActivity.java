/*
 * Shows one device's raw function setting and lets a tester edit a few switches and the alarm
 * hours before sending it back. The activity builds a FuncSettingTestModel around the base class's
 * deviceNode and a FuncSettingTestPresenter over it, binds both to the layout, and asks the
 * presenter for a first read. The presenter fills the model's observables from the read, and the
 * layout reflects them. It also hands back the raw text of the setting through showOrigin.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityFuncSettingTestBinding;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/** Debug screen: raw function setting of one device, editable and sent back as is. */
public class FuncSettingTestActivity extends BaseDeviceSettingActivity {
    private ActivityFuncSettingTestBinding mBinding;

    /**
     * The serial number travels as an intent extra, and the device-setting base class uses it to
     * resolve the device for this screen.
     */
    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, FuncSettingTestActivity.class).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        // Fills this activity's injected fields, including the deviceManager that the presenter is
        // given in onCreate.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device there is nothing to read or write, so the screen only shows the
        // missing-data dialog and leaves mBinding null.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        FuncSettingTestModel model = new FuncSettingTestModel(deviceNode);
        FuncSettingTestPresenter presenter = new FuncSettingTestPresenter(this, model, deviceManager);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_func_setting_test);
        mBinding.setModel(model);
        mBinding.setPresenter(presenter);
        // The two time pickers write their position straight into the model as a whole hour;
        // sendNewFunc reads these values when it builds the alarm period.
        mBinding.timeSetStart.setPositionChangeListener(position -> model.mStartTime.set(position));
        mBinding.timeSetEnd.setPositionChangeListener(position -> model.mStopTime.set(position));
        // The first read runs only after the binding is set, so showOrigin already has a view to
        // write into.
        presenter.refreshFunc();
    }

    /**
     * Does nothing while there is no binding, which is the case when onCreate stopped early for a
     * missing device.
     */
    void showOrigin(String text) {
        if (mBinding != null) mBinding.funcsettingOrigin.setText(text);
    }
}
