/*
 * Shared lifecycle logic for the main screen, with subclasses supplying the device list, title
 * bar, node manager and missed-call dialog through abstract hooks. onCreate runs fixed startup
 * checks around onCreateImpl: missed ring call, list refresh, client update, cache trimming,
 * advertisements, temporary password and permissions. Static start* methods put extras on the
 * intent, and onCreate, onNewIntent, onStart and onResume read them back through getIntent().
 * Advertisements are filtered and sorted on an IO thread, shown as a banner dialog on the main
 * thread, and their remaining repeat counts are saved as pages are viewed. Each resume also checks
 * the account's move to the new server, guarded by isTransferring.
 */
package com.melsatra.mynetvue4.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.BitmapUtils;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.LanguageUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.cache.CacheHelper;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.pojo.Advertise;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity;
import com.melsatra.mynetvue4.ui.transfer.TransferDialog;
import com.melsatra.mynetvue4.ui.transfer.TransferHelper;
import com.melsatra.mynetvue4.ui.transfer.UserTransferActivity;
import com.melsatra.mynetvue4.ui.update.ClientUpdateHelper;
import com.melsatra.mynetvue4.ui.utils.NvDiscoveryHelper;
import com.melsatra.mynetvue4.ui.utils.NvUIDebugServiceHelper;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("WrongViewCast")
public abstract class HomeActivityBase extends BaseUserActivity {
    /**
     * Intent extra keys written by the static start* methods below and read back from getIntent()
     * in the lifecycle methods.
     */
    private static final String NODE_ENDPOINT = "node_endpoint";
    private static final String MISS_RING_DEVICE_ID = "device_id";
    private static final String SHOW_MISS_RING_CALL_TIPS = "miss_tips";
    private static final String REFRESH_LIST_AFTER_DEVICE_REMOVED = "refresh_list";
    private static final String DELETED_NODE = "delete_node";
    private static final String ADDED_NODE = "add_node";

    /**
     * Current advertisement pipeline; unsubscribed before a new one starts and in onDestroy, so
     * its callbacks do not reach a destroyed activity.
     */
    private Subscription taskCheckAdvertisements;
    private static final String ADVERTISE_DIALOG_TAG = "advertise_dialog";
    /**
     * Banner positions already counted in this activity instance, so swiping back to a page does
     * not lower its repeat count twice.
     */
    private final List<Integer> showedAdsIndex = new ArrayList<>();
    /**
     * Full stored advertisement list loaded by getAdToShow; updateAdvertiseState saves this whole
     * list back after changing one entry in place.
     */
    private List<Advertise> storedAdvertise;

    @Inject protected NVKeyManager keyManager;
    @Inject protected AccountManager accountManager;
    @Inject protected AmazonClientManager amazonClientManager;

    @Inject protected NVUserCredential credential;

    /**
     * True while a new-server transfer check or its dialog flow is running; stops onResume from
     * starting a second check.
     */
    private boolean isTransferring = false;


    @Override
    protected void onUserComponentBuilt(UserComponent userComponent, ExtrasParser parser) throws Exception {
        userComponent.inject(this);
    }

    /**
     * Subclass setup hook, called from onCreate after the receiver, preference and cache steps and
     * before the checks that use the abstract hooks.
     */
    protected abstract void onCreateImpl(@Nullable Bundle savedInstanceState);

