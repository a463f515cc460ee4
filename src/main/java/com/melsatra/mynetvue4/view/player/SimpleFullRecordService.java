/*
 * Offers the full-record service when the current device does not have it switched on. check
 * requests the service info through GetServiceInfoRequest. The callback shows the progress dialog
 * before the request and dismisses it on success and on failure. On success, tryOrBuyService
 * chooses between a trial dialog and a buy prompt, and accepting the trial refreshes the device
 * node through SimpleDeviceNodeUpdater.update.
 */
package com.melsatra.mynetvue4.view.player;

import android.support.annotation.NonNull;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVFullRecordServiceInfo;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.GetServiceInfoRequest;
import com.melsatra.mynetvue4.ui.camera.service.fullrecord.FullRecordTrialDialog;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SimpleFullRecordService {
    static final Logger LOG = LoggerFactory.getLogger(SimpleFullRecordService.class.getSimpleName());

    static void check(
            BaseActivity context,
            HistoryManager historyManager,
            DeviceManager deviceManager,
            SimpleDeviceNodeUpdater nodeUpdater,
            SimpleProgressDialog progressDialog,
            MediaPlayerViewModel model) {
        // No request is made without a model or node, or when full record is already on.
        if(model == null || model.deviceNode == null || model.deviceNode.fullRecordOn) {
            return;
        }

        final NVLocalDeviceNode deviceNode = model.deviceNode;
        GetServiceInfoRequest.getFullRecordServiceInfo(historyManager, deviceNode.webEndpoint, deviceNode.deviceID,
                newFullRecordServiceInfoCallback(context, deviceManager, deviceNode, nodeUpdater, progressDialog));
    }

    /**
     * The progress dialog is optional; failures are logged and passed to ExceptionUtils together
     * with the activity.
     */
    @NonNull
    private static GetServiceInfoRequest.GetFullRecordServiceInfoCallback newFullRecordServiceInfoCallback(
            BaseActivity context, DeviceManager deviceManager, NVLocalDeviceNode deviceNode, SimpleDeviceNodeUpdater nodeUpdater,
            SimpleProgressDialog progressDialog) {
        return new GetServiceInfoRequest.GetFullRecordServiceInfoCallback() {
            @Override
            public void beforeRequest() {
                if(progressDialog != null) progressDialog.show();
            }

            @Override
            public void onSuccess(NVFullRecordServiceInfo info) {
                if(progressDialog != null) progressDialog.dismiss();
                tryOrBuyService(context, deviceManager, deviceNode, nodeUpdater, info);
            }

            @Override
            public void onFailed(Throwable e) {
                LOG.info("get full record service failed");
                if(progressDialog != null) progressDialog.dismiss();
                ExceptionUtils.handleException(context, e);
            }
        };
    }

    private static void tryOrBuyService(
            BaseActivity context,
            DeviceManager deviceManager,
            NVLocalDeviceNode deviceNode,
            SimpleDeviceNodeUpdater nodeUpdater,
            NVFullRecordServiceInfo info) {
        // Checks run in order: null info, then NVUtils.canBuy (with false), then the trial dialog
        // if needShow says so, otherwise a buy prompt with the expiry from info, only while
        // fullRecordOn is false.
        if(info == null) {
            LOG.error("full record service info is null");
            return;
        }
        if(!NVUtils.canBuy(context, deviceNode, false)) {
            LOG.info("cannot buy 7x24");
            return;
        }
        if(FullRecordTrialDialog.needShow(info, deviceNode)) {
            new FullRecordTrialDialog().show(context, deviceManager, deviceNode.webEndpoint, deviceNode.deviceID, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // Refreshes through update(context), which uses needRetry true, so playback
                    // may be requested again afterwards.
                    nodeUpdater.update(context);
                }
            });
        }
        else if(!deviceNode.fullRecordOn) {
            new FullRecordTrialDialog().showToBuy(context, deviceNode, info.fullRecordExpire);
        }
    }
}
