/*
 * Drives the instruction selection screen: it builds the list and adapter, turns selection events
 * into a pending instruction string, and saves that string to the device. The constructor wires
 * the RecyclerView, registers the selection listener before the first rows are created, and fills
 * the list. Selecting a row stores its text and shows the title bar's right-hand text; clearing
 * the selection nulls the text and hides that action. saveExpressInstruction sends the stored
 * string on an IO thread behind a progress dialog and finishes the activity on success, and stop
 * cancels a pending save.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.request.NvLocalSetExpressInstructionRequest;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.NvSetExpressInstructionBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NvSetExpressInstructionPresenter {
    private final static Logger LOG = LoggerFactory.getLogger(NvSetExpressInstructionPresenter.class.getSimpleName());

    private final NvSetExpressInstructionBinding binding;
    private final DeviceManager deviceManager;
    private final NVLocalDeviceNode deviceNode;
    private BaseActivity activity;
    private NvSetExpressInstructionAdapter adapter;
    private Subscription subscription;
    /**
     * Instruction text to be saved, or null when no row is checked; saving is refused while it is
     * null or empty.
     */
    private String selectedInstruction;
    private NVDialogFragment mProgressDialog;


    public NvSetExpressInstructionPresenter(BaseActivity activity,
                                            NvSetExpressInstructionBinding binding,
                                            DeviceManager deviceManager,
                                            NVLocalDeviceNode deviceNode) {
        this.activity = activity;
        this.binding = binding;
        this.deviceManager = deviceManager;
        this.deviceNode = deviceNode;

        adapter = new NvSetExpressInstructionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        binding.recyclerView.setAdapter(adapter);
        // Registered before reloadListContent so the adapter's first view holders capture this
        // listener.
        adapter.setExpressInstructionEventListener(new INvExpressInstructionEventListener() {
            @Override
            public void onExpressInstructionSelected(String instructionName, int position) {
                // An empty row text keeps the previous value, yet the save action is still shown.
                if(!TextUtils.isEmpty(instructionName)) {
                    // Strip the "(default)" marker from the displayed text before saving
                    selectedInstruction = instructionName.replace("(default)", "");
                }
                binding.titleBar.setRightTextVisible(true);
            }

            @Override
            public void onNothingSelected() {
                selectedInstruction = null;
                binding.titleBar.setRightTextVisible(false);
            }
        });

        reloadListContent();
    }

    public BaseActivity getContext() {
        return activity;
    }

    void reloadListContent() {
        if(adapter == null || activity == null) {
            LOG.error("invalid params: adapter:{}, activity:{}", adapter, activity);
            return;
        }

        // Three fixed rows are read from string resources in this order, so calling this again
        // picks up new text after a configuration change. The adapter keeps its selected index, so
        // the same row stays checked after a reload.
        List<String> data = new ArrayList<>();
        data.add(activity.getString(R.string.devsetting_ai_preferences_voice_msg_01));
        data.add(activity.getString(R.string.devsetting_ai_preferences_voice_msg_02));
        data.add(activity.getString(R.string.devsetting_ai_preferences_voice_msg_03));
        adapter.notifyDataSetChanged(data);
    }

    public void onBackPressed(boolean byAnchor) {
        if (this.activity == null) {
            LOG.error("Cannot finish activity!");
            return;
        }
        this.activity.onBackPressed();
    }

    public void saveExpressInstruction() {
        // A missing manager, node or selection only logs and returns, so the save action does
        // nothing until a row is chosen.
        if(deviceManager == null || deviceNode == null || TextUtils.isEmpty(selectedInstruction)) {
            LOG.error("node:{}, manager:{}, instruction:{}", deviceNode, deviceManager, selectedInstruction);
            return;
        }

        // Dropping any earlier dialog and subscription keeps a second tap from stacking dialogs or
        // delivering two results.
        DialogUtils.dismissDialog(getContext(), mProgressDialog);
        RxJavaUtils.unsubscribe(subscription);
        subscription = Observable
                .fromCallable(()->{
                    // Runs on the IO thread and reads selectedInstruction when the request is
                    // built.
                    String sn = deviceNode.getSerialNumber();
                    NvLocalSetExpressInstructionRequest setExpressInstructionRequest = new NvLocalSetExpressInstructionRequest()
                            .withSerialNumber(sn)
                            .withInstruction(selectedInstruction);
                    // The call's return value is not used; any exception it throws goes to the
                    // error callback below instead of the success path.
                    deviceManager.setExpressInstruction(null, setExpressInstructionRequest);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->{
                    mProgressDialog = NVDialogFragment.newProgressDialog(getContext());
                    DialogUtils.showDialogFragment(getContext(), mProgressDialog, "set-express-instruction");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    DialogUtils.dismissDialog(getContext(), mProgressDialog);
                    if(activity == null) {
                        LOG.error("activity null !");
                        return;
                    }
                    // Finishing returns to the previous screen; when that is the viewing screen,
                    // its onResume fetches the new value.
                    activity.finish();
                }, throwable -> {
                    // On failure the screen stays open with the selection intact, so saving can be
                    // tried again.
                    DialogUtils.dismissDialog(getContext(), mProgressDialog);
                    LOG.error("{}", Throwables.getStackTraceAsString(throwable));
                    ExceptionUtils.handleException(getContext(), throwable);
                });
    }

    void stop() {
        // Unsubscribing on destroy drops a late result, so finish is not called after the screen has
        // been destroyed.
        RxJavaUtils.unsubscribe(subscription);
    }
}
