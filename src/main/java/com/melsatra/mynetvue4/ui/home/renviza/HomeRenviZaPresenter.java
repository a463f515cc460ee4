/*
 * Drives the device list on a home screen by turning device nodes into list items and routing item
 * clicks to the history, settings, live and playback screens. searchDeviceNode first shows nodes
 * from the node manager's cache, then replaces them with the result of a blocking fetch that runs
 * on an io thread. onDeviceNodeListChanged rebuilds the items on a computation thread whenever the
 * node manager reports a new list. setDependence must run before searchDeviceNode, because the
 * fetch calls deviceManager. mPreferences may stay null, and then the event counts are not read.
 * Each of the two subscriptions is held so a running fetch is not started twice and a pending
 * rebuild is dropped when a newer list arrives.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.SharedPreferences;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeListChangedListener;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.discover.camera.INvCameraFinderCallback;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVDeviceFirmwareUpgradeState;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.utils.NetworkUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.live.NvUiCameraLivePlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeRenviZaPresenter extends BasePresenter<HomeActivityRenviZaImpl, HomeRenviZaModel, HomeRenviZaBinding> implements INvCameraFinderCallback,
        DeviceNodeListChangedListener {

    /**
     * The running device-list fetch; while it is still subscribed, searchDeviceNode returns
     * without starting another.
     */
    private Subscription mTaskGetDevices;
    /**
     * The latest rebuild started by a node-list change; each new change unsubscribes it, so only
     * the newest list reaches setItemList.
     */
    private Subscription mTaskUpdateDevice;

    private DeviceManager           deviceManager;
    private SharedPreferences       mPreferences;

    private int             dialogImageSize                         = 80;
    /**
     * Cleared once the user confirms the mobile-network dialog, so later live plays through this
     * presenter skip the prompt for its lifetime.
     */
    private boolean         promptWhenLivePlayOn4GNetwork   = true;
    private DeviceNodeManager nodeManager;

    public HomeRenviZaPresenter(HomeActivityRenviZaImpl impl, HomeRenviZaModel model, HomeRenviZaBinding binding,
                               DeviceNodeManager nodeManager) {
        super(impl, model, binding);
        this.nodeManager = nodeManager;
        // Registering here means a list change can arrive before setDependence; createItemList
        // checks mPreferences for null and skips the counts in that case.
        this.nodeManager.setListener(this);
    }

    /**
     * The camera-finder callbacks are empty, so discovery events do not change the list.
     */
    @Override
    public void onSearchStart() {
    }

    @Override
    public void onSearchEnd() {
    }

    @Override
    public void onDeviceFound(NVLocalDeviceNode node) {
    }

    @Override
    public void onConfigSucc(String sn, String result) {
    }

    /**
     * Supplies the deviceManager that searchDeviceNode fetches from and the preferences that
     * createItemList reads counts from.
     */
    public void setDependence(DeviceManager deviceManager, SharedPreferences mPreferences) {
        this.deviceManager = deviceManager;
        this.mPreferences = mPreferences;
    }

    public void onItemHistoryClick(RenviZaHomeItem homeItem){
        // Clicks are ignored while the list is refreshing.
        if(getContext().isRefreshing()) return;
        // Zeroes the new-motion count and redraws the list before the history screen opens, so the
        // badge is already gone on return.
        homeItem.mNewMotionNum.set(0);
        binding.deviceList.getAdapter().notifyDataSetChanged();
        HistoryActivity.start(context, homeItem.mNode);
    }

    /**
     * Unlike the history and settings handlers, the live and playback entries open without the
     * refresh check.
     */
    public void onItemNewPlayerClick(RenviZaHomeItem homeItem){
        NvUiCameraLivePlayerActivity.start(context, homeItem.mNode);
    }
    public void onItemReplayClick(RenviZaHomeItem homeItem){
        NvUiCameraPlaybackPlayerActivity.start(context, homeItem.mNode);
    }

    public void onItemSettingClick(RenviZaHomeItem homeItem){
        if(getContext().isRefreshing()) return;
        new IntentBuilder(context, DeviceSettingsMainActivity.class).
                serialNum(homeItem.mNode.getSerialNumber()).
                newTask().
                clearTop().
                start(context);
    }

    public void onListItemClick(final RenviZaHomeItem item) {
        if(getContext().isRefreshing()) return;
        final NVLocalDeviceNode node = item.mNode;

        final NVDeviceFirmwareUpgradeState deviceFirmwareUpgradeState = node.getUpgradeState();
        // Any upgrade state other than UPGRADE_FAILED or NO_UPDATE counts as an upgrade in
        // progress, so only an information dialog is shown and nothing plays.
        if(deviceFirmwareUpgradeState != NVDeviceFirmwareUpgradeState.UPGRADE_FAILED &&
                deviceFirmwareUpgradeState != NVDeviceFirmwareUpgradeState.NO_UPDATE
                ) {
                DialogUtils.showDialogFragment(getContext(), NVDialogFragment.newInstanceWithStyleAndLayout(getContext(),
                        R.string.Home_Dialog_Upgrade_Title,
                        R.string.Home_Dialog_Upgrade_Content,
                        R.style.AddDeviceDialogStyle,
                        R.layout.add_device_image_diaglog_view
                        ).setNeutralButton(R.string.dialog_got_it, view->{}, true));
        }else {

            // An offline node gets a dialog tagged "tips" and the method stops before the
            // permission request.
            if(!node.online) {
                String content = getContext().getString(R.string.Home_Dialog_Offline_Content);
                NVDialogFragment dialog = NVDialogFragment.newInstanceWithStyleAndLayout(getContext(),
                        R.string.Home_Dialog_Offline_Title,
                        content,
                        R.style.AddDeviceDialogStyle,
                        R.layout.add_device_image_diaglog_view).setNeutralButton(R.string.form_confirm
                );
                DialogUtils.showDialogFragment(getContext(), dialog, "tips");
                return;
            }

            // Live play goes on only inside this callback, after the RECORD permission result
            // arrives.
            getContext().checkPermissionGranted(ENvAppPermission.RECORD, new NvAppPermissionCallback() {
                @Override
                public void onAppPermissionGrantedResult(ENvAppPermission permission, boolean granted) {
                    if (granted) {
                        // The prompt appears only when the app property is on, the user has not
                        // confirmed yet, and the active network is mobile; on Wi-Fi, or after one
                        // confirmation, the player starts directly.
                        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_NETWORK_MOBILE_TIPS) && promptWhenLivePlayOn4GNetwork && NetworkUtils.isAndroidOSNetworkConnectedWithMobile(getContext())) {
                            // Ask once before playing live video over a mobile network
                            NVDialogFragment dialog = NVDialogFragment.newInstanceWithStyleAndLayout(getContext(),
                                    R.string.Home_4G_Play_Title,
                                    R.string.Home_4G_Play_Content,
                                    R.style.AddDeviceDialogStyle,
                                    R.layout.add_device_image_diaglog_view).setPositiveBtn(R.string.Home_Dialog_Upgrade_OK, () -> {
                                // Cleared before the player starts, so the next click goes
                                // straight to playback.
                                promptWhenLivePlayOn4GNetwork = false;
                                MediaPlayerActivity.start(HomeRenviZaPresenter.this.getContext(), node);
                            }).setNegativeBtn(R.string.dialog_cancel, null);

                            DialogUtils.showDialogFragment(getContext(), dialog);
                        } else {
                            MediaPlayerActivity.start(HomeRenviZaPresenter.this.getContext(), node);
                        }
                    }else {
                        // A refused permission is only logged and nothing plays.
                        LOG.info("permission:{} is not granted !! ", permission.getName());
                    }
                }

            });
        }
    }

    public void searchDeviceNode(){
        // A fetch that has completed or failed counts as unsubscribed, so a new one may start; one
        // still in flight blocks this call.
        if(mTaskGetDevices != null && !mTaskGetDevices.isUnsubscribed()){
            return;
        }

        RxJavaUtils.unsubscribe(mTaskGetDevices);
        // Read once on the calling thread and captured, so the cached list and the fetched list
        // are filtered the same way.
        final boolean showLocalDevices = PreferencesUtils.isLocalDevicesVisible(getContext());
        // getListSync blocks, so it runs on the io scheduler and the result is delivered on the
        // main thread; an NVAPIException goes to onError.
        mTaskGetDevices = Observable.create(subscriber-> {
            try{
                List<NVLocalDeviceNode> nodes = deviceManager.getListSync(NVGetDevicesCallType.all, showLocalDevices);
                subscriber.onNext(createItemList(nodes, showLocalDevices));
                subscriber.onCompleted();
            }catch (NVAPIException er) {
                LOG.error("get list err:{}", Throwables.getStackTraceAsString(er));
                subscriber.onError(er);
            }

        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(() -> {
                    // Because subscribeOn sits before doOnSubscribe, this runs on the calling
                    // thread before the io work starts, so cached nodes show at once and the
                    // fetched list then replaces them.
                    List<NVLocalDeviceNode> nodes = nodeManager.getNodesFromCache();
                    LOG.info("load from cache: count:{}", nodes.size());
                    List<RenviZaHomeItem> items = createItemList(nodes, showLocalDevices);
                    getContext().setItemList(items);
                }).
                subscribe(obj -> {
                    // The cast is needed because the Observable is created without a type.
                    getContext().setItemList((List<RenviZaHomeItem>) obj);
                    binding.homePtrLayout.refreshComplete();
                }, er ->{
                    // On failure, pull-to-refresh still ends and the offline view is shown.
                    ExceptionUtils.handleException((BaseActivity) getContext(), er);
                    binding.homePtrLayout.refreshComplete();
                    getContext().setOfflineView();
                });
    }

    /**
     * Items are built in node order. A LOCAL-reachable node is skipped when local devices are
     * hidden, and a duplicate is dropped by RenviZaHomeItem.equals. For example, nodes [A with
     * LOCAL reach, B] with showLocalDevices false give only B's item. Each node gets its item as
     * its listener.
     */
    private List<RenviZaHomeItem> createItemList(List<NVLocalDeviceNode> nodes, boolean showLocalDevices){
        List<RenviZaHomeItem> items = new ArrayList<>();
        for (NVLocalDeviceNode noder : nodes) {
            if (!showLocalDevices && noder.reachable == ENvNodeReachable.LOCAL) continue;
            RenviZaHomeItem item = new RenviZaHomeItem(noder);
            noder.setItemListener(item);
            if (mPreferences != null) {
                // Ring and motion counts are looked up in the preferences by the node's deviceID.
                int missRingNum = OwnDeviceEventCountUtils.getNewRingCount(mPreferences, noder.deviceID);
                int newMotionNum = OwnDeviceEventCountUtils.getNewMotionCount(mPreferences, noder.deviceID);
                item.mMissRingNum.set(missRingNum);
                item.mNewMotionNum.set(newMotionNum);
            }
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Cancels the device-list fetch so its callbacks no longer touch the view.
     */
    public void release(){
        RxJavaUtils.unsubscribe(mTaskGetDevices);
    }

    @Override
    public void onDeviceNodeListChanged(List<NVLocalDeviceNode> nodes) {
        // The previous rebuild is cancelled first. The visibility flag is read inside the
        // callable, on the computation thread, at build time.
        RxJavaUtils.unsubscribe(mTaskUpdateDevice);
        mTaskUpdateDevice = Observable.fromCallable(() -> {
            return createItemList(nodes, PreferencesUtils.isLocalDevicesVisible(getContext()));
        }).subscribeOn(Schedulers.computation()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(items-> {
                    getContext().setItemList(items);
                    binding.homePtrLayout.refreshComplete();
                }, er->{
                    ExceptionUtils.handleException((BaseActivity)getContext(), er);
                    binding.homePtrLayout.refreshComplete();
                });
    }
}
