/*
 * First step of adding a motion-call phone. It builds the model and presenter, binds them to the
 * layout and fills the country-code spinner from a string array. It then forwards the selected
 * code, and on the title's right button the typed number, to the presenter, which opens
 * verification.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputBinding;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

import javax.inject.Inject;

/** Country and number of a phone to add to motion calls. */
public class MotionPhoneInputActivity extends BaseMotionCallActivity {
    @Inject
    NvDataSet dataSet;

    public static void start(Context context, NVLocalDeviceNode node) {
        new IntentBuilder(context, MotionPhoneInputActivity.class).serialNum(node.getSerialNumber()).start(context);
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node the screen shows the missing-data dialog and sets up no view or
        // presenter.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        MotionPhoneInputModel model = new MotionPhoneInputModel(deviceNode);
        MotionPhoneInputPresenter presenter = new MotionPhoneInputPresenter(this, model);
        ActivityMotionPhoneInputBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_input);
        binding.setModel(model);
        binding.setPresenter(presenter);
        binding.titleBar.setTitleText(getString(R.string.motion_call_phone_add));
        binding.titleBar.setRightText(R.string.motion_call_phone_next);
        binding.titleBar.setOnLeftBtnClick(v -> finish());
        // The number is read from the text field at click time, not tracked while typing.
        binding.titleBar.setOnRightBtnClick(v -> presenter.onNextClick(binding.phoneNumberEt.getText().toString()));
        final String[] prefixes = getResources().getStringArray(R.array.motion_call_country_codes);
        binding.countryZone.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, prefixes));
        binding.countryZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions match array indexes because the adapter was built from the
                // same prefixes array.
                presenter.onCountrySelected(prefixes[position]);
            }

            // Clearing the selection keeps the previous prefix in the model.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Setting the first code straight away means the model has a prefix even before the
        // spinner reports a selection; with an empty array the prefix stays empty and onNextClick
        // refuses to go on.
        if (prefixes.length > 0) presenter.onCountrySelected(prefixes[0]);
    }
}
