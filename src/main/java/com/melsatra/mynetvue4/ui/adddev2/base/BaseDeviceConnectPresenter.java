/*
 * Finds a newly set-up camera on the local network for the add-device flow. findLocalDevice starts
 * an RxJava interval that launches a new NvCameraFinder search on each tick; the finder callback
 * compares each found serial number with info's. On the first match it stores the device's address
 * and SSID in info, reports success through findDeviceCallback and stops the interval. If the
 * ticks run out first, findDeviceFailed is reported on the main thread. The presenter also plays
 * sound resources and picks a status drawable.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import com.google.common.base.Throwables;
import com.melsatra.client.discover.camera.INvCameraFinderCallback;
import com.melsatra.client.discover.camera.NvCameraFinder;
import com.melsatra.client.discover.camera.NvCameraWifiConfig;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceConnectStaus;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseDeviceConnectPresenter {

    private static Logger LOG = LoggerFactory.getLogger(BaseDeviceConnectPresenter.class.getSimpleName());
    /**
     * Seconds between searches, and also the divisor that turns the timeout into a tick count.
     */
    private final int SEND_BROADCAST_INTERVAL = 2; //s
    /**
     * Search window in seconds used when the caller passes 0.
     */
    private final int COUNT_DOWN_DEVICE_FIND_SECOND = 120;
    private static final int LOCAL_FINDER_TIMEOUT   = 2;
    protected BaseDeviceConnectActivity mActivity;
    protected AddDeviceInfo info;
    /**
     * Several searches may be running and each can report the same device, so hasFound makes
     * success get reported only once.
     */
    private  boolean hasFound;
    private NvCameraWifiConfig config;
    private MediaPlayer player;
    private Subscription sendBroadcastTask;
    /**
     * Optional; each call site checks it for null.
     */
    public UIFindDeviceCallback findDeviceCallback;

    public interface UIFindDeviceCallback {
        void findDeviceScuess(String serialNumber);
        void findDeviceFailed();
    }

    public BaseDeviceConnectPresenter(BaseDeviceConnectActivity mActivity, AddDeviceInfo info) {
        hasFound = false;
        this.mActivity = mActivity;
        this.info = info;
        initBroadcastWiFiQRCodeConfigV4();
    }

    public void setFindDeviceCallback(UIFindDeviceCallback findDeviceCallback) {
        this.findDeviceCallback = findDeviceCallback;
    }

    private void initBroadcastWiFiQRCodeConfigV4() {
        if(config == null){
            config = new NvCameraWifiConfig();
            LOG.info("init BroadcastWiFiQRCodeConfigV4");
        }
    }

    public void findLocalDevice(int timeOutS) {
        // Passing 0 means the default 120 s, giving 60 ticks; findLocalDevice(30) gives 30 / 2 =
        // 15 ticks. Integer division makes 31 also give 15, and any timeout below 2 gives 0 ticks,
        // so the stream completes without reporting failure.
        startSendBroadcastTask(SEND_BROADCAST_INTERVAL, timeOutS == 0 ? COUNT_DOWN_DEVICE_FIND_SECOND : timeOutS);
    }

    private void startSendBroadcastTask(int intervalSeconds, int timeOutSeconds) {
        // interval emits its first tick after one full interval, so the first search starts about
        // 2 s after the call.
        sendBroadcastTask = Observable.interval(intervalSeconds, TimeUnit.SECONDS)
                .take(timeOutSeconds / intervalSeconds)
                .map(aLong -> {
                    // The search starts on the timer's thread, before observeOn moves the tick to
                    // the main thread for the timeout check.
                    LOG.info("send broadcast to find device:{}", info.serialNumber.get());
                    search();
                    return aLong;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            // Ticks count from 0, so with 120 s and 2 s the tick numbered 59 is the
                            // 60th and last one and reports failure on the main thread.
                            if (aLong + 1 >= timeOutSeconds / intervalSeconds) {
                                if (findDeviceCallback != null) {
                                    findDeviceCallback.findDeviceFailed();
                                }
                                LOG.info("find device {} time out...", info.serialNumber);
                                // Unsubscribing also prevents any later tick from reaching this
                                // handler after failure is reported.
                                RxJavaUtils.unsubscribe(sendBroadcastTask);
                            }
                        }, throwable -> LOG.error("send broadcast error:{}", throwable.getMessage()), () -> LOG.info("send broadcast complete"));
    }

    private void search() {
        NvCameraFinder nvCameraFinder = new NvCameraFinder(new INvCameraFinderCallback() {

            @Override
            public void onSearchStart() {

            }

            @Override
            public void onDeviceFound(NVLocalDeviceNode localDevice) {
                // Devices with other serial numbers are ignored and the search keeps running.
                if (localDevice.getSerialNumber().equals(info.serialNumber.get())) {
                    if (!hasFound) {
                        LOG.info("find device scuess {}", localDevice.getSerialNumber());
                        info.setIp(localDevice.address);
                        info.getSsid().set(localDevice.wifiSSID);
                        if (findDeviceCallback != null) {
                            findDeviceCallback.findDeviceScuess(localDevice.getSerialNumber());
                        }
                        hasFound = true;
                    }
                    // Searches stop on every match, not only the first, so repeated reports cannot
                    // restart anything.
                    RxJavaUtils.unsubscribe(sendBroadcastTask);
                }
            }

            @Override
            public void onConfigSucc(String ssid, String ip) {

            }

            @Override
            public void onSearchEnd() {
                LOG.info("search local devices finished.");
            }
        });
        nvCameraFinder.startSearch(2, null);
    }

    public void stopAll(){
        RxJavaUtils.unsubscribe(sendBroadcastTask);
    }

    public void playMusic(int musicResourcesId){
        if(mActivity == null) return;
        // Any earlier player is stopped and released first, so only one sound plays at a time; an
        // IllegalStateException from that is logged, not thrown.
        cancelPlayer();
        player = MediaPlayer.create(mActivity, musicResourcesId);
        player.start();
    }

    private void cancelPlayer() {
        try {
            if(player != null){
                player.stop();
                player.release();
            }
        } catch (IllegalStateException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Only SUCCESS gets the completed drawable; any other status, null included, gets the loading
     * drawable.
     */
    public Drawable getStatusDrawable(Context context, DeviceConnectStaus staus){
        if(staus == DeviceConnectStaus.SUCCESS) {
            return NVUtils.getStatusDrawable(context, R.drawable.complete, 1);
        } else return NVUtils.getStatusDrawable(context, R.drawable.add_device_loading, 10000);
    }

}
