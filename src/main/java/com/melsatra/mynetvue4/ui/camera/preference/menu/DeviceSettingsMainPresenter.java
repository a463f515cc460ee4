/*
 * Serves the settings menu of one camera: each public handler usually logs a click event and opens
 * the matching settings screen for the device in the model, identified by its serial number.
 * Handlers that need network work run it with RxJava on the io scheduler and return to the main
 * thread for UI. The motion call entry fetches service status and prices before choosing the pay
 * screen, the settings screen or an unsupported-region dialog. Removal asks for confirmation,
 * deletes the device, then returns home. The visibility getters decide which menu rows appear from
 * ownership and configuration flags.
 */
package com.melsatra.mynetvue4.ui.camera.preference.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.motion.MotionCallServiceStatus;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.LiveInfoUtils;
import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.adddev.ResetGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.control.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.ai.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.chime.NvUiCameraChimeDurationPreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.generic.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.camera.preference.light.NvUiCameraLightTimerManualActivity;
import com.melsatra.mynetvue4.ui.camera.preference.motion.MotionSetActivity;
import com.melsatra.mynetvue4.ui.camera.preference.pns.NotifySetActivity;
import com.melsatra.mynetvue4.ui.camera.preference.speaker.NvUiCameraSpeakerVolumePreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.time.NvUiCameraTimePreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.preference.video.NvUiCameraVideoFlipPreferenceActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.utils.ConfigUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives its collaborators through the constructor, except deviceBindingModule, which arrives
 * later through its setter and may still be null when read.
 */
