package com.melsatra.mynetvue4.ui.camera.service.cloudrecord;

import android.view.View;

/** Actions of the cloud service page bound from its layout. */
public class CloudServicePressenter {
    private final CloudServiceActivity mActivity;

    public CloudServicePressenter(CloudServiceActivity activity) {
        mActivity = activity;
    }

    public void back(View view) {
        mActivity.finish();
    }

    public void buy(View view) {
        mActivity.showPrices();
    }

    /** The price list row: shows the prices of the service. */
    public void cloudItemsStart(View view) {
        mActivity.showPrices();
    }

    public void pay(View view) {
        mActivity.showPrices();
    }
}
