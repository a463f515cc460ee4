/*
 * Sends camera commands through an IoT client that is looked up from the global service manager on
 * each use. Every command method first checks that the node supports the IoT version. It then
 * builds a control message stamped with the user name, the serial number and an owner flag
 * captured at construction, fills one unit, and hands it to sendIoTControl. Failures and
 * exceptions are logged and returned as false rather than thrown. The Wi-Fi list is instead
 * requested asynchronously and delivered to the caller's callback.
 */
package com.melsatra.client.service.camera.control;

import com.melsatra.client.amazon.iot.INvIoTCameraCallback;
import com.melsatra.client.amazon.iot.NvIoTClient;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.iot.control.NvIoTControl;
import com.melsatra.client.packet.iot.control.NvIoTControlUnitExposure;
import com.melsatra.client.packet.iot.control.NvIoTControlUnitLight;
import com.melsatra.client.packet.iot.control.NvIoTControlUnitLock;
import com.melsatra.client.packet.iot.control.NvIoTControlUnitPTZ;
import com.melsatra.client.packet.iot.control.NvIoTControlUnitWiFi;
import com.melsatra.client.packet.iot.message.NvIoTReturnResult;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.utils.Throwables;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCameraIoTControlService implements NvCameraControlService {

    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIoTControlService.class.getSimpleName());

    /**
     * These fields are fixed at construction, so a change of logged-in user afterwards is not
     * reflected in later messages.
     */
    private final NVLocalDeviceNode node;
    private final String user;
    private final boolean isOwner;
    NvCameraIoTControlService(NVLocalDeviceNode node) {
        // The credential and the node are read without null checks, so both must exist; the owner
        // flag compares the node's owner ID with the user's ID.
        NVUserCredential credential = NvManagers.SERVICE.key().getUserCredential();
        this.isOwner = node.ownerID == credential.userID;
        this.node = node;
        this.user = credential.getUserName();
    }

    @Override
    public boolean unlock() {
        try {
            // The node check comes first so an unsupported device never builds a message.
            if (this.isIoTNotSupported()) {
                LOG.warn("camera control with the wrong service!");
                return false;
            }

            NvIoTControl control = this.obtainIoTControl();
            // The result only reports that the message was handed to the client, not that the lock
            // opened.
            control.setUnlock(new NvIoTControlUnitLock(true));
            return sendIoTControl(control);
        } catch (Exception e) {
            LOG.error("camera control exception: {}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public boolean light(boolean open) {
        try {
            if (this.isIoTNotSupported()) {
                LOG.warn("camera control with the wrong service!");
                return false;
            }

            NvIoTControl control = this.obtainIoTControl();
            control.setLight(new NvIoTControlUnitLight(open));
            return sendIoTControl(control);
        } catch (Exception e) {
            LOG.error("camera control exception: {}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public boolean ptz(boolean yMovePositive, int yStep, boolean xMoveNegative, int xStep) {
        try {
            if (this.isIoTNotSupported()) {
                LOG.warn("camera control with the wrong service!");
                return false;
            }

            // Example: xStep 5 with xMoveNegative true becomes -5, and yStep 3 with yMovePositive
            // false becomes -3, so the unit receives (-5, -3). The flags have opposite senses: x
            // is negated when its flag is true, y when its flag is false.
            xStep = xMoveNegative ? -xStep : xStep;
            yStep = yMovePositive ? yStep : -yStep;

            NvIoTControl control = this.obtainIoTControl();
            // The unit takes x before y, the reverse of this method's parameter order.
            control.setPtz(new NvIoTControlUnitPTZ(xStep, yStep));
            return sendIoTControl(control);
        } catch (Exception e) {
            LOG.error("camera control exception: {}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public boolean exposure(double expoTime, double gain) {
        try {
            if (this.isIoTNotSupported()) {
                LOG.warn("camera control with the wrong service!");
                return false;
            }

            NvIoTControl control = this.obtainIoTControl();
            control.setExposure(new NvIoTControlUnitExposure(expoTime, gain));
            return sendIoTControl(control);
        } catch (Exception e) {
            LOG.error("camera control exception: {}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public boolean wifi(String ssid, String psk) {
        try {
            if (this.isIoTNotSupported()) {
                LOG.warn("camera control with the wrong service!");
                return false;
            }

            NvIoTControl control = this.obtainIoTControl();
            // The SSID and passphrase go into the message as given, with no validation here.
            control.setWifi(new NvIoTControlUnitWiFi(ssid, psk));
            return sendIoTControl(control);
        } catch (Exception e) {
            LOG.error("camera control exception: {}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public void getWiFiList(WifiListCallback callback) {
        // Without a callback, or on a non-IoT node, the method returns without calling anything;
        // every later path hands the callback either the camera's list or an empty one.
        if(callback == null){
            LOG.warn("get wifi list without callback!");
            return ;
        }
        if (this.isIoTNotSupported()) {
            LOG.warn("camera control with the wrong service!");
            return ;
        }
        NvIoTClient iotClient = this.getIoTClient(this.node);
        // The client must also be connected here, a stricter test than sendIoTControl applies.
        if(this.isIoTClientUnavailable(iotClient)){
            LOG.warn("camera control failed for {} when client unavailable", this.node.getSerialNumber());
            callback.onWifiListAvailable(Collections.<NvCameraPluginParamWiFi>emptyList());
            return ;
        }

        // The client call returns whether the request was accepted; the anonymous callback then
        // maps success to the returned list and maps failure or timeout to an empty list.
        if(!iotClient.getWiFiList(this.node.getSerialNumber(), new INvIoTCameraCallback<NvCameraPluginParamWiFiList>() {
            @Override
            public void onIoTCameraCallbackSuccess(NvCameraPluginParamWiFiList result) {
                callback.onWifiListAvailable(result.wifiList);
            }

            @Override
            public void onIoTCameraCallbackFailed(NvIoTReturnResult result) {
                LOG.warn("camera get wifi list result:{}", result);
                callback.onWifiListAvailable(Collections.<NvCameraPluginParamWiFi>emptyList());
            }

            @Override
            public void onIoTCameraCallbackTimeout() {
                LOG.warn("camera get wifi list timeout");
                callback.onWifiListAvailable(Collections.<NvCameraPluginParamWiFi>emptyList());
            }
        })) {
            // When the client reports false, the empty list is delivered at once on the calling
            // thread.
            callback.onWifiListAvailable(Collections.<NvCameraPluginParamWiFi>emptyList());
        }
    }

    /**
     * True for a missing node as well as for one without IoT version support.
     */
    private boolean isIoTNotSupported() {
        return node == null || !node.supportVersionIoT();
    }

    private boolean isIoTClientUnavailable(NvIoTClient iotClient) {
        return iotClient == null || !iotClient.isConnected();
    }

    /**
     * The client is fetched from the manager on every call rather than cached, so each command
     * uses whatever client the manager holds at that moment.
     */
    private NvIoTClient getIoTClient(NVLocalDeviceNode node) {
        return NvManagers.SERVICE.iot().getIotClient(node);
    }

    /**
     * A fresh message is built per command, so units set by one command never carry over to the
     * next.
     */
    private NvIoTControl obtainIoTControl(){
        return new NvIoTControl(this.user, this.node.getSerialNumber(), this.isOwner);
    }

    /**
     * Returns false when no client exists or sendControl throws, and true otherwise; true means
     * the message was handed off, not that the camera replied.
     */
    private boolean sendIoTControl(NvIoTControl control){
        try {
            NvIoTClient iotClient = this.getIoTClient(this.node);
            if (iotClient == null) {
                return false;
            }

            iotClient.sendControl(control);
            LOG.info("success for {}", node.getSerialNumber());
        } catch (Exception e) {
            LOG.error("failed for {}, err: {}", node.getSerialNumber(), Throwables.getStackTraceAsString(e));
            return false;
        }
        return true;
    }
}
