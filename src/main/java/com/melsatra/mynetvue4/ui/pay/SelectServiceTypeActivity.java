/*
 * Offers two service choices for one device and opens the matching purchase page. start puts the
 * serial number into the intent. onCreate needs the base-class deviceNode to be non-null, then
 * wires the back, cloud-record and full-record views. Each of the two service views passes the
 * device's serial number and a PAY_SERVICE value to CloudServiceActivity.start.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.os.Bundle;

import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BasePaymentActivity;
import com.melsatra.mynetvue4.di.component.PaymentComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceActivity;

import javax.inject.Inject;

/** Which service to buy for a device: cloud recording or full-time recording; then that service's page (CloudServiceActivity). */
public class SelectServiceTypeActivity extends BasePaymentActivity {
    @Inject
    HistoryManager historyManager;

    @Override
    protected void onPaymentComponentBuilt(PaymentComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no device node the activity stays open with no content view and no listeners.
        if (deviceNode == null) return;
        setContentView(R.layout.select_service_type_view);
        findViewById(R.id.select_service_back).setOnClickListener(v -> finish());
        findViewById(R.id.select_service_cloud_record).setOnClickListener(
                v -> CloudServiceActivity.start(this, deviceNode.getSerialNumber(), PAY_SERVICE.CLOUD_RECORD));
        findViewById(R.id.select_service_full_record).setOnClickListener(
                v -> CloudServiceActivity.start(this, deviceNode.getSerialNumber(), PAY_SERVICE.FULL_RECORD));
    }

    public static void start(Context context, String serialNumber) {
        // Only the serial number is passed; everything else about the device is resolved on the
        // other side.
        new IntentBuilder(context, SelectServiceTypeActivity.class).serialNum(serialNumber).start(context);
    }
}