public class DeviceSettingsMainPresenter extends BasePresenter<Context, DeviceSettingsMainModel, DeviceSettingsBinding> {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceSettingsMainPresenter.class.getSimpleName());

    /**
     * Holds only the most recent progress dialog, because showProgress replaces it on every call;
     * hideProgress dismisses whatever it currently refers to.
     */
    private NVDialogFragment        mProgress;
    private AccountManager          mAccountManager;
    private DeviceManager           mDeviceNodeManager;
    /**
     * Supplies the online flag for Wi-Fi routing and the owner flag for motion call visibility;
     * getMotionCallVisibility returns GONE when it is null.
     */
    private MediaPlayerParam       mediaPlayerParam;
    /**
     * Optional; offlineWifiConfigV2 stops without navigating while it is null.
     */
    private DeviceBindingModule     deviceBindingModule;
    private NVKeyManager            manager;
    private NvDataSet dataSet;


    public DeviceSettingsMainPresenter(Context context, DeviceSettingsMainModel model, DeviceSettingsBinding binding,
                                       NvDataSet dataSet, NVKeyManager manager,
                                       DeviceManager mDeviceNodeManager, AccountManager mAccountManager,
                                       MediaPlayerParam mediaPlayerParam) {
        super(context, model, binding);
        this.dataSet = dataSet;
        this.manager = manager;
        this.mediaPlayerParam = mediaPlayerParam;
        this.mAccountManager = mAccountManager;
        this.mDeviceNodeManager = mDeviceNodeManager;
        // Refreshes client configuration once at construction with a null callback, so no result
        // is handled here; the motion call flow later reads prices through dataSet and refreshes
        // again with a callback when they are not usable.
        ConfigUtils.updateClientConfig(getContext(), dataSet, this.mAccountManager, null);

    }
    public void setDeviceBindingModule(DeviceBindingModule deviceBindingModule) {
        this.deviceBindingModule = deviceBindingModule;
    }


    public void startShareAty() {
        SharedUsersActivity.start(getContext(), model.getSerialNumber());
    }

    public void startDevInfoAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "device_info", "device_info", "setting");
        DeviceInfoActivity.start(getContext(), model.getNode().getSerialNumber());
    }

    public void startMotionDetectionAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "motion_setting", "motion_setting", "setting");
        MotionSetActivity.start(getContext(), model.getSerialNumber());
    }

    public void startRenvizaXAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "renviza_x_setting", "renviza_x_setting", "setting");
        RenvizaXSettingActivity.start(getContext(), model.getSerialNumber());
    }

    /**
     * Fetches the motion call service status off the main thread, then branches: trial or purchase
     * states go to the private overload, and any other state opens settings only in a supported
     * region, else shows the unsupported dialog. The progress dialog appears on subscribe and is
     * hidden first in both the result and error handlers.
     */
    public void startMotionCallAty() {
        MotionCallUtils.getMotionCallStatusObservable(model.getNode(), mDeviceNodeManager)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(this::showProgress)
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();
                    List<ServicePrice> prices = MotionCallUtils.getMotionCallPrices(getContext(), dataSet, response.serviceRegion);
                    // A region counts as supported only when exactly two prices are configured; a
                    // null list, or one with one or three entries, counts as unsupported.
                    boolean isSupportRegion = prices != null && prices.size() == 2;
                    // Tested before the region check so that trial or purchase states reach the
                    // overload, which can retry the price lookup with fresh configuration instead
                    // of failing at once.
                    if (MotionCallServiceStatus.canTrial(response.serviceStatus) || MotionCallServiceStatus.needPurchase(response.serviceStatus)) {
                        startMotionCallAty(response, prices, isSupportRegion);
                    } else if (isSupportRegion) {
                        MotionCallSettingActivity.start(getContext(), model.getNode(), response);
                    } else {
                        LOG.info("current region not support motion call");
                        NVDialogFragment fragment = NVDialogFragment.newInstance((Activity) getContext(), R.string.motion_call_no_support)
                                .setPositiveBtn(R.string.dialog_got_it);
                        DialogUtils.showDialogFragment((BaseActivity) getContext(), fragment);
                    }
                }, e -> {
                    hideProgress();
                    ExceptionUtils.handleException((BaseActivity) getContext(), e);
                });
    }

    /**
     * With usable prices, the initial trial state opens the third-party pay screen, passing
     * whether a trial is allowed, and any other state opens motion call settings. Without usable
     * prices it refreshes client configuration and re-reads the prices from the returned config;
     * no progress dialog is shown during that refresh.
     */
    private void startMotionCallAty(NVLocalWebGetMotionCallServiceResponse response, List<ServicePrice> prices, boolean isSupportRegion){
        if (isSupportRegion){
            if (MotionCallServiceStatus.trialInit(response.serviceStatus)){
                ThirdPartyPayActivity.start(getContext(), model.getNode(), PAY_SERVICE.MOTION_CALL, prices, MotionCallServiceStatus.canTrial(response.serviceStatus));

            }else{
                MotionCallSettingActivity.start(getContext(), model.getNode(), response);
            }
        }else {
            // Prices may be missing from the cached config; refresh it and check again
            ConfigUtils.updateClientConfig(getContext(), dataSet, mAccountManager, new ConfigUtils.UpdateClientConfigCallback() {
                @Override
                public void onSuccess(NVLocalWebGetClientConfigurationResponseV2 config) {
                    List<ServicePrice> prices = MotionCallUtils.getMotionCallPrices(response.serviceRegion, config);
                    // Applies the same two-price rule as the caller, but to the freshly returned
                    // configuration rather than the cached data set.
                    boolean supportRegion = prices != null && prices.size() == 2;

                    if (supportRegion) {
                        // After a refresh the pay screen opens for any status that reached this
                        // overload, without the trialInit test used in the cached-price branch.
                        ThirdPartyPayActivity.start(getContext(), model.getNode(), PAY_SERVICE.MOTION_CALL, MotionCallUtils.getMotionCallPrices(response.serviceRegion, config),
                                MotionCallServiceStatus.canTrial(response.serviceStatus));
                    } else {
                        LOG.info("current region not support motion call");
                        NVDialogFragment fragment = NVDialogFragment.newInstance((Activity) getContext(), R.string.motion_call_no_support)
                                .setPositiveBtn(R.string.dialog_got_it);
                        DialogUtils.showDialogFragment((BaseActivity) getContext(), fragment);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    // Only reports the error; no unsupported dialog is shown when the refresh
                    // itself fails.
                    ExceptionUtils.handleException((BaseActivity) getContext(), e);
                }
            });
        }
    }

    public void startCloudServiceAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "cloud_service", "cloud_service", "setting");
        // getServiceInfo opens nothing when the node has no device ID, so the click may be logged
        // without any screen opening.
        getServiceInfo();
    }

    public void startNotificationAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "push_setting", "push_setting", "setting");
        NotifySetActivity.start(getContext(), model.getSerialNumber());
    }

    /**
     * Uses the node held by the model; the static overload treats a null node as offline.
     */
    private boolean isOnline() {
        return isOnline(this.model.getNode());
    }

    /**
     * Online devices go straight to the Wi-Fi list; offline ones go through a reset guide, using
     * the router-based guide when APP_CFG_WELCOME_GIF_SUPPORT is on. The property is cast to
     * Boolean and unboxed, so it must be set to a non-null value.
     */
    public void startWifiConfigAty() {
        // Routing follows the online flag in mediaPlayerParam, not the node reachability used by
        // isOnline().
        if( this.mediaPlayerParam.isOnline() ) {
            onlineWifiConfig();
        } else {
            if((Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
                offlineWifiConfigV2();
            } else {
                offlineWifiConfig();
            }
        }
    }

    /**
     * Prepares the shared binding module with device type, Wi-Fi config logic and serial number,
     * in that order, before navigating by route. When the module has no offline guide path, it
     * falls back to the fixed reset guide route.
     */
    private void offlineWifiConfigV2() {
        DeviceType deviceType = DeviceType.getDeviceType(this.model.getNode().getSerialNumber());
        FirebaseLogUtils.logEventClick(getContext(), "setting", "wifi_config_offline", "wifi_config_offline", "setting");
        // The click event is already logged above, so a missing module ends the flow with the
        // event recorded but no screen opened.
        if( deviceBindingModule == null ) {
            return;
        }
        deviceBindingModule.setDeviceType(deviceType);
        deviceBindingModule.getAddDeviceInfo().initWifiConfigLogic();
        deviceBindingModule.getAddDeviceInfo().serialNumber.set(this.model.getNode().getSerialNumber());
        String gifPath = deviceBindingModule.getAddDeviceInfo().getWifiOfflineGuidePath();
        if( gifPath!=null ) {
            Router.with(deviceBindingModule.getAddDeviceInfo().getWifiOfflineGuidePath()).navigation();
        } else {
            Router.with("/addDevice/Guide_Reset").navigation();
        }
    }

    private void offlineWifiConfig() {
        final NVLocalDeviceNode node = this.model.getNode();
        DeviceType deviceType = DeviceType.getDeviceType(node.getSerialNumber());
        // Nodes that support smart link get the SMARTLINK connect type for the reset guide; all
        // others get WIRELESS.
        ConnectType connectType = node.supportSmartLink() ? ConnectType.SMARTLINK : ConnectType.WIRELESS;
        FirebaseLogUtils.logEventClick(getContext(), "setting", "wifi_config_offline", "wifi_config_offline", "setting");
        ResetGuideActivity.start(getContext(), deviceType, ActionType.CONFIG_WIFI, connectType, this.model.getNode().getSerialNumber());
    }

    private void onlineWifiConfig() {
        DeviceType deviceType = DeviceType.getDeviceType(this.model.getNode().getSerialNumber());
        FirebaseLogUtils.logEventClick(getContext(), "setting", "wifi_config_online", "wifi_config_online", "setting");
        WifiListActivity.start(getContext(), deviceType, true, this.model.getNode().getSerialNumber());
    }

    public void startTimeSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "timezone_setting", "timezone_setting", "setting");
        // The time, volume, chime and flip screens are all started through IntentBuilder, carrying
        // the serial number and the node reachability from isOnline().
        new IntentBuilder(getContext(), NvUiCameraTimePreferenceActivity.class)
                .serialNum(model.getSerialNumber())
                .online(isOnline())
                .start(getContext());
    }

    public void startBellVolumeSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "volume_setting", "volume_setting", "setting");
        new IntentBuilder(context, NvUiCameraSpeakerVolumePreferenceActivity.class)
                .serialNum(model.getSerialNumber())
                .online(isOnline())
                .start(context);
    }
    /**
     * Opens the same speaker volume activity as startBellVolumeSettingAty; only the logged event
     * names differ.
     */
    public void startIPCVolumeSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "ipc_volume_setting", "ipc_volume_setting", "setting");
        new IntentBuilder(context, NvUiCameraSpeakerVolumePreferenceActivity.class)
                .serialNum(model.getSerialNumber())
                .online(isOnline())
                .start(context);
    }

    public void startChimeSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "chime_setting", "chime_setting", "setting");
        new IntentBuilder(context, NvUiCameraChimeDurationPreferenceActivity.class)
                .serialNum(model.getSerialNumber())
                .online(isOnline())
                .start(context);
    }

    public void startLightSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "light_setting", "light_setting", "setting");
        NvUiCameraLightTimerManualActivity.start(getContext(), model.getSerialNumber());
    }

    public void startFlipSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "flip_setting", "flip_setting", "setting");
        new IntentBuilder(getContext(), NvUiCameraVideoFlipPreferenceActivity.class)
                .serialNum(model.getSerialNumber())
                .online(isOnline())
                .start(getContext());
    }

    public void removeDeviceClick() {
        showRemoveDeviceDialog();
    }

    /**
     * Removal is two-step: only the positive button logs the event and sends the delete request,
     * while cancel closes the dialog with no action.
     */
    private void showRemoveDeviceDialog() {
        NVDialogFragment fragment = NVDialogFragment.newInstance((Activity) getContext(), getContext().getResources().getString(R.string.devsettings_remove_tips), R.drawable.popup_delete)
                .setPositiveBtn(R.string.devsettings_remove_confirm, R.color.nvRed, () -> {
                    FirebaseLogUtils.logEventClick(getContext(), "setting", "remove_device", "remove_device", "setting");
                    sendRemoveRequest();
                })
                .setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment((BaseActivity) getContext(), fragment);
    }

    /**
     * Casts the context to DeviceSettingsMainActivity, so this handler requires the presenter to
     * be built with that activity.
     */
    public void onTitleBackPressed(View view) {
        ((DeviceSettingsMainActivity) getContext()).onBackPressed();
    }

    private void getServiceInfo() {
        // A device ID of 0 is treated as having no server identity, so service selection is
        // skipped without any message.
        if (model.getNode().deviceID == 0) {
            return;
        }
        SelectServiceTypeActivity.start(getContext(), model.getSerialNumber());
    }

    /**
     * Creates a new dialog on every call and overwrites mProgress; it casts the context, so it
     * requires an Activity that is a BaseActivity.
     */
    private void showProgress() {
        mProgress = NVDialogFragment.newProgressDialog((Activity) getContext());
        DialogUtils.showDialogFragment((BaseActivity) getContext(), mProgress);
    }

    private void hideProgress() {
        DialogUtils.dismissDialog((BaseActivity) getContext(), mProgress);
    }

    /**
     * Skips with a warning when the device ID is 0; otherwise fetches live info on the io
     * scheduler from the serial number, web endpoint and device ID, applies it to the model on the
     * main thread, and routes errors to the shared handler.
     */
    public void updateDeviceNodeState() {
        if (model.getNode().deviceID == 0) {
            LOG.warn("Cannot update device state without deviceID");
            return;
        }
        Observable.fromCallable(() -> LiveInfoUtils.getLiveInfoCompat(model.getNode().getSerialNumber(), this.model.getNode().webEndpoint, model.getNode().deviceID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveNode -> {
                    model.update(liveNode);
                }, e -> ExceptionUtils.handleException((BaseActivity) getContext(), e));
    }

    /**
     * Non-owners never see the common rows. When a user ID is present, the model's needGoneView
     * can also hide them from owners: an owner with no user ID gets VISIBLE, and an owner with
     * user ID 42 and needGoneView true gets GONE.
     */
    public int getCommonVisibility() {
        Long userId = binding.getUserId();
        int farVisibility = View.VISIBLE;
        if( userId == null ) {
            farVisibility = binding.getIsOwner()==false ? View.GONE : View.VISIBLE;
        } else {
            farVisibility = binding.getIsOwner()==false || model.needGoneView() ? View.GONE : View.VISIBLE;
        }
        return farVisibility;
    }

    public int getMotionCallVisibility() {
        // Read before the null check, so this property must hold a Boolean even when
        // mediaPlayerParam is null.
        final boolean isMotionCallSupport = (Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_MOTION_CALL_SUPPORT);
        if( mediaPlayerParam == null ) {
            return View.GONE;
        }
        return (mediaPlayerParam.isDeviceOwner && isMotionCallSupport) ? View.VISIBLE : View.GONE;
    }

    public int getRenvizaXVisibility() {
        // Shown only when the binding marks the user as owner and the model's canSmartGuardSet
        // flag currently holds true.
        return (binding.getIsOwner() && model.canSmartGuardSet.get()) ? View.VISIBLE : View.GONE;
    }

    /**
     * Runs the delete on the io scheduler behind a progress dialog. On success it passes the node
     * to HomeActivity.startWithNodeDeleted; on failure it hides the dialog and reports the error
     * without leaving the screen.
     */
    private void sendRemoveRequest() {
        if (model.getNode().deviceID == 0) {
            LOG.warn("Cannot remove device without deviceID.");
            return;
        }
        Observable.fromCallable(() -> {
            LOG.info("send remove device request");
            NVGetDevicesCallType nvGetDevicesCallType;
            // A device whose owner ID equals the signed-in user's ID is deleted as owned, and any
            // other as shared: owner 7 with user 7 gives owned, and owner 7 with user 9 gives
            // shared.
            if (model.getNode().ownerID == manager.getUserCredential().userID) {
                nvGetDevicesCallType = NVGetDevicesCallType.owned;
            } else {
                nvGetDevicesCallType = NVGetDevicesCallType.shared;
            }
            mDeviceNodeManager.delete(model.getNode().deviceID, this.model.getNode().webEndpoint, nvGetDevicesCallType);
            // The callable returns null only to signal completion; RxJava 1 emits the null, so the
            // success handler runs with a null result.
            return null;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LOG.info("remove device success");
                    hideProgress();
                    HomeActivity.startWithNodeDeleted(getContext(), model.getNode());
                }, e -> {
                    LOG.info("remove device fail");
                    hideProgress();
                    ExceptionUtils.handleException((BaseActivity) getContext(), e);
                });
    }
    /**
     * A node counts as online when it reports itself online or is reachable on the local network.
     */
    private static boolean isOnline(NVLocalDeviceNode node) {
        return node != null && (node.online || ENvNodeReachable.LOCAL == node.reachable);
    }
}
