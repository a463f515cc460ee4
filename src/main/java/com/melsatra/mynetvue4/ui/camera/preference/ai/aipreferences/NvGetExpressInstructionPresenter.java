/*
 * Loads a device's express instruction in the background, writes it into the bound text view, and
 * opens the edit screen for the same device. resume cancels any earlier request and dismisses its
 * dialog, then runs DeviceManager.getExpressInstruction on an IO thread while a progress dialog is
 * shown. Results and errors come back on the main thread, where the dialog is dismissed first.
 * pause cancels the subscription so a late result is not delivered. The subscription and dialog
 * fields are shared by resume, its callbacks and pause.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences;

import android.text.TextUtils;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.NvGetExpressInstructionBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NvGetExpressInstructionPresenter {
    private final static Logger LOG = LoggerFactory.getLogger(NvGetExpressInstructionPresenter.class.getSimpleName());

    private final NvGetExpressInstructionBinding binding;
    private final DeviceManager deviceManager;
    private final NVLocalDeviceNode deviceNode;
    private BaseActivity activity;
    /**
     * Current fetch, replaced on each resume and released on pause.
     */
    private Subscription subscription;
    private NVDialogFragment mProgressDialog;

    public NvGetExpressInstructionPresenter(BaseActivity activity,
                                            NvGetExpressInstructionBinding binding,
                                            DeviceManager deviceManager,
                                            NVLocalDeviceNode deviceNode) {
        this.activity = activity;
        this.binding = binding;
        this.deviceManager = deviceManager;
        this.deviceNode = deviceNode;
    }

    public BaseActivity getContext() {
        return activity;
    }

    public void onBackPressed(boolean byAnchor) {
        if (this.activity == null) {
            LOG.error("Cannot finish activity!");
            return;
        }
        this.activity.onBackPressed();
    }

    /**
     * Without a device node there is no serial number to pass, so this only logs.
     */
    public void goSetExpressInstruction() {
        if(deviceNode == null) {
            LOG.error("node null!!!");
            return;
        }

        NvSetExpressInstructionActivity.start(getContext(), deviceNode.serialNumber);
    }

    void resume() {
        if(deviceManager == null) {
            return;
        }

        // Clearing the previous dialog and subscription first keeps repeated resumes from leaving
        // a stale dialog open or delivering two results to the text view.
        DialogUtils.dismissDialog(getContext(), mProgressDialog);
        RxJavaUtils.unsubscribe(subscription);
        subscription = Observable
                .fromCallable(()->{
                    String sn = deviceNode.serialNumber;
                    return deviceManager.getExpressInstruction(null, sn);
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->{
                    mProgressDialog = NVDialogFragment.newProgressDialog(getContext());
                    DialogUtils.showDialogFragment(getContext(), mProgressDialog, "get-express-instruction");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    DialogUtils.dismissDialog(getContext(), mProgressDialog);
                    LOG.info("response:{}", FastJSONUtils.toJSONString(response));

                    String noMSg = getContext().getString(R.string.devsetting_ai_preferences_no_message);
                    // A null or empty instruction falls back to the placeholder; for example, an
                    // empty string shows the no-message text rather than a blank field.
                    String text = !TextUtils.isEmpty(response.instruction) ? response.instruction : noMSg;
                    binding.txtExpressInstruction.setText(text);
                }, throwable -> {
                    // On error the dialog is dismissed, the failure is logged and passed to the
                    // shared handler, and the previous text stays in place.
                    DialogUtils.dismissDialog(getContext(), mProgressDialog);
                    LOG.error("{}", Throwables.getStackTraceAsString(throwable));
                    ExceptionUtils.handleException(getContext(), throwable);
                });
    }

    public void pause() {
        RxJavaUtils.unsubscribe(subscription);
    }
}
