/*
 * Screen listing the motion-call phones of a device. It reads the service status from the intent
 * extras and builds the model and the presenter that loads the list. It reloads the list on every
 * resume, which also covers the first load after onCreate and the return from adding a phone.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneSettingsBinding;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/** The phones called when the device sees motion. */
public class MotionPhoneListActivity extends BaseMotionCallActivity {
    private NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    private MotionPhoneListPresenter mPresenter;

    /**
     * Passes the device by serial number and the service status as extras, which
     * onInstanceStateReadable reads back.
     */
    public static void start(Context context, NVLocalDeviceNode node, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        new IntentBuilder(context, MotionPhoneListActivity.class)
                .serialNum(node.getSerialNumber())
                .motionCallServiceStatus(serviceStatus)
                .start(context);
    }

    /** Back to the list (it reloads) after a phone was added. */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, MotionPhoneListActivity.class);
        // With both flags an existing instance in the task is brought to the top and the screens
        // above it closed, instead of a new list being started; its onResume then reloads the
        // phones. No extras are set here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        mServiceStatus = parser.motionCallServiceStatus();
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node the error dialog is shown and no presenter is made, which onResume
        // checks for.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        MotionPhoneListModel model = new MotionPhoneListModel(deviceNode, mServiceStatus);
        ActivityMotionPhoneSettingsBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_settings);
        mPresenter = new MotionPhoneListPresenter(this, model, binding, deviceManager);
        binding.setModel(model);
        binding.setPresenter(mPresenter);
        binding.titleBar.setTitleText(getString(R.string.motion_call_phone_list));
        binding.titleBar.setRightText(R.string.motion_call_phone_add);
        // The add button opens the number input screen.
        binding.titleBar.setOnRightBtnClick(mPresenter::onAddClick);
        binding.titleBar.setOnLeftBtnClick(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPresenter is null when onCreate returned early.
        if (mPresenter != null) mPresenter.refresh();
    }
}
