/*
 * Loads one device's motion-call service list off the main thread and shows it in a
 * pull-to-refresh list. When the result is null or empty, the list switches to an empty-state
 * adapter. The constructor wires the list and refresh header through init and then fetches once,
 * and each pull gesture repeats the same fetch. getList runs the DeviceManager call on an io
 * thread, shows a progress bar when subscribed, and on the main thread hides it and ends the
 * refresh on both success and error.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.motion.MotionService;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallPurchaseHistoryBinding;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionCallPurchaseHistoryPresenter extends BasePresenter<Context, MontionCallPurchaseHistoryModel, ActivityMotionCallPurchaseHistoryBinding> {
    private Logger LOG = LoggerFactory.getLogger(MotionCallPurchaseHistoryPresenter.class.getSimpleName());
    private BaseActivity activity;
    private LinearLayoutManager                 mLayoutManager;
    private PurchaseHistoryAdapter adapter;
    private PurchaseHistoryEmptyAdapter emptyAdapter;
    private boolean isDel = false;
    private NVDialogFragment progressDialogFragment;
    private DeviceManager manager;

    /**
     * init must run before getList, because getList's callbacks use the adapters and the refresh
     * layout that init sets up.
     */
    public MotionCallPurchaseHistoryPresenter(BaseActivity context, MontionCallPurchaseHistoryModel model, ActivityMotionCallPurchaseHistoryBinding binding, DeviceManager manager) {
        super(context, model, binding);
        activity = context;
        this.manager = manager;
        init();
        getList();
    }

    private void init() {
        adapter = new PurchaseHistoryAdapter(activity, manager);
        emptyAdapter = new PurchaseHistoryEmptyAdapter();
        mLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The normal adapter is attached first, and the first result then keeps it or swaps in the
        // empty adapter.
        binding.recyclerView.setAdapter(adapter);
        // Lets the recycled-view pool keep up to 10 spare views of the adapter's normal row type.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getNormalType(), 10);

        NVHeader header = new NVHeader(activity);
        binding.phonePtrLayout.setHeaderView(header);
        // The header is registered both as the header view and as a UI handler, so the handler
        // calls it as the pull progresses.
        binding.phonePtrLayout.addPtrUIHandler(header);
        binding.phonePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull runs the same fetch, and refreshComplete in both result callbacks ends
                // the pull state.
                getList();
            }
        });
    }

    private void getList() {
        Observable.fromCallable(new Callable<List<MotionService>>() {
            @Override
            public List<MotionService> call() throws Exception {
                // Runs on the io thread with the endpoint and ID of the model's device node; any
                // exception thrown here goes to the error callback.
                return manager.getMotionCallServiceList(model.getDeviceNode().webEndpoint, model.getDeviceNode().deviceID);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // This sits below subscribeOn, so it runs on the thread that calls subscribe,
                    // and the progress bar appears before the background call starts.
                    @Override
                    public void call() {
                        binding.phonePb.setVisibility(View.VISIBLE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MotionService>>() {
                    @Override
                    public void call(List<MotionService> motionService) {
                        binding.phonePb.setVisibility(View.GONE);
                        binding.phonePtrLayout.refreshComplete();
                        LOG.info("udpate: {}", FastJSONUtils.toJSONString(motionService));
                        // A list of three services stays on the normal adapter with those three
                        // items, while null or an empty list shows the empty adapter.
                        if (motionService != null && !motionService.isEmpty()) {
                            // The adapter is set again because an earlier empty result may have
                            // left the empty adapter attached.
                            binding.recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged(motionService);
                        } else {
                            binding.recyclerView.setAdapter(emptyAdapter);
                            emptyAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        binding.phonePb.setVisibility(View.GONE);
                        binding.phonePtrLayout.refreshComplete();
                        // An error leaves the adapter untouched, so whatever list or empty state
                        // was shown before stays visible.
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }

}
