/*
 * Builds the VueBell home screen: binds a HomeModel and HomePresenter to the layout, sets up the
 * event list with a vertical layout manager and an endless scroll listener, then starts a refresh.
 * The scroll listener asks the presenter whether the current device has more events and, if so,
 * asks for the next page, passing the adapter's item count. The public reset and count methods let
 * other code restart load-more counting and scroll back to the top. Device removal and list
 * refreshes go through the presenter, and the node manager is fetched lazily when injection left
 * it null.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.view.NVTitleBar;

import javax.inject.Inject;

/**
 * The VueBell home: a pager of the user's devices and, under it, the events of the device shown,
 * loaded page by page as the event list is scrolled.
 */
public class HomeActivityVueBellImpl extends HomeActivityBase {
    @Inject DeviceManager deviceManager;
    @Inject HistoryManager historyManager;
    /**
     * getNodeManager fetches and stores a manager when this is null.
     */
    @Inject DeviceNodeManager nodeManager;

    private HomeBinding binding;
    private HomeModel model;
    private HomePresenter presenter;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener scrollListener;

    @Override
    protected void onUserComponentBuilt(UserComponent userComponent, ExtrasParser parser) throws Exception {
        // onCreateImpl passes these injected fields to the presenter, so they must be set before
        // it runs.
        userComponent.inject(this);
    }

    @Override
    protected void onCreateImpl(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        model = new HomeModel();
        // The client manager and credential passed here are fields of the base class.
        presenter = new HomePresenter(this, model, binding, deviceManager, getNodeManager(), historyManager,
                amazonClientManager, credential);
        binding.setModel(model);
        binding.setPresenter(presenter);
        binding.titleBar.setOnCenterImgClick(getBackDoorEntryListener(this));

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.gallery.setLayoutManager(layoutManager);
        binding.gallery.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares the same model and presenter as the activity, so both read one
        // current device.
        binding.gallery.setAdapter(new VuebellHomeEventAdapter(this, model, amazonClientManager, presenter));
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                NVLocalDeviceNode node = model.getCurrNode();
                // With no current device, or once the presenter reports none left for it, no
                // further page is asked for.
                return node != null && presenter.hasMoreEventToLoad(node.deviceID);
            }

            @Override
            public void onLoadMore() {
                NVLocalDeviceNode node = model.getCurrNode();
                if (node != null) {
                    // The third argument is the adapter's current item count, e.g. 20 after one
                    // page of 20 rows.
                    presenter.onGetEvents(node, true, binding.gallery.getAdapter().getItemCount());
                }
            }
        };
        binding.gallery.addOnScrollListener(scrollListener);
        // The first load starts only after the scroll listener is attached.
        presenter.startRefresh();
    }

    /** A new device or a fresh first page: load-more counting starts again. */
    public void resetScrollListener() {
        // A no-op until onCreateImpl has built the listener.
        if (scrollListener != null) scrollListener.reset();
    }

    public void resetLayoutManager() {
        // Jumps to the first row without animation; a no-op before onCreateImpl.
        if (layoutManager != null) layoutManager.scrollToPosition(0);
    }

    public void initScrollListenerCount(int count) {
        // Records the count the list held when a page arrived and clears the loading flag, so the
        // next scroll near the end can ask again.
        if (scrollListener != null) scrollListener.setPreviousItemCount(count);
    }

    public void onRightClick(View view) {
        SelectDeviceTypeActivity.start(this);
    }

    @Override
    protected void onShowMissRingCallDialog(long deviceId, String webEndpoint) {
        NotificationUtils.showMissRingCallDialog(this, getNodeManager().getNodeById(deviceId), deviceId, webEndpoint);
    }

    @Override
    public void deleteDevice(NVLocalDeviceNode node) {
        // Ignored with no node, or before onCreateImpl has built the presenter.
        if (node == null || presenter == null) return;
        // The presenter drops the node first, then the node manager deletes it.
        presenter.deleteNode(node);
        getNodeManager().deleteNode(node);
    }

    @Override
    protected NVTitleBar getTitleBar() {
        // Null until the layout is bound in onCreateImpl.
        return binding == null ? null : binding.titleBar;
    }

    @Override
    public void refreshDeviceList() {
        if (presenter != null) presenter.startRefresh();
    }

    @Override
    protected DeviceNodeManager getNodeManager() {
        // Falls back to NvManagers when the field is null, and keeps the result for later calls.
        if (nodeManager == null) nodeManager = NvManagers.checkIfUpdate(this).node();
        return nodeManager;
    }
}
