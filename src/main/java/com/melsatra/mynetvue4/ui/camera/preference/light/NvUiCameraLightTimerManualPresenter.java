/*
 * Presenter for the manual light timer. It keeps the model's newManual value (in seconds) in step
 * with the preference that was received and sent, and checks hour and minute input. It converts
 * that input to seconds before calling the template's setPreference. getNewPreference builds the
 * outgoing preference, and isPreferenceChangedOnBackPressed gives the template its change check
 * for back presses.
 */
package com.melsatra.mynetvue4.ui.camera.preference.light;

import android.widget.EditText;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferencePresenterTpl;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class NvUiCameraLightTimerManualPresenter extends NvUiCameraPreferencePresenterTpl<NvCameraLightTimerPreference>{
    NvUiCameraLightTimerManualPresenter(NvUiCameraPreferenceActivityTpl<NvCameraLightTimerPreference> activity,
                                        NvUiCameraPreferenceModelTpl<NvCameraLightTimerPreference> model,
                                        AccountManager accountMgr){
        super(activity, model, accountMgr);
    }

    @Override
    protected NvCameraLightTimerPreference getNewPreference(NvCameraLightTimerPreference sourcePreference) throws CloneNotSupportedException {
        // Works on a clone rather than the source object and overwrites only manual.
        NvCameraLightTimerPreference timerPreference = (NvCameraLightTimerPreference)sourcePreference.clone();
        timerPreference.manual = getModel().getNewManual();
        return timerPreference;
    }

    @Override
    protected boolean isPreferenceChangedOnBackPressed() {
        return getModel().isManualChanged();
    }

    @Override
    public void onPreferenceReceived(ENvPreferenceServiceResult result, NvCameraLightTimerPreference preference) {
        // On a failed load a default preference is used, so the model always gets a non-null
        // preference whose manual can be read.
        if (result == ENvPreferenceServiceResult.FAILED) {
            preference = new NvCameraLightTimerPreference();
        }
        getModel().setPreference(preference);
        getModel().setNewManual((preference.manual));
    }

    @Override
    public void onPreferenceSent(ENvPreferenceServiceResult result, NvCameraLightTimerPreference preference) {
        if (result == ENvPreferenceServiceResult.SUCCESS) {
            getModel().setPreference(preference);
        }else {
            // A failed send puts newManual back to the last stored value so the model matches what
            // the device holds.
            getModel().setNewManual(getModel().getPreference().manual);
        }
    }

    public int getValues(EditText editText){
        String value = editText.getText().toString();
        // Blank input counts as 0; otherwise the trimmed text is parsed.
        return value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    public boolean canTimeSet(int hour, int min){
        // A total of zero is rejected with a tip dialog.
        if (hour == 0 && min == 0){
            DialogUtils.showDialogFragment(getContext(), NVDialogFragment
                    .newInstance(getContext(), R.string.devsettings_light_manual_tips)
                    .setPositiveBtn(R.string.dialog_got_it), "error tips");
            return false;
        }else if(hour >= 99 && min > 0){
            DialogUtils.showDialogFragment(getContext(), NVDialogFragment
                    .newInstance(getContext(), R.string.devsettings_light_manual_minute_tips)
                    .setPositiveBtn(R.string.dialog_got_it), "time_error tips");
            return false;
        }
        return true;
    }

    public void setManual(int hour, int min){
        // Hours and minutes become seconds; for example, 1 h 30 min gives (60 + 30) × 60 = 5400,
        // the same value showManual splits back.
        getModel().setNewManual((hour * 60 + min) * 60);
        setPreference(false);
    }

    private NvUiCameraLightTimerManualModel getModel(){
        return (NvUiCameraLightTimerManualModel) mModel;
    }
}
