/*
 * Shows a recording service and lets the user buy it. The service type comes from extras and
 * defaults to CLOUD_RECORD. A CloudServicePressenter is bound to the layout, and its buy, pay and
 * price-row actions all call showPrices, which hands the device and service to PayUtils with the
 * injected PaymentManager.
 */
package com.melsatra.mynetvue4.ui.camera.service.cloudrecord;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.mynetvue4.CloudServiceBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

import javax.inject.Inject;

/** Buying a recording service for a device: the prices come from the server, then payment. */
public class CloudServiceActivity extends BaseDeviceSettingActivity {
    @Inject
    PaymentManager payManager;

    /**
     * Replaced only when the extras name a service.
     */
    private PAY_SERVICE mService = PAY_SERVICE.CLOUD_RECORD;

    public static void start(Context context, String serialNumber, PAY_SERVICE service) {
        new IntentBuilder(context, CloudServiceActivity.class).serialNum(serialNumber).payService(service).start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        if (parser.payService() != null) mService = parser.payService();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing device node stops setup before any layout or presenter exists.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        CloudServiceBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_cloud_service);
        // The presenter keeps this activity, which its actions call back into.
        CloudServicePressenter presenter = new CloudServicePressenter(this);
        binding.setPresenter(presenter);
        binding.cloudInfoTv.setText(mService == PAY_SERVICE.FULL_RECORD ? R.string.cloud_service_724 : R.string.cloud_service_ring);
        binding.payPb.setVisibility(View.GONE);
        // Same action as the presenter's pay and price-row handlers: all three open the price
        // list.
        binding.button2.setOnClickListener(presenter::buy);
    }

    /**
     * Package-private so the presenter can call it; deviceNode is non-null here because the
     * buttons exist only after the null check in onCreate.
     */
    void showPrices() {
        PayUtils.showServicePrice(this, payManager, deviceNode, mService);
    }
}
