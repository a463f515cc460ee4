/*
 * Keeps a camera's chime type and shortcut time in the model while the user edits them, and builds
 * the preference to send from those targets. onPreferenceReceived fills the targets and the switch
 * state from the device's answer, then sets both spinner selections. setChimeDurationSwitch and
 * updateTarget keep the switch, the target time and the visibility of the switch and spinner in
 * step. getNewPreference turns the targets into the outgoing preference. onPreferenceSent stores
 * the answer only when it succeeds, so isPreferenceChangedOnBackPressed keeps comparing against
 * the last value the device accepted.
 */
package com.melsatra.mynetvue4.ui.camera.preference.chime;

import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraChimePreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;

/**
 * Reads and writes the chime preference. The duration spinner is shown only for a digital chime
 * whose shortcut is switched on.
 */
public class NvUiCameraChimeDurationPreferencePresenter extends NvUiCameraPreferencePresenterTpl<NvCameraChimePreference> {
    /**
     * Time set when the shortcut is switched on with no time yet; getChimeDurationIndex maps 1000
     * ms to spinner position 0, which is the position setChimeDurationSwitch selects.
     */
    private static final int DEFAULT_SHORTCUT_MS = 1000;

    private final NvUiCameraChimeDurationPreferenceActivity mActivity;

    public NvUiCameraChimeDurationPreferencePresenter(NvUiCameraChimeDurationPreferenceActivity activity,
                                                      NvUiCameraChimeDurationPreferenceModel model,
                                                      AccountManager accountManager) {
        super(activity, model, accountManager);
        mActivity = activity;
    }

    /**
     * The constructor hands the base class a model of this type, so this cast holds for this
     * presenter.
     */
    private NvUiCameraChimeDurationPreferenceModel getModel() {
        return (NvUiCameraChimeDurationPreferenceModel) mModel;
    }

    /** @param open true when the shortcut is being switched on (the switch shows it on while unchecked) */
    public void setChimeDurationSwitch(boolean open) {
        NvUiCameraChimeDurationPreferenceModel model = getModel();
        model.isShortcutOpen.set(open);
        // Switching off zeroes the target time, so both the outgoing preference and the back-press
        // comparison see 0.
        if (!open) {
            model.setTargetShortcutTime(0);
        } else if (model.getTargetShortcutTime() <= 0) {
            model.setTargetShortcutTime(DEFAULT_SHORTCUT_MS);
            mActivity.setDurationSpinnerSelection(0);
        }
        // Run on every path, so visibility always follows the new switch state.
        updateTarget();
    }

    /** Spinner position for a shortcut time of (position + 1) seconds, clamped to the list. */
    public int getChimeDurationIndex(int type, int shortcutTime, int count) {
        // Any type other than digital, a time of 0 or less, or an empty list all give position 0.
        if (type != NvUiCameraChimeDurationPreferenceModel.TYPE_DIGITAL || shortcutTime <= 0 || count <= 0) {
            return 0;
        }
        // Whole seconds minus one, then clamped into 0..count-1: 3500 ms gives 3 - 1 = 2; 500 ms
        // gives -1, so 0; 9000 ms with 5 entries gives 8, so 4.
        int index = shortcutTime / 1000 - 1;
        return Math.max(0, Math.min(count - 1, index));
    }

    public void updateTarget() {
        NvUiCameraChimeDurationPreferenceModel model = getModel();
        // The switch shows for a digital chime only; the spinner also needs the shortcut to be on.
        boolean digital = model.getTargetType() == NvUiCameraChimeDurationPreferenceModel.TYPE_DIGITAL;
        model.switchVisibility.set(digital ? View.VISIBLE : View.GONE);
        model.spinnerVisibility.set(digital && model.isShortcutOpen.get() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected NvCameraChimePreference getNewPreference(NvCameraChimePreference old) throws CloneNotSupportedException {
        // Fields this screen doesn't edit are taken over from old.
        NvCameraChimePreference pref = (NvCameraChimePreference) old.clone();
        pref.type = getModel().getTargetType();
        // A non-digital type always sends 0, whatever target time is held.
        pref.shortcutTime = pref.type == NvUiCameraChimeDurationPreferenceModel.TYPE_DIGITAL ? getModel().getTargetShortcutTime() : 0;
        return pref;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        NvCameraChimePreference pref = getModel().getPreference();
        // Before any preference has arrived there is nothing to compare, so leaving isn't treated
        // as a change.
        if (pref == null) return false;
        return pref.type != getModel().getTargetType() || pref.shortcutTime != getModel().getTargetShortcutTime();
    }

    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraChimePreference pref) {
        // A failed or empty read still fills the screen from a new default preference.
        if (result == ENvPreferenceServiceResult.FAILED || pref == null) {
            pref = new NvCameraChimePreference();
        }
        NvUiCameraChimeDurationPreferenceModel model = getModel();
        model.setPreference(pref);
        model.setTargetType(pref.type);
        model.setTargetShortcutTime(pref.shortcutTime);
        // The switch counts as on exactly when the stored time is above 0.
        model.isShortcutOpen.set(pref.shortcutTime > 0);
        updateTarget();
        // Type clamped to the type list: with 3 names a type of 7 selects 2 and a negative type
        // selects 0; an empty list also ends at 0.
        int typeIndex = Math.max(0, Math.min(mActivity.getChimeTypeStrArray().length - 1, pref.type));
        mActivity.setTypeSpinnerSelection(typeIndex);
        mActivity.setDurationSpinnerSelection(getChimeDurationIndex(pref.type, pref.shortcutTime, mActivity.getChimeDurationStrArray().length));
        // resetListener is run through runOnUiThread once the model and both spinner selections
        // have been updated.
        mActivity.runOnUiThread(mActivity::resetListener);
    }

    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraChimePreference pref) {
        // On failure the previous preference stays, so the unsent targets still count as a change
        // on back press.
        if (result == ENvPreferenceServiceResult.SUCCESS) {
            getModel().setPreference(pref);
        }
    }
}
