/*
 * General settings screen for one device, which is opened with its serial number through
 * IntentBuilder. Two checkbox callbacks copy their state into the single NVItem found in onCreate:
 * one sets the right text and the other sets the left tips.
 */
package com.melsatra.mynetvue4.ui.camera.settings.general;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.item.NVItem;

public class GeneralSettingsActivity extends BaseDeviceSettingActivity {

    private NVItem              item;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_general_settings);

        // The lookup must follow the content view, and both callbacks use item, so they depend on
        // onCreate having run.
        item = (NVItem) findViewById(R.id.nv_item);
    }



    /**
     * Checked shows "open" and unchecked sets an empty string, so the text appears only while the
     * box is on.
     */
    public void rightCheckBoxChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            item.setNvRightText("open");
        } else {
            item.setNvRightText("");
        }
    }

    public void leftCheckBoxChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            item.setNvLeftTips("open");
        } else {
            item.setNvLeftTips("");
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Only the serial number goes into the intent; no task flags are added here.
     */
    public static void start(Context context, String sn) {
        new IntentBuilder(context, GeneralSettingsActivity.class)
                .serialNum(sn)
                .start(context);
    }
}
