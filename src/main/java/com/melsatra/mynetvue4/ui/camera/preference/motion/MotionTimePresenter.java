/*
 * Converts between the preference's "start-end" hour string and the two slider hours. initTime
 * parses a received or stored string into slider positions. getNewTimePeriodStr builds a string
 * from the model's hours: a full day from 0 to 24 is written as "0:00-0:00", and an invalid range
 * gives an empty string. getNewPreference throws NVAPIException for the empty case; otherwise it
 * clones the preference, turns motion on and sets the time. After a send, success stores the new
 * preference and failure resets the sliders to the stored time.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionTimePresenter extends NvUiCameraPreferencePresenterTpl<NvCameraMotionPreference> {
    private static final Logger LOG = LoggerFactory.getLogger(MotionTimePresenter.class.getSimpleName());

    MotionTimePresenter(MotionTimeActivity activity, MotionTimeModel motionTimeModel, AccountManager accountManager) {
        super(activity, motionTimeModel, accountManager);

    }

    @Override
    protected NvCameraMotionPreference getNewPreference(NvCameraMotionPreference motionPreference) throws NVAPIException, CloneNotSupportedException {
        // An empty string means start equals stop or the range is 24 to 0, and the send is refused
        // with a client-side error.
        if (TextUtils.isEmpty(getNewTimePeriodStr())) {
            throw new NVAPIException(NVAPIException.CLIENT_STATUS_CODE, ENvReturnResult.CLI_CAMERA_PREFERENCE_TIME_INVALID, "CLI_CAMERA_PREFERENCE_TIME_INVALID");
        }
        NvCameraMotionPreference newMotionPreference = (NvCameraMotionPreference) motionPreference.clone();
        // Saving a time range also turns motion detection on, whatever the previous on value was.
        newMotionPreference.on = true;
        newMotionPreference.time = getNewTimePeriodStr();
        return newMotionPreference;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        String newTimePeriod = getNewTimePeriodStr();
        // A full day always counts as changed, even if it is already stored. Otherwise, for
        // example, start 8 and stop 20 give "8:00-20:00", which is compared with the stored time.
        // An invalid range gives "", which almost always differs.
        return newTimePeriod.equals("0:00-0:00") ? true : !newTimePeriod.equals(getModel().getPreference().time);
    }

    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraMotionPreference motionPreferenceNew) {
        if(result == ENvPreferenceServiceResult.FAILED){
            // The default preference has no time the parser can use, so the sliders fall back to 0
            // and 24.
            motionPreferenceNew = new NvCameraMotionPreference();
        }
        getModel().setPreference(motionPreferenceNew);
        initTime(motionPreferenceNew.time);
    }

    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraMotionPreference motionPreferenceNew) {
        if(result == ENvPreferenceServiceResult.SUCCESS) {
            getModel().setPreference(motionPreferenceNew);
        } else {
            // After a failed send the sliders go back to the stored time.
            initTime(getModel().getPreference().time);
        }
    }

    // timePeriod looks like "H:00-H:00"; only the hours are used, a whole day is 0..24
    private void initTime(String timePeriod) {
        // The defaults 0 and 24 are kept when the string is null, does not have exactly two parts
        // around "-", or fails to parse.
        int start = 0;
        int end = 24;
        if (timePeriod != null && timePeriod.split("-").length == 2) {
            LOG.info("timePeriod: {}", timePeriod);
            try {
                // Example: "8:00-20:00" gives start 8 and end 20. "0:00-0:00" gives 0 and 0, and
                // the equal case below turns that into the full day, 0 to 24.
                start = Integer.parseInt(timePeriod.split("-")[0].split(":")[0]);
                end = Integer.parseInt(timePeriod.split("-")[1].split(":")[0]);
                if (start == end) {
                    start = 0;
                    end = 24;
                }
            }catch (NumberFormatException | NullPointerException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        // The positions are applied through the activity, which posts them to the UI thread.
        getActivity().setStartTimePosition(start);
        getActivity().setEndTimePosition(end);
    }

    private String getNewTimePeriodStr() {
        if (isMotionSettingInvalid()) {
            return "";
        } else {
            // A full day is encoded the same way it is stored, so a round trip through initTime
            // gives 0 and 24 again.
            if (getModel().mStartTime.get() == 0 && getModel().mStopTime.get() == 24) {
                return "0:00-0:00";
            } else {
                // Start later than stop is not rejected here: start 22 and stop 6 give
                // "22:00-6:00".
                return getModel().mStartTime.get() + ":00-" + getModel().mStopTime.get() + ":00";
            }
        }
    }

    private boolean isMotionSettingInvalid() {
        // Zero-length ranges, and the range from 24 to 0, count as invalid.
        return getModel().mStartTime.get() == getModel().mStopTime.get() || (getModel().mStartTime.get() == 24 && getModel().mStopTime.get() == 0);
    }

    private MotionTimeActivity getActivity() {
        // The cast assumes mContext holds the MotionTimeActivity passed to the constructor.
        return (MotionTimeActivity) mContext;
    }

    private MotionTimeModel getModel() {
        return (MotionTimeModel) mModel;
    }
}
