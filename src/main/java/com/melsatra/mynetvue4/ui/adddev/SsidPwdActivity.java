/*
 * Collects a Wi-Fi password for a given SSID and forwards both to the next setup step. The model
 * is built in onInstanceStateReadable from saved state or the intent. onCreate uses mModel right
 * after super.onCreate, so the parent must call onInstanceStateReadable before that point. The
 * bottom button checks the password length, then starts SmartLinkConfigActivity for SMARTLINK
 * connections or ScanQrCodeActivity otherwise. The password is held in the model and read through
 * mPwd.get() at click time.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class SsidPwdActivity extends NvDeviceBindingActivityTplV1 {
    private SsidPwdModel mModel;
    private AddDevSsidPwdActivityBinding mBinding;

    @Override
    public void onInstanceStateReadable(ExtrasParser extrasParser) throws Exception {
        super.onInstanceStateReadable(extrasParser);

        // These defaults stay only for the values that parsing did not reach before an exception.
        // Values read before the failure are kept.
        DeviceType deviceType = DeviceType.UNKNOWN;
        ActionType actionType = ActionType.UNKNOWN;
        String wifiSsid = "", wifiPasswd = "";
        ConnectType connectType = ConnectType.WIRELESS;
        try {
            deviceType  = extrasParser.deviceType();
            actionType  = extrasParser.actionType();
            wifiSsid    = extrasParser.wifiSSID();
            wifiPasswd  = extrasParser.wifiPasswd();
            connectType = extrasParser.connectType();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

        mModel = new SsidPwdModel(wifiSsid, wifiPasswd, deviceType, actionType, connectType);
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent baseComponent, ExtrasParser intentParser) throws Exception {
        baseComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        setFishEyeTips();
    }

    private void setFishEyeTips() {
        // FISH_EYE devices or SmartLink mode replace the tip text; otherwise the layout's own text
        // stays.
        if(mModel.mType == DeviceType.FISH_EYE || mModel.connectType == ConnectType.SMARTLINK) {
            mBinding.tipsTv.setText(getString(R.string.add_dev_enter_wifi_pwd_smark_link_tips));
        }
    }

    private void initBinding() {
        mBinding = (AddDevSsidPwdActivityBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_ssid_pwd_activity);
        mBinding.setModel(mModel);
        mBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottomBtnClick(view);
            }
        });
    }

    public void onHelpClick(View view) {
        DialogUtils.showDialogFragment(this,
                NVDialogFragment.newInstance(this,
                        getString(R.string.add_dev_wifi_tips))
                        .setPositiveBtn(R.string.dialog_got_it));
    }

    public void onBottomBtnClick(View view) {
        // Rejects only non-empty passwords shorter than 8 characters. For example, "1234567" shows
        // the error, while "" and "12345678" go on to the next step.
        if (mModel.mPwd.get() != null && mModel.mPwd.get().length() < 8 && mModel.mPwd.get().length() > 0) {
            DialogUtils.showDialogFragment(this,
                    NVDialogFragment.newInstance(this, getString(R.string.add_dev_enter_wifi_pwd_error_tips)).setPositiveBtn(R.string.dialog_got_it));
            return;
        }

        // SmartLink also generates the QR key pair inside smarLinkStart. The QR route passes only
        // the Wi-Fi details, device type and action.
        if(mModel.connectType == ConnectType.SMARTLINK) {
            SmartLinkConfigActivity.smarLinkStart(this, mModel.mType, mModel.mSSid, mModel.mPwd.get(), mModel.mAction);
        } else {
            ScanQrCodeActivity.start(view.getContext(), mModel.mSSid, mModel.mPwd.get(), mModel.mType, mModel.mAction);
        }
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // The action type is not written here, unlike the other values the model was built from.
        saver.deviceType(mModel.mType).wifiSSID(mModel.mSSid).wifiPasswd(mModel.mPwd.get()).connectType(mModel.connectType);
    }

    @Override
    public void onCancelClick(View view) {
        // ADD_DEV goes back to the home screen; any other action goes back to device settings.
        // Both routes use startClearTop.
        if (mModel.mAction == ActionType.ADD_DEV) {
            HomeActivity.startClearTop(view.getContext());
        } else {
            DeviceSettingsMainActivity.startClearTop(view.getContext());
        }
    }

    public static void start(Context context, final DeviceType type, final String ssid, final ActionType actionType, ConnectType connectType) {
        // No password extra is set; only the device type, action, connect type and SSID are passed
        // in.
        new IntentBuilder(context, SsidPwdActivity.class)
                .deviceType(type)
                .actionType(actionType)
                .connectType(connectType)
                .wifiSSID(ssid)
                .start(context);
    }
}
