/*
 * Shows the product card for the device being added and, on creation, checks on an IO thread
 * whether the user's owned-device list already holds this serial number with a non-zero owner; if
 * so, a dialog that can't be dismissed offers only a button that calls closeAll(). The shared
 * `info` object from the base class feeds the getters for name, ID text, image and titles. The add
 * button routes by device data: bell devices get a bell-type popup, wired-capable devices a
 * connection-type popup, and the rest navigate by route path. checkLiveInfo reads the injected
 * managers, so injection has to have happened by then.
 */
package com.melsatra.mynetvue4.ui.adddev2.deviceinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceV2ShowProductBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceShowProductActivity;
import com.melsatra.mynetvue4.ui.adddev2.selecttype.SelectBellTypePopupWindow;
import com.melsatra.mynetvue4.ui.adddev2.wifi.WifiConnectTypeSelectPopupWindow;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * start() navigates by this same path string, so the two must stay equal.
 */
@Route(path = "/addDevice/DeviceInfoGuide")
public class AddDeviceInfoActivity extends BaseAddDeviceShowProductActivity {

    @Inject
    NVKeyManager keyManager;
    @Inject
    DeviceManager deviceManager;
    /**
     * Kept so onDestroy can cut off delivery to an Activity that is gone.
     */
    private Subscription subscriptCheckLiveInfo;
    /**
     * Shown when the device check subscribes and dismissed in both the result and the error
     * callback.
     */
    private NVDialogFragment progress;
    private WifiConnectTypeSelectPopupWindow connectTypeSelectPopupWindow;
    private SelectBellTypePopupWindow popupWindow;

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        // Fills the @Inject fields keyManager and deviceManager that checkLiveInfo depends on.
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddDeviceV2ShowProductBinding binding = (ActivityAddDeviceV2ShowProductBinding) getBinding();
        // Whether leaving this step asks for confirmation comes from the shared info.
        setNeedCancelTips(info.isShowCancelTips());
        checkLiveInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxJavaUtils.unsubscribe(subscriptCheckLiveInfo);
    }

    private void checkLiveInfo() {
        subscriptCheckLiveInfo = Observable
                .fromCallable(new Callable<List<NVLocalDeviceNode>>() {
                    @Override
                    public List<NVLocalDeviceNode> call() throws Exception {
                        // Runs on an IO thread because of subscribeOn below, so this blocking
                        // fetch of owned devices keeps off the main thread.
                        return deviceManager.getListSync(NVGetDevicesCallType.owned, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progress = NVDialogFragment.newProgressDialog(AddDeviceInfoActivity.this);
                        DialogUtils.showDialogFragment(AddDeviceInfoActivity.this, progress);
                    }
                })
                .subscribe(new Action1<List<NVLocalDeviceNode>>() {
                    @Override
                    public void call(List<NVLocalDeviceNode> devices) {
                        // Dismissed before any early return, so the progress dialog also closes
                        // when the list is null or no credential exists.
                        DialogUtils.dismissDialog(AddDeviceInfoActivity.this, progress);
                        if (devices == null) {
                            return;
                        }
                        // Without a user credential no ownership dialog is shown.
                        if (keyManager.getUserCredential() == null) {
                            return;
                        }
                        boolean hasAddDevice = false;
                        for (NVLocalDeviceNode localDeviceNode : devices) {
                            // A node counts only if the serial matches and ownerID is non-zero; a
                            // matching node with ownerID 0 leaves hasAddDevice false. The loop
                            // keeps scanning after a hit, which doesn't change the result.
                            if (localDeviceNode.getSerialNumber().equals(info.serialNumber.get()) && localDeviceNode.ownerID != 0) {
                                hasAddDevice = true;
                            }
                        }
                        if (hasAddDevice) {
                            // Touch outside and back are both disabled, so the neutral button,
                            // which calls closeAll(), is the only way out.
                            DialogUtils.showDialogFragment(AddDeviceInfoActivity.this,
                                    NVDialogFragment.newInstanceWithStyleAndLayout(AddDeviceInfoActivity.this,
                                            R.string.add_dev_v2_info_has_add_device_ready_dialog_title,
                                            R.string.add_dev_v2_info_has_add_device_ready_dialog_tips,
                                            R.style.AddDeviceDialogStyle,
                                            R.layout.add_device_image_diaglog_view)
                                            .setCanceledOnTouchOutside(false)
                                            .setCanceledOnBackPressed(false)
                                            .setNeutralButton(R.string.add_dev_v2_info_has_add_device_ready_dialog_ok,
                                                    (v) -> {
                                                        closeAll();
                                                    }, true)
                            );
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures close the progress dialog and go to the shared exception
                        // handler; the page stays open.
                        DialogUtils.dismissDialog(AddDeviceInfoActivity.this, progress);
                        LOG.info("register failed, {}", e.getMessage());
                        ExceptionUtils.handleException(AddDeviceInfoActivity.this, e);
                    }
                });
    }

    @Override
    public String getDeviceName() {
        // A missing device type falls back to the UNKNOWN type's name resource instead of
        // dereferencing null.
        if (info.getDeviceType() == null) {
            return getString(DeviceType.UNKNOWN.NAME);
        }
        return getString(info.getDeviceType().NAME);
    }

    @Override
    public String getDeviceID() {
        // Formats the serial number into the localized device-ID string.
        return getString(R.string.pay_device_id, info.serialNumber.get());
    }

    @Override
    public int getImageResources() {
        return info.getDeviceAppearanceDrawable();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.add_dev_v2_dev_info);
    }

    @Override
    public String getTitleLeft() {
        return getString(R.string.add_dev_v2_qrcode_device);
    }

    @Override
    public void buttonClick(View v) {
        // Records this page's title in the shared info before any branch is taken.
        info.setLastTitle(getTopTitle());
        // Order matters: a BELLE device gets the bell popup even if it also supports wired
        // connection; otherwise the next route is the custom path, then the install screen when a
        // video URL exists, then the power-connection screen.
        if (info.getDeviceType() == DeviceType.BELLE) {
            showBellTypeSelect(info.getDeviceType());
        } else if (info.isSupportWiredConnect()) {
            showSelectConnectType();
        } else {
            if (info.getDeviceInfoWiFiNextRouterPath() != null) {
                Router.with(info.getDeviceInfoWiFiNextRouterPath()).navigation();
            } else if (info.getDeviceInstallVideoUrl() != null) {
                Router.with("/addDevice/install").navigation();
            } else {
                Router.with("/addDevice/power.conn").navigation();
            }
        }
    }

    @Override
    public String getButtonText() {
        return getString(R.string.add_dev_v2_add);
    }

    private void showBellTypeSelect(DeviceType deviceType) {
        ActivityAddDeviceV2ShowProductBinding binding = (ActivityAddDeviceV2ShowProductBinding) getBinding();
        popupWindow = new SelectBellTypePopupWindow(AddDeviceInfoActivity.this, deviceType);
        // Anchored on helpImage only to reach its window; the popup sits at the bottom centre with
        // no offset.
        popupWindow.showAtLocation(binding.helpImage,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showSelectConnectType() {
        ActivityAddDeviceV2ShowProductBinding binding = (ActivityAddDeviceV2ShowProductBinding) getBinding();
        connectTypeSelectPopupWindow = new WifiConnectTypeSelectPopupWindow(AddDeviceInfoActivity.this
                , info);
        connectTypeSelectPopupWindow.showAtLocation(binding.helpImage,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void start() {
        Router.with("/addDevice/DeviceInfoGuide").navigation();
    }
}
