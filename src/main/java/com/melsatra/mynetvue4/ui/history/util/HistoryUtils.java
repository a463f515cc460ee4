/*
 * Turns raw device event records into history list items, opens the right playback screen for a
 * tapped item, and loads event pictures and avatars from S3 buckets into image views. Event
 * records flow through the parse*ByAllEvent methods into the create*Item builders, which read each
 * record's JSON description. Image display funnels into downloadAndShowImage: the key is stored as
 * the ImageView tag, the file is fetched on an IO thread into a local path derived from the key,
 * and showImageByTag draws it on the main thread only while the tag still contains that key. That
 * same key-derived path serves as cache, download target and cleanup target. The remaining helpers
 * sort items, format dates, resolve bucket names, clear cached files and refresh device time
 * zones.
 */
package com.melsatra.mynetvue4.ui.history.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.client.packet.rest.local.ENvAwsSTSType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarm;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAllEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePreview;
import com.melsatra.client.packet.rest.local.device.NVLocalDoorbellEvent;
import com.melsatra.client.packet.rest.local.pojo.NVDeviceSharing;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceTimeZoneResponse;
import com.melsatra.client.utils.BitmapUtils;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.client.utils.NvTimeZoneUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.HistoryItemDoorBell;
import com.melsatra.mynetvue4.ui.history.HistoryItemMotion;
import com.melsatra.mynetvue4.ui.history.HistoryItemSmartGuard;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.history.pojo.DoorbellEventDescription;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.MotionEventDescription;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardContact;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionEvent;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryUtils {

    private static final Logger LOG = LoggerFactory.getLogger(HistoryUtils.class.getSimpleName());

    /**
     * RINGS items go to the ring player and every other item type goes to the motion path, so new
     * non-ring types open motion screens by default.
     */
    public static void displayHistoryEvent(Activity activity, NVLocalDeviceNode node, HistoryItem item, NVServiceInfo serviceInfo) {
        switch (item.getType()) {
            case RINGS:
                displayRingEvent(activity, node, item, serviceInfo);
                break;
            default:
                displayMotionEvent(activity, node, item);
                break;
        }
    }

    /**
     * A property flag picks the screen: when set, the picture detail screen opens with timestamp,
     * device ID and web endpoint; otherwise the event list opens with only the serial number and
     * alarm ID.
     */
    private static void displayMotionEvent(Context context, NVLocalDeviceNode device, HistoryItem item) {
        String sn = device.getSerialNumber();
        String alarmID = item.getAlarmId();
        long timestamp = item.getTimestamp();
        boolean displayPic = (Boolean) NVPropertyManager.get(NVPropertyKey.MOTION_EVT_CLICK_TO_VIEW_PICTURE);

        LOG.info("intent to play motion: sn:{}, alarmID:{}, item:{}", device.getSerialNumber(), alarmID, item.getClass().getSimpleName());
        if (displayPic) {
            EventDetailActivityOEMImpl.start(context, sn, alarmID, timestamp, device.deviceID, device.webEndpoint);
        } else {
            EventListActivity.start(context, sn, alarmID);
        }
    }

    /**
     * Doorbell types open the doorbell player. Deliver and open-door events pass true to the smart
     * guard player, while call and leave-message pass false. Any other type is only logged, so
     * nothing opens.
     */
    private static void displayRingEvent(Activity activity, NVLocalDeviceNode device, HistoryItem item, NVServiceInfo serviceInfo) {
        NVDeviceEventTypeV2 type = item.mEventType;

        LOG.info("intent to play ring: sn:{}, event:{}, item:{}", device.getSerialNumber(), type, item.getClass().getSimpleName());
        switch (type) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                PlayDoorbellEventActivity.startActivityForResult(activity,
                        device, item, serviceInfo);
                break;
            case SMART_GUARD_DELIVER:
            case SMART_GUARD_OPEN_DOOR:
                PlaySmartGuardEventActivity.startActivityForResult(activity,
                        device, item, serviceInfo, true);
                break;
            case SMART_GUARD_CALL:
            case SMART_GUARD_LEAVE_MESSAGE:
                PlaySmartGuardEventActivity.startActivityForResult(activity,
                        device, item, serviceInfo, false);
                break;
            default:
                LOG.error("{} not supported yet!", type);
                break;
        }
    }

    /**
     * Returns null for any event type outside motion, doorbell and smart guard, so callers must
     * handle a null item. The flag lockEvent is passed only to doorbell and smart guard items.
     */
    public static HistoryItem createHistoryItem(Context context, NVLocalDeviceNode node, TimeZone timeZone, NVLocalDeviceAllEvent event, boolean lockEvent){
        HistoryItem historyItem = null;
        NVDeviceEventTypeV2 eventType = NVDeviceEventTypeV2.parse(event.type);
        switch (eventType) {
            case MOTION:
            case NEW_MOTION:
                historyItem = createMotionItem(context, node, timeZone, event);
                break;
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                historyItem = createDoorBellItem(context, node, timeZone, event, lockEvent);
                break;
            case SMART_GUARD_DELIVER:
            case SMART_GUARD_OPEN_DOOR:
            case SMART_GUARD_CALL:
            case SMART_GUARD_LEAVE_MESSAGE:
                historyItem = createSmartGuardItem(context, node, timeZone, event, lockEvent);
                break;
            default:
                return null;
        }

        // Only reached with a non-null item, because the default case returns early. The type,
        // readiness and status are copied here so all three item kinds get them the same way.
        historyItem.setEventType(eventType);
        historyItem.isReady = event.isReady;
        historyItem.status = event.status;

        return historyItem;
    }

    /**
     * The alarm ID comes from the JSON description, while alert time and picture key come straight
     * from the event record.
     */
    public static NVLocalDeviceAlarm parseDeviceAlarmByAllEvent(NVLocalDeviceAllEvent event) {
        MotionEventDescription des = FastJSONUtils.parseObject(event.description, MotionEventDescription.class);

        NVLocalDeviceAlarm alarm = new NVLocalDeviceAlarm();
        alarm.alertTime = event.alertTime;
        alarm.alarmID = des.alarmID;
        alarm.pic = event.pic;
        return alarm;
    }

    /**
     * Period, audio and video file keys, answered flag and bucket all come from the JSON
     * description. Alert time and picture come from the event record itself.
     */
    private static NVLocalDoorbellEvent parseDoorbellEventByAllEvent(NVLocalDeviceAllEvent event) {
        DoorbellEventDescription des = FastJSONUtils.parseObject(event.description, DoorbellEventDescription.class);

        NVLocalDoorbellEvent doorbell = new NVLocalDoorbellEvent();
        doorbell.alertTime = event.alertTime;
        doorbell.pic = event.pic;
        doorbell.periodInSec = des.period;
        doorbell.audioFileKey = des.audioFileKey;
        doorbell.videoFileKey = des.videoFileKey;
        doorbell.isAnswered = des.answered;
        doorbell.bucket = des.bucket;

        return doorbell;
    }

    public static SmartGuardDescription parseSmartGuardByAllEvent(NVLocalDeviceAllEvent event) {
        // Both the FastJSON parse and the org.json parse below read this same stripped text.
        String descStr = event.description.replaceAll("\\\\", ""); // strip all backslashes
        SmartGuardDescription sg = FastJSONUtils.parseObject(descStr, SmartGuardDescription.class);
        // The picture, alert time and raw type string are taken from the event record, overriding
        // anything of the same name in the description.
        sg.pic = event.pic;
        sg.alertTime = event.alertTime;
        sg.type = event.type;

        // A second pass with org.json fills the contact only when FastJSON left it null. A JSON
        // error here is logged and the object is still returned with the fields already set.
        try {
            JSONObject desc = new JSONObject(descStr);
            if(desc.has("smartGuardContact") && sg.contact == null) {
                JSONObject smartGuardContact = desc.getJSONObject("smartGuardContact");
                sg.contact = FastJSONUtils.parseObject(smartGuardContact.toString(), SmartGuardContact.class);
            }
        } catch (JSONException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

        return sg;

    }

    /**
     * Thin builder: the description is parsed into an alarm, which the motion item wraps together
     * with node and time zone.
     */
    public static HistoryItem createMotionItem(Context context, NVLocalDeviceNode node, TimeZone timeZone, NVLocalDeviceAllEvent data) {
        NVLocalDeviceAlarm deviceAlarm = parseDeviceAlarmByAllEvent(data);
        return new HistoryItemMotion(context, node, timeZone, deviceAlarm);
    }

    /**
     * Thin builder: parsed doorbell data plus the lock flag go to the doorbell item.
     */
    public static HistoryItem createDoorBellItem(Context context, NVLocalDeviceNode node, TimeZone timeZone, NVLocalDeviceAllEvent data, boolean locked) {
        NVLocalDoorbellEvent ringEvent = parseDoorbellEventByAllEvent(data);
        return new HistoryItemDoorBell(context, node, timeZone, ringEvent, locked);
    }

    /**
     * Thin builder: the parsed smart guard description plus the lock flag go to the smart guard
     * item.
     */
    public static HistoryItem createSmartGuardItem(Context context, NVLocalDeviceNode node, TimeZone timeZone, NVLocalDeviceAllEvent data, boolean locked) {
        SmartGuardDescription smartGuard = parseSmartGuardByAllEvent(data);
        return new HistoryItemSmartGuard(context, node, timeZone, smartGuard, locked);
    }

    /**
     * Silently does nothing when the view or device is null. Otherwise it loads the URL as a
     * high-definition history picture.
     */
    public static void displayOEMImageWithURL(Context context, ImageView view, AmazonClientManager amazonClientManager, NVLocalDeviceNode device, String url){
        if(view == null || device == null){
            return;
        }
        displayHistoryHighDefinitionPicture(context, view, amazonClientManager, device, url);
    }

    /**
     * Uses the bucket and key already held by the item and shows the result unscaled (NORMAL). A
     * null device or item is logged and skipped.
     */
    public static void displayHistoryItemCoverPicture(Context context, ImageView imageView, AmazonClientManager amazonClientManager, NVLocalDeviceNode device, final HistoryItem item){
        if(device == null){
            LOG.warn("node null!");
            return;
        }
        if(item == null){
            LOG.warn("item null!");
            return;
        }

        downloadAndShowImage(context, imageView, amazonClientManager, HistoryImageType.NORMAL, item.getBucket(), item.getKey(), R.drawable.history_default);
    }

    /**
     * Same as displayHistoryItemCoverPicture but center-cropped, for the home event cover.
     */
    public static void displayVueBellHomeEventCoverPicture(Context context, ImageView imageView, AmazonClientManager amazonClientManager, NVLocalDeviceNode device, HistoryItem item){
        if(device == null){
            LOG.warn("node null!");
            return;
        }
        if(item == null){
            LOG.warn("item null!");
            return;
        }

        downloadAndShowImage(context, imageView, amazonClientManager, HistoryImageType.CENTER_CROP, item.getBucket(), item.getKey(), R.drawable.history_default);
    }

    /**
     * No null checks here; a null bucket or key is caught inside downloadAndShowImage, which then
     * leaves the view unchanged.
     */
    public static void displayEventCoverPicture(Context context, ImageView imageView, AmazonClientManager amazonClientManager, String bucket, String key){
        downloadAndShowImage(context, imageView, amazonClientManager, HistoryImageType.CENTER_CROP, bucket, key, R.drawable.history_default);
    }
    /**
     * The bucket is parsed from the URL and the key is taken with getKeyOfPic and null extra
     * arguments. The profile flag makes the download use downloadProfilePicture, and
     * clearCacheHeadImage deletes files at this same derived path.
     */
    public static void displaySharedUserAvatar(Context context, ImageView imageView, AmazonClientManager amazonClientManager, String url){
        if(imageView == null){
            return;
        }
        String bucket = getBucketOfPic(url);
        String key = AmazonUtils.getKeyOfPic(url, null, null);
        downloadAndShowImage(context, imageView, amazonClientManager, HistoryImageType.NORMAL, bucket, key, R.drawable.head, true);
    }

    /**
     * Like the shared-user avatar, but the key comes from getKeyByURL and the fallback drawable is
     * the history profile image.
     */
    public static void displaySmartGuardAvatar(Context context, ImageView imageView, AmazonClientManager amazonClientManager, String url){
        if(imageView == null){
            return;
        }
        String bucket = getBucketOfPic(url);
        String key = AmazonUtils.getKeyByURL(url);
        downloadAndShowImage(context, imageView, amazonClientManager, HistoryImageType.NORMAL, bucket, key, R.drawable.history_profile, true);
    }

    /**
     * The key is resolved with the device as context, so the same URL can map to different keys
     * for different devices.
     */
    public static void displayHistoryHighDefinitionPicture(Context context, ImageView imageView, AmazonClientManager amazonClientManager, NVLocalDeviceNode device, String url){
        if(imageView == null || device == null){
            return;
        }
        String bucket = getBucketOfPic(url);
        String key = AmazonUtils.getKeyOfPic(device, url);
        downloadAndShowImage(context, imageView, amazonClientManager, HistoryImageType.NORMAL, bucket, key, R.drawable.history_default);
    }

    public static void displayHistoryThumbnail(Context context, ImageView imageView, AmazonClientManager amazonClientManager, HistoryImageType type, String bucket, String key){
        downloadAndShowImage(context, imageView, amazonClientManager, type, bucket, key, R.drawable.history_default);
    }

    public static void displayRenviZaMotionCoverPicture(Context context, ImageView imageView, AmazonClientManager amazonClientManager, RenvizaMotionEvent event, HistoryImageType type){
        downloadAndShowImage(context, imageView, amazonClientManager, type, event.mBucket, event.mKey, R.drawable.history_default);
    }

    /**
     * Overload for non-profile images, which download with downloadAwsFile.
     */
    private static void downloadAndShowImage(final Context context, final ImageView imageView, final AmazonClientManager amazonClientManager, final HistoryImageType type, final String bucket, final String pic, final @DrawableRes int defImg) {
        downloadAndShowImage(context, imageView, amazonClientManager, type, bucket, pic, defImg, false);
    }

    /**
     * Returns at once on a null bucket or key. Otherwise the tag is set before subscribing so
     * every later showImageByTag call can tell whether the view still belongs to this key.
     */
    private static void downloadAndShowImage(final Context context, final ImageView imageView, final AmazonClientManager amazonClientManager,
                                             final HistoryImageType type, final String bucket, final String pic, final @DrawableRes int defImg,
                                             final boolean isProfile) {
        if (bucket == null || pic == null) {
            // Only Y or N is logged for presence, never the bucket or key values themselves.
            LOG.warn("fail to download image, bucket:{}, key:{}", bucket == null ? "N" : "Y", pic == null ? "N" : "Y");
            return;
        }

        // Derived from the key by the same rule downloadImage uses, so the existence check in
        // doOnSubscribe looks at the file a download would write.
        final String destinationFilePath = getAlarmEventFilePath(pic);
        imageView.setTag(pic);

        final Observable<String> downloadObservable = Observable
                .fromCallable(() -> downloadImageCompat(amazonClientManager, destinationFilePath, bucket, pic, isProfile))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The downloading placeholder appears only when no file exists yet, so a
                    // cached picture shows without a placeholder flash. Because a main-thread
                    // subscribeOn follows doOnSubscribe, this runs on the main thread, while the
                    // callable runs on IO.
                    if (!FileUtils.isFileExist(destinationFilePath)) {
                        showImageByTag(context, imageView, R.drawable.motion_downloading, HistoryImageType.CENTER_CROP, defImg, pic);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        // A returned path shows that file in the requested display type. A null path and an error
        // both show the failure drawable center-cropped. All three go through showImageByTag, so a
        // view retagged for another key is left alone.
        downloadObservable.subscribe(destination -> {
            if (destination != null) {
                showImageByTag(context, imageView, new File(destination), type, pic, defImg);
            } else {
                showImageByTag(context, imageView, R.drawable.motion_download_fail, HistoryImageType.CENTER_CROP, defImg, pic);
            }
        }, error -> {
            showImageByTag(context, imageView, R.drawable.motion_download_fail, HistoryImageType.CENTER_CROP, defImg, pic);
            LOG.info(Throwables.getStackTraceAsString(error));
        });
    }

    /**
     * A valid bitmap already at the destination path counts as a cache hit and skips the network.
     * A thumbnail key is tried first and, if that returns null, the key and bucket are reverted to
     * the original image and that is downloaded instead. The path returned then belongs to the
     * original key, which the subscriber uses as is.
     */
    private static String downloadImageCompat(final AmazonClientManager amazonClientManager, final String destinationFilePath,
                                              final String bucket, final String pic, final boolean isProfile) {
        if (BitmapUtils.isValidBitmap(destinationFilePath, true)) {
            return destinationFilePath;
        }

        if (AmazonUtils.isThumbnailKey(pic)) {
            String files = downloadImage(amazonClientManager, bucket, pic, isProfile);
            if (files != null) {
                return files;
            }

            String originalKey = AmazonUtils.revertMotionImageKey(pic);
            String originalBucket = AmazonUtils.revertMotionImageBucket(bucket);

            return downloadImage(amazonClientManager, originalBucket, originalKey, isProfile);
        }else {
            return downloadImage(amazonClientManager, bucket, pic, isProfile);
        }
    }

    /**
     * Returns a path only when the client reports success and the file is actually present
     * afterwards; otherwise it returns null. A null path from NVAppConfig aborts before any
     * request is made.
     */
    private static String downloadImage(final AmazonClientManager amazonClientManager, final String bucket, final String pic, final boolean isProfile) {
        final String destinationFilePath = getAlarmEventFilePath(pic);
        if (destinationFilePath == null) {
            LOG.warn("download image failed, destinationFilePath is null");
            return null;
        }

        final File saveFile = new File(destinationFilePath);
        if(isProfile) {
            // Profile pictures go through the owner STS credential type; other images use the
            // plain file download.
            boolean result = amazonClientManager.downloadProfilePicture(ENvAwsSTSType.S3_OWNER, null, bucket, pic, saveFile);
            boolean exist = FileUtils.isFileExist(destinationFilePath);
            return ((result && exist) ? getAlarmEventFilePath(pic): null);
        }else{
            boolean result = amazonClientManager.downloadAwsFile(bucket, pic, saveFile);
            boolean exist = FileUtils.isFileExist(destinationFilePath);
            return ((result && exist) ? getAlarmEventFilePath(pic): null);
        }

}

    /**
     * Names the local video after the alert time, e.g. alertTime 1500 gives
     * VIDEO_MP4_PATH/1500.mp4. clearTempCloudMediaCache keeps such .mp4 files.
     */
    public static String getDoorbellEventFilePath(NVLocalDoorbellEvent event) {
        return NVAppConfig.VIDEO_MP4_PATH + "/" + event.alertTime + ".mp4" ;
    }

    /**
     * Returns the shared directory holding every getDoorbellEventFilePath result, whatever the
     * event.
     */
    public static String getDoorbellEventFileDir(NVLocalDoorbellEvent event) {
        return NVAppConfig.VIDEO_MP4_PATH;
    }

    /**
     * Only the device owner may buy cloud video; any other account gets an explanatory dialog and
     * false.
     */
    public static boolean canPayCloudVideo(BaseActivity activity, long localAccount, NVLocalDeviceNode node) {
        if (localAccount == node.ownerID) {
            return true;
        }
        DialogUtils.showDialogFragment(activity,
                NVDialogFragment.newInstance(activity,
                        activity.getString(R.string.share_buy))
                        .setPositiveBtn(R.string.dialog_got_it),
                "pay error");
        return false;
    }

    /**
     * Maps a picture key to a private local file. The cache check, the download target and avatar
     * cleanup all rely on this mapping staying the same.
     */
    public static String getAlarmEventFilePath(String pic) {
        return NVAppConfig.getPrivateImagePath(null, pic);
    }

    /**
     * The lock view shows only for RINGS items whose video cannot be built yet. For example,
     * RINGS, paid and DOWNLOADED gives INVISIBLE; RINGS and unpaid gives VISIBLE; any other type
     * gives INVISIBLE. INVISIBLE keeps the layout space reserved.
     */
    public static int getLockViewVisibility(boolean isPaid, EventStatus status, HistoryItemType type) {
        boolean buildVideo = isPaid && status == EventStatus.DOWNLOADED;
        LOG.info("show lock view:" + (type == HistoryItemType.RINGS && !buildVideo));
        return (type == HistoryItemType.RINGS && !buildVideo) ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Shows a one-button dialog about video building, tagged so DialogUtils can identify it.
     */
    public static void showBuildTips(BaseActivity activity) {
        DialogUtils.showDialogFragment(activity,
                NVDialogFragment.newInstance(activity,
                        R.string.history_video_bulid)
                        .setPositiveBtn(R.string.dialog_got_it),
                "video building tips");
    }

    /**
     * get total preview time from overlapping local previews
     * @return total preview
     */
    @Deprecated
    public static NVLocalDevicePreview getTotalPreview(List<NVLocalDevicePreview> localPreviewList, String sn) {
        // Only previews with the given serial number count. A field value of 0 means unset, so the
        // first match seeds it. Afterwards the start keeps the minimum and the end keeps the
        // maximum: previews [100,200] and [150,300] give [100,300].
        NVLocalDevicePreview preview = new NVLocalDevicePreview();
        preview.serialNumber = sn;

        for (NVLocalDevicePreview current : localPreviewList) {
            if(preview.serialNumber.equals(current.serialNumber)){
                preview.startTime = preview.startTime == 0 ? current.startTime : current.startTime < preview.startTime ? current.startTime : preview.startTime;
                preview.endTime = preview.endTime == 0 ? current.endTime : current.endTime > preview.endTime ? current.endTime : preview.endTime;
            }
        }
        return preview;
    }

    /**
     * sort historyItem by date descending
     */
    public static List<HistoryItem> sortList(List<HistoryItem> itemList) {
        // Comparing y against x orders newest first. For example, timestamps 10, 30, 20 become 30,
        // 20, 10. The list is sorted in place and the same list is returned.
        Collections.sort(itemList, new Comparator<HistoryItem>() {
            @Override
            public int compare(HistoryItem x, HistoryItem y) {
                if (y.getTimestamp() == x.getTimestamp()){
                    return 0;
                }
                return (Long.valueOf(y.getTimestamp()).compareTo(x.getTimestamp()));
            }
        });
        return itemList;
    }

    /**
     * Gives an empty string when context or zone is null. Otherwise the timestamp is first moved
     * to midnight in the device zone, so every event of one day yields the same day string.
     */
    public static String getDate(Context context, TimeZone timeZone, long timestamp){
        return context == null || timeZone == null ? "" : DeviceTimeUtils.getDeviceDayStr(NvDateTimeUtils.getZeroClockTimeStamp(timestamp, timeZone), context, timeZone);
    }

    /**
     * Formats only the clock time of the timestamp in the given zone.
     */
    public static String getTimeFromTimestamp(long timestamp, TimeZone timeZone) {
        return NvDateTimeUtils.getClockTime(timeZone, timestamp);
    }

    /**
     * The node's own thumbnail bucket is used only when the node exists, the bucket is non-empty
     * and the firmware is not Camera II. Otherwise the bucket is parsed from the picture string.
     */
    public static String getMotionThumbnailBucket(NVLocalDeviceNode node, String pic) {
        if (node == null || TextUtils.isEmpty(node.motionThumbnailBucket) || NvCameraFirmwareUtils.isCameraII(node.currentFirmware)) {
            return HistoryUtils.getBucketOfPic(pic);
        }
        return node.motionThumbnailBucket;
    }

    /**
     * Splits on colons. For example, "k" gives the default MC_BUCKETNAME_1, "b:k" gives "b",
     * "x:b:k" gives "b", and four or more parts give null. Java's split drops trailing empty
     * parts, so "b:" counts as one part and gets the default.
     */
    public static String getBucketOfPic(String pic) {
        if (pic == null) return null;
        String[] pics = pic.split(":");
        if(pics.length == 1) {
            return NVAppConfig.MC_BUCKETNAME_1;
        } else if(pics.length == 2){
            return pics[0];
        } else if(pics.length == 3){
            return pics[1];
        }
        return null;
    }

    /**
     * Derives each avatar's cached path exactly as displaySharedUserAvatar does, so deleting it
     * forces the next display to download again.
     */
    public static void clearCacheHeadImage(List<NVDeviceSharing> sharingList) {
        for (NVDeviceSharing sharing: sharingList) {
            String pic = AmazonUtils.getKeyOfPic(sharing.icon, null, null);
            final String localPath = getAlarmEventFilePath(pic);
            if(FileUtils.isFileExist(localPath)){
                FileUtils.safeDelete(localPath);
            }
        }
    }

    /**
     * Create a Picasso creator for image
     */
    private static RequestCreator getPicassoCreator(Context context, File file){
        // Picasso request for a local file; showImageByTag adds a stable key to it.
        return Picasso.with(context).load(file);
    }

    /**
     * Create a Picasso creator for image
     */
    private static RequestCreator getPicassoCreator(Context context, int drawableId){
        // Picasso request for a bundled drawable resource.
        return Picasso.with(context).load(drawableId);
    }

    /**
     * Uses the history default image as both placeholder and error image.
     */
    public static void showImage(Context context, ImageView imageView, int drawableId, HistoryImageType displayType){
        showImage(context, imageView, drawableId, displayType, R.drawable.history_default);
    }

    public static void showImage(Context context, ImageView imageView, int drawableId, HistoryImageType displayType, @DrawableRes int defaultImg) {
        showImage(context, getPicassoCreator(context, drawableId), imageView, displayType, defaultImg);
    }

    /**
     * Draws only when the view's tag is a string containing the key. A missing or non-string tag,
     * or a tag for another key, is logged and skipped. This keeps a late placeholder from landing
     * on a reused view.
     */
    public static void showImageByTag(Context context, ImageView imageView, int drawableId, HistoryImageType displayType, @DrawableRes int defaultImg, String pic) {
        Object object = imageView.getTag();
        if (object == null || !(object instanceof String)) {
            LOG.warn("tag invalid!");
            return;
        }

        String target = (String) object;
        if (target.contains(pic)) {
            showImage(context, getPicassoCreator(context, drawableId), imageView, displayType, defaultImg);
        } else {
            LOG.warn("unmatched: tag:{}, key:{}", target, pic);
        }
    }

    /**
     * The stable key joins the file path and modification time, so Picasso treats a rewritten file
     * at the same path as a new image.
     */
    public static void showImageByTag(Context context, ImageView imageView, File file, HistoryImageType displayType, String pic, @DrawableRes int defaultImg){
        String tag = (String) imageView.getTag();
        if (tag.contains(pic)) {
            RequestCreator requestCreator = getPicassoCreator(context, file);
            if (file != null) {
                requestCreator.stableKey(file.getAbsolutePath() + file.lastModified());
            }
            showImage(context, requestCreator, imageView, displayType, defaultImg);
        }
    }

    /**
     * Every branch sets NO_CACHE, so Picasso neither reads nor fills its memory cache, and uses
     * the given image for both placeholder and error. The rounded type uses radius 20 with margin
     * 5. Any other display type loads nothing.
     */
    private static void showImage(Context context, RequestCreator requestCreator, ImageView imageView, HistoryImageType displayType, @DrawableRes int defaultImg){
        if(displayType == HistoryImageType.NORMAL){
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultImg).error(defaultImg).fit().into(imageView);
        } else if(displayType == HistoryImageType.CENTER_CROP){
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultImg).error(defaultImg).fit().centerCrop().into(imageView);
        }else if (displayType == HistoryImageType.ROUND_CORNER_CENTER_CROP) {
            requestCreator.transform(new RoundedCornersTransformation(20, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultImg).error(defaultImg).fit().centerCrop().into(imageView);
        }else if(displayType == HistoryImageType.CENTER_INSIDE){
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultImg).error(defaultImg).centerInside().fit().into(imageView);
        }
    }

    /**
     * Runs on an IO thread. Under VIDEO_MP4_PATH it deletes subdirectories and every file that
     * does not end in .mp4, keeping downloaded videos. A missing directory returns false, which
     * still reaches the success log. Errors go to ExceptionUtils.
     */
    public static void clearTempCloudMediaCache(){
        Observable.fromCallable(() -> {
            File path = new File(NVAppConfig.VIDEO_MP4_PATH);
            if(!path.exists()){
                return false;
            }

            File[] files = path.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    FileUtils.deleteFolder(file.getPath(), true);
                } else if (file.isFile() && !file.getPath().endsWith(".mp4")) {
                    FileUtils.deleteFolder(file.getPath(), true);
                }
            }
            return true;
        }).subscribeOn(Schedulers.io()).subscribe(r -> {
            LOG.info("clear cloud media cache success");
        }, e -> {
            ExceptionUtils.handleException(null, e);
        });
    }

    /**
     * Only devices owned by the current user are checked. If the user ID lookup fails, accountId
     * stays 0 and only nodes with owner ID 0 match.
     */
    public static void checkAllDevicesTimeZone(List<NVLocalDeviceNode> deviceList) {
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        long accountId = 0;
        try {
            accountId = NvManagers.SERVICE.key().getUserID();
        } catch (Exception e) {
            LOG.warn("err: {}", Throwables.getStackTraceAsString(e));
        }

        List<NVLocalDeviceNode> target = new ArrayList<>();
        for (NVLocalDeviceNode node : deviceList) {
            if (node != null && node.getOwnerID() == accountId) {
                target.add(node);
            }
        }
        if (target.isEmpty()) {
            return;
        }

        try {
            final int TOTAL_NODE_SIZE = target.size();
            // A single device is checked on the caller's thread, without creating a pool.
            if (TOTAL_NODE_SIZE == 1) {
                checkTimeZoneImpl(target.get(0));
                return;
            }

            // With several devices, each gets its own pool thread and the caller blocks on the
            // latch until all checks end. countDown sits in finally, so a failing check still
            // releases the wait.
            CountDownLatch waitLatch = new CountDownLatch(TOTAL_NODE_SIZE);
            ExecutorService threadPool = Executors.newFixedThreadPool(TOTAL_NODE_SIZE);

            for (int i = 0; i < TOTAL_NODE_SIZE; ++i) {
                NVLocalDeviceNode node = target.get(i);
                threadPool.submit(() -> {
                    try {
                        checkTimeZoneImpl(node);
                    } catch (Exception e) {
                        LOG.error(Throwables.getStackTraceAsString(e));
                    } finally {
                        waitLatch.countDown();
                    }
                });
            }
            try {
                waitLatch.await();
            } catch (InterruptedException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
            threadPool.shutdown();

        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Refreshes the zone only for a device owned by the current user; a failed lookup is logged
     * and nothing changes.
     */
    public static void checkTimeZone(NVLocalDeviceNode node) {
        try {
            long ownerId = NvManagers.SERVICE.key().getUserID();
            if (ownerId == node.getOwnerID()) {
                checkTimeZoneImpl(node);
            }
        } catch (Exception e) {
            LOG.warn("err: {}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * A null REST response leaves the node's zone unchanged. Otherwise the node object is updated
     * in place with the raw time zone value, which every holder of that node sees; the
     * DST-formatted string appears only in the log.
     */
    private static void checkTimeZoneImpl(NVLocalDeviceNode node) {
        try {
            NVLocalWebGetDeviceTimeZoneResponse response = NvManagers.SERVICE.rest().getDeviceTimeZone(node);
            if (response == null) {
                LOG.info("ignore update timeZone without response: sn:{}, tz:{}", node.getSerialNumber(), node.timeZone);
                return ;
            }

            String timeZone = String.valueOf(response.timezone);
            String formattedTimeZone = NvTimeZoneUtils.format(timeZone, response.summerTime);
            LOG.warn("device(sn:{}, tz:{}), web(timeZone:{}, DST:{}), formatted:{}",
                    node.getSerialNumber(), node.timeZone, timeZone, response.summerTime, formattedTimeZone);

            node.timeZone = timeZone;
        } catch (Exception e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }
}
