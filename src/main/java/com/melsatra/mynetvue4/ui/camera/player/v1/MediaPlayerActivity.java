/*
 * Plays a camera stream, either live or replay from a given time, as a normal viewing screen or as
 * a doorbell ring call. The static start and replay methods put the serial number, doorbell
 * parameters, notification id, call flag and replay time into the intent, and
 * onInstanceStateReadable reads the notification id and replay time back. onCreate checks the
 * record permission, sets up the window and views, clears ring-call state and hands the device
 * node and params to MediaPlayerView. updatePlayParams then registers presenter listeners and
 * builds the title and bottom bars, and the lifecycle callbacks resume, pause and release the
 * player. Subclasses customise doorbell behaviour through empty protected hooks.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Throwables;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLight;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.IPUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.menu2.event.MotionDaySelectActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomBarItemType;
import com.melsatra.mynetvue4.view.player.BottomItem;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewModel;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter;
import com.melsatra.mynetvue4.view.player.OnCameraServiceInfoChangedListener;
import com.melsatra.mynetvue4.view.player.OnPlayStatesUpdateListener;

import javax.inject.Inject;

import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaPlayerActivity extends BaseMediaActivity {

    @Inject
    HistoryManager                        historyManager;
    private   NVTitleBar                  titleBar;
    private   MediaPlayerView             mediaPlayer;
    /**
     * A replay time of 0 means live; intentToReplay treats any value above it as a request to
     * replay from that time.
     */
    protected static final long           INVALID_REPLAY_TIME = 0;
    /**
     * Read from the extras, then passed to playCamera on start and to resume on every onResume.
     */
    private   long                        replayTime;
    /**
     * -1 means there is no notification to cancel; checkPlayParams may replace it with the id from
     * the last recorded ring call.
     */
    private   int                         notifyId;
    private   ImageView                   batteryImage;
    private   View                        batteryViewContainer;
    private   TextView                    powerPercent;
    private   RelativeLayout              mediaPlayerContainer;
    private   View                        bottomBarContainer;
    private   BottomBar                   bottomBar;
    private   NVDialogFragment            progressDialog;
    private   Subscription                subscriptionGetSharedList;
    /**
     * Set later by the permission callback, so it stays false until that callback runs.
     */
    private   boolean                     permissionGranted;
    
    /**
     * Defaults give live playback, no notification and no permission yet, until the extras are
     * read.
     */
    public MediaPlayerActivity() {
        replayTime = INVALID_REPLAY_TIME;
        notifyId = -1;
        permissionGranted = false;
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        notifyId = parser.notifyId();
        replayTime = parser.getReplayTime();
    }

    @Override
    protected void onMediaComponentBuilt(MediaComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

	@Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Runs before the mediaParams check, so a denied record permission finishes the activity
		// even when the data is valid.
		checkPermission();
        // Without params the dialog is shown and no layout is inflated, which is why the other
        // methods guard against null views and params.
        if(mediaParams == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        if(mediaParams.isACall()) {
            // Calls stay in portrait; onConfigurationChanged skips the presenter orientation
            // update for them.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Lets a ring call wake the device and show above the lock screen, and keeps the screen on
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Android requires window features to be requested before the content view is set, so this
        // must stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_media_player);

        // Order matters: doPlay needs the views found by initUI, and checkPlayParams sets
        // oneReplay and notifyId before the bottom bar items are generated.
        initUI();
        checkPlayParams();
        doPlay();

        IPUtils.printNetWorkInfo(this);
    }

	boolean isPermissionGranted() {
		return permissionGranted;
	}

	private void checkPermission() {
		// Denial finishes the activity; the flag is saved so isPermissionGranted can report it.
		checkPermissionGranted(ENvAppPermission.RECORD, (permission, permissionGranted) -> {
			this.permissionGranted = permissionGranted;
			if(!permissionGranted) {
				finish();
			}
		});
	}

	@Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // Only the call flag and notification id are written here.
        if(mediaParams != null) {
            saver.isACall(mediaParams.isACall());
        }
        saver.notifyId(notifyId);
    }

    private void setTitleBarVisibility() {
        if(titleBar != null) {
            // Sets the starting state; onConfigurationChanged handles later rotations only.
            titleBar.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }
    }

    protected boolean isACall() {
        // Missing params count as a call, so back presses and orientation updates act as they do
        // in call mode.
        return mediaParams == null ? true : mediaParams.isACall();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The requested orientation is read so the presenter can compare it with the new actual
        // orientation.
        int orientationRequested = getRequestedOrientation();
        // A null configuration is treated as portrait.
        int orientation = newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        if(titleBar != null) {
            titleBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        if(bottomBarContainer != null) {
            // In landscape the bottom bar is hidden only outside call mode; calls keep their
            // controls visible.
            bottomBarContainer.setVisibility(isLandscape && !isACall() ? View.GONE : View.VISIBLE);
        }
        if(mediaPlayer != null) {
            MediaPlayerViewPresenter presenter = mediaPlayer.getPresenter();
            // The player layout is reloaded for every orientation change, calls included.
            mediaPlayer.reloadLayout(orientation);

			if(presenter != null && !isACall()) {
                LOG.info("update orientation");
				presenter.updateOrientation(this, orientation, orientationRequested);
			}
		}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes oneReplay and the title before resuming at replayTime, which can be 0 for
        // live.
        updateReplayTimestamp();
        refreshTitleDeviceName();
        if(mediaPlayer != null) {
            mediaPlayer.resume(replayTime);
        }

        // The shared-user count is fetched only outside call mode.
        if(mediaParams != null && !mediaParams.isACall()) {
            requestShareList();
        }
        // Done on every resume, so a change to the debug-UI preference takes effect when the user
        // returns.
        setupMediaInfoTextViewUpdateListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Holds the start time; the log below prints the elapsed milliseconds.
        long delta = System.currentTimeMillis();

        // Undoes the ring-call playing mark set in checkPlayParams.
        PreferencesUtils.setRingCallNotPlaying(this);
        if(deviceNode != null) {
            deviceNode.resetTicketManager();
        }

        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Cancels any shared-list request still running, so its result never reaches a destroyed
        // bottom bar.
        RxJavaUtils.unsubscribe(subscriptionGetSharedList);
        LOG.warn("destroy cost: {}ms", System.currentTimeMillis() - delta);
    }

	@Override
    public void onBackPressedSupport() {
        MediaPlayerViewModel viewModel = null;
        MediaPlayerViewPresenter viewPresenter = null;

        if(mediaPlayer != null) {
            viewModel = mediaPlayer.getModel();
            viewPresenter = mediaPlayer.getPresenter();
        }
        // Back first leaves full screen. Otherwise it is ignored during a call, so a call cannot
        // be dismissed with the back key.
        if(viewModel != null && viewPresenter != null && viewModel.isFullScreen.get()) {
            mediaPlayer.getPresenter().setFullScreen(false, true);
        } else if(!isACall()) {
            super.onBackPressedSupport();
        }
    }

    private void initUI() {
        titleBar = (NVTitleBar) findViewById(R.id.title_bar);
        mediaPlayer = (MediaPlayerView) findViewById(R.id.media_player);
        mediaPlayerContainer = (RelativeLayout) findViewById(R.id.media_player_container);
        bottomBarContainer = findViewById(R.id.bottom_bar_container);
        bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        // 电量视图元素
        batteryImage=(ImageView)findViewById(R.id.batteryImage);
        batteryViewContainer=findViewById(R.id.battery_view_container);
        powerPercent=(TextView)findViewById(R.id.powerPercent);
        // Applies the current orientation now, because onConfigurationChanged fires only on later
        // changes.
        setTitleBarVisibility();
    }

    private void refreshTitleDeviceName(){
        if(titleBar != null && mediaParams != null) {
            titleBar.setLeftTitleText(mediaParams.deviceName);
        } else {
            // Logs which value was missing, as N for null and Y or y for present.
            LOG.warn("titleBar:{}, mediaParams:{}",titleBar == null ? "N" : "Y", mediaParams == null ? "N" : "y");
        }
    }
    
    private void checkPlayParams() {
        long deviceID = deviceNode.deviceID;
        updateReplayTimestamp();
        // Ring-call records are looked up only for a real device ID, not -1.
        if (-1L != deviceID) {
            // The last recorded ring call's notification id overrides the one from the extras; the
            // recent record is then cleared.
            RingCallNotice rcn = PreferencesUtils.getLastRingCall(this, deviceID);
            if(rcn != null) {
                notifyId = rcn.notifyID;
            }
            PreferencesUtils.clearRingCallRecently(this, deviceID);
        }
        // Stores the device ID as the playing ring call in call mode and -1 otherwise; onDestroy
        // clears it again.
        PreferencesUtils.setRingCallPlaying(this, isACall() ? deviceID : -1L);
        clearRingCallNotification();
    }
    
    private void updateReplayTimestamp(){
        if(mediaParams != null) {
            // oneReplay mirrors replayTime, e.g. replayTime 0 gives false and any later timestamp
            // gives true.
            mediaParams.oneReplay = intentToReplay();
        }
    }

    private boolean intentToReplay() {
        return replayTime > INVALID_REPLAY_TIME;
    }

    protected MediaPlayerViewPresenter getViewPresenter() {
        return mediaPlayer == null ? null : mediaPlayer.getPresenter();
    }

    private void doPlay() {
        // Decided from replayTime before playback starts; the presenter can later switch modes
        // through onPlayerTaskTypeChanged.
        boolean replay = intentToReplay();
        if (mediaPlayer != null) {
            mediaPlayer.playCamera(this, deviceNode, mediaParams, mediaPlayer, replayTime);
        }
        updatePlayParams(deviceNode);
        updateReplayOrLiveBottomBarView(replay);
        doPlayDoorBell(mediaParams);
    }
    
    /**
     * Also registered as the presenter's device-node update listener, so each update re-registers
     * the listeners and rebuilds the bars. The parameter is used only for the null log; the rest
     * reads the deviceNode field.
     */
    protected void updatePlayParams(NVLocalDeviceNode deviceNode){
        MediaPlayerViewPresenter viewPresenter = mediaPlayer.getPresenter();

        if(deviceNode == null){
            LOG.error("deviceNode null !");
        }
        refreshTitleDeviceName();

        viewPresenter.setOnDeviceNodeUpdateListener(this::updatePlayParams);
        viewPresenter.setOnPlayStatesUpdateListener(new OnPlayStatesUpdateListener() {
            @Override
            public void onLightStatesUpdate(NvCameraPluginParamLight plugin) {
                if(plugin != null) {
                    // Presenter callbacks are forwarded to updateLightStatus, which posts the
                    // change to the UI thread.
                    updateLightStatus(plugin.lightOn);
                }
            }

            @Override
            public void onPlayerTaskTypeChanged(boolean isReplay) {
                // Switching between replay and live shows or hides the light and lock items.
                updateReplayOrLiveBottomBarView(isReplay);
            }
        });

        initDoorBellPlayer(titleBar, viewPresenter, mediaParams);
        initBatteryBellPlaying();
        updateBars();
    }
    
    private void updateReplayOrLiveBottomBarView(boolean replay) {
        // Light and lock controls appear only in live mode.
        bottomBar.lightViewVisibility(! replay);
        bottomBar.lockViewVisibility(! replay);
    }

    protected void updateLightStatus(final boolean isOpen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomBar.updateLightItemImage(isOpen ? R.drawable.light_open : R.drawable.light_close);
                // Caches the state on the node so that updateBars picks the matching icon when it
                // rebuilds the bar.
                deviceNode.light = isOpen;
            }
        });
    }

    private void initBatteryBellPlaying(){
        // The battery layout is used only when params exist and report that the device cannot
        // play.
        if(mediaParams == null || mediaParams.canPlay()) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 对电量显示的处理
        int percent = mediaParams.powerPercent;
        // Buckets: 1–4 empty, 5–44 less, 45–59 half, 60–89 more; any other value, including 90 and
        // above, shows full.
        if(percent < 5 && percent > 0){
            batteryImage.setImageResource(R.drawable.battery_empty);
        }else if(percent < 45 && percent >= 5){
            batteryImage.setImageResource(R.drawable.battery_less);
        }else if(percent < 60 && percent >= 45){
            batteryImage.setImageResource(R.drawable.battery_half);
        }else if(percent < 90 && percent >= 60){
            batteryImage.setImageResource(R.drawable.battery_more);
        }else{
            batteryImage.setImageResource(R.drawable.battery_full);
        }
        powerPercent.setText(percent + "%");

        // 电量显示 layout 的高度设为 match_parent 并显示
        if(batteryViewContainer != null){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)batteryViewContainer.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            batteryViewContainer.setLayoutParams(params);
            batteryViewContainer.setVisibility(View.VISIBLE);
        }
        // 重设 视频 layout 的宽高为正方形，边长取屏幕短边
        if(mediaPlayerContainer != null){
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int max = Math.max(dm.widthPixels, dm.heightPixels);
            // Sum minus the larger side gives the shorter side, e.g. 1080x1920 gives 3000 - 1920 =
            // 1080, so the square is 1080x1080.
            int wh = dm.widthPixels + dm.heightPixels - max;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mediaPlayerContainer.getLayoutParams();
            params.width = wh;
            params.height = wh;
            mediaPlayerContainer.setLayoutParams(params);
        }
        if(mediaPlayer != null) {
            // The video view is hidden while the battery layout fills the screen.
            mediaPlayer.setVisibility(View.GONE);
        }
    }
    
    private void updateBars() {
        // Without params the user is treated as owner and lock sending is off.
        boolean isDeviceOwner = true;
        boolean canLockSend = false;
        if(mediaParams != null){
            isDeviceOwner = mediaParams.isDeviceOwner;
            canLockSend = mediaParams.canLock;
        }
        if (titleBar != null) {
            // Calls get the ring-call title; otherwise the title shows back and settings buttons
            // and ownership state.
            if(isACall()){
                titleBar.initRingCallTitleView();
            }else{
                titleBar.setIsOwner(isDeviceOwner);
                titleBar.setLfetBtnImageSrc(R.drawable.title_bar_back);
                titleBar.setOnLeftBtnClick(onTitleBarLeftClick);
                titleBar.setOnRightBtnClick(onTitleBarRightClick);
            }
        }
        if(bottomBar != null) {
            // The light item depends on the firmware capability for this node; its icon comes from
            // the cached light state.
            boolean canLight = NvCameraFirmwareUtils.canLight(deviceNode);
            BottomBarItemType[] bottomBarItemTypes = generateItems(isDeviceOwner, canLockSend, canLight);
            bottomBar.updateItems(bottomBarItemTypes);
            bottomBar.updateLightItemImage(deviceNode.light ? R.drawable.light_open : R.drawable.light_close);
            bottomBar.setOnItemClickListener(onBottomBarItemClickListener);
        }
    }

     /**
      * Hook called for every bottom bar click before the built-in switch; empty here.
      */
     protected void onDoorBellBottomBarItemClick(BottomBar bar, MediaPlayerViewPresenter presenter, BottomBarItemType type) {

     }

    private BottomBarItemType[] generateItems(boolean isDeviceOwner, boolean canLockSend, boolean canLight) {
        // The item set depends on ownership, replay mode, call mode, answered state, lock
        // permission and light support.
        return BottomBarItemType.generateItems(isDeviceOwner, mediaParams.oneReplay, isACall(), isCallAnswered(), canLockSend, canLight);
    }

    protected boolean isCallAnswered() {
        // Always false here; a subclass can override it to change the generated items.
        return false;
    }

    /**
     * The left button runs the activity's normal back handling.
     */
    private final View.OnClickListener onTitleBarLeftClick = v -> onBackPressed();

    private final View.OnClickListener onTitleBarRightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens device settings in a new task, clearing activities above it.
            new IntentBuilder(MediaPlayerActivity.this,
                    DeviceSettingsMainActivity.class)
                    .serialNum(deviceNode.getSerialNumber())
                    .newTask()
                    .clearTop()
                    .start(MediaPlayerActivity.this);
        }
    };

    private final BottomBar.OnItemClickListener onBottomBarItemClickListener = new BottomBar.OnItemClickListener() {
        @Override
        public void onItemClick(BottomBar bar, BottomItem item, BottomBarItemType type) {
            MediaPlayerViewPresenter viewPresenter = mediaPlayer.getPresenter();
            // Clicks are logged and ignored until the player has a presenter.
            if(viewPresenter == null) {
                LOG.info("onBottomBarItemClk: type={}, viewPresenter null!", type);
                return;
            }
            LOG.info("onBottomBarItemClk: type={}", type);
            onDoorBellBottomBarItemClick(bottomBar, viewPresenter, type);

            switch (type) {
                case LIGHT:
                    // The icon follows the state returned by the toggle request.
                    item.setImageResource(viewPresenter.requestLightToggle() ? R.drawable.light_open : R.drawable.light_close);
                    break;
                case LOCK:
                    // When locking is not possible, canLockSend shows an explanatory dialog
                    // instead.
                    if(canLockSend(MediaPlayerActivity.this)) {
                        viewPresenter.showUnlockDialog();
                    }
                    break;
                case SHARED_USERS:
                    SharedUsersActivity.start(MediaPlayerActivity.this, deviceNode.getSerialNumber());
                    break;
                case HISTORY:
                    // An app property chooses between the day-selection screen (opened with 0L)
                    // and the plain history list.
                    boolean historyFoldShow = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_HISTORY_EVT_DAY_SHOW);
                    if(historyFoldShow) {
                        MotionDaySelectActivity.start(MediaPlayerActivity.this, getSerialNumber(), 0L);
                    }else{
                        HistoryActivity.start(MediaPlayerActivity.this, deviceNode);
                    }
                    break;
            }
        }
    };

   

    protected void progressDialog(boolean show) {
        // The dialog is created lazily on show; hiding drops it, so the next show creates a fresh
        // one.
        if(progressDialog == null && show) {
            progressDialog = NVDialogFragment.newProgressDialog(this);
        }
        if(show) {
            DialogUtils.showDialogFragment(this, progressDialog, "media-player-act");
        } else {
            DialogUtils.dismissDialog(this, progressDialog);
            progressDialog = null;
        }
    }

    private void clearRingCallNotification() {
        // Only calls with a known notification id cancel anything.
        if(isACall() && -1 != notifyId) {
            LOG.debug("clear ring-call notification: {}", notifyId);
            NotificationUtils.cancelNotification(this, notifyId);
        }
    }
    
    private boolean canLockSend(BaseActivity context) {
        // Unlock is refused when params are missing or the device cannot play or is offline;
        // battery bells get their own message.
        if(mediaParams == null || ! mediaParams.canPlay() || ! mediaParams.isOnline()) {
            DialogUtils.showDialogFragment(context,
                     (mediaParams.isBatteryBell
                            ? NVDialogFragment.newInstance(context, R.string.devsettings_device_battery_canlock)
                            : NVDialogFragment.newInstance(context, R.string.devsettings_device_canlock))
                            .setPositiveBtn(R.string.dialog_got_it),
                "Can lock"
            );
            return false;
        }
        return true;
    }

    private void requestShareList() {
        // Skips the request when the manager, node or params are missing or the params report no
        // shared users.
        if(deviceManager == null || deviceNode == null) {
            return;
        }
        if(mediaParams == null || mediaParams.hasNoSharedUsers()) {
            return;
        }

        // The previous request is cancelled first, so only one is in flight and a stale count
        // cannot overwrite a newer one.
        RxJavaUtils.unsubscribe(subscriptionGetSharedList);
        // The list is fetched on the io scheduler and its size is applied on the main thread;
        // errors are only logged.
        subscriptionGetSharedList = Observable.fromCallable(()->{
            return deviceManager.getSharingList(deviceNode.deviceID);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list->{
                    if(bottomBar != null) {
                        bottomBar.setSharedUsersCount(list.size());
                    }
                }, e->LOG.error(Throwables.getStackTraceAsString(e)));
    }

    /**
     * Doorbell hook, called from updatePlayParams; empty here.
     */
    protected void initDoorBellPlayer(final NVTitleBar titleBar, final MediaPlayerViewPresenter viewPresenter, final MediaPlayerParam mediaParams) {

    }

    /**
     * Doorbell hook, called at the end of doPlay; empty here.
     */
    protected void doPlayDoorBell(final MediaPlayerParam mediaParams) {
    }

    /**
     * Sets up the stream-info overlay only when debug UI is enabled; otherwise the listener is
     * removed and the views hidden. Exceptions are logged so the overlay cannot disturb playback.
     */
    private void setupMediaInfoTextViewUpdateListener() {
        try {
            if(mediaPlayer == null || mediaPlayer.getBinding() == null) {
                return;
            }
            MediaPlayerViewPresenter viewPresenter = mediaPlayer.getBinding().getPresenter();
            if(viewPresenter == null) {
                return;
            }
            View btn = findViewById(R.id.btn_media_info_toggle);
            if(PreferencesUtils.isAppUIDebugEnabled(this)) {
                OnCameraServiceInfoChangedListener listener = new OnCameraServiceInfoChangedListener() {
                    @Override
                    public void onCameraServiceInfoChanged(String info) {
                        try {
                            ((TextView)findViewById(R.id.text_media_service_info)).setText(info);
                        } catch (Exception e) {
                            LOG.error(Throwables.getStackTraceAsString(e));
                        }
                    }

                    @Override
                    public void onCameraServiceStreamInfoChanged(String info) {
                        try {
                            ((TextView)findViewById(R.id.text_media_stream_info)).setText(info);
                        } catch (Exception e) {
                            LOG.error(Throwables.getStackTraceAsString(e));
                        }
                    }
                };

                viewPresenter.setonMediaInfoChangedListener(listener);
                // The initial null call sets the service text before any real info arrives.
                listener.onCameraServiceInfoChanged(null);
                setMediaInfoTextViewVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(v->{
                    // Toggles both info views between VISIBLE and INVISIBLE, based on the service
                    // view's current state.
                    setMediaInfoTextViewVisibility(findViewById(R.id.text_media_service_info).getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                });
            } else {
                viewPresenter.setonMediaInfoChangedListener(null);
                setMediaInfoTextViewVisibility(View.GONE);
                btn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    private void setMediaInfoTextViewVisibility(int visibility) {
        // Exceptions are swallowed, so missing views leave visibility unchanged.
        try {
            findViewById(R.id.text_media_service_info).setVisibility(visibility);
            findViewById(R.id.text_media_stream_info).setVisibility(visibility);
        } catch (Exception e) {
        }
    }

    public static void replay(Context context, NVLocalDeviceNode deviceNode, long replayTimeMS) {
        // Replay entry point: no doorbell parameters and no notification, so it is never a call.
        start(context, deviceNode, null, -1, replayTimeMS);
    }

    public static void start(Context context, NVLocalDeviceNode node) {
        // Live entry point, with a replay time of 0.
        start(context, node, null, -1, INVALID_REPLAY_TIME);
    }

    public static void start(Context context, NVLocalDeviceNode deviceNode, NvTicketManager doorBellParam, int notifyId, long replayTimeMS) {
        // A null context or node is logged and nothing is started.
        if (context == null || deviceNode == null) {
            LoggerFactory.getLogger(MediaPlayerActivity.class.getSimpleName()).error("start failed for null ctx or node!!!");
            return;
        }
        try {
            // Call mode is derived only from the doorbell parameters.
            boolean isACall = NvTicketManager.isDoorBell(doorBellParam);

            new IntentBuilder(context, MediaPlayerActivity.class)
                    .serialNum(deviceNode.getSerialNumber())
                    .doorBellParam(doorBellParam)
                    .notifyId(notifyId)
                    .isACall(isACall)
                    .newTask()
                    .replayTime(replayTimeMS)
                    .start(context);
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so callers cannot tell if the launch failed.
            LoggerFactory.getLogger(MediaPlayerActivity.class.getSimpleName()).error("start failed: {}", Throwables.getStackTraceAsString(e));
        }
    }
}
