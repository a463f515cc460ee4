/*
 * Drives device registration for AddDeviceRegisterActivity in stages that run on RxJava io
 * threads, with results delivered on the main thread. doConnect may run local discovery first;
 * registerSerialNumber then resolves the device id and its open info. waitOnlineOrRegister polls
 * the server until the device reports online, waiting longer while an older firmware is below the
 * newest, and then calls DeviceManager.add; last, the device's time settings are synced and
 * success is reported. The volatile isWait flag is shared by the polling loop, the countdown and
 * stopAll, and clearing it ends a poll at its next check.
 */
package com.melsatra.mynetvue4.ui.adddev2.register;

import android.text.TextUtils;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceOpenInfoResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectActivity;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseDeviceConnectPresenter;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddDeviceRegisterPresenter extends BaseDeviceConnectPresenter {
    /**
     * Wait limits in seconds: local discovery, the first online poll, and the longer poll used
     * when a firmware update is pending.
     */
    private static final int WAIT_FIND_DEVICE_SECOND = 20;
    private static final int WAIT_DEVICE_ONLINE_SECOND = 60;
    private static final int WAIT_DEVICE_UPDATE_SECOND = 180;
    private static final Logger LOG = LoggerFactory.getLogger(AddDeviceRegisterPresenter.class.getSimpleName());
    private long deviceId = 0;
    /**
     * Volatile because the main and computation threads clear it while an io thread loops on it in
     * waitDeviceOnline.
     */
    private volatile boolean isWait = true;
    private Subscription mConnectingTask;
    private Subscription mRegisterTask;
    private Subscription mCountDownTask;
    private boolean isFromLocalDevice = false;
    /**
     * Latest response from waitDeviceOnline; needDeviceUpdateTips, DeviceManager.add and the time
     * sync all read it, so a poll must have set it before they run.
     */
    private NVLocalWebGetDeviceOpenInfoResponse currOpenInfoResponse;
    private DeviceManager mDeviceManager;
    private SyncTimeHelper syncTimeHelper;

    AddDeviceRegisterPresenter(BaseDeviceConnectActivity activity, DeviceManager deviceManager, AddDeviceInfo info){
        super(activity, info);
        mDeviceManager = deviceManager;
        this.info = info;
        syncTimeHelper = new SyncTimeHelper();
    }

    /**
     * With no known ip, registration waits for findLocalDevice and goes ahead whether a device is
     * found or not.
     */
    public void doConnect(Object... args) {
        if (TextUtils.isEmpty(info.getIp())) {
            setFindDeviceCallback(new UIFindDeviceCallback() {
                @Override
                public void findDeviceScuess(String ip) {
                    registerSerialNumber((String) args[0]);
                }

                @Override
                public void findDeviceFailed() {
                    registerSerialNumber((String) args[0]);
                }
            });
            findLocalDevice(WAIT_FIND_DEVICE_SECOND);
        } else {
            registerSerialNumber((String) args[0]);
        }
    }

    private void registerSerialNumber(String serialNumber) {
        // Set again here because stopAll or an earlier result may have cleared it, which would
        // make every poll loop end at once.
        isWait = true;
        mActivity.onViewConnecting();
        mConnectingTask = Observable
                .fromCallable(() -> {
                    deviceId = mDeviceManager.getDeviceId(serialNumber);
                    // This first request passes a null local endpoint; its localWebEndpoint
                    // becomes the fallback for the time-sync stage.
                    return NVRestFactory.getRestClient().getDeviceOpenInfo(null, deviceId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> waitRegisterDeviceToServer(serialNumber, response.localWebEndpoint),
                        throwable -> {
                            LOG.error("register to central server fail:{}" + throwable.getMessage());
                            isWait = false;
                            mActivity.onViewFailed(DeviceConnectStaus.FAILED, ExceptionUtils.handleExceptionTips(mActivity, throwable));
                        });
    }

    private void waitRegisterDeviceToServer(String serialNumber, String localWebEndpoint) {
        mRegisterTask = Observable
                .fromCallable(() -> waitOnlineOrRegister(serialNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> doSyncDeviceTimeSetting(aBoolean ? currOpenInfoResponse.localWebEndpoint : localWebEndpoint, aBoolean),
                        throwable -> {
                            LOG.error("register to central server fail:{}" + throwable.getMessage());
                            isWait = false;
                            mActivity.onViewFailed(DeviceConnectStaus.FAILED, ExceptionUtils.handleExceptionTips(mActivity, throwable));
                        });
    }

    private void doSyncDeviceTimeSetting(String localWebEndpoint, boolean aBoolean) {
        if (!aBoolean) {
            return;
        }
        // Success and failure of the time sync both lead to handleRegisterDeviceSuccess, so a
        // failed sync never fails registration.
        syncTimeHelper.syncDeviceTimeSetting(mDeviceManager,
                localWebEndpoint,
                deviceId,
                currOpenInfoResponse.currentFirmware,
                (result) -> {
                    LOG.info("sync device time and timezone success");
                    handleRegisterDeviceSuccess(localWebEndpoint);
                },
                (throwable) -> {
                    LOG.warn("sync device time and timezone failed:{} ", Throwables.getStackTraceAsString(throwable));
                    handleRegisterDeviceSuccess(localWebEndpoint);
                });
    }

    private void handleRegisterDeviceSuccess(String localWebEndpoint) {
        LOG.info("register to server success");
        info.setWebEndpoint(localWebEndpoint);
        info.setDeviceId(deviceId);
        isWait = false;
        mActivity.onViewSuccess("");
    }

    /**
     * Runs on an io thread, so UI updates go through runOnUiThread. The wait is at most 60 s, or
     * 60 + 180 s when the device was not found locally and needDeviceUpdateTips holds.
     */
    private boolean waitOnlineOrRegister(String serialNumber) throws NVAPIException {
        deviceId = mDeviceManager.getDeviceId(serialNumber);
        //first time limit
        boolean online = waitDeviceOnline(deviceId, WAIT_DEVICE_ONLINE_SECOND);
        // A closing screen ends the flow without an offline report.
        if (mActivity.isFinishing()) {
            return false;
        }
        // Second time
        if (!online & !isFromLocalDevice) {
            if (needDeviceUpdateTips()) {
                startCountDownTaskView();
                online = waitDeviceOnline(deviceId, WAIT_DEVICE_UPDATE_SECOND);
            }
        }
        // Still offline after every wait: OFFLINE_FAILED is reported on the main thread and false
        // is returned, so DeviceManager.add is not called.
        if (!online) {
            showOffLineDialogTips();
            return false;
        }
        isWait = true;
        mActivity.runOnUiThread(() -> mActivity.onViewRegistering());
        LOG.info("online check complete......onLine:{}, wifissid:{}, ip:{}", online, info.ssid.get(), info.ip);
        String registerKey = null;
        // The register key is the MD5 of the SSID followed by the ip, and stays null unless both
        // are known.
        if (info.ip != null && info.ssid.get() != null) {
            registerKey = MD5Utils.getMD5(info.ssid.get() + info.ip);
            LOG.info("register device key:{}, wifissid:{}, ip:{}", registerKey, info.ssid.get(), info.ip);
        }
        String defaultName = mActivity.getString(R.string.device_name_default);
        // An empty default-name resource falls back to the serial number.
        defaultName = TextUtils.isEmpty(defaultName) ? serialNumber : defaultName;
        // Uses the endpoint from the last poll, so this relies on waitDeviceOnline having set
        // currOpenInfoResponse.
        mDeviceManager.add(currOpenInfoResponse.localWebEndpoint, serialNumber, defaultName, null, NVPushPlatform.GCM, registerKey);
        LOG.info("register device: " + serialNumber + " success");
        return true;
    }

    private boolean waitDeviceOnline(long deviceId, long waitTime) throws NVAPIException {
        int checkCount = 0;
        // Each round sleeps 3 s, so 60 s gives 20 polls and 180 s gives 60.
        long maxCheckCount = waitTime / 3;
        String localWebEndpoint = null;
        while (isWait && checkCount < maxCheckCount) {
            try {
                Thread.sleep(3_000);
            } catch (InterruptedException e) {
                // An interrupt is logged and ends polling.
                LOG.error(Throwables.getStackTraceAsString(e));
                Thread.currentThread().interrupt();
                return false;
            }
            // The first poll of each call sends a null endpoint; later polls reuse the last
            // non-blank endpoint the server returned.
            currOpenInfoResponse = NVRestFactory.getRestClient().getDeviceOpenInfo(localWebEndpoint, deviceId);
            if(currOpenInfoResponse.localWebEndpoint != null && !currOpenInfoResponse.localWebEndpoint.trim().isEmpty()) {
                localWebEndpoint = currOpenInfoResponse.localWebEndpoint;
            }
            // Returns as soon as the device is online; otherwise the loop ends when isWait is
            // cleared elsewhere or all maxCheckCount polls are used, returning false.
            if (currOpenInfoResponse.online) {
                isWait = false;
                return true;
            }
            checkCount++;
            LOG.debug("check device online is:" + currOpenInfoResponse.online);
        }
        return false;
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean needDeviceUpdateTips(){
        // Both firmware strings are needed; values shorter than six characters give false without
        // parsing.
        if(currOpenInfoResponse.currentFirmware == null || currOpenInfoResponse.newestFirmware == null){
            return false;
        }

        if(currOpenInfoResponse.currentFirmware.length() < 6 || currOpenInfoResponse.newestFirmware.length() < 6){
            return false;
        }

        // The text from index 6 of each trimmed string is parsed as a number, e.g. current
        // ABCDEF1010 and newest ABCDEF1015 give 1010 < 1015 and 1010 < 1013, so true; a current
        // value of 1013 or more gives false.
        long currentVersion = Long.parseLong(currOpenInfoResponse.currentFirmware.trim().substring(6));
        long newestVersion = Long.parseLong(currOpenInfoResponse.newestFirmware.trim().substring(6));
        if(currentVersion < newestVersion && currentVersion < 1013L){
            return true;
        }

        return false;
    }

    private void startCountDownTaskView() {
        // Ticks once a second from 0 and takes 181 items, completing after about 180 s; completion
        // clears isWait, so the longer poll stops at its next check even with rounds left. The
        // tick handler itself does nothing.
        mCountDownTask = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mActivity.runOnUiThread(() -> mActivity.onViewConnecting()))
                .take(WAIT_DEVICE_UPDATE_SECOND + 1)
                .observeOn(Schedulers.computation())
                .subscribe(aLong -> {

                },
                throwable -> {
                    LOG.error("Count down task fail:{}" + throwable.getMessage());
                    isWait = false;
                    RxJavaUtils.unsubscribe(mCountDownTask);
                },
                () -> {
                    LOG.info("DCount down task complete");
                    isWait = false;
                    RxJavaUtils.unsubscribe(mCountDownTask);
                });
    }

    private void showOffLineDialogTips() {
        // isWait is cleared on the main thread before the activity shows the failure.
        mActivity.runOnUiThread(() -> {
            isWait = false;
            mActivity.onViewFailed(DeviceConnectStaus.OFFLINE_FAILED, null);
        });
    }

    @Override
    public void stopAll() {
        super.stopAll();
        // Cleared so an io thread inside waitDeviceOnline leaves its loop at the next check.
        isWait = false;
        RxJavaUtils.unsubscribe(mConnectingTask);
        RxJavaUtils.unsubscribe(mRegisterTask);
        RxJavaUtils.unsubscribe(mCountDownTask);
        if(syncTimeHelper != null){
            syncTimeHelper.stopSyncTimeTask();
        }
    }
}
