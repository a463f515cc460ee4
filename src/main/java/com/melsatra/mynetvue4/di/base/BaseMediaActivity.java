/*
 * Sets up the media-level scope for activities tied to one device. After BaseUserActivity hands
 * over the user component, onUserComponentBuilt injects the device managers and looks up the
 * device node by the serial number from the extras. If no node is found it stops with a blocking
 * dialog; otherwise it passes a MediaComponent to the subclass hook and then builds mediaParams.
 * onResume repeats the node check and rebuilds mediaParams on later resumes, and the serial number
 * is the only state written on save.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

public abstract class BaseMediaActivity extends BaseUserActivity {
    protected NVLocalDeviceNode deviceNode;
    protected MediaPlayerParam mediaParams;
    private String serialNumber;
    private boolean firstResume = true;
    private boolean isDoorBell;

    @Inject
    MediaModule mediaModule;
    @Inject
    protected DeviceManager deviceManager;
    @Inject
    protected DeviceNodeManager nodeManager;
    @Inject
    protected NVKeyManager keyManager;

    @Override
    protected void onUserComponentBuilt(UserComponent appComponent, ExtrasParser parser) throws Exception {
        appComponent.inject(this);
        serialNumber = parser.serialNum(); LOG.info("serialNumber:{}", serialNumber);
        deviceNode = nodeManager.getNode(serialNumber);
        // finishOn does not finish at once; it only shows the dialog, so returning here keeps the
        // subclass hook from running with a null node.
        if(finishOn(deviceNode, "deviceNode")) {
            return;
        }
        isDoorBell = parser.isACall();
        onMediaComponentBuilt(appComponent.plus(mediaModule), parser);
        // mediaParams is first assigned here, after the subclass hook returns, so the hook runs
        // before this class has set it.
        updateDeviceMediaParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(finishOn(deviceNode, "deviceNode")) {
            return;
        }
        // The call flag is read from mediaParams rather than from isDoorBell, and a null
        // mediaParams counts as no call.
        final boolean doorbell = mediaParams != null && mediaParams.isACall();
        if (!firstResume && !doorbell) {
            // rebuild the media params on later resumes, unless this is an incoming call
            updateDeviceMediaParams();
        }
        firstResume = false;
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        saver.serialNum(serialNumber);

    }

    protected abstract void onMediaComponentBuilt(MediaComponent appComponent, ExtrasParser parser) throws Exception;

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected String getSerialNumber() {
        return serialNumber;
    }

    private void updateDeviceMediaParams() {
        mediaParams = new MediaPlayerParam(this, keyManager, deviceNode);
        LOG.info("create media param: {}, km:{}, dev:{}", mediaParams == null ? "N" : "Y", keyManager == null ? "N" : "Y", deviceNode == null ? "N" : "Y");
    }

    /**
     * Returns true when target is null, after showing a dialog that back and outside touches
     * cannot cancel; the activity closes only when the user taps its button, so callers must
     * return on true.
     */
    protected boolean finishOn(Object target, String name) {
        if(target == null) {
            LOG.error("Could not start {} without {}!", getClass().getSimpleName(), name);
            final NVDialogFragment dialog = NVDialogFragment.newInstance(this, R.string.get_device_info_fail)
                    .setCanceledOnBackPressed(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveBtn(R.string.dialog_got_it, () -> finish());
            DialogUtils.showDialogFragment(this, dialog, "device fail");
            return true;
        }
        return false;
    }

}
