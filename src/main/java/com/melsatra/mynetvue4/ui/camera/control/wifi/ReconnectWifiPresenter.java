/*
 * Drives the screen that waits for a camera to rejoin Wi-Fi after its network was changed. After
 * startListenToWifiStatus is called, two RxJava interval subscriptions run side by side. One calls
 * LiveInfoUtils.checkIfWiFiConfigSuccessCompat every few seconds on an IO thread. The other counts
 * down once per second and writes the remaining seconds into the model's tip text. Whichever ends
 * first sets the status in the model: a successful check stops both tasks, while the end of the
 * countdown sets FAILED and stops only the polling. getStatusDrawable turns that status into the
 * image shown.
 */
package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.LiveInfoUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ReconnectWifiActivityBinding;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.droidsonroids.gif.GifDrawable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReconnectWifiPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(ReconnectWifiPresenter.class.getSimpleName());
    /**
     * 300 seconds. Together with take(COUNT_DOWN_SECOND + 1), the tip text runs from 300 down to 0
     * before the countdown completes.
     */
    private final int COUNT_DOWN_SECOND = 5 * 60;      // x * 60s = x min
    /**
     * Polling period in seconds. Because the interval's initial delay is 0, the first check fires
     * at once, then at 3 s, 6 s and so on.
     */
    private final int INTERVAL = 3;

    private DeviceManager mDeviceManager;
    /**
     * Both subscriptions are null until their start methods run, and they are kept so the stop
     * methods can cancel them.
     */
    private Subscription getLiveInfoTask;
    private Subscription countDownTask;
    private ReconnectWifiActivity activity;
    private ReconnectWifiModel    model;
    public ReconnectWifiPresenter(
            ReconnectWifiActivity activity,
            ReconnectWifiModel    model,
            ReconnectWifiActivityBinding binding,
            DeviceManager deviceManager) {
        this.mDeviceManager  = deviceManager;
        this.activity        = activity;
        this.model           = model;

        // The icon is picked from the serial number, so model.devNode must already be filled in
        // when the presenter is built.
        binding.deviceTypeImage.setImageResource(DeviceType.getDeviceType(model.devNode.serialNumber).ICON);
    }

    public void onBackClick(View view) {
        activity.finish();
    }

    protected void startListenToWifiStatus() {
        startCountDownTask();
        startGetLiveInfoTask();
    }

    protected void startGetLiveInfoTask() {
        getLiveInfoTask = Observable.interval(0, INTERVAL, TimeUnit.SECONDS)
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long second) {
                        // Any exception from the check is turned into false, so one failed check
                        // keeps the interval alive instead of ending the stream through onError.
                        try {
                            return LiveInfoUtils.checkIfWiFiConfigSuccessCompat(model.devNode.serialNumber, model.devNode.webEndpoint, model.mSsid, model.devNode.deviceID);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        // A false result is ignored, so polling goes on until a success or until
                        // the countdown's completion cancels it.
                        if(success) {
                            LOG.info("config wifi success");
                            model.mTips.set(activity.getString(R.string.devsettings_wifi_config_success));
                            model.mStatus.set(ReconnectWifiStatus.SUCCESS);
                            // Success also cancels the countdown, so its completion handler cannot
                            // later overwrite SUCCESS with FAILED.
                            stopAllRunningTask();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached only if the stream itself fails, because map already swallows
                        // check exceptions. Polling ends after this.
                        LOG.error("get live info fail: {}", throwable.getMessage());
                    }
                });
    }

    private void startCountDownTask() {
        countDownTask = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This sits below subscribeOn, so it runs on the thread that subscribes
                        // and sets the starting "300" before the first tick.
                        model.mTips.set(Integer.toString(COUNT_DOWN_SECOND));
                    }
                })
                .take(COUNT_DOWN_SECOND + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long second) {    // interval task loop on main thread
                        // Remaining seconds are shown, e.g. tick 45 shows "255".
                        model.mTips.set(Long.toString(COUNT_DOWN_SECOND - second));      // countdown timer text
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed here, so no FAILED status or text is set on this path.
                    @Override
                    public void call(Throwable throwable) {
                    }
                }, new Action0() {
                    @Override
                    public void call() {        // count down complete
                        LOG.info("count down task complete");
                        // This timeout path runs only if no success came first, since a success
                        // unsubscribes this task before it can complete.
                        model.mStatus.set(ReconnectWifiStatus.FAILED);
                        model.mTips.set(activity.getString(R.string.devsettings_wifi_config_fail));
                        // The countdown has already completed by this point, so only the polling
                        // subscription is left to cancel.
                        stopGetLiveInfoTask();          // stop live info only
                    }
                });
    }

    protected void stopAllRunningTask() {
        stopGetLiveInfoTask();
        stopCountDownTask();
    }


    private void stopCountDownTask() {
        RxJavaUtils.unsubscribe(countDownTask);
    }

    private void stopGetLiveInfoTask() {
        RxJavaUtils.unsubscribe(getLiveInfoTask);
    }

    /**
     * FAILED and SUCCESS get static images. Any other status, including null, gets the animated
     * connecting GIF, and null is returned if the GIF cannot be loaded.
     */
    public Drawable getStatusDrawable(Context context, ReconnectWifiStatus status) {
        if(status == ReconnectWifiStatus.FAILED) {
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_fail);
        } else if(status == ReconnectWifiStatus.SUCCESS){
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_success);
        } else {
            GifDrawable drawable = null;
            try {
                drawable = new GifDrawable(context.getResources(), R.drawable.add_dev_connecting);
                // A large loop count keeps the animation replaying for the whole wait instead of
                // stopping after one pass.
                drawable.setLoopCount(1000);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return drawable;
        }
    }

}
