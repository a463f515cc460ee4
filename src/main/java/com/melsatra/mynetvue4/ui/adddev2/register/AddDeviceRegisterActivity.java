/*
 * Shows the progress of registering a device with the server and moves on once registration ends.
 * Each onResume asks AddDeviceRegisterPresenter to connect with info's serial number, and the
 * presenter reports back through onViewConnecting, onViewRegistering, onViewSuccess and
 * onViewFailed. Success and failure states stay on screen for DELAY milliseconds before
 * navigation; both are posted on DelayHandler so onPause can drop them. Success goes to info's
 * next route path or to the name selection screen, failure to the register error screen with the
 * status and the error text.
 */
package com.melsatra.mynetvue4.ui.adddev2.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectModel;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

@Route(path = "/addDevice/DeviceRegister")
public class AddDeviceRegisterActivity extends BaseDeviceConnectActivity {

    /**
     * Milliseconds the final status stays visible before navigation.
     */
    private static final int DELAY = 2000;

    @Inject
    DeviceManager deviceManager;

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * constructor binds it to the main looper.
     */
    private DelayHandler mDelayHandler = new DelayHandler(this);

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected BaseDeviceConnectPresenter createPresenter(AddDeviceInfo info) {
        return new AddDeviceRegisterPresenter(this, deviceManager, info);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen only shows progress, so both guide buttons are hidden.
        mModel.needTopButton.set(false);
        mModel.needBottomButton.set(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AddDeviceRegisterPresenter)mPresenter).doConnect(info.serialNumber.get());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both the failure message and the success runnable posted with postDelayed are removed
        // here; onResume runs registration again.
        mDelayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getLeftTitleString() {
        return info.getLastTitle();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_dev_v2_register_device_title, info.getRigisterDeviceGuideStep());
    }

    @Override
    public void onViewSuccess(String string) {
        mModel.mStatus.set(DeviceConnectStaus.SUCCESS);
        mPresenter.playMusic(R.raw.register_success);
        info.setLastTitleAndCount(getTitleString());
        // A null next path in info falls back to the device name selection screen.
        mDelayHandler.postDelayed(() -> {
            if(info.getRigisterDeviceGuideNextRouterPath() != null){
                Router.with(info.getRigisterDeviceGuideNextRouterPath()).navigation();
            }else {
                AddDeviceNameSelectActivity.start();
            }
        }, DELAY);
    }

    @Override
    public void onViewFailed(DeviceConnectStaus status, String error) {
        mModel.mStatus.set(status);
        // The error text travels in msg.obj; it is null for OFFLINE_FAILED, which the presenter
        // reports without a message.
        Message message = Message.obtain();
        message.what = DelayHandler.ROUTE_TO_NEXT;
        message.obj = error;
        mDelayHandler.sendMessageDelayed(message, DELAY);
    }

    @Override
    public void onViewConnecting() {
        mModel.mStatus.set(DeviceConnectStaus.CONNECTING);
        mModel.mTips.set(getString(R.string.add_dev_v2_online_waiting));
    }

    @Override
    public void onViewRegistering() {
        mModel.mStatus.set(DeviceConnectStaus.DEVICE_REGISTERING);
        mModel.mTips.set(getString(R.string.add_dev_v2_register_waiting, getString(R.string.app_name)));
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * ROUTE_TO_NEXT is the only message it acts on.
     */
    private static class DelayHandler extends Handler {
        private static final int ROUTE_TO_NEXT = 100;

        private final WeakReference<AddDeviceRegisterActivity> mActivity;
        DelayHandler(AddDeviceRegisterActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Drops the message once the activity is gone or finishing, e.g. one that comes due
            // while the screen closes.
            if(mActivity.get() == null || mActivity.get().isFinishing()){
                return;
            }

            if(msg.what == ROUTE_TO_NEXT){
                mActivity.get().mPresenter.playMusic(R.raw.register_fail);
                mActivity.get().info.setLastTitleAndCount(mActivity.get().getTitleString());
                BaseDeviceConnectModel model = mActivity.get().mModel;
                // status is the DeviceConnectStaus stored by onViewFailed, sent as its toString
                // text; error may be null.
                Router.with("/addDevice/register.error")
                        .withCharSequence("status", model.mStatus.get().toString())
                        .withCharSequence("error", (CharSequence) msg.obj)
                        .navigation();
            }
        }
    }

    public static void start(){
        Router.with("/addDevice/DeviceRegister").navigation();
    }
}
