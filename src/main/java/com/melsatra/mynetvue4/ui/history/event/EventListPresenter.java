/*
 * Fetches alarm events in pages of 20 on an IO thread and merges them into the model on the main
 * thread, then calls the view's onComplete. The model's start key is the paging cursor: a fresh
 * load sets it to null, and each non-null response replaces it. A fresh load cancels any request
 * still running, while a load-more does not. A click opens the detail screen at the index of the
 * clicked event.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventListPresenter implements EventListPresenterInterface {

    private static final Logger LOG = LoggerFactory.getLogger(EventListPresenter.class.getSimpleName());
    /**
     * Sent as the page limit to both the old and the V2 event request.
     */
    private static final int EACH_REQUEST_EVENT_NUMBER = 20;

    private EventListViewInterface mEventListView;
    private HistoryManager mHistoryManager;
    private EventModelInterface mModel;
    private ProgressBar pb;

    /**
     * The progress bar is made visible only on the first getEvents call. Later refreshes show just
     * the pull-to-refresh header, though every completion hides the bar.
     */
    private boolean hasInitPrgress = false;
    private Subscription mGetEventsTask;

    public EventListPresenter(HistoryManager historyManager, EventListViewInterface eventListView, EventModelInterface model, ProgressBar progressBar) {
        mHistoryManager = historyManager;
        mEventListView = eventListView;
        mModel = model;
        pb = progressBar;
    }

    @Override
    public void getEvents(final boolean loadMore) {
        if (!hasInitPrgress) {
            pb.setVisibility(View.VISIBLE);
            hasInitPrgress = true;
        }

        if (!loadMore) {
            // Unsubscribing keeps a slower earlier request from writing its page over the fresh
            // list.
            RxJavaUtils.unsubscribe(mGetEventsTask);
        }
        mGetEventsTask = Observable.fromCallable(() -> {
            if (!loadMore) {
                // This runs on the IO thread inside the callable, so the cursor is cleared just
                // before the first-page request uses it.
                mModel.setStartKey(null);
            }
            NVLocalWebGetDeviceAlarmEventsResponse detailV2;
            // Camera II nodes use the older call with a time range from 0 to now and no alarm ID.
            // The other nodes use the V2 call filtered by the model's alarm ID.
            if (NvCameraFirmwareUtils.isCameraII(mModel.getNode())) {
                detailV2 = mHistoryManager.getOldAlarmEventDetail(mModel.getNode().webEndpoint, mModel.getSerialNumber(), 0, System.currentTimeMillis(), EACH_REQUEST_EVENT_NUMBER, mModel.getStartKey());
            } else {
                detailV2 = mHistoryManager.getAlarmEventDetailV2(mModel.getNode().webEndpoint, mModel.getSerialNumber(), mModel.getAlarmId(), mModel.getStartKey(), EACH_REQUEST_EVENT_NUMBER);
            }

            // A null response leaves the cursor unchanged and yields an empty page.
            if (detailV2 != null) {
                mModel.setStartKey(detailV2.startKey);
                return detailV2.events;
            } else {
                return new ArrayList<NVLocalDeviceAlarmEvent>();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventList -> {
                    List<NVLocalDeviceAlarmEvent> events = new ArrayList<>();
                    // A load-more appends to the current list, while a fresh load starts from an
                    // empty one. For example, 20 shown events plus a new page of 20 gives 40.
                    if (loadMore) {
                        events.addAll(mModel.getEventList());
                    }
                    if (eventList != null && eventList.size() != 0) {
                        events.addAll(eventList);
                    }
                    mModel.setEventList(events);
                    mEventListView.onComplete();
                    pb.setVisibility(View.GONE);
                }, (e) -> {
                    LOG.info("load motion event failed, {}", e.getMessage());
                    ExceptionUtils.handleException(mEventListView.getActivityContext(), e);
                    mEventListView.onComplete();
                    pb.setVisibility(View.GONE);
                });
    }

    @Override
    public void onListItemClick(Context context, NVLocalDeviceAlarmEvent event) {
        // alertTime 0 marks the placeholder item that the activity shows for an empty list.
        if (event.alertTime == 0) {
            LOG.info("default view click, do nothing");
            return;
        }
        LOG.info("event list item click");
        EventDetailActivity.start(context, mModel.getSerialNumber(), mModel.getEventList(), mModel.getAlarmId(), makeShowPosition(event));
    }

    /**
     * 通过比较alertTime 算出需要显示的item position
     */
    private int makeShowPosition(NVLocalDeviceAlarmEvent event) {
        // No break in the loop, so the last event with an equal alertTime wins, and no match gives
        // 0. For times [5, 3, 3] and a clicked time of 3, the result is 2.
        int position = 0;
        for (int i = 0; i < mModel.getEventList().size(); i++) {
            if (mModel.getEventList().get(i).alertTime == event.alertTime) {
                position = i;
            }
        }

        return position;
    }
}
