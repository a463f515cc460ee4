/*
 * Edits a daylight-saving flag and a whole-hour offset from GMT, picked from a spinner of 27
 * entries. Spinner position p maps to zone MIN_ZONE + p. readFields decides whether the device
 * stores the offset in hours or in hundredths of an hour, keeps the hours and a format flag in the
 * model, and deviceZone turns them back into the device's units. writeFields and fieldsDiffer
 * therefore both work in those units. The phone's own zone is shown only as text and never enters
 * the model.
 */
package com.melsatra.mynetvue4.ui.camera.preference.time;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Locale;
import java.util.TimeZone;

import com.melsatra.client.packet.preference.NvCameraTimePreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraTimePreferenceBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraEditPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;

/**
 * Time zone (whole hours from GMT, chosen in a list) and daylight saving time of the device; the
 * phone's own time zone is shown above the list.
 */
public class NvUiCameraTimePreferenceActivity
        extends NvUiCameraEditPreferenceActivityTpl<NvCameraTimePreference, NvUiCameraTimePreferenceActivity.Model> {
    /**
     * Inclusive bounds of the list: 14 - (-12) + 1 = 27 entries.
     */
    private static final int MIN_ZONE = -12, MAX_ZONE = 14;
    private NvUiCameraTimePreferenceBinding mBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected Model newModel(ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam params) {
        return new Model(node, params);
    }

    @Override
    protected void onCreate(ExtrasParser parser) {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_function_timezone_setting);
        mBinding.titleBar.setTitleText(getString(R.string.devsettings_time));
        // Display only; the phone's zone is never copied into the model.
        mBinding.timeZoneTv.setText(TimeZone.getDefault().getDisplayName());
        mBinding.summerTimeSwitch.setOnCheckedChangeListener((button, checked) -> getModel().value = checked);
        String[] zones = new String[MAX_ZONE - MIN_ZONE + 1];
        for (int i = 0; i < zones.length; i++) {
            // "%+d" always prints a sign, so i=0 gives "GMT-12", i=12 gives "GMT+0" and i=26 gives
            // "GMT+14". Locale.US keeps the digits ASCII.
            zones[i] = String.format(Locale.US, "GMT%+d", MIN_ZONE + i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.timezone_spinner_layout, zones);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.timezoneSpinner.setAdapter(adapter);
        mBinding.timezoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the list layout: position 0 gives -12, position 26 gives 14.
                getModel().zone = MIN_ZONE + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void showFields() {
        mBinding.summerTimeSwitch.setChecked(getModel().value);
        // Clamps out-of-range zones before mapping to a position: zone 20 becomes 14, which is
        // position 26; zone -5 is position 7.
        mBinding.timezoneSpinner.setSelection(Math.max(MIN_ZONE, Math.min(MAX_ZONE, getModel().zone)) - MIN_ZONE);
    }

    @Override
    protected NvCameraTimePreference newPreference() {
        return new NvCameraTimePreference();
    }

    @Override
    protected void readFields(NvCameraTimePreference pref) {
        getModel().value = pref.summerTimeOn;
        // Any magnitude of 100 or more counts as hundredths, so 800 and -550 are newFormat, while
        // 8 and 0 are not.
        getModel().newFormat = Math.abs(pref.timezone) >= 100;
        // Integer division truncates toward zero: 800 gives 8, and -550 gives -5, dropping the
        // half hour.
        getModel().zone = getModel().newFormat ? pref.timezone / 100 : pref.timezone;
    }

    @Override
    protected NvCameraTimePreference writeFields(NvCameraTimePreference old) throws CloneNotSupportedException {
        NvCameraTimePreference pref = (NvCameraTimePreference) old.clone();
        pref.summerTimeOn = getModel().value;
        // Written in the device's own format, chosen from the flag that readFields saved.
        pref.timezone = getModel().deviceZone();
        return pref;
    }

    @Override
    protected boolean fieldsDiffer(NvCameraTimePreference pref) {
        // Compares the timezone after conversion to device units, so it matches what writeFields
        // would store.
        return pref.summerTimeOn != getModel().value || pref.timezone != getModel().deviceZone();
    }

    /** The values being edited; start as the device's. */
    public static class Model extends NvUiCameraPreferenceModelTpl<NvCameraTimePreference> {
        boolean value = false;
        /** Hours from GMT; the device may keep them in hundredths of an hour (newFormat). */
        int zone = 0;
        /**
         * Set only by readFields; deviceZone reads it.
         */
        boolean newFormat = false;

        int deviceZone() {
            return NvTimeZoneUtils.formatNum(zone, newFormat);
        }

        public Model(NVLocalDeviceNode node, MediaPlayerParam params) {
            super(node, params);
        }
    }
}