    @SuppressLint("CheckResult")
    @CallSuper
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NVAppBroadcastReceiver.init(this);
        // Read first because onSaveInstanceState always marks the ad as shown, so a recreated
        // activity skips the advertisement dialog below.
        final boolean showedAd = getAdIsShowedState(savedInstanceState);
        PreferencesUtils.setRingCallNotPlaying(this);
        HistoryUtils.clearTempCloudMediaCache();
        onCreateImpl(savedInstanceState);
        // These steps call subclass hooks such as onShowMissRingCallDialog and refreshDeviceList,
        // so they follow onCreateImpl.
        showMissRingCallDialog();
        if(needRefreshDeviceList())
            refreshDeviceList();
        ClientUpdateHelper.checkUpdateRequest(this, getString(R.string.more_app_down_url));
        CacheHelper.checkAndDeleteFileCache(this, CacheHelper.CACHE_MAX_SIZE);
        if(!showedAd) {
            checkAndShowAdvertisements();
        }
        LanguageUtils.getLanguage(true);
        checkTempPwd();
        checkAllPermission();
        // Needs the title bar from getTitleBar(), which the subclass supplies, so it is created
        // after onCreateImpl.
        discoveryHelper = NvDiscoveryHelper.check(this, getTitleBar());
        debugServiceHelper = new NvUIDebugServiceHelper(this);
    }

    /**
     * Requests storage and account permissions with no callback, then, only when notifications are
     * off, offers a dialog whose positive button asks to enable them; back press or a touch
     * outside dismisses it.
     */
    private void checkAllPermission(){
        checkPermissionGranted(ENvAppPermission.STORE, null);
        checkPermissionGranted(ENvAppPermission.ACCOUNT, null);
        if(!NotificationUtils.isNotificationEnabled(this)){
            final String appName = getString(R.string.app_name);
            DialogUtils.showDialogFragment(this,
                    NVDialogFragment.newInstanceWithStyleAndLayout(this,
                            getString(R.string.Notification_Open_Title, appName),
                            getString(R.string.Notification_Open_Tips, appName, appName)
                    ).setPositiveBtn(R.string.ChangePassword_Dialog_Positive, ()->{
                        NotificationUtils.requestNotificationEnabled(this);
                    }).setNegativeBtn(R.string.ChangePassword_Button_Negative, null)
                            .setCanceledOnTouchOutside(true)
                            .setCanceledOnBackPressed(true),
                    "notifiaction tips"
            );
            LOG.info("App Notification enable:{}", true);
        }
        else{
            LOG.info("App Notification enable:{}", false);
        }
    }
    private NVDialogFragment bannerDialog;
    private NvDiscoveryHelper discoveryHelper;
    private NvUIDebugServiceHelper debugServiceHelper;
    /**
     * Shown only when the preferences mark the current password as temporary; the dialog cannot be
     * cancelled, and its only button opens ChangePassActivity with true.
     */
    private void checkTempPwd() {
        if(PreferencesUtils.checkIsTempPwd(this)){
            NVDialogFragment tempPwdDialog = NVDialogFragment.newInstance(this, R.string.reset_temp_pwd_tips);
            tempPwdDialog.setCancelable(false);
            tempPwdDialog.setPositiveBtn(R.string.confirm_reset_temp_pwd, ()->{
                ChangePassActivity.start(this, true);
            });
            DialogUtils.showDialogFragment(this, tempPwdDialog);
        }
    }

    /**
     * Returns false on a fresh start (null bundle) and also when parsing the bundle throws, after
     * logging the stack trace, so the ad dialog may then show again.
     */
    private boolean getAdIsShowedState(final Bundle savedInstanceState) {
        if(savedInstanceState == null)
            return false;
        boolean isShowed = false;
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState);
            isShowed = parser.isAdShowed();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return isShowed;
    }

    /**
     * Loads the stored ads and returns those with repeats left, matching the current language and
     * not expired, newest publish time first. Runs on an IO thread from checkAndShowAdvertisements
     * and also sets storedAdvertise as a side effect.
     */
    private List<Advertise> getAdToShow() {
        final String language = LanguageUtils.getLanguage();
        final long now = System.currentTimeMillis();
        final List<Advertise> showList = new ArrayList<>();

        storedAdvertise = PreferencesUtils.getAdvertiseList(this);
        for(Advertise ad : storedAdvertise) {
            // A repeat of 0 drops the ad, but negative repeats pass; an expireTime equal to now
            // already counts as expired.
            if(ad.repeat == 0 || !ad.language.equals(language) || ad.expireTime <= now)
                continue;
            // keep the list sorted by publish time, newest first
            for(int i = 0; i <= showList.size(); i++) {
                if(i == showList.size()) {
                    showList.add(i, ad);
                    break;
                }
                else if(ad.publishTime > showList.get(i).publishTime) {
                    showList.add(i, ad);
                    break;
                }
            }
        }
        return showList;
    }

    @SuppressLint("CheckResult")
    private void checkAndShowAdvertisements() {
        final boolean adVisible = (boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ADVERTISE_VISIBLE);
        if(!adVisible) {
            return;
        }
        // Filled and read only in the main-thread callbacks below.
        final List<Advertise> downloadedAdvertise = new ArrayList<>();

        // Cancels any earlier run before starting a new one.
        RxJavaUtils.unsubscribe(taskCheckAdvertisements);
        taskCheckAdvertisements = Observable.fromCallable(this::getAdToShow)
                            .flatMap((list) -> {
                                        if(list == null)
                                            return null;
                                        for(Advertise ad : list)
                                            LOG.info("advertise : {}", ad);
                                        return Observable.from(list);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map((ad) -> {
                                        if(ad == null)
                                            return null;
                                        String url = ad.pic;
                                        if(url== null||url.length() == 0){
                                            return null;
                                        }
                                        String path = NVAppConfig.getAdvertiseImageDir(url);
                                        if(!BitmapUtils.isValidBitmap(path, true))
                                            return null;
                                        ad.setImagePath(path);
                                        return ad;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((ad) -> {
                                if(ad != null) {
                                    downloadedAdvertise.add(ad);
                                }
                            }, (throwable) -> ExceptionUtils.handleException(this, throwable),
                                () -> {
                                    // Runs only on normal completion; an error goes to the handler
                                    // above instead, so no dialog appears then.
                                    LOG.warn("{} ADs to show", downloadedAdvertise.size());
                                    if(downloadedAdvertise.size() > 0) {
                                        // The page listener passes each selected position to
                                        // updateAdvertiseState against the same list given to the
                                        // dialog.
                                        bannerDialog = DialogUtils.createAdvertiseDialog(this, downloadedAdvertise, new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageSelected(int position) {
                                                updateAdvertiseState(position, downloadedAdvertise);
                                            }

                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                                            @Override
                                            public void onPageScrollStateChanged(int state) {}
                                        });
                                        // Kept in bannerDialog so onStart and onStop can start and
                                        // stop its banner.
                                        DialogUtils.showDialogFragment(this, bannerDialog, ADVERTISE_DIALOG_TAG);
                                    }
                                });
    }

    /**
     * Called from onStart; does nothing unless the ad dialog is visible.
     */
    private void startBanner() {
        Banner banner = getBanner();
        if(banner != null)
            banner.startAutoPlay();
    }

    /**
     * Called from onStop to pause the banner's auto play while the activity is not visible.
     */
    private void stopBanner() {
        Banner banner = getBanner();
        if(banner != null)
            banner.stopAutoPlay();
    }

    /**
     * Returns the banner view only while the ad dialog exists and is visible, otherwise null.
     */
    private Banner getBanner() {
        if(bannerDialog != null && bannerDialog.isVisible()) {
            return (Banner) bannerDialog.getContentView().findViewById(R.id.banner);
        }
        return null;
    }

    /**
     * position indexes the downloaded list, and the full stored list is what gets saved. A repeat of 3
     * becomes 2 on the first view of the page; later views are ignored. A repeat of 0 is filtered
     * out on the next launch. A negative repeat is never changed, so that ad keeps showing.
     */
    private void updateAdvertiseState(final int position, final List<Advertise> ads) {
        if(!showedAdsIndex.contains(position)) {
            showedAdsIndex.add(position);
            // This object is the same one held in storedAdvertise, since getAdToShow and the map
            // step pass references through, so the change below is saved with the full list.
            Advertise ad = ads.get(position);
            ad.repeat = ad.repeat > 0 ? --ad.repeat : ad.repeat;
            PreferencesUtils.saveAdvertiseList(this, storedAdvertise);
        }
        else
            LOG.debug("already update position :{}", position);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onSaveInstanceState(InstanceStateSaver state) {
        // The ad is recorded as shown whether or not it was; getAdIsShowedState reads this back on
        // recreation.
        super.onSaveInstanceState(state);
        state.isAdShowed(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent() reads below, and in onStart and onResume, see the new
        // extras instead of the launch intent.
        setIntent(intent);
        showMissRingCallDialog();
        if(needRefreshDeviceList())
            refreshDeviceList();
        // The deleted-node extra is read only here, not in onCreate; without a serial it only logs
        // a warning.
        onDeviceNodeDeleted();
    }

    @CallSuper
    @Override
    public void onBackPressedSupport() {
        LOG.info("{} onBackPressed", this.getClass().getSimpleName());
        // Keeps the activity alive by sending the whole task to the back; only when that fails
        // does the default back handling run.
        if(!moveTaskToBack(true))
            super.onBackPressedSupport();
    }

    @CallSuper
    @Override
    protected void onStart() {
        LOG.info("{}, onStart", this.getClass().getSimpleName());
        if(getIntent().getBooleanExtra(SHOW_MISS_RING_CALL_TIPS, false)) {
            LOG.info("onStart get show tips intent");
        }
        super.onStart();
        startBanner();
    }

    @CallSuper
    @Override
    protected void onResume() {
        // Clears all notifications only when the intent carries the boolean extra "clear".
        clearNotification(this);
        if(getIntent().getBooleanExtra(SHOW_MISS_RING_CALL_TIPS, false)){
            LOG.info("{}, onResume get show tips intent",  this.getClass().getSimpleName());
        }
        // Repeats on every resume until the preferences mark the account as moved to the new
        // server.
        checkAndUpdateToNewServer(credential);
        checkMissCallDialogShow();
        // Updates the title bar from the discovery helper on each resume.
        if (discoveryHelper != null) {
            discoveryHelper.updateTitleBar(this, getTitleBar());
        }
        if(debugServiceHelper != null){
            debugServiceHelper.resumeLoading(this);
        }
        super.onResume();
    }

    /**
     * Shows the missed ring call dialog for the device stored in the preferences, if any.
     */
    private void checkMissCallDialogShow() {
        if(PreferencesUtils.needShowMissCallNotification(this)){
            String deviceSn = PreferencesUtils.getMissCallDevice(this);
            if(TextUtils.isEmpty(deviceSn)){
                LOG.warn("skip with invalid device serial number!");
                return;
            }
            // The serial stored in preferences is looked up in the subclass's node manager; a
            // missing node or one without a serial is logged and skipped.
            NVLocalDeviceNode missedCallNode = getNodeManager().getNode(deviceSn);
            if(missedCallNode == null || TextUtils.isEmpty(missedCallNode.getSerialNumber())) {
                LOG.warn("skip with invalid device: {}", FastJSONUtils.toJSONString(missedCallNode));
                return;
            }
            onShowMissRingCallDialog(missedCallNode.deviceID, missedCallNode.webEndpoint);
        }
    }

    /**
     * Subclass shows the missed ring call dialog for this device and endpoint.
     */
    protected abstract void onShowMissRingCallDialog(long deviceId, String webEnpoint);

    @CallSuper
    @Override
    protected void onPause() {
        // Paired with resumeLoading in onResume.
        super.onPause();
        if(debugServiceHelper != null)
            debugServiceHelper.release(this);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        stopBanner();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ad pipeline so its callbacks do not touch the destroyed activity.
        RxJavaUtils.unsubscribe(taskCheckAdvertisements);
        try {
            // Failures here are only logged so the rest of onDestroy still runs.
            NVPushManager.needBindAgain(this);
        }catch (Exception e){
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
        if (discoveryHelper != null) {
            discoveryHelper.release();
        }
    }

    /**
     * Handles intents from startWithMissRingCallTips, via onCreate and onNewIntent, and shows the
     * dialog only if the last ring call stored for that device counts as missed now.
     */
    private void showMissRingCallDialog() {
        if(getIntent().getBooleanExtra(SHOW_MISS_RING_CALL_TIPS, false)) {
            LOG.info("receive show miss ring tips intent");
            // Defaults to -1 when the extra is absent.
            long deviceId = getIntent().getLongExtra(MISS_RING_DEVICE_ID, -1);
            String endpoint = getIntent().getStringExtra(NODE_ENDPOINT);
            RingCallNotice ringCall = PreferencesUtils.getLastRingCall(this, deviceId);
            long now = System.currentTimeMillis();

            if(ringCall != null && ringCall.isMissed(now)) {
                // Turns the preference flag off first, so the needShowMissCallNotification check
                // in onResume does not show the same missed call again.
                PreferencesUtils.setNeedShowMissCallNotification(this, false, null);
                onShowMissRingCallDialog(deviceId, endpoint);
            }
        }
    }

    private boolean needRefreshDeviceList() {
        return getIntent().getBooleanExtra(REFRESH_LIST_AFTER_DEVICE_REMOVED, false);
    }

    private void onDeviceNodeDeleted() {
        String serialNumber = getIntent().getStringExtra(DELETED_NODE);
        // Only a 16-character serial is accepted; an empty or differently sized value is logged
        // and ignored, and a serial not found in the node manager is ignored too.
        if(TextUtils.isEmpty(serialNumber) || serialNumber.length() != 16) {
            LOG.warn("failed to handle device deleted event with unknown serial number({})!", serialNumber);
            return;
        }
        NVLocalDeviceNode node = getNodeManager().getNode(serialNumber);
        if(node != null) {
            deleteDevice(node);
        }
    }

    public abstract void deleteDevice(NVLocalDeviceNode node);

    protected abstract NVTitleBar getTitleBar();

    public abstract void refreshDeviceList();

    protected abstract DeviceNodeManager getNodeManager();

    /**
     * Skips when already moved or a check is running; otherwise sets isTransferring and asks
     * TransferHelper to check the old account with the injected credential, reacting through the
     * listener below.
     */
    private void checkAndUpdateToNewServer(final NVUserCredential credential) {
        if(PreferencesUtils.isUpdatedToNewServer(this)) {
            return;
        }
        if(isTransferring) {
            LOG.warn("already in transferring");
            return;
        }
        isTransferring = true;
        TransferHelper.transferOldUserCheck(this, accountManager, credential, new TransferHelper.TransferToNewServerListener() {
            @Override
            public void onTransferred() {
                LOG.debug("already transfer to new server.");
                isTransferring = false;
                NVApplication.get(HomeActivityBase.this).setLoggedIn(true);
                PreferencesUtils.setUpdatedToNewServer(HomeActivityBase.this, true);
                refreshDeviceList();
            }

            @Override
            public void onTransferFailed(boolean passwdChanged) {
                LOG.debug("login with old pwd failed. passwdChanged={}", passwdChanged);
                isTransferring = false;
                // Only a changed password sends the user to a login screen, chosen by the
                // welcome-GIF config property; other failures just clear the flag so the next
                // resume tries again.
                if(passwdChanged){
                    boolean gifOn = (boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT);
                    if(gifOn){
                        Login2Activity.start(HomeActivityBase.this);
                    } else {
                        LoginActivity.start(HomeActivityBase.this);
                    }
                }
            }

            @Override
            public void onTransferReady() {
                LOG.debug("start transferring.");
                TransferDialog.showUserTransforDialog(HomeActivityBase.this, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The debug helper sees every result first, whatever the request code.
        if(debugServiceHelper != null)
            debugServiceHelper.checkPermissionResult(this, requestCode, resultCode);
        // RESULT_OK marks the transfer done, and RESULT_ERROR starts the check again at once. Any
        // other code just clears the flag until the next resume.
        if (requestCode == UserTransferActivity.REQUEST_OK) {
            LOG.info("transfor user scuess requestCode: {}   resultCode: {} ", requestCode, resultCode);
            isTransferring = false;
            if (resultCode == Activity.RESULT_OK) {
                PreferencesUtils.setUpdatedToNewServer(this, true);
                DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this,R.string.transfer_success)
                                                    .setPositiveBtn(R.string.dialog_got_it, ()->{}));
            }
            else if(resultCode == UserTransferActivity.RESULT_ERROR){
                checkAndUpdateToNewServer(credential);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each click on the returned listener is passed to debugServiceHelper.count, when that helper
     * exists.
     */
    protected View.OnClickListener getBackDoorEntryListener(Context context){
        return (view) -> {
            if(debugServiceHelper != null)
                debugServiceHelper.count(view);
        };
    }

    @SuppressLint("WrongConstant")
    public static void start(final Activity fromAct) {
        Intent intent = new Intent(fromAct, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fromAct.startActivity(intent);
        fromAct.finish();
    }

    /**
     * CLEAR_TOP removes activities above an existing home instance in the same task instead of
     * adding another copy.
     */
    public static void startClearTop(final Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * SINGLE_TOP sends the intent to onNewIntent when a home instance is already on top; otherwise
     * onCreate reads it. NEW_TASK allows starting from a context that is not an activity.
     */
    public static void startWithMissRingCallTips(final Context context, final long deviceId, final String endpoint) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(SHOW_MISS_RING_CALL_TIPS, true);
        intent.putExtra(MISS_RING_DEVICE_ID, deviceId);
        intent.putExtra(NODE_ENDPOINT, endpoint);
        int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * Makes the home screen call refreshDeviceList, through onCreate or onNewIntent.
     */
    public static void startWithListRefresh(final Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(REFRESH_LIST_AFTER_DEVICE_REMOVED, true);
        int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * With a null node no serial is added, so onNewIntent only logs a warning.
     */
    public static void startWithNodeDeleted(final Context context, final NVLocalDeviceNode node) {
        Intent intent = new Intent(context, HomeActivity.class);
        if(node != null)
            intent.putExtra(DELETED_NODE, node.getSerialNumber());
        int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * Clears every notification when the activity's intent has the boolean extra "clear" set;
     * called from onResume.
     */
    public static void clearNotification(final Activity activity){
        if(activity.getIntent().getBooleanExtra("clear", false)) {
            NotificationUtils.clearAllNotification(activity);
        }
    }
}
