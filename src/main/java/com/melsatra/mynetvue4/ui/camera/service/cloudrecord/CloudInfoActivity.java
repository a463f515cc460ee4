/*
 * Shows whether one recording service of a device is active, and how many days remain, using the
 * service type and day count carried in the intent extras built by start. FULL_RECORD picks the
 * 7x24 texts and any other service picks the ring texts. The order-button opens the price list
 * through PayUtils with the injected PaymentManager.
 */
package com.melsatra.mynetvue4.ui.camera.service.cloudrecord;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.mynetvue4.CloudInfoBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

import javax.inject.Inject;

/**
 * State of a recording service of one device (days left, or expired) with the way to buy more.
 */
public class CloudInfoActivity extends BaseDeviceSettingActivity {
    /**
     * Filled by component.inject in onDeviceSettingComponentBuilt.
     */
    @Inject
    PaymentManager paymentManager;

    /**
     * Kept when the extras carry no service.
     */
    private PAY_SERVICE mService = PAY_SERVICE.CLOUD_RECORD;
    private int mExpireDays;

    /**
     * Packs the serial, service and remaining days into the intent; onInstanceStateReadable reads
     * them back.
     */
    public static void start(Context context, String serialNumber, PAY_SERVICE service, int expireDays) {
        new IntentBuilder(context, CloudInfoActivity.class)
                .serialNum(serialNumber)
                .payService(service)
                .cloudServiceExpire(expireDays)
                .start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        if (parser.payService() != null) mService = parser.payService();
        mExpireDays = parser.cloudServiceExpire();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node the page shows a dialog and never sets its layout.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        CloudInfoBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_cloud_info);
        // Any service other than FULL_RECORD gets the ring texts.
        boolean fullRecord = mService == PAY_SERVICE.FULL_RECORD;
        binding.cloudInfoTv.setText(fullRecord ? R.string.cloud_service_724 : R.string.cloud_service_ring);
        // Zero or negative days count as expired: 5 shows the day string with "5", and 0 shows the
        // expired text.
        if (mExpireDays > 0) {
            binding.serviceInfo.setText(getString(fullRecord ? R.string.cloud_info_724_day_str : R.string.cloud_info_day_str,
                    String.valueOf(mExpireDays)));
        } else {
            binding.serviceInfo.setText(fullRecord ? R.string.cloud_info_724_day_expired : R.string.cloud_info_day_expired);
        }
        binding.serviceBg.setChecked(mExpireDays > 0);
        // The switch only displays the state, so it cannot be toggled.
        binding.serviceBg.setEnabled(false);
        binding.button2.setText(R.string.place_order);
        binding.button2.setOnClickListener(v -> PayUtils.showServicePrice(this, paymentManager, deviceNode, mService));
    }
}
