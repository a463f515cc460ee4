/*
 * Registers a new device to the account in two phases. Unless a serial number was typed in,
 * start() polls the LAN every 3 seconds for up to 120 seconds. The finder callback records the
 * first serial number and its SSID and address, and the next tick starts register. Registration
 * runs on an IO thread and shows its outcome through the shared RegisterDeviceModel on the main
 * thread. onFailed handles both errors and the search timeout, and stop() cancels both
 * subscriptions.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.discover.camera.INvCameraFinderCallback;
import com.melsatra.client.discover.camera.NvCameraFinder;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds the new device on the LAN (unless its serial number was typed in), then registers it:
 * device id by serial number, its local web endpoint, and an add request to that endpoint.
 */
public class RegisterDevicePresenter {
    private static final Logger LOG = LoggerFactory.getLogger(RegisterDevicePresenter.class.getSimpleName());
    /**
     * 120 / 3 gives 40 ticks, at 0, 3, … 117 seconds.
     */
    private static final int FIND_TIMEOUT_S = 120;
    private static final int FIND_INTERVAL_S = 3;

    private final RegisterDeviceActivity mActivity;
    private final RegisterDeviceModel mModel;
    private final DeviceManager mDeviceManager;
    private Subscription mFindTask;
    private Subscription mRegisterTask;
    /**
     * Volatile because the finder callback writes it while the main-thread ticks read it.
     */
    private volatile String mFoundSerial;
    /**
     * Concatenated SSID and address of the found device. When set, it is the input for the add
     * key.
     */
    private volatile String mFoundSsidIp;

    public RegisterDevicePresenter(RegisterDeviceActivity activity, RegisterDeviceModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    /**
     * Same helper for both states: the complete icon with level 1, or the loading icon with level
     * 10000.
     */
    public Drawable getStatusDrawable(Context context, RegisterDeviceStatus status) {
        if (status == RegisterDeviceStatus.SUCCESS) {
            return NVUtils.getStatusDrawable(context, R.drawable.complete, 1);
        }
        return NVUtils.getStatusDrawable(context, R.drawable.add_device_loading, 10000);
    }

    public void start() {
        // Resets the status and hides the button, so a retry from the activity starts from a clean
        // screen.
        mModel.mStatus.set(RegisterDeviceStatus.REGISTERING);
        mModel.mVisableBottomBtn.set(false);
        // A typed serial number goes straight to registration, with no search and no timeout.
        if (!TextUtils.isEmpty(mModel.mSerialNumber)) {
            register(mModel.mSerialNumber);
            return;
        }
        mModel.mTips.set(mActivity.getString(R.string.add_dev_v2_online_waiting));
        // The first tick fires at once. take limits the run to 40 ticks, after which completion is
        // called.
        mFindTask = Observable.interval(0, FIND_INTERVAL_S, TimeUnit.SECONDS)
                .take(FIND_TIMEOUT_S / FIND_INTERVAL_S)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // A device found during one tick is picked up on the next, so registration
                    // starts up to 3 seconds after discovery.
                    if (mFoundSerial != null) {
                        // Cancelling here also suppresses the completion callback, so the timeout
                        // failure is not reported after a find.
                        RxJavaUtils.unsubscribe(mFindTask);
                        register(mFoundSerial);
                    } else {
                        search();
                    }
                }, e -> onFailed(e), () -> {
                    // Reached only after all 40 ticks. With nothing found, null is passed to
                    // onFailed, which shows the timeout message.
                    if (mFoundSerial == null) onFailed(null);
                });
    }

    private void search() {
        // A new finder is created and started on every tick.
        new NvCameraFinder(new INvCameraFinderCallback() {
            @Override public void onSearchStart() {}
            @Override public void onDeviceFound(NVLocalDeviceNode node) {
                // Only the first found node that has a serial number counts. Later results are
                // ignored.
                if (mFoundSerial == null && node != null && node.getSerialNumber() != null) {
                    mFoundSsidIp = node.wifiSSID + node.address;
                    mFoundSerial = node.getSerialNumber();
                }
            }
            @Override public void onConfigSucc(String ssid, String ip) {}
            @Override public void onSearchEnd() {}
        }).startSearch(2, null);
    }

    private void register(String serialNumber) {
        // Cancels any earlier registration before a new one starts.
        RxJavaUtils.unsubscribe(mRegisterTask);
        mModel.mTips.set(mActivity.getString(R.string.add_dev_v2_register_waiting, mActivity.getString(R.string.app_name)));
        mRegisterTask = Observable.fromCallable(() -> {
                    // The lookup chain runs in order, and each step needs the previous result:
                    // device id by serial number, then the device's local web endpoint, then the
                    // add request.
                    long deviceId = mDeviceManager.getDeviceId(serialNumber);
                    String endpoint = NVRestFactory.getRestClient().getDeviceOpenInfo(null, deviceId).localWebEndpoint;
                    // Key choice: a MD5 of SSID plus address for a device found on the LAN;
                    // otherwise, with a QR key id, a MD5 of keyId followed by keySecret; otherwise
                    // null, as in the typed-serial path.
                    String key = mFoundSsidIp != null ? MD5Utils.getMD5(mFoundSsidIp)
                            : (mModel.mKeyId == null ? null : MD5Utils.getMD5(mModel.mKeyId + mModel.mKeySecret));
                    // Uses the default device name string and the GCM push platform.
                    mDeviceManager.add(endpoint, serialNumber, mActivity.getString(R.string.device_name_default),
                            null, NVPushPlatform.GCM, key);
                    return serialNumber;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sn -> {
                    LOG.info("device {} registered", sn);
                    mModel.mStatus.set(RegisterDeviceStatus.SUCCESS);
                    mModel.mTips.set(mActivity.getString(R.string.add_dev_register_success));
                    mModel.mVisableBottomBtn.set(true);
                }, this::onFailed);
    }

    /**
     * null means the search timed out. Any other value is an error, and ExceptionUtils turns it
     * into the tip text.
     */
    private void onFailed(Throwable e) {
        LOG.warn("register failed: {}", e == null ? "timeout" : e.getMessage());
        mModel.mStatus.set(RegisterDeviceStatus.FAILED);
        mModel.mTips.set(e == null ? mActivity.getString(R.string.add_dev_register_failed)
                : ExceptionUtils.handleExceptionTips(mActivity, e));
        // Shows the button, so the user can retry through the activity.
        mModel.mVisableBottomBtn.set(true);
    }

    /**
     * Called from the activity's onDestroy.
     */
    public void stop() {
        RxJavaUtils.unsubscribe(mFindTask);
        RxJavaUtils.unsubscribe(mRegisterTask);
    }
}
