/*
 * Presents a device's event history in three list views (all events, rings and motions) and
 * handles item taps, visitor renames and event deletion. getAllEventsFromServer fetches a page
 * from HistoryManager in the background, turns the response into a sorted HistoryItem list and
 * hands it to the view chosen by the event code. The model holds the device node, the time window
 * and one paging start key per event code; each response overwrites its key, and a null key means
 * the list is complete. Every request subscription joins one pool that stop releases. setManager
 * must run before loads or deletes, since both call historyManager.
 */
package com.melsatra.mynetvue4.ui.history;

import android.app.Activity;
import android.content.Context;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAllEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAllEventResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.ui.camera.service.cloudrecord.CloudServiceStartDialog;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HistoryPresenter implements HistoryPresenterInterface {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryPresenter.class.getSimpleName());
    
    /**
     * Page size for most cameras; getAllEvents lowers it to 1 when
     * NvCameraFirmwareUtils.isCameraII accepts the firmware.
     */
    private static final int REQUEST_EVENT_NUM = 10;
    private HistoryViewInterface mAllEventView, mMotionEventView, mRingEventView;
    private HistoryModelInterface mModel;
    /**
     * Tab index set by the view; onItemDeleted maps 0 to the all-events view, 1 to the motion view
     * and any other value to the ring view.
     */
    private int mCurrentSelectedPage;
    /**
     * Item most recently opened through onListItemClick; the no-argument onItemDeleted removes
     * this one.
     */
    private HistoryItem mLastItem;
    private NVDialogFragment mProgress;
    private HistoryManager historyManager;
    private DeviceManager devManager;
    /**
     * Service info from the latest response that createHistoryItems processed; it is passed to
     * displayHistoryEvent on item clicks and stays null until a page with events arrives.
     */
    private NVServiceInfo serviceInfo;
    private CloudServiceStartDialog startDialog;
    /**
     * After a successful visitor rename, reloads the all-events and ring lists through
     * refreshRingEvent; the new name itself is not used.
     */
    HistoryUpdateContactDialog.changeVisitorCallback callback = name -> refreshRingEvent();
    private HistoryUpdateContactDialog contactDialog;
    private NVUserCredential userCredential;
    /**
     * Collects every load and delete subscription so that stop can release them together.
     */
    private CompositeSubscription mSubscriptionPool;
    private AmazonClientManager amazonClientManager;

    /**
     * Managers are not passed here; setManager and setDeviceManager supply them before any event
     * can be loaded or deleted.
     */
    public HistoryPresenter(HistoryViewInterface mAllEventView,
                            HistoryViewInterface mMotionEventView,
                            HistoryViewInterface mRingEventView, HistoryModelInterface mModel
                            , NVUserCredential userCredential) {
        this.mAllEventView = mAllEventView;
        this.mMotionEventView = mMotionEventView;
        this.mRingEventView = mRingEventView;
        this.mModel = mModel;
        startDialog = new CloudServiceStartDialog();
        contactDialog = new HistoryUpdateContactDialog();
        this.userCredential = userCredential;
        this.mSubscriptionPool = new CompositeSubscription();
    }

    @Override
    public void start() {
    }
    
    @Override
    public void refreshRingEvent(){
        mAllEventView.refresh();
        mRingEventView.refresh();
    }

    @Override
    public void stop() {
        // Hands the subscription pool to RxJavaUtils when the presenter stops, covering every load
        // and delete started here.
        RxJavaUtils.unsubscribe(mSubscriptionPool);
    }
    
    @Override
    public void setManager(HistoryManager historyManager, AmazonClientManager amazonClientManager){
        this.historyManager = historyManager;
        this.amazonClientManager = amazonClientManager;
    }
    @Override
    public void setCurrentPage(int position) {
        mCurrentSelectedPage = position;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentSelectedPage;
    }

    @Override
    public void setDeviceManager(DeviceManager devManager) {
        this.devManager = devManager;
    }

    @Override
    public void getAllEventsFromServer(final boolean isLoadMore, OnPtrRefreshCompleteListener listener, int eventType) {
        // Without the all-events view nothing loads, even for ring or motion requests, because
        // errors are reported through its activity.
        if(mAllEventView == null){
            return;
        }
        // The time window is read from the model when this is called; for a load-more, the page
        // key for eventType is read later, inside the fetch.
        Subscription subscribe = getAllEventObservable(eventType, isLoadMore, mModel.getStartTime(), mModel.getEndTime())
                .map(historyItems -> {
                    LOG.info("sort event list");
                    // Sorting happens before the switch to the main thread, so the views receive
                    // an already ordered list.
                    return HistoryUtils.sortList(historyItems);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyItems -> {
                    LOG.info("all event size :{}", historyItems.size());
                    // Event codes match getStartKey: 0 is all events, 1 is rings and any other
                    // value is motions.
                    if (eventType == 0) {
                        if(mAllEventView != null)
                            mAllEventView.refreshList(historyItems, isLoadMore);
                    } else if (eventType == 1) {
                        if(mRingEventView != null)
                            mRingEventView.refreshList(historyItems, isLoadMore);
                    } else {
                        if(mMotionEventView != null)
                            mMotionEventView.refreshList(historyItems, isLoadMore);
                    }
                    // The pull-to-refresh listener is optional, and it is told of completion only
                    // after the list reaches the view.
                    if(listener != null){
                        listener.onComplete();
                    }
                }, throwable -> {
                    LOG.info("get event failed, {}", throwable.getMessage());
                    // Errors are reported through the all-events view's activity, whatever the
                    // event type.
                    ExceptionUtils.handleException(mAllEventView.getActivityContext(), throwable);
                    if (listener != null) {
                        listener.onFailed();
                    }
                });
        mSubscriptionPool.add(subscribe);
    }

    @Override
    public boolean isAllEventLoaded(HistoryListType type, int eventType) {
        if(mModel == null){
            LOG.info("history model is null");
            return true;
        }
        if(type == HistoryListType.ALL){
            return mModel.getAllEventStartKey() == null;
        }else if(type == HistoryListType.MOTIONS){
            return mModel.getMotionStartKey() == null;
        }else if(type == HistoryListType.RINGS){
            return mModel.getRingStartKey() == null;
        }
        return true;
    }

    @Override
    public void loadMoreData(HistoryListType type, OnPtrRefreshCompleteListener listener) {
        // Maps list types to event codes: ALL to 0, MOTIONS to 2 and RINGS to 1; any other type
        // does nothing.
        if(type == HistoryListType.ALL){
            getAllEventsFromServer(true, listener, 0);
        }else if(type == HistoryListType.MOTIONS){
            getAllEventsFromServer(true, listener, 2);
        }else if(type == HistoryListType.RINGS){
            getAllEventsFromServer(true, listener, 1);
        }
    }


    private void startCloudTrialDialog(NVServiceInfo serviceInfo) {
        NVLocalDeviceNode deviceNode = mModel.getDeviceNode();
        if(!deviceNode.supportRingRecord()){
            return;
        }
        if (CloudServiceStartDialog.needShow(serviceInfo, deviceNode)) {
            startDialog.show(deviceNode.webEndpoint
                    , mAllEventView.getActivityContext()
                    , devManager
                    , deviceNode.deviceID
                    , () -> {
                        mAllEventView.refresh();
                        mRingEventView.refresh();
            });
        }
    }

    /**
     * Returns the saved paging key for the event code. Unknown codes get null, which makes the
     * request the same as a fresh load.
     */
    public String getStartKey(HistoryModelInterface historyModel, int eventType){
        switch (eventType){
            case 0:
                return historyModel.getAllEventStartKey();
            case 1:
                return historyModel.getRingStartKey();
            case 2:
                return historyModel.getMotionStartKey();
            default: return null;
        }
    }
    
    /**
     * The callable runs on the io scheduler after HistoryUtils checks the device's time zone. The
     * response is then converted using the time zone that NvTimeZoneUtils derives from the same
     * device node.
     */
    private Observable<List<HistoryItem>> getAllEventObservable(final int eventType, final boolean loadMore, final long startDate, final long endDate) {

        return Observable
                .fromCallable(() -> {
                    HistoryUtils.checkTimeZone(mModel.getDeviceNode());
                    return getAllEvents(eventType, loadMore, startDate, endDate);
                })
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // 这里组装需要展示的event，放到computation的线程池中执行。
                    NVLocalDeviceNode deviceNode = mModel.getDeviceNode();
                    return createHistoryItems(response, deviceNode,
                            NvTimeZoneUtils.getTimeZoneCompat(deviceNode), eventType);
                })
                .subscribeOn(Schedulers.computation());
    }

    private NVLocalWebGetDeviceAllEventResponse getAllEvents(int eventType, boolean loadMore, long startDate, long endDate)
            throws NVAPIException {
        NVLocalDeviceNode deviceNode = mModel.getDeviceNode();
        // 第二代摄像头,每次请求最多只能获取一条events:
        boolean isCameraII = NvCameraFirmwareUtils.isCameraII(deviceNode.currentFirmware);
        // On Camera II firmware a load-more returns null. createHistoryItems turns that into an
        // empty list and leaves the stored start key as it was.
        if(isCameraII && loadMore) {
            LOG.warn("is camera II, do not load more");
            return null;
        }
        // A fresh load sends a null key; a load-more continues from the key saved from the last
        // response of the same type.
        String startKey = loadMore ? getStartKey(mModel, eventType) : null;
        // For example, a normal camera asks for 10 events per page and a Camera II asks for 1.
        int requestEventNum = isCameraII ? 1 : REQUEST_EVENT_NUM;
        return historyManager.getAllEvents(deviceNode.webEndpoint, deviceNode.getSerialNumber(), requestEventNum
                , startKey, eventType, startDate, endDate);
    }

    private List<HistoryItem> createHistoryItems(NVLocalWebGetDeviceAllEventResponse allEvents, NVLocalDeviceNode deviceNode, TimeZone timeZone, int eventType) {
        // A null response or a missing event list yields an empty list and leaves serviceInfo and
        // the start keys unchanged.
        if(null != allEvents && null != allEvents.events) {
            List<NVLocalDeviceAllEvent> list = allEvents.events;
            serviceInfo = allEvents.serviceInfo;
            BaseActivity activity = mAllEventView.getActivityContext();
            // True when a trial or a service is on with a positive expiry. For example, trialOn
            // true with trialExpire 0 and serviceOn false gives false.
            boolean isNeedStart = serviceInfo.trialOn && serviceInfo.trialExpire > 0
                    || serviceInfo.serviceOn && serviceInfo.serviceExpire > 0;
            // The key is stored even on a fresh load, so the next load-more continues after this
            // page; a null key marks the list as complete.
            setModelStartKey(allEvents, eventType);
            List<HistoryItem> historyItemList = new ArrayList<>();
            for (NVLocalDeviceAllEvent obj : list) {
                HistoryItem dm = HistoryUtils.createHistoryItem(activity, deviceNode, timeZone, obj, isNeedStart);
                // Events for which createHistoryItem returns null are dropped, so a page can hold
                // fewer items than were requested.
                if(null != dm){
                    historyItemList.add(dm);
                }
            }
            return historyItemList;
        }
        return Collections.emptyList();
    }

    private void setModelStartKey(NVLocalWebGetDeviceAllEventResponse response, int eventType) {
        switch (eventType){
            case 0:
                mModel.setAllEventStartKey(response.startKey);
                break;
            case 1:
                mModel.setRingStartKey(response.startKey);
                break;
            case 2:
                mModel.setMotionStartKey(response.startKey);
                break;
            default:
        }
    }

    @Override
    public void onListItemHeaderClick(Context context, HistoryItem item) {
        // The rename dialog opens only for a ring item that shows visitor info, when the user in
        // userCredential owns the device and the event has a contact. Any other header click is
        // only logged.
        if(item.getType() == HistoryItemType.RINGS && item.showVistorHeadInfo()
                && mModel.getDeviceNode().ownerID == userCredential.userID
                && item.getSmartGuardDescription().contact != null) {
            contactDialog.show(callback, devManager, amazonClientManager, item, (BaseActivity) context, mModel.getDeviceNode().webEndpoint);
        } else {
            LOG.error("type:{}, event:{}", item.getType(), item.mEventType);
        }
    }
    
    @Override
    public void onListItemClick(Context context, HistoryItem item) {
        // Remembered so that a later onItemDeleted() call without arguments can remove it from the
        // current tab.
        mLastItem = item;
        HistoryUtils.displayHistoryEvent((Activity) context, mModel.getDeviceNode(), mLastItem, serviceInfo);
    }
    
    @Override
    public boolean onItemLongClick(Context context, HistoryItem item) {
        // Users who do not own the device get no delete dialog, but true is returned either way.
        if(userCredential.userID != mModel.getDeviceNode().ownerID){
            return true;
        }
        showDeleteEventDialog(mAllEventView.getActivityContext(), item);
        return true;
    }

    private void showDeleteEventDialog(final BaseActivity activity, final HistoryItem item){
        NVDialogFragment dialog = NVDialogFragment
                .newInstance(activity, activity.getResources().getString(R.string.delete_event_tips))
                .setNegativeBtn(R.string.dialog_cancel, null)
                .setPositiveBtn(R.string.dialog_confirm, () -> {
                        // The deletion runs only after the user confirms; cancel does nothing.
                        deleteSingleEvent(item);
                });
        DialogUtils.showDialogFragment(activity, dialog);
    }

    private void deleteSingleEvent(HistoryItem item){
        // Deletes by endpoint, serial number, alarm id, timestamp and event type. The callable
        // returns true only to give the stream a value.
        Subscription subscribe = Observable.fromCallable(() -> {
                    historyManager.deleteEvent(mModel.getDeviceNode().getWebEndpoint()
                            , mModel.getDeviceNode().getSerialNumber(), item.getAlarmId(), item.getTimestamp(), item.mEventType);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // doOnSubscribe sits below subscribeOn, so this progress dialog is created on
                    // the subscribing thread before the request moves to the io scheduler.
                    mProgress = NVDialogFragment.newProgressDialog(mAllEventView.getActivityContext());
                    DialogUtils.showDialogFragment(mAllEventView.getActivityContext(), mProgress);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LOG.info("delete event success");
                    // Removes the item from the view picked by the current page index, then closes
                    // the progress dialog.
                    onItemDeleted(item);
                    DialogUtils.dismissDialog(mAllEventView.getActivityContext(), mProgress);
                }, throwable -> {
                    LOG.info("delete event fail");
                    // On failure the list is left as it is, and the progress dialog closes before
                    // the error is reported.
                    DialogUtils.dismissDialog(mAllEventView.getActivityContext(), mProgress);
                    ExceptionUtils.handleException(mAllEventView.getActivityContext(), throwable);
                });
        mSubscriptionPool.add(subscribe);
    }

    @Override
    public void onItemDeleted() {
        onItemDeleted(mLastItem);
    }

    private void onItemDeleted(HistoryItem item){
        // Page indexes differ from event codes here: page 1 is the motion view, while event code 1
        // means rings.
        if(getCurrentPage() == 0){
            mAllEventView.removeItem(item);
        } else if(getCurrentPage() == 1){
            mMotionEventView.removeItem(item);
        } else {
            mRingEventView.removeItem(item);
        }
    }

}
