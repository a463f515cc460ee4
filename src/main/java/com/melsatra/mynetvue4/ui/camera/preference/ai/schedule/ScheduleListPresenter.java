/*
 * Loads schedule pages from the device manager off the main thread, turns them into list items and
 * delivers them to the activity. The model's mStartKey is the paging cursor shared with the
 * activity: each response overwrites it, append requests send it, and hasMoreScheduleToLoad reads
 * it. Results and failures both reach the activity on the main thread. The caller's refresh
 * listener is notified after the list is updated or after the error is handled.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.content.Context;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalOpenDoorSchedule;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduleListPresenter {

    public static final Logger LOG = LoggerFactory.getLogger(ScheduleListPresenter.class.getSimpleName());
    /**
     * Page size sent with each request.
     */
    private static final int REQUEST_NUMBER = 10;
    private ScheduleListActivity        mActivity;
    private ScheduleListModel           mModel;
    private DeviceManager               mDeviceManager;

    protected ScheduleListPresenter(ScheduleListActivity activity, ScheduleListModel model, DeviceManager deviceManager) {
        mActivity = activity;
        mDeviceManager = deviceManager;
        mModel = model;
    }

    public void onItemClick(Context context, ScheduleListItem item) {
        // A null item in openAddSchedulePage opens the same detail screen in create mode.
        ScheduleDetailActivity.start(mActivity, mModel.getSerialNumber(), item);
    }

    public void openAddSchedulePage() {
        ScheduleDetailActivity.start(mActivity, mModel.getSerialNumber(), null);
    }

    protected boolean hasMoreScheduleToLoad() {
        // A null key, whether the server returned none or no load has run yet, means there are no
        // more pages.
        return mModel != null && mModel.mStartKey != null;
    }

    protected void getScheduleList(boolean appendData, OnPtrRefreshCompleteListener ptrListener) {
        Observable
                .fromCallable(
                        () -> {
                            // A refresh sends a null key to get the first page. An append sends
                            // the cursor saved from the previous response.
                            String startKey = appendData ? mModel.mStartKey : null;
                            return mDeviceManager.getScheduleList(mModel.mNode.webEndpoint, mModel.mNode.serialNumber, startKey, REQUEST_NUMBER);
                        }
                )
                .subscribeOn(Schedulers.io())
                .map(
                        (response) -> {
                            List<ScheduleListItem> itemList = new ArrayList<>();
                            TimeZone timeZone = NvTimeZoneUtils.getTimeZoneCompat(mModel.mNode);
                            // The cursor changes only when the response carries a schedule list. A
                            // null response leaves the old key in place and yields an empty list.
                            if (response != null && response.schedules != null) {
                                mModel.mStartKey = response.startKey;
                                for (NVLocalOpenDoorSchedule schedule : response.schedules) {
                                    // Schedules with status 2 are left out of the list. This means
                                    // a page can show fewer than REQUEST_NUMBER rows.
                                    if (schedule.status != 2) {
                                        itemList.add(new ScheduleListItem(mActivity, schedule, timeZone));
                                    }
                                }
                            }
                            return itemList;
                        }
                )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (scheduleList) -> {
                            LOG.info("schedule list size :{}", scheduleList.size());
                            // This runs on the main thread, so the activity can touch its views
                            // directly.
                            mActivity.refreshList(scheduleList, appendData);
                            if (ptrListener != null) {
                                ptrListener.onComplete();
                            }
                        },
                        (e) -> {
                            // Errors thrown by either the request or the mapping step end up here,
                            // and the refresh listener is told the load failed.
                            LOG.info("get schedule list failed, {}", e.getMessage());
                            ExceptionUtils.handleException(mActivity, e);
                            if (ptrListener != null) {
                                ptrListener.onFailed();
                            }
                        }
                );
    }
}
