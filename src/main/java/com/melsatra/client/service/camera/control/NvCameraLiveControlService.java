/*
 * Sends camera control commands (unlock, light, pan/tilt, exposure, Wi-Fi credentials) and reads
 * the camera's Wi-Fi list over the node's own camera service connection. Each public method first
 * checks that the node is present and online, wraps its parameter in a plugin info built with a
 * first argument of 0, and passes it to a private write or read helper. Those helpers reuse the
 * node's camera service if it is already connected. Otherwise they call config and do the work in
 * its ready callback, with a flag that stops the newly opened connection once the command is
 * finished. The Wi-Fi list comes back asynchronously through the WifiListCallback, and failures or
 * a missing reply produce an empty list.
 */
package com.melsatra.client.service.camera.control;

import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraWiFiCryptType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamDynamicExposure;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLight;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLock;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamPTZ;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.INvCameraServiceConfigCallback;
import com.melsatra.client.service.camera.NvCameraServiceCenter;
import com.melsatra.client.utils.Throwables;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCameraLiveControlService implements NvCameraControlService {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraLiveControlService.class.getSimpleName());
    /**
     * Node whose camera service carries every command; it may be null, which isDeviceOffline
     * treats as offline.
     */
    private NVLocalDeviceNode node;

    NvCameraLiveControlService(NVLocalDeviceNode node) {
        this.node = node;
    }

    /**
     * True when the node is null or reports not online. In that case each command returns false,
     * or getWiFiList returns without calling back, and no connection is attempted.
     */
    private boolean isDeviceOffline() {
        return (node == null || !node.isOnline());
    }

    @Override
    public boolean unlock() {
        if (isDeviceOffline()) {
            LOG.warn("camera control with the wrong service!");
            return false;
        }
        final NvCameraPluginParamLock lock = new NvCameraPluginParamLock(true);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, lock);
        return writePluginInfo(node, info);
    }

    @Override
    public boolean light(boolean on) {
        if (isDeviceOffline()) {
            LOG.warn("camera control with the wrong service!");
            return false;
        }
        final NvCameraPluginParamLight light = new NvCameraPluginParamLight(on);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, light);
        return writePluginInfo(node, info);
    }

    @Override
    public boolean ptz(boolean vertical, int verticalSpeed, boolean horizontal, int horizontalSpeed) {
        if (isDeviceOffline()) {
            LOG.warn("camera control with the wrong service!");
            return false;
        }
        // Both speeds are doubled before they are stored, e.g. horizontalSpeed 5 becomes 10 and
        // verticalSpeed 3 becomes 6; the direction flags pass through unchanged.
        final NvCameraPluginParamPTZ ptz = NvCameraPluginParamPTZ.horizontal(horizontal, horizontalSpeed * 2)
                .vertical(vertical, verticalSpeed * 2);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, ptz);
        return writePluginInfo(node, info);
    }

    @Override
    public boolean exposure(double lowLevel, double highLevel) {
        if (isDeviceOffline()) {
            LOG.warn("camera control with the wrong service!");
            return false;
        }
        final NvCameraPluginParamDynamicExposure exposure = new NvCameraPluginParamDynamicExposure(lowLevel, highLevel);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, exposure);
        return writePluginInfo(node, info);
    }

    @Override
    public boolean wifi(String ssid, String password) {
        if (isDeviceOffline()) {
            LOG.warn("camera control with the wrong service!");
            return false;
        }

        final NvCameraPluginParamWiFi wifiParam = new NvCameraPluginParamWiFi(ENvCameraWiFiCryptType.AUTO, ssid, password, 100, false);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, wifiParam);
        return writePluginInfo(node, info);
    }

    @Override
    public void getWiFiList(WifiListCallback callback) {
        if (isDeviceOffline()) {
            LOG.warn("camera control with the wrong service!");
            return;
        }
        // The null check is needed because every later failure path calls
        // callback.onWifiListAvailable.
        if (callback == null) {
            LOG.warn("camera control with null callback!");
            return;
        }
        readPluginInfo(node, ENvCameraPluginType.WIFILIST, callback);
    }

    /**
     * Returns true once the write has run on a connected service or has been scheduled behind
     * config. On the config path, true comes back before the write happens. Returns false only
     * when getting the service, checking it or calling config throws, because the static helper
     * catches and logs its own write errors.
     */
    private boolean writePluginInfo(final NVLocalDeviceNode node, final NvCameraPluginInfo pluginInfo) {
        try {
            final NvCameraServiceCenter service = node.getCameraService();
            if (service.isNotConnected()) {
                LOG.info("create new connection: {}", node.getSerialNumber());
                // The write runs in onCameraServiceConfigReady with stopAfterControl true, so a
                // connection opened here is closed after this one command. An already connected
                // service (else branch) is passed false and left open.
                service.config(new INvCameraServiceConfigCallback() {
                    @Override
                    public void onCameraServiceConfigReady() {
                        LOG.info("new camera service ready, write plugin");
                        writePluginInfo(service, node, pluginInfo, true);
                    }
                });
            } else {
                writePluginInfo(service, node, pluginInfo, false);
                LOG.info("{} write plugin done.", node.getSerialNumber());
            }
            return true;
        } catch (Exception e) {
            LOG.error("camera control write err:{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    /**
     * The service is stopped after the write, whether or not writePluginInfo throws. Both callers
     * ignore the result.
     */
    private static boolean writePluginInfo(NvCameraServiceCenter center, NVLocalDeviceNode node, NvCameraPluginInfo info, boolean stopAfterControl) {
        try {
            center.writePluginInfo(info);
            LOG.info("camera control done: {}, write:{}, stop:{}", node.getSerialNumber(), info.type, stopAfterControl);
            if (stopAfterControl) {
                center.stop();
            }
            return true;
        } catch (Exception e) {
            LOG.error("camera control write err:{}", Throwables.getStackTraceAsString(e));
            if (stopAfterControl) {
                center.stop();
            }
        }
        return false;
    }

    /**
     * Mirrors the write path's connect-or-reuse choice, but the result goes to the callback. If
     * getting the service or calling config throws, the callback receives an empty list.
     */
    private static void readPluginInfo(final NVLocalDeviceNode node,
                                       final ENvCameraPluginType type,
                                       final WifiListCallback callback) {
        try {
            final NvCameraServiceCenter service = node.getCameraService();
            if (service.isNotConnected()) {
                LOG.info("create new connection: {}", node.getSerialNumber());
                service.config(new INvCameraServiceConfigCallback() {
                    @Override
                    public void onCameraServiceConfigReady() {
                        // A connection opened for this read is flagged for stopping, and the stop
                        // happens inside the response listener once the reply has been handled.
                        readPluginInfo(service, node, type, callback, true);
                    }
                });
            } else {
                readPluginInfo(service, node, type, callback, false);
                LOG.info("{} read plugin {} done.", node.getSerialNumber(), type);
            }
        } catch (Exception e) {
            LOG.error("camera control read err:{}", Throwables.getStackTraceAsString(e));
            callback.onWifiListAvailable(Collections.emptyList());
        }
    }

    /**
     * Sends the read request with a response listener, so the result is delivered later on the
     * listener's call, not when this method returns.
     */
    private static void readPluginInfo(final NvCameraServiceCenter service,
                                       final NVLocalDeviceNode node,
                                       final ENvCameraPluginType type,
                                       final WifiListCallback callback,
                                       final boolean stopAfterControl) {
        try {
            service.readPluginInfo(type, new INvCameraControlServiceCallback() {
                @Override
                public void onCameraPluginAvailable(NvCameraPluginInfo info) {
                    LOG.info("camera control get resp: {}, read:{}, stop:{}", node.getSerialNumber(), type, stopAfterControl);
                    // A null reply for WIFILIST reports an empty list; for any other requested
                    // type it is only logged and the callback is not called.
                    if (info == null) {
                        switch (type) {
                            case WIFILIST:
                                callback.onWifiListAvailable(Collections.emptyList());
                                break;
                            default:
                                LOG.warn("not supported for {}", type);
                        }
                    } else {
                        // A non-null reply is dispatched by the reply's own type, not the
                        // requested one; for WIFILIST the param is cast to
                        // NvCameraPluginParamWiFiList and its wifiList is handed to the callback.
                        switch (info.type) {
                            case WIFILIST:
                                final NvCameraPluginParamWiFiList param = (NvCameraPluginParamWiFiList)info.param;
                                callback.onWifiListAvailable(param.wifiList);
                                break;
                            default:
                                LOG.warn("not supported for {}", info.type);
                        }
                    }

                    // Stopping follows the callback, so the caller has the list before a
                    // config-opened connection is closed.
                    if (stopAfterControl) {
                        service.stop();
                    }
                }
            });
            // Logged as soon as the request has been sent, before any reply arrives.
            LOG.info("camera control done: {}, read:{}, stop:{}", node.getSerialNumber(), type, stopAfterControl);
        } catch (Exception e) {
            LOG.error("camera control read err:{}", Throwables.getStackTraceAsString(e));
            // Send failure reports an empty list, then stops a connection opened for this read.
            callback.onWifiListAvailable(Collections.emptyList());
            if (stopAfterControl) {
                service.stop();
            }
        }
    }
}
