/*
 * Home screen variant that lists the user's devices in a pull-to-refresh RecyclerView inside the
 * drawer frame. During the base onCreateImpl, getMainContainer inflates the data binding, so
 * mBinding exists before this class builds the presenter, wires the model and presenter into the
 * binding, and starts an automatic refresh. A pull asks the presenter to search device nodes.
 * setItemList switches between an empty placeholder adapter and the device adapter. A
 * SharedPreferences listener turns stored motion and ring counts into badge updates on the device
 * adapter; it is unregistered on destroy, and the presenter is released at the same time.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.adddev2.selecttype.SelectDeviceClassifyActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivityTpl;
import com.melsatra.mynetvue4.ui.menu2.acount.MemberInfoRequest;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeActivityRenviZaImpl extends HomeActivityTpl {

    /**
     * Both fields are filled by HomeActivityRenviZaImpl_MembersInjector. Read nodeManager through
     * getNodeManager, which covers the case where it is still null.
     */
    @Inject DeviceManager deviceManager;
    @Inject DeviceNodeManager nodeManager;

    private HomeRenviZaBinding               mBinding;
    private LinearLayoutManager             mLayoutManager;
    private RenviZaHomeEventAdapter          mAdapter;
    private HomeRenviZaPresenter             mPresenter;
    private SharedPreferences               mPreferences;

    /**
     * Keys are expected to have exactly two colon-separated parts, the second being the device id.
     * A key such as prefix:42 yields device 42; a key with no colon or with two colons is ignored.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener = (sharedPreferences, key) -> {
        if (key.split(":").length != 2) {
            return;
        }
        long deviceId = Long.parseLong(key.split(":")[1]);
        if (deviceId == 0) {
            LOG.warn("device id is 0, do not update event status");
            return;
        }
        if (sharedPreferences == null) {
            return;
        }
        // Keys that match neither the motion nor the ring type fall through and change nothing.
        if (OwnDeviceEventCountUtils.isMotionKey(key)) {
            notifyMotionBadgeChanged(sharedPreferences, deviceId);
        } else if (OwnDeviceEventCountUtils.isRingKey(key)) {
            notifyRingBadgeChanged(sharedPreferences, deviceId);
        }
    };

    private void notifyMotionBadgeChanged(SharedPreferences sharedPreferences, long deviceId) {
        if (mAdapter == null) {
            LOG.warn("adapter null!");
            return;
        }
        // The count is read and applied inside runOnUiThread so the adapter is only touched on the
        // UI thread. While the list is empty, mAdapter is null and the update is dropped at the
        // check above.
        runOnUiThread(() -> {
            int badge = OwnDeviceEventCountUtils.getNewMotionCount(sharedPreferences, deviceId);
            mAdapter.updateDeviceMotionCount(deviceId, badge);
        });
    }

    private void notifyRingBadgeChanged(SharedPreferences sharedPreferences, long deviceId) {
        if (mAdapter == null) {
            LOG.warn("adapter null!");
            return;
        }
        runOnUiThread(() -> {
            int badge = OwnDeviceEventCountUtils.getNewRingCount(sharedPreferences, deviceId);
            mAdapter.updateDeviceRingCount(deviceId, badge);
        });
    }

    @Override
    protected void onUserComponentBuilt(UserComponent userComponent, ExtrasParser parser) {
        userComponent.inject(this);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // This must run first: it calls getMainContainer, which creates the mBinding used by every
        // line below.
        super.onCreateImpl(savedInstanceState);
        // Runs before the presenter is built so that mPreferences is already set when it is passed
        // to setDependence.
        initPreference();
        HomeRenviZaModel model = new HomeRenviZaModel();
        mPresenter = new HomeRenviZaPresenter(this, model, mBinding, getNodeManager());
        mPresenter.setDependence(deviceManager, mPreferences);
        mBinding.setModel(model);
        mBinding.setPresenter(mPresenter);
        initPtrLayout();
        initData();
        MemberInfoRequest.getMemberInfoAndShowTips(this, accountManager);

    }

    @Override
    protected View getMainContainer() {
        // Inflated with no parent, so the root is detached and getRootView returns the root
        // itself. That lets replaceView insert it into the frame.
        mBinding= DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_home_renviza, null, false);
        return mBinding.getRoot().getRootView();
    }

    @Override
    protected NVTitleBar getTitleBar() {
        return mBinding.titleBar;
    }

    @Override
    public DeviceNodeManager getNodeManager() {
        // Falls back to NvManagers when injection left the field null, and caches the result in
        // the field.
        if (nodeManager == null)
            nodeManager = NvManagers.checkIfUpdate(this).node();
        return nodeManager;
    }

    private void initPreference() {
        mPreferences = OwnDeviceEventCountUtils.getSharePreferences(this);
        if (mPreferences != null)
            mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    private void initPtrLayout() {
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.deviceList.setLayoutManager(mLayoutManager);
        mBinding.deviceList.setItemAnimator(new DefaultItemAnimator());
        // Placeholder adapter until the first list arrives. mAdapter stays null here.
        mBinding.deviceList.setAdapter(new RenviZaEmptyHomeEventAdapter(this));
        mBinding.titleBar.setOnCenterImgClick(getBackDoorEntryListener(this));

        // Horizontal drags, such as swiping the drawer, should not start a pull-to-refresh.
        mBinding.homePtrLayout.disableWhenHorizontalMove(true);
        NVHeader header = new NVHeader(HomeActivityRenviZaImpl.this);
        mBinding.homePtrLayout.setHeaderView(header);
        // The header is registered both as the view and as a UI handler so it receives pull
        // progress.
        mBinding.homePtrLayout.addPtrUIHandler(header);
        mBinding.homePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, including the automatic one and refreshDeviceList, ends in a node
                // search on the presenter.
                mPresenter.searchDeviceNode();
            }
        });
    }

    private void initData() {
        // auto refresh
        mBinding.homePtrLayout.delayAutoRefresh();
    }

    public void setOfflineView() {
        // A fresh offline adapter replaces whatever is shown, but mAdapter keeps its old value.
        RenviZaEmptyHomeEventAdapter offlineAdapter = new RenviZaEmptyHomeEventAdapter(this);
        offlineAdapter.setOfflineView(true);
        mBinding.deviceList.setAdapter(offlineAdapter);
        offlineAdapter.notifyDataSetChanged();
    }

    public void setItemList(List<RenviZaHomeItem> itemList) {
        // itemList must not be null. An empty list installs a new placeholder adapter and clears
        // mAdapter, so badge updates are dropped until a non-empty list arrives.
        if (itemList.isEmpty()) {
            RenviZaEmptyHomeEventAdapter emptyAdapter = new RenviZaEmptyHomeEventAdapter(this);
            mBinding.deviceList.setAdapter(emptyAdapter);
            mAdapter = null;
        } else {
            if (mAdapter == null) {
                // The device adapter is created once and reused for later non-empty lists. The
                // pool limit below is therefore set only on first creation.
                mAdapter = new RenviZaHomeEventAdapter(mPresenter);
                RecyclerView.RecycledViewPool pool = mBinding.deviceList.getRecycledViewPool();
                pool.setMaxRecycledViews(0, 10);
            }
            mBinding.deviceList.setAdapter(mAdapter);
            mAdapter.setItemList(itemList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean isRefreshing() {
        return mBinding != null && mBinding.homePtrLayout.isRefreshing();
    }

    public void onRightClick(View view) {
        // Chooses between the two add-device flows based on the stored property, which must hold a
        // Boolean.
        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_ADD_V2_SUPPORT)) {
            SelectDeviceClassifyActivity.start(HomeActivityRenviZaImpl.this);
        }
        else {
            SelectDeviceTypeActivity.start(HomeActivityRenviZaImpl.this);
        }
    }

    public void onMoreClick(View view) {
        // Toggles the drawer from the title bar's more button.
        if (isDrawerOpened())
            closeDrawer();
        else
            openDrawer();
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (isDrawerOpened())
            closeDrawer();
        else
            super.onBackPressedSupport();
    }

    @Override
    protected void onShowMissRingCallDialog(long nodeId, String userCredential) {
        // The node is looked up by id through getNodeManager so a null injected field is still
        // covered.
        NotificationUtils.showMissRingCallDialog(this, getNodeManager().getNodeById(nodeId), nodeId, userCredential);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener refers to this activity, so it is removed here along with releasing the
        // presenter.
        if (mPreferences != null)
            mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        if (mPresenter != null)
            mPresenter.release();
    }

    @Override
    public void refreshDeviceList() {
        // Re-triggers the same automatic pull-to-refresh used at startup.
        initData();
    }

    @Override
    public void deleteDevice(NVLocalDeviceNode deletedDevice) {
        // Nothing happens without a device, a binding or an adapter.
        if (deletedDevice == null || mBinding == null || mBinding.deviceList.getAdapter() == null)
            return;
        // Only acts while the device adapter is shown. With the placeholder or offline adapter,
        // the call is ignored.
        if (mBinding.deviceList.getAdapter() instanceof RenviZaHomeEventAdapter) {
            RenviZaHomeEventAdapter adapter = (RenviZaHomeEventAdapter) mBinding.deviceList.getAdapter();
            // A copy is edited so the adapter's current list is left as it is until setItemList
            // replaces it.
            List<RenviZaHomeItem> newList = new ArrayList<>(adapter.getItemList());
            int position = adapter.getItemIndexByDeviceId(deletedDevice.deviceID);
            if (position < 0) {
                return;
            }
            // Removes the first element equal to the matched item. Example: with three devices,
            // deleting the one at position 1 leaves two and keeps the device adapter. Deleting the
            // only device switches to the placeholder and clears mAdapter.
            newList.remove(adapter.getItemList().get(position));
            setItemList(newList);
            // The node manager is told only after the list on screen has been updated.
            getNodeManager().deleteNode(deletedDevice);
        }
    }
}
