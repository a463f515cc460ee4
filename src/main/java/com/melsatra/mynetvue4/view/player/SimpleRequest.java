/*
 * Sends one-shot control commands (unlock, light, pan-tilt, exposure, Wi-Fi join) to a local
 * camera device and reports the outcome. Each command method first builds a log message, then
 * passes a Callable to the shared control helper; that Callable creates a fresh
 * NvCameraControlService for the node and issues one command. The helper runs that work on an
 * RxJava I/O thread and delivers SUCCESS or FAILED to the optional callback on the Android main
 * thread. The Wi-Fi list lookup works differently: it calls the service directly and reports
 * through the service's own callback type.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.control.NvCameraControlService;
import com.melsatra.client.service.camera.control.NvCameraControlServiceFactory;
import com.melsatra.client.utils.Throwables;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimpleRequest {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleRequest.class.getSimpleName());

    static void unlock(NVLocalDeviceNode localDeviceNode, SimpleRequestCallback callback) {
        // The message is formatted before the request starts, with "---" in place of the serial
        // when the node is null, so building the log line never dereferences a null node.
        String msg = String.format("unlock %s success!",
                localDeviceNode == null ? "---" : localDeviceNode.serialNumber);

        control(() -> {
            NvCameraControlService service = NvCameraControlServiceFactory.createService(localDeviceNode);
            service.unlock();
            return true;
        }, msg, callback);
    }

    static void lightControl(NVLocalDeviceNode localDeviceNode, boolean turnOn, SimpleRequestCallback callback) {
        String msg = String.format("light(%s) turn %s success!",
                localDeviceNode == null ? "---" : localDeviceNode.serialNumber,
                turnOn ? "on" : "off");

        control(() -> {
            NvCameraControlService service = NvCameraControlServiceFactory.createService(localDeviceNode);
            service.light(turnOn);
            return true;
        }, msg, callback);
    }

    static void ptzControl(NVLocalDeviceNode localDeviceNode, boolean yPositive, int yAbs, boolean xPositive, int xAbs, SimpleRequestCallback callback) {
        // The signed values are used only in the log message; the service still receives each sign
        // flag and magnitude separately. For example, yPositive=false and yAbs=3 logs y:-3 but
        // passes false and 3.
        int onScreenCoordinateY = yPositive ? yAbs : -yAbs;
        int onScreenCoordinateX = xPositive ? xAbs : -xAbs;
        String serial = localDeviceNode == null ? "---" : localDeviceNode.serialNumber;
        String msg = String.format("ptz(x:%d, y:%d) sent to %s success!", onScreenCoordinateX, onScreenCoordinateY, serial);

        control(() -> {
            NvCameraControlService service = NvCameraControlServiceFactory.createService(localDeviceNode);
            service.ptz(yPositive, yAbs, xPositive, xAbs);
            return true;
        }, msg, callback);
    }

    static void exposureControl(NVLocalDeviceNode localDeviceNode, double x, double y, SimpleRequestCallback callback) {
        String serial = localDeviceNode == null ? "---" : localDeviceNode.serialNumber;
        String msg = String.format("exposure(%f,%f) sent to %s success!", x, y, serial);

        control(() -> {
            NvCameraControlService service = NvCameraControlServiceFactory.createService(localDeviceNode);
            service.exposure(x, y);
            return true;
        }, msg, callback);
    }

    /**
     * Unlike the other requests, this creates the service and starts the lookup on the calling
     * thread, with no scheduler switch and no SUCCESS/FAILED mapping.
     */
    public static void getWiFiList(NVLocalDeviceNode localDeviceNode, NvCameraControlService.WifiListCallback callback) {
        NvCameraControlService service = NvCameraControlServiceFactory.createService(localDeviceNode);
        service.getWiFiList(callback);
    }

    public static void wifiControl(NVLocalDeviceNode localDeviceNode, String ssid, String passwd, SimpleRequestCallback callback) {
        String msg = String.format("notify camera(%s) to connect wifi(%s) success!",
                localDeviceNode == null ? "---" : localDeviceNode.serialNumber,
                ssid);

        control(() -> {
            NvCameraControlService service = NvCameraControlServiceFactory.createService(localDeviceNode);
            service.wifi(ssid, passwd);
            return true;
        }, msg, callback);
    }

    /**
     * Every callable passed here returns true, so success means only that the command finished
     * without throwing, and any exception becomes FAILED. subscribeOn moves the blocking service
     * call off the caller's thread, and observeOn makes both result handlers run on the main
     * thread, where UI code may touch views.
     */
    private static void control(final Callable<Boolean> callable, final String expected, final SimpleRequestCallback callback) {
        Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ret -> {
                            // The callback is optional; with a null callback the outcome is still
                            // logged.
                            if(callback != null) callback.onCameraPlayerSimpleRequest(SimpleRequestCallback.SUCCESS);
                            LOG.info(expected);
                        },
                        err -> {
                            if(callback != null) callback.onCameraPlayerSimpleRequest(SimpleRequestCallback.FAILED);
                            LOG.error("expected:{}, err:{}", expected, Throwables.getStackTraceAsString(err));
                        });
    }
}
