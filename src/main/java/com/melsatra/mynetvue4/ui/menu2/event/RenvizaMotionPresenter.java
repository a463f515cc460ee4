/*
 * Loads motion events for all known devices, groups them by day and hands a flat list of date
 * headers and event rows to the adapter. getMotion runs getMotionEventObs on an io thread, which
 * asks PagingUtils to page through every device with RenvizaMotionRequester, keeping the
 * accumulated events and per-device start keys in the model. The result is turned into list items
 * by transferIntoListItem and delivered on the main thread. setAdapter must be called before a
 * load finishes, and cancelTask drops the current load. onItemClick opens either an event detail
 * screen or an event list screen for the tapped event.
 */
package com.melsatra.mynetvue4.ui.menu2.event;

import android.content.Context;

import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionDateItem;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionEvent;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionGeneralItem;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionListItem;
import com.melsatra.mynetvue4.utils.DeviceNodeUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.PagingUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RenvizaMotionPresenter {

    /**
     * Number of events asked for per device in each paging request.
     */
    private static final int                            REQUEST_NUM     = 10;
    private static final Logger LOG = LoggerFactory.getLogger(RenvizaMotionPresenter.class.getSimpleName());

    private RenvizaMotionActivity                            mActivity;
    private RenvizaMotionAdapter                             mAdapter;
    private RenvizaMotionModel                               mModel;
    /**
     * Only the most recent load is kept here, so cancelTask stops that one; an earlier load
     * replaced by a newer call keeps running.
     */
    private Subscription                                 mGetMotionTask;
    private DeviceNodeManager nodeManager;
    private RenvizaMotionRequester mRequester;
    /**
     * Month and day with no year, the same pattern the requester uses for event dates; used here
     * only to order date keys.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("MMM dd");
    /**
     * Orders events newest first: a larger mAlertTime sorts earlier, so 2000 comes before 1000.
     */
    private Comparator          mMotionEventComparator = (Comparator<RenvizaMotionEvent>) (lhs, rhs) -> {
        if (lhs.mAlertTime > rhs.mAlertTime) {
            return -1;
        } else if (lhs.mAlertTime < rhs.mAlertTime) {
            return 1;
        } else {
            return 0;
        }
    };
    /**
     * Orders date strings newest first: if lhs parses to an earlier day, it sorts after rhs, so
     * "Mar 05" comes before "Mar 02". Dates are parsed without a year, so only month and day order
     * them. A string that fails to parse compares as equal to the other, which the TreeSet below
     * treats as a duplicate.
     */
    private Comparator          mDateComparator        = (Comparator<String>) (lhs, rhs) -> {
        if(lhs.equals(rhs)) {
            return 0;
        }

        try {
            return mDateFormat.parse(lhs).before(mDateFormat.parse(rhs)) ? 1 : -1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    };

    public RenvizaMotionPresenter(RenvizaMotionModel model, RenvizaMotionActivity activity, HistoryManager historyManager, DeviceNodeManager nodeManager) {
        this.nodeManager = nodeManager;
        this.mModel = model;
        this.mActivity = activity;
        mRequester = new RenvizaMotionRequester(historyManager);
    }

    public void setAdapter(RenvizaMotionAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Both outcomes call listener.onComplete, so a pull-to-refresh indicator stops whether the
     * load succeeded or failed. Errors go to ExceptionUtils together with the activity.
     */
    public void getMotion(boolean refresh, final OnPtrRefreshCompleteListener listener, long startTime, long endTime) {
        mGetMotionTask = getMotionEventObs(refresh, startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(motionList -> {
                    // mAdapter must already be set through setAdapter, since it is used here
                    // without a null check.
                    mAdapter.notifyDataSetChanged(motionList);
                    if (listener != null) {
                        listener.onComplete();
                    }
                }, throwable -> {
                    ExceptionUtils.handleException(mActivity, throwable);
                    if (listener != null) {
                        listener.onComplete();
                    }
                });
    }

    /**
     * Builds the flat list in date order from the map. Each date key becomes a header row,
     * followed by that date's events in the order the map's list holds them.
     */
    private List<RenvizaMotionListItem> transferIntoListItem(Map<String, List<RenvizaMotionEvent>> eventMap) {
        List<RenvizaMotionListItem> transferItems = new ArrayList<>();
        // The TreeSet sorts keys newest first with mDateComparator and drops any key the
        // comparator finds equal to one already present.
        Set<String> dateSet = new TreeSet<>(mDateComparator);
        dateSet.addAll(eventMap.keySet());
        LOG.info("date set: {}", dateSet);
        for (String date : dateSet) {
            // Keys are expected to be a month token and a day number separated by whitespace, and
            // the day gets an ordinal suffix. For example, "Mar 02" gives 2, then "nd", for a
            // header of "Mar 02nd". A key without a numeric second token throws here and fails the
            // whole load.
            String[] dateArray=date.split("\\s+");
            int monthDay= Integer.parseInt(dateArray[1]);
            transferItems.add(new RenvizaMotionDateItem(date+getDayOfMonthSuffix(monthDay,mActivity)));
            for(RenvizaMotionEvent event : eventMap.get(date)) {
                transferItems.add(new RenvizaMotionGeneralItem(event));
            }
        }
        LOG.info("startkey map size : {}, map: {}", mModel.startKeys.size(), mModel.startKeys);
        return transferItems;
    }

    private Observable<List<RenvizaMotionListItem>> getMotionEventObs(boolean refresh, long startTime, long endTime) {
        return Observable.fromCallable(() -> {
            List<NVLocalDeviceNode> nodes = nodeManager.getNodes();
            // When refresh is false, the model's accumulated events and per-device start keys are
            // emptied and device time zones are checked, so paging starts over. When refresh is
            // true, the stored state is passed on unchanged.
            if (!refresh) {
                mModel.eventData.clear();
                mModel.startKeys.clear();
                HistoryUtils.checkAllDevicesTimeZone(nodes);
            }
            // The model's event map and start keys are handed to PagingUtils along with the
            // requester and the event comparator. The returned map is converted on the same io
            // thread.
            return transferIntoListItem(
                PagingUtils.makeSyncPagingRequest(mModel.eventData, mModel.startKeys, nodes,REQUEST_NUM, mRequester, mMotionEventComparator, refresh, startTime, endTime)
            );
        }).subscribeOn(Schedulers.io());
    }

    public void cancelTask() {
        RxJavaUtils.unsubscribe(mGetMotionTask);
    }

    /**
     * If no known node has the event's serial number, the tap does nothing.
     */
    public void onItemClick(Context context,  RenvizaMotionGeneralItem item) {
        NVLocalDeviceNode node = DeviceNodeUtils.getDeviceNodeBySerialNumber(item.mMotionEvent.mSerialNumber, nodeManager.getNodes());
        if(node != null) {
            final String alarmId     = item.mMotionEvent.mAlarmId;
            long alertTime = item.mMotionEvent.mAlertTime;

            // The MOTION_EVT_CLICK_TO_VIEW_PICTURE property, read as a Boolean, selects the detail
            // screen for that single alarm. Otherwise, the device's event list opens with the
            // alarm id.
            if( (Boolean) NVPropertyManager.get(NVPropertyKey.MOTION_EVT_CLICK_TO_VIEW_PICTURE) ){
                EventDetailActivityOEMImpl.start(context,node.serialNumber, alarmId,alertTime,node.deviceID,node.webEndpoint);
            }else {
                EventListActivity.start(context, node.serialNumber, alarmId);
            }
        }
    }

    /**
     * 本方法只适合 1~31号的数据
     * @param day 1~31号
     * @param context 上下文
     * @return 后缀，如1号为st, 如 1st
     */
    public static String getDayOfMonthSuffix(int day,Context context) {
        // Out-of-range days throw an exception rather than return a suffix.
        if (day < 1 || day > 31) {
            throw new IllegalArgumentException("day is out of range");
        }

        // 11, 12 and 13 are checked first because their last digit would otherwise give st, nd or
        // rd.
        if (day >= 11 && day <= 13) {
            return context.getString(R.string.th);
        }
        // Otherwise, the last digit decides: 21 gives st, 22 gives nd, 23 gives rd, and 20 or 24
        // to 30 give th.
        switch (day % 10) {
            case 1:
                return context.getString(R.string.st);
            case 2:
                return context.getString(R.string.nd);
            case 3:
                return context.getString(R.string.rd);
            default:
                return context.getString(R.string.th);
        }
    }
}
