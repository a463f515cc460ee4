/*
 * Drives the smart-guard switch screen on the preference presenter template. The model keeps two
 * copies of the flag. The stored preference is the device's last known state. The observable
 * smartGuardOn is the value being edited. Flipping the switch sends a clone of the stored
 * preference that carries the edited flag. Comparing the two copies tells whether leaving the
 * screen would lose a change. A failed read shows a default preference. A failed write puts the
 * switch back to the stored value. Callbacks change the bound model only on the UI thread.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraSmartGuardPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;

/** Reads the smart-guard (AI assistant) switch and writes it when it is flipped. */
public class RenvizaXSettingPresenter extends NvUiCameraPreferencePresenterTpl<NvCameraSmartGuardPreference> {

    public RenvizaXSettingPresenter(RenvizaXSettingActivity activity, RenvizaXSettingModel model, AccountManager accountManager) {
        super(activity, model, accountManager);
    }

    private RenvizaXSettingModel getModel() {
        return (RenvizaXSettingModel) mModel;
    }

    /** @param on the assistant's new state (the switch shows it inverted: checked is off) */
    public void saveCheckSatus(boolean on) {
        // Sends nothing until a read has stored a preference, and nothing when the switch repeats
        // the current value.
        if (getModel().getPreference() == null || getModel().smartGuardOn.get() == on) return;
        getModel().smartGuardOn.set(on);
        setPreference(false);
    }

    @Override
    protected NvCameraSmartGuardPreference getNewPreference(NvCameraSmartGuardPreference old) throws CloneNotSupportedException {
        // Working on a clone keeps the stored preference at the device's value until the write
        // succeeds, so a failed write can restore from it.
        NvCameraSmartGuardPreference pref = (NvCameraSmartGuardPreference) old.clone();
        pref.smartGuardOn = getModel().smartGuardOn.get();
        return pref;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        // Stays false before the first read, because there is nothing yet to compare against.
        return getModel().getPreference() != null && getModel().getPreference().smartGuardOn != getModel().smartGuardOn.get();
    }

    /** Called on the io thread: the screen's model (bound to its views) is changed on the main thread. */
    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraSmartGuardPreference received) {
        // A failed or empty read is shown as a default-constructed preference rather than leaving
        // the switch unset.
        final NvCameraSmartGuardPreference pref = result == ENvPreferenceServiceResult.FAILED || received == null
                ? new NvCameraSmartGuardPreference() : received;
        getContext().runOnUiThread(() -> {
            getModel().setPreference(pref);
            getModel().smartGuardOn.set(pref.smartGuardOn);
        });
    }

    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraSmartGuardPreference pref) {
        getContext().runOnUiThread(() -> {
            if (result == ENvPreferenceServiceResult.SUCCESS) {
                // On success the sent clone becomes the device's known state.
                getModel().setPreference(pref);
            } else if (getModel().getPreference() != null) {
                // On failure the switch goes back to the last known device value.
                getModel().smartGuardOn.set(getModel().getPreference().smartGuardOn);
            }
        });
    }
}
