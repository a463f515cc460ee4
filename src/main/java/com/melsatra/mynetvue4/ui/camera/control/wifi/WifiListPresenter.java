/*
 * Runs the Wi-Fi selection screen for a camera. Pull-to-refresh calls refreshWifiList. For an
 * online camera it fetches the networks the camera sees through SimpleRequest.getWiFiList;
 * otherwise it checks GPS and Wi-Fi state and reads the phone's scan results. Results go to the
 * WifiListAdapter, which must be set through setWifiListAdapter before the first refresh. Tapping
 * a row for an online camera opens a password dialog whose confirm sends the SSID and password to
 * the camera, and a result of 1 opens ReconnectWifiActivity to wait for it. Offline taps and the
 * bottom button open SsidPwdActivity instead. isRefreshing keeps device requests from overlapping,
 * and release cancels the pending one.
 */
package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.service.camera.control.NvCameraControlService;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.WifiListActivityBinding;
import com.melsatra.mynetvue4.databinding.WifiPwdDialogContentBinding;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.EditTextUtils;
import com.melsatra.mynetvue4.utils.GpsUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.SimpleRequest;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WifiListPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(WifiListPresenter.class.getSimpleName());
    /**
     * Used as the adapter's starting selected index, which is 0.
     */
    static final int TWO_ITEMS = 0;

    /**
     * The network most recently sent to the camera. It is set both in the dialog's confirm action
     * and in sendChangeWifiRequest.
     */
    private NvCameraPluginParamWiFi wifiInfo;


    private WifiListActivity activity;
    private WifiListActivityBinding binding;
    private boolean configWiFiOnConnected = false;
    private WifiListModel model;
    private WifiListAdapter mAdapter;
    private Subscription getListSubscription;

    public WifiListPresenter(WifiListActivity activity, WifiListModel model, WifiListActivityBinding binding,
                             DeviceManager deviceManager, NVKeyManager keyManager) {
        this.model = model;
        this.activity = activity;
        this.binding = binding;
        // Automatic refreshes and manual pulls both reach refreshWifiList through this handler, so
        // mAdapter must be set before a refresh can run.
        binding.wifiListPtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshWifiList();
            }
        });
    }


    public void autoRefreshWifiList() {
        binding.wifiListPtrLayout.delayAutoRefresh();
    }

    public void release() {
        // Cancels only the pending device request and leaves isRefreshing unchanged.
        RxJavaUtils.unsubscribe(getListSubscription);
        LOG.warn("release.");
    }

    protected void setWifiListAdapter(WifiListAdapter adapter) {
        mAdapter = adapter;
    }

    private void setRefreshComplete() {
        // Every refresh path ends here, including empty lists, errors and the dialog branches, so
        // the pull indicator always closes.
        binding.wifiListPtrLayout.postRefreshComplete();
    }

    protected void refreshWifiList() {
        LOG.info("online:{}", model.isOnline);
        // The model's online flag decides whether the list comes from the camera or from the
        // phone's own scan.
        if(model.isOnline){
            getWiFiListFromDevice();
        } else {
            getWifiListFromPhone();
        }
    }

    private void getWifiListFromPhone() {
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        LOG.info("current gps status open:{}", GpsUtils.getGpsState(activity));
        // On versions above M, GPS being off shows the prompt instead of scanning. The Wi-Fi state
        // is not checked in that case.
        if(!GpsUtils.getGpsState(activity) && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            showEnableGpsDialog();
        } else if(wifiManager.isWifiEnabled()) {
            // startScan is asynchronous, so getScanResults returns the results the system already
            // holds. The list is replaced only when startScan reports true.
            if(wifiManager.startScan()) {
                mAdapter.setOfflineWifiList(wifiManager.getScanResults());
            }
        }
        else
            showOpenWifiDialog();
        setRefreshComplete();
    }

    /**
     * Guards only the device path. Each subscriber callback clears it on the main thread.
     */
    private volatile boolean isRefreshing = false;

    private void showEnableGpsDialog() {
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, R.string.dev_setting_open_gps_tips)
                .setPositiveBtn(R.string.dialog_confirm, () -> GpsUtils.startGps(activity))
                .setNegativeBtn(R.string.dialog_cancel, () -> activity.finish());

        DialogUtils.showDialogFragment(activity, dialogFragment);
    }

    private void showOpenWifiDialog() {
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, R.string.devsettings_wifi_open_dialog)
                .setPositiveBtn(R.string.dialog_confirm, () -> binding.wifiListPtrLayout.delayAutoRefresh())
                .setNegativeBtn(R.string.dialog_cancel, () -> {});

        DialogUtils.showDialogFragment(activity, dialogFragment);
    }

    private void getWiFiListFromDevice() {
        if (isRefreshing) {
            LOG.warn("already refreshing!");
            // A request already in flight makes this call a no-op, so repeated pulls do not stack
            // up requests.
            return;
        }
        isRefreshing = true;
        LOG.warn("get wifi list:{}", (getListSubscription == null));
        // Any earlier subscription is cancelled before a new one replaces it.
        RxJavaUtils.unsubscribe(getListSubscription);

        // Wraps the callback API as an Observable that emits one list and then completes. The
        // request starts on the IO scheduler, and results are handled on the main thread.
        getListSubscription = Observable.create((Subscriber<? super List<NvCameraPluginParamWiFi>> subscriber) ->
                SimpleRequest.getWiFiList(model.devNode, new NvCameraControlService.WifiListCallback() {
                    @Override
                    public void onWifiListAvailable(List<NvCameraPluginParamWiFi> wifiList) {
                        subscriber.onNext(wifiList);
                        subscriber.onCompleted();
                    }
                })
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(wifiList -> {
            // A null or empty reply leaves the adapter's current rows untouched.
            if(wifiList == null || wifiList.isEmpty()) {
                LOG.warn("wifiList null or empty");
                setRefreshComplete();
                isRefreshing = false;
                return;
            }
            LOG.info("wifi list size={}", wifiList.size());
            mAdapter.setOnlineWifiList(wifiList);
            setRefreshComplete();
            isRefreshing = false;
        }, e -> {
            setRefreshComplete();
            isRefreshing = false;
            // A failed request closes the indicator and shows a load-failure dialog.
            DialogUtils.showDialogFragment(activity, DialogUtils.createNullParamTipsDialog(activity, activity.getString(R.string.fail_to_load_wifi_data)));
        });
    }

    public void onItemClick(int index) {
        LOG.info("click index:{}", index);
        // An online camera gets the new network through the password dialog. An offline one goes
        // to SsidPwdActivity with the tapped SSID.
        if(model.isOnline)
            showEnterWiFiPwdDialog(index);
        else {
            SsidPwdActivity.start(activity, model.mDeviceType, mAdapter.getItemOfIndex(index).SSID, ActionType.CONFIG_WIFI, getDeviceType());
        }
    }

    public void doFinishOnBackPressed() {
        activity.finish();
    }

    private ConnectType getDeviceType() {
        // WIRELESS only when the device neither supports 3D nor is a camera light; otherwise
        // SMARTLINK.
        if(model.devNode.support3D() == false && NvCameraFirmwareUtils.isCameraLight(model.devNode) == false)
            return ConnectType.WIRELESS; // Not support smart link
        else
            return ConnectType.SMARTLINK;
    }

    public void onBottomBtnClick(View v) {
        if(mAdapter == null) {
            return;
        }
        int index = mAdapter.mCurrentSelectedIndex.get();
        // Covers an empty list and a cleared selection. For example, after a phone scan the index
        // is -1, and with the starting 0 and no rows the count 0 is not above 0, so the user is
        // asked to choose first.
        if(mAdapter.getItemCount() <= index || index <= -1) {
            LOG.warn("wifi list is null or no wifi selected");
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.devsettings_wifi_offline_choose_wifi)
                    .setPositiveBtn(R.string.dialog_got_it));
           return;
        }
        SsidPwdActivity.start(activity, model.mDeviceType, mAdapter.getItemOfIndex(index).SSID, ActionType.CONFIG_WIFI, getDeviceType());
    }

    public void showEnterWiFiPwdDialog(int index) {
        LOG.info("show enter wifi pwd dialog");
        WifiPwdDialogContentBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.wifi_pwd_dialog_content, null, false);

        NVStateButton.EnableStateController controller = new NVStateButton.EnableStateController();
        // The text watcher runs the password checker on each edit and enables or disables the
        // confirm button through controller.
        binding.wifiPwd.addTextChangedListener(new EditTextUtils.NVTextWatcher(controller::setViewEnabled,
                new EditTextUtils.NVTextChecker[]{new EditTextUtils.NVWiFiPasswdChecker()}));
        binding.setSsid(mAdapter.getSsidInPosition(index));
        final NvCameraPluginParamWiFi selectedWifi = mAdapter.getItemOfIndex(index).param;
        binding.setModel(model);
        // Cleared each time the dialog opens, because sendChangeWifiRequest takes the password
        // from model.mWifiPwd.
        model.mWifiPwd.set("");

        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity)
                .setContentView(binding.getRoot())
                .setPositiveBtn(R.string.dialog_confirm, () -> {
                    // The item is taken when the dialog opens, so a list reloaded meanwhile
                    // does not change the network sent here.
                    wifiInfo = selectedWifi;
                    sendChangeWifiRequest(wifiInfo);
                }, controller)
                .setNegativeBtn(R.string.dialog_cancel, null);

        DialogUtils.showDialogFragment(activity, dialogFragment);
    }

    public void sendChangeWifiRequest(NvCameraPluginParamWiFi wifiInfo) {
        NvCameraPluginInfo<NvCameraPluginParamWiFi> requestNvCameraPluginInfo = new NvCameraPluginInfo<>();
        this.wifiInfo = wifiInfo;
        requestNvCameraPluginInfo.type = ENvCameraPluginType.WIFI;
        // The password is written into the passed object itself, which is the adapter item's
        // param, so that item keeps it afterwards.
        wifiInfo.password = model.mWifiPwd.get();
        requestNvCameraPluginInfo.param = wifiInfo;
        // Stored in the model so the result callback can pass the SSID to ReconnectWifiActivity.
        model.ssidToCfg = wifiInfo.ssid;
        SimpleRequest.wifiControl(model.devNode, wifiInfo.ssid, wifiInfo.password, result -> {
            // Results 0 and -1 show the failure dialog, 1 opens the reconnect screen, and any
            // other value is ignored.
            switch (result) {
                case 0:
                case -1: {
                    // The failure dialog cannot be dismissed by tapping outside or pressing back;
                    // it closes only through its button.
                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstanceWithStyleAndLayout(activity,
                            R.string.error,
                            R.string.add_dev_v2_wifi_state_fail_title)
                            .setCanceledOnTouchOutside(false)
                            .setCanceledOnBackPressed(false)
                            .setNeutralButton(R.string.dialog_got_it, null, true));
                    break;
                }
                case 1: {
                    ReconnectWifiActivity.start(activity, model.ssidToCfg, model.mDeviceType, model.devNode.serialNumber);
                    break;
                }
                default:
                    break;
            }

        });
    }
}
