/*
 * Keeps the motion on/off switch in step with the camera's preference. A received preference, or a
 * default one if the fetch failed, is stored in the model and copied into isMotionOn. A switch
 * change goes through saveCheckSatus to the base setPreference(false), which builds the outgoing
 * copy with getNewPreference. If the send succeeds, the sent preference becomes the stored one; if
 * it fails, the switch value goes back to the stored setting.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;

public class MotionSetPresenter extends NvUiCameraPreferencePresenterTpl<NvCameraMotionPreference> {

    MotionSetPresenter(MotionSetActivity activity, MotionSetModel motionModel, AccountManager accountManager) {
        super(activity, motionModel, accountManager);
    }

    @Override
    protected NvCameraMotionPreference getNewPreference(NvCameraMotionPreference motionPreference) throws CloneNotSupportedException {
        // The preference is cloned so the stored one stays unchanged until a send succeeds.
        NvCameraMotionPreference newMotionPreference = (NvCameraMotionPreference) motionPreference.clone();
        newMotionPreference.on = getModel().isMotionOn.get();
        return newMotionPreference;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        return getModel().isMotionOnChanged();
    }

    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraMotionPreference motionPreferenceNew) {
        if(result == ENvPreferenceServiceResult.FAILED){
            // On failure a default instance replaces the result, so the model never holds null and
            // the switch shows the default on value.
            motionPreferenceNew = new NvCameraMotionPreference();
        }
        getModel().setPreference(motionPreferenceNew);
        getModel().isMotionOn.set(motionPreferenceNew.on);
    }

    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraMotionPreference motionPreferenceNew) {
        if(result == ENvPreferenceServiceResult.SUCCESS){
            getModel().setPreference(motionPreferenceNew);
        } else {
            // The switch state is rolled back to the last setting that was stored.
            getModel().isMotionOn.set(getModel().getPreference().on);
        }
    }

    private MotionSetModel getModel() {
        return (MotionSetModel) mModel;
    }

    public void saveCheckSatus(boolean isChecked) {
        // Only a real change is sent, so a repeat callback with the same state does not send
        // again.
        if (getModel().isMotionOn.get() != isChecked) {
            getModel().isMotionOn.set(isChecked);
            setPreference(false);
        }
    }
}
