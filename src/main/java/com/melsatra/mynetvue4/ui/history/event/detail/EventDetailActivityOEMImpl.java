/*
 * Shows one alarm event's picture for a device and lets the user save it, share it or open a
 * replay. Extras give the time, alarm ID, device ID and endpoint. If the inherited deviceNode is
 * missing, it is fetched from the server first. getAlarmEventObservable then looks the event up by
 * alarmID, or, when there is none, takes the listed event closest to startTime. Both lookups store
 * picturePath and alertTime and call downloadAndShowImage. onResume repeats that call, and the
 * bottom bar handlers read the same fields, so all of these share state through the instance
 * fields.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAllEvent;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.melsatra.client.utils.CompareUtils;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.view.player.BottomItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventDetailActivityOEMImpl extends BaseHistoryActivity {

    /**
     * Time taken from the extras. It is the target when picking the closest event and the first
     * choice of replay time; a value of 0 lets replay fall back to alertTime.
     */
    private long startTime;
    private long deviceId;
    private String endpoint;
    private String alarmID;
    private String picturePath;
    private String startKey;
    /**
     * -1 marks that no event has been loaded yet; the REPLAY handler only uses alertTime when it
     * differs from -1.
     */
    private long alertTime = -1;
    /**
     * Kept so onDestroy can unsubscribe them. subscriptGetAlarmInfo holds whichever of the two
     * alarm queries was started last.
     */
    private Subscription subscriptGetDeviceNode;
    private Subscription subscriptGetAlarmInfo;

    /**
     * Passed as both the width and the height of the picture in the save-confirmation dialog.
     */
    private int dialogImageSize = 80;
    private PhotoView imageView;

    /**
     * Filled when component.inject runs, through injectAmazonClientManager of the members
     * injector; downloadAndShowImage hands it to displayOEMImageWithURL.
     */
    @Inject
    AmazonClientManager amazonClientManager;

    /**
     * Restores the identifying extras, whether from the launching intent or from saved state, and
     * starts a server fetch of the device node only when the base class has not supplied one.
     */
    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        startTime = parser.startTime();

        alarmID    = parser.alarmID();
        deviceId   = parser.deviceId();
        endpoint   = parser.endpoint();
        LOG.info("startTime: {}, id: {}, endpoint: {}, node: {}", startTime, deviceId, endpoint,
                deviceNode == null ? null : FastJSONUtils.toJSONString(deviceNode));

        // With a node already present, the fetch is skipped and onCreate starts the alarm lookup
        // instead.
        if (deviceNode == null) {
            getDeviceNodeFromServer();
        }
    }

    @Override
    protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser parser) throws Exception {
        // Injects this activity's fields, including amazonClientManager, before any of them are
        // used.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_event_detail_oem_impl);

        imageView = (PhotoView) findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The picture is sized from the shorter screen side with a 4:3 ratio, e.g. 1080x1920 gives
        // width 1080 and height 1080*3/4 = 810.
        int width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = width * 3 / 4;
        // Opens the full-screen viewer on the locally stored file, whose path is built from the
        // node and picturePath; taps are ignored until a node exists.
        imageView.setOnClickListener(v -> {
        	if (deviceNode == null) {
        		LOG.warn("ignore image view click without device node!");
                return;
            }
            HistoryImageShowActivity.start(EventDetailActivityOEMImpl.this,
                    deviceNode.getSerialNumber(),
                    HistoryUtils.getAlarmEventFilePath(AmazonUtils.getKeyOfPic(deviceNode, picturePath)));
        });
        // Without a node the lookup waits for getDeviceNodeFromServer, whose success branch calls
        // getAlarmEventObservable.
        if (deviceNode != null) {
            getAlarmEventObservable();
        }
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // Writes the same four values that onInstanceStateReadable reads, so a recreated activity
        // can repeat the lookup.
        saver.startTime(startTime).alarmID(alarmID).deviceId(deviceId).endpoint(endpoint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the picture again on each resume; this does nothing until a lookup has set
        // picturePath.
        downloadAndShowImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending server calls so their callbacks do not touch a destroyed activity.
        RxJavaUtils.unsubscribe(subscriptGetDeviceNode);
        RxJavaUtils.unsubscribe(subscriptGetAlarmInfo);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Loads the device's live info on the io scheduler. A progress dialog is shown on subscribe
     * and dismissed on both success and error; a null node finishes the activity, and an error is
     * handed to ExceptionUtils.
     */
    private void getDeviceNodeFromServer() {
        NVDialogFragment waitForServerResponseDialog = NVDialogFragment.newProgressDialog(this);
        subscriptGetDeviceNode = Observable.fromCallable(() -> {
            // When deviceId is -1 and an endpoint is present, no request is made; the null result
            // makes the subscriber finish the activity.
            if (deviceId == -1 && !TextUtils.isEmpty(endpoint)) return null;
            return deviceManager.getDeviceLiveInfo(endpoint, deviceId).deviceNode;
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(() -> DialogUtils.showDialogFragment(this, waitForServerResponseDialog))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(node -> {
                DialogUtils.dismissDialog(this, waitForServerResponseDialog);
                if (node == null) {
                    finish();
                } else {
                    deviceNode = node;
                    // deviceId is replaced with the node's own ID, which the bottom bar later uses
                    // for getNodeById.
                    deviceId = deviceNode.deviceID;
                    getAlarmEventObservable();
                }
            }, throwable -> {
                DialogUtils.dismissDialog(this, waitForServerResponseDialog);
                ExceptionUtils.handleException(EventDetailActivityOEMImpl.this, throwable, true);
            });
    }

    /**
     * Sets up the bottom bar for the current node, then chooses the lookup: by alarm ID when one
     * was given, otherwise from the event list around startTime.
     */
    public void getAlarmEventObservable() {
        updateBottomBar();
        if (TextUtils.isEmpty(alarmID)) {
            getFromMotionEventList();
        } else {
            getMotionEventDetail();
        }
    }

    /**
     * Fetches the alarm's details on the io scheduler and uses only the first returned event. The
     * response's startKey is kept in the shared field that getFromMotionEventList sends with its
     * query. A null response becomes an empty list. Errors go to ExceptionUtils.
     */
    private void getMotionEventDetail() {
        subscriptGetAlarmInfo = Observable.fromCallable(()-> {
            final NVLocalWebGetDeviceAlarmEventsResponse v2Response =
                    historyManager.getAlarmEventDetailV2(endpoint, deviceNode.getSerialNumber(), alarmID, null, 1);
            if (v2Response != null) {
                startKey = v2Response.startKey;
                return v2Response.events;
            }
            return new ArrayList<NVLocalDeviceAlarmEvent>();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(alarmEventLst -> {
                    // An empty or null list leaves picturePath unset, so no picture is shown.
                    if (alarmEventLst == null || alarmEventLst.size() == 0) return;
                    final NVLocalDeviceAlarmEvent alarmEvent = alarmEventLst.get(0);
                    picturePath = alarmEvent.pic;
                    alertTime = alarmEvent.alertTime;
                    downloadAndShowImage();
                }, throwable -> {
                    LOG.info("load motion event failed, {}", throwable.getMessage());
                    ExceptionUtils.handleException(EventDetailActivityOEMImpl.this, throwable);
                });
    }

    /**
     * Queries events from startTime up to the current time and picks the one whose alertTime is
     * nearest startTime. A null response or an empty list maps to null and is ignored by the
     * subscriber. Errors are only logged.
     */
    private void getFromMotionEventList () {
        subscriptGetAlarmInfo = Observable.fromCallable(() -> {
                long end = System.currentTimeMillis();
                LOG.info("serialNumber:{}, startKey:{}, startTime:{}, endTime:{}", deviceNode.getSerialNumber(),
                        startKey, startTime, end);
            return historyManager.getAllEvents(deviceNode.webEndpoint, deviceNode.getSerialNumber(), 16,
                    startKey, 2, startTime, end);
        }).subscribeOn(Schedulers.io()).map(response -> {
            if (response == null) return null;

            List<NVLocalDeviceAllEvent> lst = response.events;
            // the event closest to the requested start time comes first
            Collections.sort(lst, new AlertTimeComparator(startTime));
            LOG.info("alarms: {}", FastJSONUtils.toJSONString(lst));
            if (lst.size() < 1) return null;
            return lst.get(0);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                    if (event == null) return;
                    picturePath = event.pic;
                    alertTime = event.alertTime;
                    downloadAndShowImage();
                }
                , throwable -> LOG.error(Throwables.getStackTraceAsString(throwable)));
    }

    /**
     * The view is looked up again in case this runs before onCreate has assigned imageView.
     * Nothing is drawn unless both a node and a picture path are known.
     */
    private void downloadAndShowImage() {
    	if (imageView == null) imageView = (PhotoView) findViewById(R.id.image);
        if (deviceNode == null || TextUtils.isEmpty(picturePath)) {
            LOG.warn("invalid args: picture:{}", picturePath);
            return;
        }
        HistoryUtils.displayOEMImageWithURL(this, imageView, amazonClientManager, deviceNode, picturePath);
    }

    /**
     * REPLAY is offered only when the node reports an sdcard. The click listener reloads the node
     * by deviceId if it is still null, so SAVE, SHARE and REPLAY get a node when one can be found.
     */
    private void updateBottomBar() {
        final BottomBar bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        if (deviceNode != null && deviceNode.sdcard)
            bottomBar.updateItems(BottomBarItemType.SAVE, BottomBarItemType.SHARE, BottomBarItemType.REPLAY);
        else
            bottomBar.updateItems(BottomBarItemType.SAVE, BottomBarItemType.SHARE);
        bottomBar.setOnItemClickListener(new BottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(BottomBar _bottomBar, BottomItem bottomItem, BottomBarItemType type) {
                if (deviceNode == null) {
                    deviceNode = NVApplication.getNodeById(getBaseContext(), deviceId);
                }
                switch (type) {
                    case SAVE:
                        saveToAlbum();
                        break;
                    case SHARE:
                        shareImage();
                        break;
                    case REPLAY:
                        long replayTime = startTime;
                        // Example: startTime 0 and alertTime 1500 replay from 1500; a non-zero
                        // startTime is always used as is.
                        if (replayTime == 0 && alertTime != -1) replayTime = alertTime;
                        MediaPlayerActivity.replay(EventDetailActivityOEMImpl.this, deviceNode, replayTime);
                        break;
                }
            }
        });
    }

    /**
     * Shares the local file for this picture; it returns without action when there is no node, no
     * picture path or no key.
     */
    private void shareImage() {
        if (deviceNode == null || TextUtils.isEmpty(picturePath)) return;
        final String key = AmazonUtils.getKeyOfPic(deviceNode, picturePath);
        if (TextUtils.isEmpty(key)) return;
        IntentBuilder.shareJpeg(this, HistoryUtils.getAlarmEventFilePath(key), R.string.capture_main_share_chooser_str);
    }

    /**
     * Inserts a MediaStore image row whose DATA column points at the local file for the picture,
     * on the io scheduler. The inserted URI is ignored, errors are only logged, and the
     * confirmation dialog appears when the insert completes.
     */
    void saveToAlbum() {
        if (TextUtils.isEmpty(picturePath)) return;
        Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            long t = System.currentTimeMillis();
            values.put(MediaStore.Images.Media.DATE_TAKEN, t);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, HistoryUtils.getAlarmEventFilePath(AmazonUtils.getKeyOfPic(deviceNode, picturePath)));
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((uri) -> {
                    //no-op
                }, (e -> LOG.error(Throwables.getStackTraceAsString(e))), ()-> {
                    LOG.info("save to album complete");
                    DialogUtils.showDialogFragment(EventDetailActivityOEMImpl.this,
                            NVDialogFragment.newInstance(EventDetailActivityOEMImpl.this,
                                    getResources().getString(R.string.download_btn_tips), R.drawable.popup_savetoalbum,
                                    dialogImageSize, dialogImageSize));
                });
    }

    /**
     * Starts this activity with its identifying extras. Any exception raised while building or
     * starting the intent is logged and not rethrown.
     */
    public static void start(Context context, String serialNum, String alarmID, long startTime, long deviceId, String endpoint) {
        try {
            new IntentBuilder(context, EventDetailActivityOEMImpl.class)
                    .serialNum(serialNum).deviceId(deviceId).alarmID(alarmID).endpoint(endpoint).startTime(startTime).start(context);
        } catch (Exception e) {
            LoggerFactory.getLogger(EventDetailActivityOEMImpl.class.getSimpleName()).error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Orders events by how far their alertTime lies from toBeMatched, in either direction, nearest
     * first.
     */
    private static class AlertTimeComparator implements java.util.Comparator<NVLocalDeviceAllEvent> {

        final long toBeMatched;
        AlertTimeComparator(long toBeMatched) {
            this.toBeMatched = toBeMatched;
        }
        @Override
        public int compare(NVLocalDeviceAllEvent o1, NVLocalDeviceAllEvent o2) {
            // Example: with toBeMatched 1000, alert times 1200 and 900 have distances 200 and 100,
            // so the event at 900 sorts first.
            return CompareUtils.compareLong(Math.abs(o1.alertTime -toBeMatched), Math.abs(o2.alertTime -toBeMatched));
        }
    }
}
