/*
 * Base presenter for device settings screens. It holds the DeviceManager and a single pending
 * timeout subscription. checkDialogShowAndWaitFinsh starts a one-shot 10-second timer that
 * dismisses a blocking progress dialog and reports the timeout. Starting a new timer cancels the
 * previous one, and release, called from the activity's onDestroy, cancels it too. checkConnection
 * runs on each resume, gated by an overridable hook and the model's state.
 * handleCheckDeviceOffline either lets the caller proceed or shows an offline dialog whose button
 * finishes a given activity.
 */
package com.melsatra.mynetvue4.ui.camera.preference.menu;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DeviceSettingsBasePresenter<A extends DeviceSettingsBaseActivity,
        M extends DeviceSettingsBaseModel,
        B extends ViewDataBinding> extends BasePresenter<A, M, B> {

    protected DeviceManager devManager;
    /**
     * Holds at most one live timer; every start and release unsubscribes the previous one first.
     */
    private Subscription dialogDissmisTask;

    /**
     * Measured in seconds; it is the interval period, so the first tick arrives 10 s after
     * subscribing.
     */
    private static final int WAIT_DIALOG_CLOSE_TIME = 10;

    public DeviceSettingsBasePresenter(A aty, M model, B binding, DeviceManager mgr) {
        super(aty, model, binding);
        devManager = mgr;
    }

    protected void release() {
        RxJavaUtils.unsubscribe(dialogDissmisTask);
    }

    public abstract void doFinishOnBackPressed();

    /**
     * The guards run in order: hook, model present, online, node present, nonzero device id. The
     * first failing one logs and returns.
     */
    protected void checkConnection() {
        if (!isCheckConnectionOnResume()) {
            return;
        }
        if (model == null) {
            LOG.error("model null! {}", getTag());
            return;
        }
        if (!model.isOnline) {
            LOG.error("device offline:{}", getTag());
            return;
        }
        if (model.devNode == null) {
            LOG.error("devNode null! {}", getTag());
            return;
        }
        // A device id of 0 is treated as having no usable device.
        if (0L == model.devNode.deviceID) {
            LOG.error("devNodeID == 0, {}", getTag());
            return;
        }
    }

    private void refreshDeviceNodeAndReconnect() {
        // The live-info fetch and node lookup run inside the callable, on the io scheduler;
        // failures reach ExceptionUtils on the main thread.
        Observable.fromCallable(() -> {
            String sn = model.devNode.webEndpoint;
            long uid = model.devNode.deviceID;
            return devManager.getDeviceLiveInfo(sn, uid).deviceNode;
        }).doOnSubscribe(() -> readPluginInfoStart())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> {
                }, e -> ExceptionUtils.handleException((BaseActivity) getContext(), e));
    }

    public abstract void readPluginInfoStart();

    protected boolean isConnected() {
        return false;
    }

    /**
     * Subclasses override this to return false and skip the resume-time connection check.
     */
    protected boolean isCheckConnectionOnResume() {
        return true;
    }
    protected boolean canReadPluginInfo() {
        return true;
    }
    protected List<ENvCameraPluginType> getPluginTypesToRead() {
        return null;
    }

    /**
     * Uses the base class literal, so log tags show this class name even for subclasses.
     */
    private final String getTag() {
        return DeviceSettingsBasePresenter.class.getSimpleName();
    }

    protected interface TimesUpCallback {
        void onDevSettingsRequestTimeout();
    }

    public void checkDialogShowAndWaitFinsh(NVDialogFragment progressDialog, TimesUpCallback cb) {
        RxJavaUtils.unsubscribe(dialogDissmisTask);
        // Interval would repeat every 10 s, but onNext unsubscribes after its first tick, so the
        // timeout fires at most once per call.
        dialogDissmisTask = Observable.interval(WAIT_DIALOG_CLOSE_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Dismisses only a non-cancelable dialog that is still attached; the
                        // callback below runs either way.
                        if (progressDialog != null && !progressDialog.isCancelable() && progressDialog.isAdded() ) {
                            DialogUtils.dismissDialog((BaseActivity) getContext(), progressDialog);
                        }
                        LOG.debug("wait 10s finsh dialog");
                        if (cb != null) {
                            cb.onDevSettingsRequestTimeout();
                        }
                        RxJavaUtils.unsubscribe(dialogDissmisTask);
                    }
                });
    }

    public void dismissDialog(NVDialogFragment progressDialog) {
        if (progressDialog == null) {
            return;
        }
        A aty = getContext();
        // Posted to the UI thread so this can be called from background callbacks.
        aty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    DialogUtils.dismissDialog((BaseActivity) getContext(), progressDialog);
                }
            }
        });
    }

    public boolean handleCheckDeviceOffline(Activity ctx) {
        // Proceeds only when the player params say the device can play and is online; a null model
        // or params always falls through to the dialog.
        if (model != null && model.playerParam != null
                && model.playerParam.canPlay() && model.playerParam.isOnline()) {
            return true;
        }
        NVDialogFragment offLine;
        // For example, a battery bell with isCharging false gets the battery-offline text, while a
        // mains camera that is offline gets the generic text.
        if (model != null && model.playerParam != null
                && model.playerParam.isBatteryBell && !model.playerParam.isCharging) {
            offLine = NVDialogFragment.newInstance((Activity) getContext(), R.string.devsettings_device_battery_offline);
        } else {
            offLine = NVDialogFragment.newInstance((Activity) getContext(), R.string.devsettings_device_offline);
        }
        // The button finishes ctx, which may be a different activity from the one hosting the
        // dialog.
        offLine.setPositiveBtn(R.string.dialog_got_it, () -> {
            if (ctx != null) {
                ctx.finish();
            }
        });
        DialogUtils.showDialogFragment((BaseActivity) getContext(), offLine, "offline");
        return false;
    }
}
