/*
 * Drives the home screen: it loads the device list on a background thread, shows it in a swipeable
 * pager, and loads the selected device's event history into the gallery list. A pull-to-refresh
 * gesture calls onGetDeviceNode, whose result replaces nodeList and runs refreshNodeListView. That
 * call either fills the pager and starts an event load for the node matching selectedDeviceId, or
 * shows the empty state. Swiping the pager runs onPageSelected, which records the new
 * selectedDeviceId, cancels the running event load and starts one for the new node. Event loads
 * fetch on an io thread, convert and sort on computation threads, and fill the gallery adapter on
 * the main thread, keeping a per-device paging key in the model for pull-up loads.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.discover.camera.INvCameraFinderCallback;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAllEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAllEventResponse;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceStartDialog;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePresenter implements ViewPager.OnPageChangeListener, INvCameraFinderCallback {

    protected static final long DEFAULT_SELECTED_DEV_ID = -1;
    private static final Logger LOG                     = LoggerFactory.getLogger(HomePresenter.class.getSimpleName());
    /**
     * Events asked for per page; nodes whose firmware counts as camera II ask for 1 instead.
     */
    private static final int REQUEST_EVENT_NUMBER = 15;

    private final HomeModel                       model;
    private final HomeBinding                        binding;

    private final DeviceManager                     deviceManager;
    private final DeviceNodeManager                 nodeManager;
    private final HistoryManager                    mHistoryManager;
    private final AmazonClientManager mAmazonClientManager;

    private HomeActivityVueBellImpl                              activity;
    /**
     * Subscription of the latest event load. Each onGetEvents replaces it, and the result
     * callbacks check whether it is unsubscribed so that results of a canceled load are dropped.
     */
    private Subscription                            mGetEventTask;

    /**
     * Id of the device whose page was last chosen. It starts at 0, and onPageSelected sets it to
     * -1 for a page with no node. refreshViewPagerList picks the current node and page index by
     * this id.
     */
    private long                                    selectedDeviceId    = 0;
    private List<NVLocalDeviceNode>                 nodeList            = new ArrayList<>();
    private HomeDeviceAdapter                       deviceAdapter;
    /**
     * Kept only so the page scroll state change can be logged as old to new.
     */
    private int                                     lastState           = -1;
    /**
     * Set true once the first device-list load ends, whether it succeeds or fails.
     */
    protected boolean                               isFirstRefreshDone  = false;
    private HomeHeader                              header;
    /**
     * Service info from the latest event response that carried events. It is written in the
     * computation-thread map step and read by checkCloudTrial and onListItemClick.
     */
    private NVServiceInfo                           info;
    private onNodeListListener                      listener;
    /**
     * Subscription of the device-list load; onGetDeviceNode starts no new request while this one
     * is still subscribed.
     */
    private Subscription                            mTaskGetDeviceNodes;
    private CloudServiceStartDialog startDialog;
    private NVUserCredential mUserCredential;
    /**
     * Activity, model and binding are checked non-null here. The pull layout and pager are wired
     * at construction, so the binding's views must already be inflated.
     */
    public HomePresenter(HomeActivityVueBellImpl activity, HomeModel model, HomeBinding binding, DeviceManager deviceManager, DeviceNodeManager nodeManager, HistoryManager historyManager, AmazonClientManager amazonClientManager, NVUserCredential userCredential) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.deviceManager = deviceManager;
        this.nodeManager = nodeManager;
        this.mHistoryManager = historyManager;
        this.mAmazonClientManager = amazonClientManager;
        startDialog = new CloudServiceStartDialog();
        this.mUserCredential = userCredential;
        initPullToRefreshLayout();
        initDevicePager(activity);
    }

    public void setNodeListListener(onNodeListListener listener) {
        this.listener = listener;
    }
    /**
     * The indicator reports page changes to this presenter, so onPageSelected runs on each swipe.
     * It is also bound to the pager so it can track the current page.
     */
    private void initDevicePager(final Activity activity) {
        deviceAdapter = new HomeDeviceAdapter(activity);
        binding.devicePager.setAdapter(deviceAdapter);
        binding.idIndicator.setOnPageChangeListener(this);
        binding.idIndicator.setViewPager(binding.devicePager);
    }

    /**
     * Horizontal drags do not start a pull, so pager swipes are not taken as refreshes. A
     * completed pull calls onGetDeviceNode.
     */
    private void initPullToRefreshLayout() {
        binding.homePtrLayout.disableWhenHorizontalMove(true);
        header = new HomeHeader(activity , binding);
        binding.homePtrLayout.setHeaderView(header);
        binding.homePtrLayout.addPtrUIHandler(header);
        binding.homePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onGetDeviceNode();
            }
        });
    }

    /**
     * Updates the title name and owned or shared label, then starts a fresh first-page event load.
     * onGetEvents reads node.deviceID, so the node must not be null here.
     */
    private void refreshNode(final NVLocalDeviceNode node) {
        setCurrNodeName(node);
        setShareType(node);
        onGetEvents(node, false,0);
    }

    /**
     * Shows the pager views and hands the list to the adapter. It then selects the page and
     * current node that match selectedDeviceId, reloads that node's events, and redraws the
     * indicator with the page count and index.
     */
    private void refreshViewPagerList(List<NVLocalDeviceNode> list) {
        binding.devicePager.setVisibility(View.VISIBLE);
        binding.aTilte.setVisibility(View.VISIBLE);
        binding.devicePager.setBackground(null);
        binding.titleBar.findViewById(R.id.title_bar_right_image).setVisibility(View.VISIBLE);
        binding.emptyIcon.setVisibility(View.GONE);
        final HomeDeviceAdapter adapter = (HomeDeviceAdapter) binding.devicePager.getAdapter();
        adapter.notifyDataSetChanged(list);
        NVLocalDeviceNode node = adapter.getNodeByDeviceId(selectedDeviceId);
        model.setCurrNode(node);

        int idx = adapter.getNodePositionById(selectedDeviceId);
        LOG.info("refreshViewPagerList: cnt: {}, idx: {}", list.size(), idx);
        binding.devicePager.setCurrentItem(idx);
        refreshNode(node);
        binding.idIndicator.notifyDataSetChanged(adapter.getCount(), idx);
        binding.idIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the pager, indicator and progress bars, shows the empty icon and blanks the name and
     * type texts. The gallery adapter's list is emptied in place and then notified.
     */
    private void emptyNodeListView() {
        binding.devicePager.setVisibility(View.GONE);
        binding.aTilte.setVisibility(View.INVISIBLE);
        binding.idIndicator.setVisibility(View.GONE);
        binding.icon.setVisibility(View.VISIBLE);
        binding.iconPb.setVisibility(View.GONE);
        binding.eventPb.setVisibility(View.GONE);
        binding.titleBar.findViewById(R.id.title_bar_right_image).setVisibility(View.INVISIBLE);
        binding.emptyIcon.setVisibility(View.VISIBLE);
        binding.deviceNameTv.setText("");
        binding.deviceTypeTv.setText("");
        ((VuebellHomeEventAdapter)binding.gallery.getAdapter()).getItemList().clear();
        binding.gallery.getAdapter().notifyDataSetChanged();
    }

    public boolean isEmpty(){
        if(nodeList == null)
            return true;
        return nodeList.isEmpty();
    }

    public NVServiceInfo getServiceInfo() {
        return info;
    }

    /**
     * With no nodes, the model's current node is cleared before the empty view is shown. The
     * listener is told the list in both cases, after the views are updated.
     */
    private void refreshNodeListView() {
        if (nodeList.size() > 0) {
            refreshViewPagerList(nodeList);
        } else {
            model.setCurrNode(null);
            emptyNodeListView();
        }
        if(listener != null)
            listener.onRequestNodeListCallback(nodeList);
    }

    /**
     * Copies nodeList, removes the first node with the same deviceID from the copy, and installs
     * the copy, so a list handed out earlier is left unchanged. For example, ids [3, 7, 9] with 7
     * deleted give [3, 9], and the view is refreshed. A null argument does nothing; an unmatched
     * id still refreshes the view.
     */
    public  void deleteNode(NVLocalDeviceNode nvLocalDeviceNode){
        if(nvLocalDeviceNode != null) {
            List<NVLocalDeviceNode> nvLocalDeviceNodes = new ArrayList<>(nodeList);
            for (NVLocalDeviceNode nvLocalDeviceNode1 : nodeList) {
                if (nvLocalDeviceNode1.deviceID == nvLocalDeviceNode.deviceID) {
                    nvLocalDeviceNodes.remove(nvLocalDeviceNode1);
                    break;
                }
            }
            nodeList = nvLocalDeviceNodes;
            LOG.info("device list size:{}", nvLocalDeviceNodes.size());
            refreshNodeListView();
        }
    }

    /**
     * A load still subscribed blocks a new one. RxJava 1 unsubscribes a subscriber once it
     * completes or errors, so a finished load lets the next pull start again.
     */
    public void onGetDeviceNode() {
        if(mTaskGetDeviceNodes != null && ! mTaskGetDeviceNodes.isUnsubscribed())
            return;

        RxJavaUtils.unsubscribe(mTaskGetDeviceNodes);

        // The preference is read once, on the calling thread, and captured for the background
        // fetch.
        final boolean isLocal = PreferencesUtils.isLocalDevicesVisible(activity);
        mTaskGetDeviceNodes = Observable.fromCallable(() -> deviceManager.getListSync(NVGetDevicesCallType.all, isLocal))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nodeList -> {
                    // The fetched list replaces nodeList wholesale on the main thread before the
                    // views are rebuilt.
                    this.nodeList = nodeList;
                    refreshNodeListView();
                    binding.deviceNameTv.setVisibility(View.VISIBLE);
                    binding.nodePb.setVisibility(View.GONE);
                    binding.homePtrLayout.refreshComplete();
                    isFirstRefreshDone = true;
                }, e -> {
                    // On failure nodeList stays as it was, but the pull header is still stopped
                    // and the first refresh marked done.
                    ExceptionUtils.handleException(activity, e);
                    binding.homePtrLayout.refreshComplete();
                    isFirstRefreshDone = true;
                });
    }

    /**
     * Reloads the first page for the model's current node, which must not be null.
     */
    public void refreshEvents() {
        onGetEvents(model.getCurrNode(), false, 0);
    }

    /**
     * More pages exist while the model holds a non-null start key for the device. The key comes
     * from the last response and is cleared on each fresh load.
     */
    protected boolean hasMoreEventToLoad(long deviceId) {
        return model != null && model.getStartKey(deviceId) != null;
    }

    /**
     * With isPullUp false, it runs a fresh load: it cancels the previous load, clears the start
     * key, empties the gallery, shows the progress bar and resets the scroll listener. With
     * isPullUp true, it appends the next page using the stored key. A node with deviceID 0 is
     * ignored.
     */
    public void onGetEvents(final NVLocalDeviceNode node, final boolean isPullUp, int startNumber) {

        if(node.deviceID == 0)
            return;

        if (!isPullUp && activity != null) {
            if (!isPullUp) {
                RxJavaUtils.unsubscribe(mGetEventTask);
                model.setStartKey(node.deviceID, null);
            }
            ((VuebellHomeEventAdapter)binding.gallery.getAdapter()).getItemList().clear();
            binding.gallery.getAdapter().notifyDataSetChanged();
            binding.eventPb.setVisibility(View.VISIBLE);
            activity.resetScrollListener();
        }

        mGetEventTask = Observable
                .fromCallable(new Callable<NVLocalWebGetDeviceAllEventResponse>() {
                    @Override
                    public NVLocalWebGetDeviceAllEventResponse call() throws Exception {

                        // camera II has no paging
                        if( NvCameraFirmwareUtils.isCameraII(node) && isPullUp) {
                            LOG.warn("is camera II, do not load more");
                            // The map step turns a null response into an empty list, so this
                            // pull-up appends nothing.
                            return null;
                        }

                        // A null key on a fresh load asks for the first page.
                        String startKey = isPullUp ? model.getStartKey(node
                                .deviceID) : null;
                        // camera II requests a single event at a time
                        int     evNum   = NvCameraFirmwareUtils.isCameraII(node.currentFirmware) ?
                                1 :
                                REQUEST_EVENT_NUMBER;
                        return mHistoryManager.getAllEvents(node.getWebEndpoint(),
                                node.getSerialNumber(), evNum, startKey, startNumber, 0,
                                System.currentTimeMillis());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<NVLocalWebGetDeviceAllEventResponse, List<HistoryItem>>() {
                    public List<HistoryItem> call(NVLocalWebGetDeviceAllEventResponse response) {
                        List<HistoryItem> itemList = new ArrayList<>();
                        if (response == null) {
                            return itemList;
                        }
                        final List<NVLocalDeviceAllEvent> events = response.events;

                        // The next-page key is stored before the events are checked, so a response
                        // without events still updates paging. A null key ends further pull-ups.
                        model.setStartKey(node.deviceID, response.startKey);
                        if (null != events) {
                            final TimeZone timeZone = NvTimeZoneUtils.getTimeZoneCompat(node);
                            info = response.serviceInfo;
                            // && binds tighter than ||. Trial on with trialExpire 0 and service
                            // off gives false; service on with serviceExpire 5 gives true.
                            boolean isCloudService = info.trialOn && (info.trialExpire > 0) || info.serviceOn && (info.serviceExpire > 0);
                            for (NVLocalDeviceAllEvent event : events) {
                                HistoryItem item = HistoryUtils.createHistoryItem(activity, node, timeZone, event, isCloudService);
                                itemList.add(item);
                            }
                        }
                        return itemList;
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Func1<List<HistoryItem>, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(List<HistoryItem> itemList) {
                        LOG.info("sort motion event list");
                        // Sorting stays off the main thread, like the conversion before it.
                        return HistoryUtils.sortList(itemList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<HistoryItem>>() {
                    @Override
                    public void call(List<HistoryItem> itemList) {

                        // Results of a canceled load are dropped. A fresh load resets the layout
                        // manager and seeds the scroll listener with the page size; a pull-up
                        // appends to the list already shown.
                        if(mGetEventTask.isUnsubscribed()) {
                            LOG.info("get event task is already canceled");
                        } else {
                            if (! isPullUp) {
                                activity.resetLayoutManager();
                                activity.initScrollListenerCount(itemList.size());
                            }
                            binding.eventPb.setVisibility(View.GONE);
                            ((VuebellHomeEventAdapter)binding.gallery.getAdapter()).setItemList(itemList, isPullUp);
                            binding.gallery.getAdapter().notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors from a canceled load are ignored, leaving the progress bar and
                        // error handling to the newer load.
                        if(! mGetEventTask.isUnsubscribed()) {
                            binding.eventPb.setVisibility(View.GONE);
                            ExceptionUtils.handleException(activity, e);
                        }
                    }
                });
    }

    /**
     * Uses the service info from the last event response. It returns true when the cloud dialog
     * was shown.
     */
    public boolean checkCloudTrial() {
        return startCloudDialog(info);
    }

    /**
     * Shows the dialog when CloudServiceStartDialog decides so for this info and the current node.
     * Its positive button reloads the current node's first page of events.
     */
    private boolean startCloudDialog(NVServiceInfo info) {
        if(CloudServiceStartDialog.needShow(info , model.getCurrNode())){
            startDialog.show(model.getCurrNode().webEndpoint , activity , deviceManager , model.getCurrNode().deviceID, new NVDialogFragment.PositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            onGetEvents(model.getCurrNode(), false, 0);
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A page with no node maps to id -1. Gallery views are dropped and the previous load canceled
     * before refreshNode starts the load for the new node, so rows of the old device are not shown
     * for the new one.
     */
    @Override
    public void onPageSelected(int position) {
        final HomeDeviceAdapter adapter = (HomeDeviceAdapter) binding.devicePager.getAdapter();
        NVLocalDeviceNode node = adapter.getNode(position);
        selectedDeviceId = (node == null ? -1 : node.getDeviceID());
        if (node != null) {
            LOG.info("onPageSelected: pos={}, name={}, did={}, sn={}, owner={}, selected={}",
                position, node.getDeviceName(), node.getDeviceID(), node.getSerialNumber(), node.getOwnerID(), selectedDeviceId);
        }
        cleanCache();
        model.setCurrNode(node);
        RxJavaUtils.unsubscribe(mGetEventTask);
        refreshNode(node);
    }

    private void cleanCache() {
        LOG.info("gallery.getLayoutManager().removeAllViews();");
        binding.gallery.getLayoutManager().removeAllViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LOG.info("state:{} -> {}", lastState, state);
        lastState = state;
    }

    /**
     * Null checks make this a no-op if the pull layout view is absent.
     */
    public void startRefresh() {
        if (binding != null && binding.homePtrLayout != null) {
            binding.homePtrLayout.delayAutoRefresh();
        }
    }

    /**
     * A null node gives an empty name, and a node with a null name falls back to its serial
     * number. The same text goes to the pull header and the title.
     */
    public void setCurrNodeName(final NVLocalDeviceNode node) {
        String name = node == null ? "" : node.deviceName;
        if (name == null) {
            name = node.getSerialNumber();
        }
        header.setDeviceName(name);
        binding.deviceNameTv.setText(name);
    }


    /**
     * Compares the node's owner with the logged-in user's id from the key manager. A null node or
     * any other owner shows the share label.
     */
    public void setShareType(NVLocalDeviceNode node) {
        long userId = NVRestFactory.getKeyManager().getUserCredential().userID;
        final boolean isOwn = node != null && node.ownerID == userId;
        binding.deviceTypeTv.setText(isOwn ? activity.getString(R.string.own) : activity.getString(R.string.share));
    }

    @Override
    public void onSearchStart() {
    }

    @Override
    public void onDeviceFound(NVLocalDeviceNode device) {
    }

    /**
     * runOnUiThread makes the list refresh run on the main thread whichever thread reports the end
     * of the search.
     */
    @Override
    public void onSearchEnd() {
        activity.runOnUiThread(() -> refreshNodeListView());
    }

    @Override
    public void onConfigSucc(String url, String sn) {

    }

    /**
     * Scrolls the gallery to the clicked row and opens the event for the current node with the
     * last service info.
     */
    public void onListItemClick(Context context, HistoryItem item, final int position) {
        binding.gallery.smoothScrollToPosition(position);
        NVLocalDeviceNode nvLocalDeviceNode = model.getCurrNode();
        HistoryUtils.displayHistoryEvent(activity,nvLocalDeviceNode,item, info);
    }

    /**
     * Told the node list after every list view refresh, including when the list is empty.
     */
    public interface onNodeListListener {
        void onRequestNodeListCallback(List<NVLocalDeviceNode> nodeList);
    }
}
