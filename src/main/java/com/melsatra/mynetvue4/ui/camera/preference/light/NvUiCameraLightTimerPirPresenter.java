/*
 * Edits the motion-light duration. The device value is a percentage, and the bar position is
 * stored in the model as a float index. Received values are scaled from percent to index. Outgoing
 * and compared values are scaled back with toPir. A failed send moves the bar back to the stored
 * percentage.
 */
package com.melsatra.mynetvue4.ui.camera.preference.light;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;

/**
 * The device keeps the motion-light duration as a percentage (0..100); the bar has one position
 * per entry of R.array.light_motion_time_set, so the two are scaled into each other.
 */
public class NvUiCameraLightTimerPirPresenter extends NvUiCameraPreferencePresenterTpl<NvCameraLightTimerPreference> {
    private final NvUiCameraLightTimerPirActivity mActivity;

    public NvUiCameraLightTimerPirPresenter(NvUiCameraLightTimerPirActivity activity, NvUiCameraLightTimerPirModel model, AccountManager accountManager) {
        super(activity, model, accountManager);
        mActivity = activity;
    }

    private NvUiCameraLightTimerPirModel getModel() {
        return (NvUiCameraLightTimerPirModel) mModel;
    }

    /**
     * Highest bar position, never below 1, so the scaling never divides by zero even with 0 or 1
     * entries; 5 entries give 4.
     */
    private int lastIndex() {
        return Math.max(1, mActivity.getResources().getStringArray(R.array.light_motion_time_set).length - 1);
    }

    private int toPir(float index) {
        // Index to percent, rounded: 2 of 4 gives 50; 1 of 3 gives 33.33, so 33.
        return Math.round(index * 100f / lastIndex());
    }

    @Override
    protected NvCameraLightTimerPreference getNewPreference(NvCameraLightTimerPreference old) throws CloneNotSupportedException {
        NvCameraLightTimerPreference pref = (NvCameraLightTimerPreference) old.clone();
        pref.pir = toPir(getModel().getTimeIndex());
        return pref;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        // Compares after scaling, so a position read from the device compares equal: pir 33 with
        // last index 3 gives 0.99, which scales back to 33.
        return getModel().getPreference() != null && getModel().getPreference().pir != toPir(getModel().getTimeIndex());
    }

    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraLightTimerPreference pref) {
        if (result == ENvPreferenceServiceResult.FAILED || pref == null) {
            pref = new NvCameraLightTimerPreference();
        }
        getModel().setPreference(pref);
        // The percentage is clamped to 0..100 first: pir 150 puts the bar at the last index; pir
        // 50 with last index 4 gives 200 / 100f = 2.0.
        getModel().setTimeIndex(Math.max(0, Math.min(100, pref.pir)) * lastIndex() / 100f);
        mActivity.refreshView();
    }

    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraLightTimerPreference pref) {
        // Only a successful send replaces the stored preference.
        if (result == ENvPreferenceServiceResult.SUCCESS) {
            getModel().setPreference(pref);
        } else if (getModel().getPreference() != null) {
            // On failure the bar moves back to the stored value, and the view is redrawn.
            getModel().setTimeIndex(getModel().getPreference().pir * lastIndex() / 100f);
            mActivity.refreshView();
        }
    }
}
