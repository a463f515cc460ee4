/*
 * Moves motion sensitivity between the device preference and the model's mSensitivity. Received
 * values are clamped before the bar is set up, and outgoing preferences carry the edited value.
 * Only a successful send replaces the stored preference.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;

public class MotionSensitivityPresenter extends NvUiCameraPreferencePresenterTpl<NvCameraMotionPreference> {
    private final MotionSensitivityActivity mActivity;

    public MotionSensitivityPresenter(MotionSensitivityActivity activity, MotionSensitivityModel model, AccountManager accountManager) {
        super(activity, model, accountManager);
        mActivity = activity;
    }

    /**
     * The constructor passes a MotionSensitivityModel to the base class, so this cast holds.
     */
    private MotionSensitivityModel getModel() {
        return (MotionSensitivityModel) mModel;
    }

    @Override
    protected NvCameraMotionPreference getNewPreference(NvCameraMotionPreference old) throws CloneNotSupportedException {
        // Fields other than sensitivity are taken over from old.
        NvCameraMotionPreference pref = (NvCameraMotionPreference) old.clone();
        pref.sensitivity = getModel().mSensitivity;
        return pref;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        // False until a preference is stored.
        return getModel().getPreference() != null && getModel().getPreference().sensitivity != getModel().mSensitivity;
    }

    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraMotionPreference pref) {
        // A failed or empty read falls back to a new default preference.
        if (result == ENvPreferenceServiceResult.FAILED || pref == null) {
            pref = new NvCameraMotionPreference();
        }
        getModel().setPreference(pref);
        // Clamped to 1..100: a received 0 becomes 1, and 250 becomes 100.
        getModel().mSensitivity = Math.max(1, Math.min(100, pref.sensitivity));
        // The bar is set up only after the model holds the clamped value.
        mActivity.initSensitivityBar();
    }

    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraMotionPreference pref) {
        // On failure the old preference stays, so the edited value still counts as a change.
        if (result == ENvPreferenceServiceResult.SUCCESS) {
            getModel().setPreference(pref);
        }
    }
}
