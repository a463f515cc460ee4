/*
 * Shows a QR code for a device to scan while it is being added or reconfigured, with routes to
 * help and back out. onCreate first reads device type, action and Wi-Fi SSID and password from
 * saved state or the intent into a ScanQrCodeModel. It then binds the layout to that model and
 * asks ScanQrCodePresenter, which holds this activity and the model, to set up the code;
 * setQrCodeImage is the public hook that places a bitmap. Screen brightness is raised, and a dim
 * wake lock is held from onResume until onPause. onSaveInstanceState writes back the same four
 * values that loadIntentData reads.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevScanQrCodeActivityBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.WindowUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class ScanQrCodeActivity extends NvDeviceBindingActivityTplV1 {
    private ScanQrCodePresenter mPresenter;

    private ScanQrCodeModel mModel;
    private AddDevScanQrCodeActivityBinding mBinding;
    /**
     * This is null whenever this activity holds no lock. acquireWakeLock only creates a lock while
     * it is null, so repeated onResume calls do not stack locks.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent baseComponent, ExtrasParser intentParser) throws Exception {
        baseComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadIntentData must run before initBinding, because initBinding binds mModel and hands
        // it to the presenter.
        loadIntentData(savedInstanceState);
        initBinding();
        WindowUtils.changeAppBrightness(getWindow(), 255);
    }

    public void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the screen on but lets it dim. The lock is acquired
            // without a timeout, so it lasts until releaseWakeLock runs.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
            wakeLock.acquire();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        acquireWakeLock(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();
    }

    /**
     * Clearing the field after release lets the next onResume build a fresh lock.
     */
    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void loadIntentData(Bundle savedInstanceState) {
        DeviceType deviceType;
        ActionType actionType;
        String wifiSsid = "", wifiPasswd = "";

        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());

            deviceType = parser.deviceType();
            actionType = parser.actionType();
            wifiSsid   = parser.wifiSSID();
            wifiPasswd = parser.wifiPasswd();

        } catch (Exception e) {
            // On a parse failure the screen falls back to adding a VUEBELL with an empty password.
            // wifiSsid keeps whatever was read before the failure, or "" if nothing was read.
            e.printStackTrace();

            deviceType = DeviceType.VUEBELL;
            actionType = ActionType.ADD_DEV;
            wifiPasswd = "";
        }

        mModel = new ScanQrCodeModel(wifiSsid, wifiPasswd, deviceType, actionType);
    }

    private void initBinding() {
        mBinding = (AddDevScanQrCodeActivityBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_scan_qr_code_activity);
        mBinding.setModel(mModel);
        mPresenter = new ScanQrCodePresenter(this, mModel);
        mPresenter.initQrCode();
        // The guide picture depends only on the device type, so it is set once here.
        int guideImgRes = DeviceType.getGuideImage(mModel.mType);
        mBinding.deviceTypeImage.setImageResource(guideImgRes);
        mBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottomBtnClick(view);
            }
        });
    }

    public void needHelp(View view) {
        // RENVIZA_II uses its own name for the ring button. The name fills the format placeholder
        // in the help text.
        final String ringBtnName = mModel.mType == DeviceType.RENVIZA_II ?
                getString(R.string.ding_dong_renviza_ii) :
                getString(R.string.ding_dong);

        final String content = getResources().getString(R.string.ding_dong_help);
        DialogUtils.showDialogFragment(this,
                NVDialogFragment.newInstance(this,
                        3,
                        String.format(content, ringBtnName))
                        .setPositiveBtn(R.string.dialog_got_it, null));
    }

    public void onBottomBtnClick(View view) {
        // Carries the model's QR key id and secret, the action and the Wi-Fi details into the help
        // screen.
        AddDeviceHelpActivity.start(this, mModel.mType, mModel.mQrKeyId, mModel.mQrKeySecret,mModel.mAction, mModel.mSSid, mModel.mPwd);
    }

    public void setQrCodeImage(Bitmap bitmap) {
        mBinding.qrCodeImage.setImageBitmap(bitmap);
    }

    public static void start(Context context, String ssid, String pwd, DeviceType deviceType, ActionType actionType) {
        // Writes the extras that loadIntentData later reads back through ExtrasParser.
        new IntentBuilder(context, ScanQrCodeActivity.class)
                .deviceType(deviceType)
                .actionType(actionType)
                .wifiSSID(ssid)
                .wifiPasswd(pwd)
                .start(context);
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

    public void showBigQRcodeImage(View view) {
        // The enlarged view receives the presenter's QR message string, not the bitmap shown here.
        ScanQrcodeMaxActivity.start(this, mPresenter.getQRcodeMessage());
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // Saves the same four values loadIntentData reads. The model's QR key id and secret are
        // not saved here.
        saver.deviceType(mModel.mType).actionType(mModel.mAction).wifiSSID(mModel.mSSid).wifiPasswd(mModel.mPwd);
    }
}
