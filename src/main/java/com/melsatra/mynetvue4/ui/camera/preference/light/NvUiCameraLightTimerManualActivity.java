/*
 * Screen for the light's manual on-duration, which preference.manual stores in seconds. The base
 * template builds the model and presenter through newModel and newPresenter, and onCreate only
 * sets the layout. showManual splits the stored seconds into hour and minute fields in a dialog. A
 * text watcher caps the minute field at 59, and Confirm passes the entered values to the
 * presenter, which checks and saves them. Back goes to the presenter, and another button opens the
 * motion timer screen.
 */
package com.melsatra.mynetvue4.ui.camera.preference.light;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NvUiCameraLightTimerManualBinding;
import com.melsatra.mynetvue4.databinding.ViewLightTimeInputBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class NvUiCameraLightTimerManualActivity extends NvUiCameraPreferenceActivityTpl<NvCameraLightTimerPreference> {
    private NvUiCameraLightTimerManualBinding     mBinding;
    private ViewLightTimeInputBinding             mDialogBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent comp, ExtrasParser ext) throws Exception {
        comp.inject(this);
    }

    @Override
    protected NvUiCameraLightTimerManualModel newModel(ExtrasParser ext,
                                                       NVLocalDeviceNode deviceNode,
                                                       MediaPlayerParam param){
        return new NvUiCameraLightTimerManualModel(deviceNode, param);
    }

    /**
     * The cast is valid because newModel always returns this model type.
     */
    private NvUiCameraLightTimerManualModel getModel(){
        return (NvUiCameraLightTimerManualModel) mModel;
    }

    @Override
    protected NvUiCameraLightTimerManualPresenter newPresenter(
            ExtrasParser ext,
            NvUiCameraPreferenceModelTpl<NvCameraLightTimerPreference> model,
            AccountManager accountMgr){
        return new NvUiCameraLightTimerManualPresenter(this, getModel(), accountMgr);
    }

    private NvUiCameraLightTimerManualPresenter getPresenter(){
        return (NvUiCameraLightTimerManualPresenter) mPresenter ;
    }

    @Override
    protected void onCreate(ExtrasParser ext) {
        mBinding = (NvUiCameraLightTimerManualBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_light_set);
    }

    public static void start(Context context, final String srn) {
        new IntentBuilder(context, NvUiCameraLightTimerManualActivity.class).serialNum(srn).start(context);
    }

    public void onBackClick(View view){
        getPresenter().onBackPressed(true);
    }

    public void gotoLightMotionTimeSetting(View view){
        NvUiCameraLightTimerPirActivity.start(this, getModel().getSerialNumber());
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any minute above 59 is rewritten to "59"; that setText fires the watcher again, but
            // 59 does not trigger a further change.
            if (getPresenter().getValues(mDialogBinding.minInputEt) > 59){
                mDialogBinding.minInputEt.setText("59");
            }
        }
    };
    public void showManual(View view){
        showManual();
    }

    public void showManual(){
        // Does nothing until a preference has been loaded.
        if(getModel().getPreference() == null){
            return;
        }
        // The stored value is in seconds; for example, 5400 gives hour 1 and min 30.
        int hour = getModel().getPreference().manual / 3600;
        int min = (getModel().getPreference().manual % 3600) / 60;
        // values shown in the dialog, derived from the stored duration
        int hourShown = hour;
        // A zero minute is first shown as 1. For example, manual 30 gives hour 0 and min 0, so the
        // dialog shows an empty hour and 1 minute.
        int minShown = min != 0 ? min : 1;
        if (min > 59){
            hourShown = minShown / 60 + hour;
            minShown = minShown % 60;
        }
        // Hours are capped at 99 for display; for example, 360000 seconds is 100 hours but shows
        // as 99.
        if (hour > 99){
            hourShown = 99;
        }
        // For whole hours from 1 to 99 the minute goes back to 0; for example, 7200 shows 2 h 0
        // min.
        if (min == 0 && hour <= 99 && hour > 0){
            minShown = 0;
        }
        // A new binding is made on every call, and the watcher and the confirm action read this
        // field.
        mDialogBinding =  DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.view_light_time_input,
                null, false);
        // The hour field is left empty when zero, and getValues reads empty as 0.
        if (hourShown != 0) {
            mDialogBinding.hourInputEt.setText("" + hourShown);
            // Puts the cursor after the shown text.
            mDialogBinding.hourInputEt.setSelection(("" + hourShown).length());
        }
        mDialogBinding.minInputEt.setText(""+minShown);
        mDialogBinding.minInputEt.setSelection(("" + minShown).length());
        mDialogBinding.minInputEt.addTextChangedListener(watcher);
        DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this)
                .setContentView(mDialogBinding.getRoot())
                .setPositiveBtn(R.string.dialog_confirm, R.color.nvGreen, ()->{
                    // Any minutes of 60 or more would carry into hours. For example, 2 h and 45
                    // min gives hour2set 2 and min2set 45.
                    int hour2set = getPresenter().getValues(mDialogBinding.hourInputEt) + getPresenter().getValues(mDialogBinding.minInputEt) / 60;
                    int min2set = getPresenter().getValues(mDialogBinding.minInputEt) % 60;
                    // canTimeSet shows its own tip dialog when it rejects a value, so nothing is
                    // saved in that case.
                    if (getPresenter().canTimeSet(hour2set, min2set)){
                        getPresenter().setManual(hour2set, min2set);
                    }
                }, true)
                .setNegativeBtn(R.string.dialog_cancel, null)
                .setCanceledOnBackPressed(true)
                .setCanceledOnTouchOutside(true));
    }
}
