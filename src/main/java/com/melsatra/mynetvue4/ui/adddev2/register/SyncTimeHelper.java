/*
 * Holds one sync subscription at a time. Each syncDeviceTimeSetting call first unsubscribes the
 * previous task, then runs the two device calls on the IO scheduler and reports to the callbacks
 * on the main thread. stopSyncTimeTask cancels the current task so its callbacks no longer fire.
 */
package com.melsatra.mynetvue4.ui.adddev2.register;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * After a device is registered, sends it the phone's clock and time zone through the device's
 * local web endpoint. Results are delivered on the main thread.
 */
public class SyncTimeHelper {
    private static final Logger LOG = LoggerFactory.getLogger(SyncTimeHelper.class.getSimpleName());

    private Subscription mSyncTask;

    public void syncDeviceTimeSetting(DeviceManager deviceManager, String localWebEndpoint, long deviceId,
                                      String firmware, Action1<Boolean> onSuccess, Action1<Throwable> onError) {
        // Without this, a repeated call would leave the earlier task running and able to call its
        // own callbacks.
        stopSyncTimeTask();
        mSyncTask = Observable.fromCallable(() -> {
                    LOG.info("sync time to device {} (firmware {})", deviceId, firmware);
                    // The time is sent in whole seconds, for example 12345678 ms becomes 12345.
                    // The time is sent before the time zone. If this call throws, the zone call is
                    // skipped and onError receives the exception.
                    deviceManager.syncDeviceTime(System.currentTimeMillis() / 1000, deviceId, localWebEndpoint);
                    deviceManager.syncDeviceTimeZone(NvTimeZoneUtils.getDeviceTimeZone(), deviceId, localWebEndpoint);
                    // onSuccess always receives true; failures reach only onError.
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    public void stopSyncTimeTask() {
        RxJavaUtils.unsubscribe(mSyncTask);
    }
}
