/*
 * Settings screen for the camera's smart guard preference, built on the generic preference
 * activity with NvCameraSmartGuardPreference. It creates RenvizaXSettingModel and
 * RenvizaXSettingPresenter through the base factories, binds the layout to the model and routes
 * the switch to the presenter. Its click handlers open sub-screens by serial number. The schedule
 * list opens only once the preference is loaded and smartGuardOn is true.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.NvCameraSmartGuardPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.RenvizaXSettingBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.message.MessageSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class RenvizaXSettingActivity extends NvUiCameraPreferenceActivityTpl<NvCameraSmartGuardPreference>
{
    private RenvizaXSettingBinding mBinding;

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent deviceSettingComponent, ExtrasParser parser) throws Exception
    {
        // Injects this activity's fields from the device setting component.
        deviceSettingComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RenvizaXSettingModel newModel(ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam params)
    {
        return new RenvizaXSettingModel(node, params);
    }

    private RenvizaXSettingModel getModel()
    {
        // Safe cast, since newModel always returns RenvizaXSettingModel.
        return (RenvizaXSettingModel) mModel;
    }

    @Override
    protected RenvizaXSettingPresenter newPresenter(ExtrasParser parser, NvUiCameraPreferenceModelTpl<NvCameraSmartGuardPreference> tplModel, AccountManager accountManager)
    {
        // getModel() and tplModel are the same object, because the base assigns mModel before
        // calling newPresenter.
        return new RenvizaXSettingPresenter(this, getModel(), accountManager);
    }

    private RenvizaXSettingPresenter getPresenter()
    {
        return (RenvizaXSettingPresenter) mPresenter;
    }

    @Override
    protected void onCreate(ExtrasParser parser)
    {
        // Runs from the base onCreate after the model and presenter exist, so getModel() is not
        // null here.
        mBinding = (RenvizaXSettingBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.netvuex_activity);
        mBinding.setModel(getModel());
        // The switch state is inverted: checking it passes false to saveCheckSatus, and unchecking
        // it passes true.
        mBinding.timeSetSb.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> getPresenter().saveCheckSatus(!isChecked));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // do not listen preference msg
        mModel.mDevNode.setPreferenceListener(null);
    }

    public static void start(Context context, String serialNumber)
    {
        // Only the serial number is put in the intent.
        new IntentBuilder(context, RenvizaXSettingActivity.class)
                .serialNum(serialNumber)
                .start(context);
    }

    public void startCharaterSettingAty(View view)
    {
        CharacterSettingActivity.start(this, getModel().getSerialNumber());
    }

    public void startAIPreferencesAty(View view)
    {
        NvGetExpressInstructionActivity.start(this, getModel().getSerialNumber());
    }

    public void startMessageSettingAty(View view)
    {
        MessageSettingActivity.start(this, getModel().getSerialNumber());
    }

    public void startScheduleListAty(View view)
    {
        // The click is logged whether or not the list then opens.
        FirebaseLogUtils.logEventClick(this, "setting", "schedule_list", "schedule_list", "setting");
        // Needs both a loaded preference and smartGuardOn true; otherwise a tips dialog with only
        // an OK button is shown.
        if (getModel().getPreference() != null && getModel().smartGuardOn.get()) {
            ScheduleListActivity.start(this, getModel().getSerialNumber());
        } else {
            DialogUtils.showDialogFragment(this, NVDialogFragment
                    .newInstance(this, getString(R.string.enable_renviza_x_tips), R.drawable.history_visit)
                    .setPositiveBtn(R.string.ok));
        }
    }

    public void onBackClick(View view)
    {
        // Passes true, so the presenter finishes the activity itself when there is nothing to
        // save.
        getPresenter().onBackPressed(true);
    }
}
