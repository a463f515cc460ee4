/*
 * Opens through start with only the device serial in the intent; the base class supplies
 * deviceNode and deviceManager. onCreate sets the layout, wraps the node in a model, and hands the
 * model, the binding and the device manager to a presenter that only the binding keeps. The
 * activity holds no reference to either the model or the presenter.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallPurchaseHistoryBinding;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/** Motion-call packages bought for a device. */
public class MotionCallPurchaseHistoryActivity extends BaseMotionCallActivity {

    public static void start(Context context, NVLocalDeviceNode node) {
        new IntentBuilder(context, MotionCallPurchaseHistoryActivity.class).serialNum(node.getSerialNumber()).start(context);
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device no layout is set and only the missing-data dialog appears.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        ActivityMotionCallPurchaseHistoryBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_call_purchase_history);
        MontionCallPurchaseHistoryModel model = new MontionCallPurchaseHistoryModel(deviceNode);
        binding.setModel(model);
        binding.setPresenter(new MotionCallPurchaseHistoryPresenter(this, model, binding, deviceManager));
        // The title is set on the title bar in code after binding, taken from a string resource.
        binding.titleBar.setTitleText(getString(R.string.motion_call_purchase_history));
    }
}
